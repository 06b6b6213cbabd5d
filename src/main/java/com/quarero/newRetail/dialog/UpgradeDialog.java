/*
 * A ButtonDialog over dialog_upgrade whose title and message views take the builder's texts; the
 * button texts and listeners come from the base Builder.
 */
package com.quarero.newRetail.dialog;

import android.content.Context;
import android.widget.TextView;

import com.quarero.newRetail.R;

/** Offers a new version: its title and version text, 以后再说 and 立即更新. */
public class UpgradeDialog extends ButtonDialog {

    public UpgradeDialog(Builder builder) {
        // super must set the layout first, or tv_title and tv_message cannot be found.
        super(builder, R.layout.dialog_upgrade);
        ((TextView) findViewById(R.id.tv_title)).setText(builder.title);
        ((TextView) findViewById(R.id.tv_message)).setText(builder.message);
    }

    public static class Builder extends ButtonDialog.Builder<Builder> {
        private String title;
        private String message;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Returns this subclass Builder, so it chains with the base setters in either order.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
