/*
 * Builds a ButtonDialog with the live-event layout and loads the builder's picture URL into
 * iv_live with Glide.
 */
package com.quarero.newRetail.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quarero.newRetail.R;

/** Announces a live event with its picture; the negative button is the close mark. */
public class LiveActivityDialog extends ButtonDialog {

    public LiveActivityDialog(Builder builder) {
        super(builder, R.layout.dialog_live_activity);
        // Runs after super, so the layout is already set and iv_live can be found; Glide fills the
        // image later, not before the constructor returns.
        Glide.with(builder.context).load(builder.imageUrl).into((ImageView) findViewById(R.id.iv_live));
    }

    public static class Builder extends ButtonDialog.Builder<Builder> {
        private String imageUrl;

        public Builder(Context context) {
            super(context);
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
    }
}
