package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the MultiImageSelector library (com.github.lovetuzitong:MultiImageSelector, not
 * served): opens {@link MultiImageSelectorActivity}, which answers with the picked image's path
 * under the extra "select_result". Its callers ask for single mode, the only mode it has.
 */
public class MultiImageSelector {
    private boolean mShowCamera = true;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    /**
     * The mode is not recorded here, and the stub's screen always returns exactly one image.
     */
    public MultiImageSelector single() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, mShowCamera);
        activity.startActivityForResult(intent, requestCode);
    }
}
