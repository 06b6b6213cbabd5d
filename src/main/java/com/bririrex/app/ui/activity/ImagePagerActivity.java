/*
 * Shows a list of image files in a ViewPager, one page each, with a "current/total" counter. The
 * adapter decodes a file only when its page is built and drops the view when the page leaves. The
 * page listener and the start-up code both go through showIndex to keep the counter in step.
 */
package com.bririrex.app.ui.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cam.jac_app.R;

/**
 * Shows the pictures given in "imgs_extr" (file paths) one a page, from the one at "img_pos".
 */
public class ImagePagerActivity extends Activity {
    public static final String EXTRA_IMAGES = "imgs_extr";
    public static final String EXTRA_POSITION = "img_pos";

    private String[] images;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        images = getIntent().getStringArrayExtra(EXTRA_IMAGES);
        // With no extra, an empty array stands in, so the pager has zero pages and the counter
        // stays blank.
        if (images == null) {
            images = new String[0];
        }
        indexText = (TextView) findViewById(R.id.image_pager_index);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the ImageView itself, because instantiateItem returns the view
                // it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The whole file is decoded on the UI thread each time the page is built.
                view.setImageBitmap(BitmapFactory.decodeFile(images[position]));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is removed when the pager drops the page, so only the pages the pager
                // keeps hold a bitmap view.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The jump is made without animation. The pager keeps the number inside the page range, so
        // img_pos 7 with 3 images lands on page 2.
        pager.setCurrentItem(position, false);
        // The counter is set directly from the pager's actual page, for example "3/3" in the case
        // above, since a start at page 0 brings no page change.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Pages count from 1 on screen, so position 0 of 5 reads "1/5".
        indexText.setText(images.length == 0 ? "" : (position + 1) + "/" + images.length);
    }
}
