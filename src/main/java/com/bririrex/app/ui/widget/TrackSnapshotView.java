/*
 * Inflates a fixed layout that holds a cropped track map and several images for driving score,
 * speed, elevation and properties, and exposes one setter for each image. setMapBmp also resizes
 * the map view to the bitmap's height, and the elevation block can be hidden as a whole.
 * getRootViewForBmp returns the inner content layout instead of this view itself.
 */
package com.bririrex.app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cam.jac_app.R;

/**
 * 轨迹信息图布局
 *
 */
public class TrackSnapshotView extends LinearLayout {

    private Context context;
    View             rootView           = null;
    ImageView        mapBmpView         = null;     // 轨迹裁剪图
    RelativeLayout   rootLayout;
    ImageView        driveScoreView     = null;     // 驾驶评分
    ImageView        driveSpeedView     = null;     // 驾驶评测
    RelativeLayout   elevationLayout    = null;
    ImageView        elevationView      = null;
    ImageView        propertyView       = null;

    public TrackSnapshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TrackSnapshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TrackSnapshotView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the parent attaches the inflated children directly to this LinearLayout,
        // and the returned view is this same view.
        rootView = LayoutInflater.from(context).inflate(R.layout.track_detail_snapshot_layout, this);
        // 整个控件
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.ll_content);
        mapBmpView = (ImageView) rootView.findViewById(R.id.iv_track_map_bmp);
        driveScoreView = (ImageView) rootView.findViewById(R.id.iv_drive_scroe_bmp);
        driveSpeedView = (ImageView) rootView.findViewById(R.id.iv_drive_speed_bmp);
        elevationLayout = (RelativeLayout) rootView.findViewById(R.id.rl_drive_elevation);
        elevationView = (ImageView) rootView.findViewById(R.id.iv_drive_elevation_bmp);
        propertyView = (ImageView) rootView.findViewById(R.id.iv_drive_property_bmp);
    }

    /**
     * Returns the inner RelativeLayout, so the caller works with the content area rather than the
     * outer LinearLayout.
     */
    public View getRootViewForBmp() {
        return rootLayout;
    }

    public void setDriEleBmp(Bitmap bitmap) {
        elevationView.setImageBitmap(bitmap);
    }

    public void setDriEleRlVisible(boolean visible) {
        // GONE removes the elevation block from the layout, so the views around it close the gap
        // instead of leaving empty space.
        elevationLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDriProperBmp(Bitmap bitmap) {
        propertyView.setImageBitmap(bitmap);

    }

    public void setDriScoreBmp(Bitmap bitmap) {
        driveScoreView.setImageBitmap(bitmap);

    }

    public void setDriSpeedBmp(Bitmap bitmap) {
        driveSpeedView.setImageBitmap(bitmap);
    }

    /**
     * The bitmap must not be null. Its pixel height becomes the view height before the image is
     * set, while the width stays as the layout defines it.
     */
    public void setMapBmp(Bitmap bitmap) {
        // 根据真实图片设置轨迹map的大小
        RelativeLayout.LayoutParams mapLayoutParam = (RelativeLayout.LayoutParams) mapBmpView.getLayoutParams();
        mapLayoutParam.height = bitmap.getHeight();
        mapBmpView.setLayoutParams(mapLayoutParam);
        mapBmpView.setImageBitmap(bitmap);
    }
}
