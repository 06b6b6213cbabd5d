/*
 * 相册地图模式的缩略图横向列表: it fills a horizontal list with the images from the album manager's map data and
 * loads each thumbnail through a per-row task. initData copies mapData.images into the adapter,
 * and getView binds a row and starts its load. Tapping a row opens ImagePagerActivity with every
 * image path and the tapped index, then hides the list. The Bundle constructor loads data at once,
 * but the AttributeSet constructor only builds the views, so setContainer must run before that
 * instance shows any items.
 */
package com.bririrex.app.ui.handlerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cam.jac_app.R;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.handler.WeakHandler;
import com.bririrex.app.sdk.bz.album.map.AlbumMapData;
import com.bririrex.app.sdk.bz.album.model.ImageFile;
import com.bririrex.app.sdk.bz.album.model.MediaFile;
import com.bririrex.app.sdk.bz.album.service.AlbumManager;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.bean.VItemTask;
import com.bririrex.app.ui.activity.AbsActionbarActivity;
import com.bririrex.app.ui.activity.ImagePagerActivity;
import com.bririrex.app.ui.fragment.AbsFragment;
import com.bririrex.app.ui.fragment.AlbumFragment;
import com.bririrex.app.ui.widget.VHorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册地图模式下的主视图
 */
public class AlbumMapModeView extends AbsHandlerView{
    private View listLayout;
    private VHorizontalListView listView;
    private AlbumManager albumManager;
    private AlbumMapData mapData;
    private ThumbAdapter adapter;
    private AlbumFragment albumFragment;
    private BitmapFactory.Options thumbOptions;
    /**
     * Handler tied to this view; stop() destroys it.
     */
    public WeakHandler<AlbumMapModeView> worker = new WeakHandler<AlbumMapModeView>(this) {};
    
    /**
     * Row state kept in the row view's tag; position and item are overwritten on every bind, so a
     * recycled row works on its current item.
     */
    static class ThumbHolder{
        /**
         * Static, so every holder's task uses the one group name obtained when the class loads.
         */
        public static String groupName = VItemTask.obtainGroupName();
        int position;
        ImageView thumbView;
        MediaFile item;
        /**
         * doBackground produces the bitmap for a MediaFile and doPost applies it to thumbView.
         */
        public VItemTask<MediaFile, Bitmap> loadTask = new VItemTask<MediaFile, Bitmap>(groupName){
            @Override
            protected Bitmap doBackground(MediaFile param) {
                try{
                    // A file without a path gives null, which doPost turns into the placeholder
                    // image.
                    if(param.filePath == null){
                        return null;
                    }
                    // The thumbnail file is created on demand so that thumbPath can be decoded.
                    if (!param.hasThumb()) {
                       param.createThumb();
                    }
                    return BitmapFactory.decodeFile(param.thumbPath);
                } catch (OutOfMemoryError ex) {
                    System.gc();
                } catch (Exception ex) {
                    VLog.e("AlbumMapModeView", ex);
                }
                return null;
            };
            
            @Override
            protected void doPost(Bitmap result) {
                if(result != null){
                    thumbView.setImageBitmap(result);
                }else{
                    thumbView.setImageResource(R.drawable.album_folder_null_cover_img);
                }
            };
        };
    }
    
    /**
     * Also serves as the click listener for every row it inflates; setupViews replaces the whole
     * items list.
     */
    class ThumbAdapter extends  VHorizontalListView.ItemAdapter implements View.OnClickListener{
        List<ImageFile> items = new ArrayList<>();
        
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // An empty list gives null, but any other out-of-range position still throws from
            // ArrayList.
            if(items.isEmpty()){
                return null;
            }
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView) {
            ThumbHolder holder;
            // Only a new row is inflated and gets its holder and click listener; a recycled row
            // reuses the holder from its tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.album_mapmode_listitem, null);
                holder = new ThumbHolder();
                convertView.setTag(holder);
                convertView.setOnClickListener(this);
                holder.thumbView = (ImageView)convertView.findViewById(R.id.content_img);
            }else{
                holder = (ThumbHolder) convertView.getTag();
            }
            holder.position = position;
            holder.item = (MediaFile) getItem(position);
            // Starts loading for whatever item this row now shows.
            holder.loadTask.start(holder.item);
            return convertView;
        }
        

        @Override
        public void onClick(View view) {
            ThumbHolder holder;
            holder = (ThumbHolder) view.getTag();
            // holder.position was set by the last getView, so it indexes the same items list.
            openImagePager(items, holder.position);
        }
    }
    
    private void openImagePager(List<ImageFile> list, int position) {
        // 列表预览图片
        String []imgUrls = new String[list.size()];
        // Paths stay in list order, so position still matches: for three images with the second
        // tapped, imgs_extr holds three paths and img_pos is 1.
        for (int i = 0; i < list.size(); i++) {
            ImageFile aItem = list.get(i);
            imgUrls[i] = aItem.filePath;
        }
        Intent pagerIntent = new Intent(context, ImagePagerActivity.class);
        pagerIntent.putExtra("imgs_extr", imgUrls);
        pagerIntent.putExtra("img_pos", position);
        ((Activity) context).startActivityForResult(pagerIntent, 0);
        // The list is hidden once the pager is launched.
        listLayout.setVisibility(View.GONE);
    }
    
    public AlbumMapModeView(Context context, Bundle saveState) {
        super(context);
        inflate(context, R.layout.album_handler_mapview, this);
        //初始化控件
        listLayout = findViewById(R.id.hlist_view_layout);
        listView = (VHorizontalListView)findViewById(R.id.horizontal_list_view);
        listView.scrollView.setVerticalScrollBarEnabled(false);
        listView.scrollView.setHorizontalScrollBarEnabled(false);
        adapter = new ThumbAdapter();
        listView.setAdapter(adapter);
        
        initData(saveState);
    }

    /**
     * Builds the views only; data arrives when setContainer calls initData.
     */
    public AlbumMapModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.album_handler_mapview, this);
        //初始化控件
        listLayout = findViewById(R.id.hlist_view_layout);
        listView = (VHorizontalListView)findViewById(R.id.horizontal_list_view);
        listView.scrollView.setVerticalScrollBarEnabled(false);
        listView.scrollView.setHorizontalScrollBarEnabled(false);
        adapter = new ThumbAdapter();
        listView.setAdapter(adapter);
    }

    public void restoreState(Bundle savedState) {
    }
    
    private void initData(Bundle saveState){
        albumManager = SdkContext.getInstance().albumManager;
        mapData = albumManager.mapData;
        
        // Both thumbnail dimensions come from the thumb image width resource, so the options
        // describe a square.
        int thumbReqWidth = context.getResources().getDimensionPixelSize(R.dimen.onroad_nearby_map_thumb_layout_w);
        int thumbReqImgWidth = context.getResources().getDimensionPixelSize(R.dimen.onroad_nearby_map_thumb_img_w);
        thumbOptions = new BitmapFactory.Options();
        thumbOptions.outHeight = thumbReqImgWidth;
        thumbOptions.outWidth = thumbReqImgWidth;
        thumbOptions.inPurgeable = true;
        
        setupViews();
    }
    
    private void setupViews(){
        // Takes a snapshot of mapData.images; later changes to that list show up only when this
        // runs again.
        adapter.items.clear();
        adapter.items.addAll(mapData.images);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void refresh() {
        // An invisible view is left alone; a visible one just hides the list.
        if(getVisibility() != View.VISIBLE){
            return;
        }
        listLayout.setVisibility(View.GONE);
    }

    @Override
    public void stop() {
        try{
            // Any exception from destroying the worker is ignored.
            worker.destroy();
        }catch(Exception e){}
    }
    
    @Override
    public void pause() {
        super.pause();
    }
    
    @Override
    public void resume() {
        super.resume();
    }
    
    @Override
    public void release() {
        
    }
    
    @Override
    public void setContainer(AbsActionbarActivity fragmentActivity, AbsFragment parantFmt, Bundle saveState) {
        super.setContainer(fragmentActivity, parantFmt, saveState);
        // parantFmt must be an AlbumFragment or the cast throws; initData then reloads the list
        // from the map data.
        albumFragment = (AlbumFragment)parantFmt;
        initData(saveState);
    }
}
