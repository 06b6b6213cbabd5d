package com.tencent.android.tpush;

/** Stand-in for the Tencent XG push SDK (a vendor push service): the click on a notification. */
public class XGPushClickedResult {
    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    /** The message's own key-value pairs, as JSON text. */
    public String getCustomContent() {
        return customContent;
    }
}
