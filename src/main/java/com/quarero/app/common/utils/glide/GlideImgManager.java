/*
 * Starts a Glide request with no target; with an activity context the request follows that
 * activity's lifecycle.
 */
package com.quarero.app.common.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public class GlideImgManager {

    /** Loads the image into Glide's cache, so that a later show is at once. */
    public static void preload(Context context, String url) {
        Glide.with(context).load(url).preload();
    }
}
