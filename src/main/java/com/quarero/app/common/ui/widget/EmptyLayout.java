/*
 * A FrameLayout holding one centred gray TextView built in code. setErrorType either fills it with
 * the network-error text and shows the layout, or hides the whole layout.
 */
package com.quarero.app.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarero.newRetail.R;

/**
 * The page shown in place of content that could not load. Type 2 is the no-network page; any
 * other type hides it.
 */
public class EmptyLayout extends FrameLayout {
    public static final int NETWORK_ERROR = 2;
    private final TextView tvError;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvError = new TextView(context);
        tvError.setGravity(Gravity.CENTER);
        tvError.setTextColor(getResources().getColor(R.color.text_gray));
        addView(tvError, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setErrorType(int type) {
        if (type == NETWORK_ERROR) {
            tvError.setText(R.string.network_error);
            setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the layout takes no space in its parent.
            setVisibility(GONE);
        }
    }
}
