/*
 * Shows the agreement text in a dialog that Back and outside taps cannot close, and passes each
 * button press to one listener. Callers set the title, content, button texts and listener through
 * the chained setters before showing. onCreate copies those fields into the views only when the
 * dialog is first created. The buttons never dismiss the dialog themselves, so the listener must
 * do so or the dialog stays open.
 */
package com.quarero.newRetail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarero.newRetail.R;

/**
 * The first-open agreement: title, a text whose links can be tapped, and refuse / accept buttons.
 * It cannot be cancelled: one of the two buttons must be pressed.
 */
public class UserServicesAndPrivacyAgreementsDialog extends Dialog {
    private String title;
    private CharSequence content;
    private String negtive;
    private String positive;
    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public UserServicesAndPrivacyAgreementsDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreements);
        setCancelable(false);
        ((TextView) findViewById(R.id.title)).setText(title);
        TextView message = findViewById(R.id.message);
        message.setText(content);
        // LinkMovementMethod makes ClickableSpans in content respond to taps; content is a
        // CharSequence so those spans are kept.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        Button negtiveButton = findViewById(R.id.negtive);
        negtiveButton.setText(negtive);
        negtiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a button press does nothing and the dialog cannot be left.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        Button positiveButton = findViewById(R.id.positive);
        positiveButton.setText(positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
    }

    /**
     * An overload of Dialog.setTitle(CharSequence), not an override: it only stores the text for
     * the title view, and a String argument picks this method.
     */
    public UserServicesAndPrivacyAgreementsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Pass a Spanned text here to keep tappable links; a value set after the first show does not
     * reach the view.
     */
    public UserServicesAndPrivacyAgreementsDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public UserServicesAndPrivacyAgreementsDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public UserServicesAndPrivacyAgreementsDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public UserServicesAndPrivacyAgreementsDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.onClickBottomListener = listener;
        return this;
    }
}
