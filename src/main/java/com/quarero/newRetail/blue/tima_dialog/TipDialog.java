/*
 * Builds a styled dialog whose layout and behaviour are chosen by a TipType held in a Builder. The
 * private constructor keeps a reference to the Builder and runs init once. init inflates the
 * layout, fills texts only from non-empty builder values, and wires clicks to the builder's
 * listeners, falling back to dismiss where a listener is absent. For TIP_TYPE2 it also renders a
 * connection status from activeCode and sets up a main-thread Handler that runs a three-second
 * countdown on the action button. setActiveStatus later re-renders that status and cancels any
 * countdown, and dismiss clears pending countdown messages.
 */
package com.quarero.newRetail.blue.tima_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarero.newRetail.R;

public class TipDialog extends Dialog {

    /**
     * Kept for the dialog's lifetime and read again at click time and by setActiveStatus.
     * Listeners set on the builder after build therefore still take effect on later clicks, and
     * setActiveStatus writes activeCode back into it.
     */
    private Builder builder;

    /**
     * Private, so instances come only from Builder.build. Field initializers such as
     * btnTipActiveText run before the body, so init may overwrite them.
     */
    private TipDialog(@NonNull Builder builder) {
        super(builder.context, R.style.tima_style_loading_dialog);
        this.builder = builder;
        init();
    }

    /**
     * Views of the TIP_TYPE2 layout; they stay null for other types because only that branch of
     * init assigns them.
     */
    TextView btnTipActive;
    ImageView ivTipActiveCar, ivTipPoint;
    ImageView ivTipGif;
    TextView tvTipMessage;

    private void init() {
        // The default label matches TIP_TYPE_DEFAULT and also TIP_TYPE3 to TIP_TYPE5, since only
        // TIP_TYPE1 and TIP_TYPE2 have their own cases. Writing it first in the switch does not
        // change which case matches.
        switch (builder.type) {
            default: {
                setContentView(R.layout.layout_dialog_blue_type_default);
                final TextView tvMessage = findViewById(R.id.tv_tip_message);
                final TextView btnNegative = findViewById(R.id.btn_negative);
                final TextView btnPositive = findViewById(R.id.btn_positive);
                final TextView tvCurrentVehicle = findViewById(R.id.tv_current_vehicle);
                final TextView tvOther = findViewById(R.id.tv_other);
                //设置提示信息的文本内容
                String message = builder.message;
                // A null or empty message keeps whatever text the layout defines; the same rule
                // applies to the vehicle and button texts below.
                if (!TextUtils.isEmpty(message)) {
                    tvMessage.setText(message);
                }
                //设置当前车辆的文本内容
                String currentVehicle = builder.currentVehicle;
                if (!TextUtils.isEmpty(currentVehicle)) {
                    // The vehicle name is appended directly after a fixed label with no separator,
                    // so a value X shows as the label immediately followed by X.
                    tvCurrentVehicle.setText("当前车辆" + currentVehicle);
                }
                String sureBtnTitle = builder.sureBtnTitle;
                if (!TextUtils.isEmpty(sureBtnTitle)) {
                    btnPositive.setText(sureBtnTitle);
                }
                String cancelBtnTitle = builder.cancelBtnTitle;
                if (!TextUtils.isEmpty(cancelBtnTitle)) {
                    btnNegative.setText(cancelBtnTitle);
                }
                boolean multiple = builder.isMultiple;
                // The other-vehicle entry is shown and made clickable only when isMultiple is
                // true; otherwise its visibility stays as the layout defines it.
                if (multiple) {
                    tvOther.setVisibility(View.VISIBLE);
                    tvOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When onSelectCar is set, the dialog stays open and closing it is
                            // left to the listener.
                            if (builder.onSelectCar != null) {
                                builder.onSelectCar.toSelect(TipDialog.this);
                            } else {
                                dismiss();
                            }
                        }
                    });
                }
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a cancel listener set, the dialog is not dismissed here; the
                        // listener decides.
                        if (builder.cancelListener != null) {
                            builder.cancelListener.cancel(TipDialog.this);
                        } else {
                            dismiss();
                        }
                    }
                });
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a confirm listener the positive button does nothing, not even
                        // dismiss; with one, the listener decides whether to close.
                        if (builder.confirmListener != null) {
                            builder.confirmListener.confirm(TipDialog.this);
                        }
                    }
                });
                break;
            }
            case TIP_TYPE1: {
                setContentView(R.layout.layout_dialog_blue_type1);
                // The close button and the error icon share the same cancel-or-dismiss behaviour.
                findViewById(R.id.btn_tip_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.cancelListener != null) {
                            builder.cancelListener.cancel(TipDialog.this);
                        } else {
                            dismiss();
                        }
                    }
                });
                findViewById(R.id.iv_tip_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.cancelListener != null) {
                            builder.cancelListener.cancel(TipDialog.this);
                        } else {
                            dismiss();
                        }
                    }
                });
                break;
            }
            case TIP_TYPE2: {
                setContentView(R.layout.layout_dialog_blue_type2);
                findViewById(R.id.btn_tip_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.cancelListener != null) {
                            builder.cancelListener.cancel(TipDialog.this);
                        } else {
                            dismiss();
                        }
                    }
                });
                // Stored in fields rather than locals because setActiveStatus and the countdown
                // Handler update these views after init returns.
                ivTipPoint = findViewById(R.id.iv_tip_point);
                ivTipGif = findViewById(R.id.iv_tip_gif);
                ivTipActiveCar = findViewById(R.id.iv_tip_active_car);
                btnTipActive = findViewById(R.id.btn_tip_active);
                tvTipMessage = findViewById(R.id.tv_tip_message);
                // Codes 1 to 4 each set the status text, image and button label. Any other code,
                // including the builder default 0, shows the point image, hides the gif and leaves
                // btnTipActiveText at its initial value. Codes 5 to 7 are handled only by
                // setActiveStatus.
                switch (builder.activeCode) {
                    case 1: {
                        ivTipPoint.setVisibility(View.GONE);
                        ivTipGif.setVisibility(View.VISIBLE);
                        btnTipActiveText = "刷新";
                        tvTipMessage.setText("正在建立蓝牙连接通道...");
                        btnTipActive.setTextColor(builder.context.getResources().getColor(R.color.blue_359df5));
                        btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_white);
                        // Glide loads the animated drawable into the gif view, while codes 2 and 4
                        // set static images instead.
                        Glide.with(builder.context).load(R.drawable.blue_tip_gif_signal).into(ivTipGif);
                        btnTipActive.setText(btnTipActiveText);
                        break;
                    }
                    case 2: {
                        ivTipPoint.setVisibility(View.GONE);
                        ivTipGif.setVisibility(View.VISIBLE);
                        btnTipActiveText = "刷新";
                        tvTipMessage.setText("不在蓝牙范围内，请靠近车辆5米内，点击刷新按钮");
                        btnTipActive.setTextColor(btnTipActive.getResources().getColor(R.color.blue_359df5));
                        ivTipGif.setImageResource(R.mipmap.blue_tip_active_error);
                        btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_white);
                        btnTipActive.setText(btnTipActiveText);
                        break;
                    }
                    case 3: {
                        ivTipPoint.setVisibility(View.GONE);
                        ivTipGif.setVisibility(View.VISIBLE);
                        btnTipActiveText = "请稍等";
                        tvTipMessage.setText("蓝牙通道已经建立，请稍等...");
                        btnTipActive.setTextColor(builder.context.getResources().getColor(R.color.blue_359df5));
                        btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_white);
                        Glide.with(builder.context).load(R.drawable.blue_tip_gif_loading).into(ivTipGif);
                        btnTipActive.setText("请稍等");
                        break;
                    }
                    // Unlike the same code in setActiveStatus, this branch leaves the button's
                    // text colour and background as the layout defines them.
                    case 4: {
                        ivTipPoint.setVisibility(View.GONE);
                        ivTipGif.setVisibility(View.VISIBLE);
                        btnTipActiveText = "开始使用";
                        tvTipMessage.setText("安全通道已经建立，可以开始使用数字 钥匙功能");
                        btnTipActive.setText("开始使用");
                        ivTipGif.setImageResource(R.mipmap.blue_tip_active_tick);
                        ivTipActiveCar.setImageResource(R.mipmap.blue_tip_active_car2);
                        break;
                    }
                    default: {
                        ivTipPoint.setVisibility(View.VISIBLE);
                        ivTipGif.setVisibility(View.GONE);
                        break;
                    }
                }
                // Each message shows one countdown digit and queues the next one second later.
                // Message 0 shows 3 and disables the button, 1 shows 2, 2 shows 1, and 3 restores
                // btnTipActiveText and re-enables it, so a click locks the button for about three
                // seconds. The Handler uses the main looper because it touches views.
                localHandle = new Handler(Looper.getMainLooper(), msg -> {
                    switch (msg.what) {
                        case 0: {
                            if (btnTipActive != null) {
                                btnTipActive.setText("3");
                                btnTipActive.setEnabled(false);
                                localHandle.sendEmptyMessageDelayed(1, 1000);
                            }
                            break;
                        }
                        case 1: {
                            if (btnTipActive != null) {
                                btnTipActive.setText("2");
                                localHandle.sendEmptyMessageDelayed(2, 1000);
                            }
                            break;
                        }
                        case 2: {
                            if (btnTipActive != null) {
                                btnTipActive.setText("1");
                                localHandle.sendEmptyMessageDelayed(3, 1000);
                            }
                            break;
                        }
                        case 3: {
                            if (btnTipActive != null) {
                                btnTipActive.setText(btnTipActiveText);
                                btnTipActive.setEnabled(true);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    invalidateOptionsMenu();
                    // Returning true marks the message as handled, so the Handler's own
                    // handleMessage is not called.
                    return true;
                });
                // For activeCode 4 the listener is called without a countdown. For other codes
                // message 0 is only queued, so a setActiveStatus call made synchronously inside
                // the listener removes it before the countdown starts.
                btnTipActive.setOnClickListener((View v) -> {
                    if (builder.onActiveListener != null) {
                        if (builder.activeCode != 4) {
                            localHandle.sendEmptyMessage(0);
                        }
                        builder.onActiveListener.onClick(TipDialog.this, builder.activeCode);
                    } else {
                        // With no active listener, the button simply closes the dialog.
                        dismiss();
                    }
                });
                break;
            }
        }

        //设置标题的文本内容
        final TextView tvTitle = findViewById(R.id.tv_tip_title);
        // The title view is looked up in whichever layout the switch inflated, so a non-empty
        // title needs that id in the layout; an empty title keeps the layout's text.
        String title = builder.title;
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Both flags come from Builder.setCanceledOnTouchOutside and are false if it was never
        // called.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
    }

    /**
     * Created only in the TIP_TYPE2 branch of init, so it is null for other types.
     */
    private Handler localHandle;
    /**
     * Label put back on the button when the countdown ends. init and setActiveStatus replace it
     * per status code, and it keeps its previous value when no status case matches.
     */
    private String btnTipActiveText = "立即激活";

    /**
     * Re-renders the TIP_TYPE2 status for a new code and stores it in the builder, so later clicks
     * report it. It first drops pending countdown messages and re-enables the button, using
     * localHandle and btnTipActive, which only the TIP_TYPE2 branch of init assigns.
     */
    public void setActiveStatus(int status) {
        localHandle.removeCallbacksAndMessages(null);
        btnTipActive.setEnabled(true);
        // For other types nothing further changes and activeCode is left as it was.
        if (builder.type != TipType.TIP_TYPE2) {
            return;
        }
        builder.setActiveCode(status);
        // Handles codes 1 to 7. Codes 5, 6 and 7 show the error image with their own message and
        // the same label as code 2. Any other code shows the point image and hides the gif while
        // keeping the previous btnTipActiveText.
        switch (builder.activeCode) {
            case 1: {
                ivTipPoint.setVisibility(View.GONE);
                ivTipGif.setVisibility(View.VISIBLE);
                btnTipActiveText = "刷新";
                tvTipMessage.setText("正在建立蓝牙连接通道...");
                btnTipActive.setTextColor(builder.context.getResources().getColor(R.color.blue_359df5));
                btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_white);
                Glide.with(builder.context).load(R.drawable.blue_tip_gif_signal).into(ivTipGif);
                btnTipActive.setText(btnTipActiveText);
                break;
            }
            case 2: {
                ivTipPoint.setVisibility(View.GONE);
                ivTipGif.setVisibility(View.VISIBLE);
                btnTipActiveText = "刷新";
                tvTipMessage.setText("不在蓝牙范围内，请靠近车辆5米内，点击刷新按钮");
                btnTipActive.setTextColor(btnTipActive.getResources().getColor(R.color.blue_359df5));
                ivTipGif.setImageResource(R.mipmap.blue_tip_active_error);
                btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_white);
                btnTipActive.setText(btnTipActiveText);
                break;
            }
            case 3: {
                ivTipPoint.setVisibility(View.GONE);
                ivTipGif.setVisibility(View.VISIBLE);
                btnTipActiveText = "请稍等";
                tvTipMessage.setText("蓝牙通道已经建立，请稍等...");
                btnTipActive.setTextColor(builder.context.getResources().getColor(R.color.blue_359df5));
                btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_white);
                Glide.with(builder.context).load(R.drawable.blue_tip_gif_loading).into(ivTipGif);
                btnTipActive.setText("请稍等");
                break;
            }
            // Code 4 also switches the button to white text on the blue background.
            case 4: {
                ivTipPoint.setVisibility(View.GONE);
                ivTipGif.setVisibility(View.VISIBLE);
                btnTipActiveText = "开始使用";
                tvTipMessage.setText("安全通道已经建立，可以开始使用数字 钥匙功能");
                btnTipActive.setText("开始使用");
                btnTipActive.setTextColor(builder.context.getResources().getColor(R.color.white));
                btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_blue);
                ivTipGif.setImageResource(R.mipmap.blue_tip_active_tick);
                ivTipActiveCar.setImageResource(R.mipmap.blue_tip_active_car2);
                break;
            }
            case 5: {
                ivTipPoint.setVisibility(View.GONE);
                ivTipGif.setVisibility(View.VISIBLE);
                btnTipActiveText = "刷新";
                tvTipMessage.setText("蓝牙未打开，请打开蓝牙！");
                btnTipActive.setTextColor(btnTipActive.getResources().getColor(R.color.blue_359df5));
                ivTipGif.setImageResource(R.mipmap.blue_tip_active_error);
                btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_white);
                btnTipActive.setText(btnTipActiveText);
                break;
            }
            case 6: {
                ivTipPoint.setVisibility(View.GONE);
                ivTipGif.setVisibility(View.VISIBLE);
                btnTipActiveText = "刷新";
                tvTipMessage.setText("蓝牙连接失败！");
                btnTipActive.setTextColor(btnTipActive.getResources().getColor(R.color.blue_359df5));
                ivTipGif.setImageResource(R.mipmap.blue_tip_active_error);
                btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_white);
                btnTipActive.setText(btnTipActiveText);
                break;
            }
            case 7: {
                ivTipPoint.setVisibility(View.GONE);
                ivTipGif.setVisibility(View.VISIBLE);
                btnTipActiveText = "刷新";
                tvTipMessage.setText("未发现可用蓝牙！");
                btnTipActive.setTextColor(btnTipActive.getResources().getColor(R.color.blue_359df5));
                ivTipGif.setImageResource(R.mipmap.blue_tip_active_error);
                btnTipActive.setBackgroundResource(R.drawable.blue_tip_btn_bc_white);
                btnTipActive.setText(btnTipActiveText);
                break;
            }
            default: {
                ivTipPoint.setVisibility(View.VISIBLE);
                ivTipGif.setVisibility(View.GONE);
                break;
            }
        }
        invalidateOptionsMenu();
    }

    /**
     * Clearing pending messages stops the countdown from updating the button after the dialog
     * closes; localHandle is null for types other than TIP_TYPE2, hence the check.
     */
    @Override
    public void dismiss() {
        if (localHandle != null) {
            localHandle.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    /**
     * Collects settings that TipDialog reads when built. The dialog keeps this object, so two
     * dialogs built from one Builder share it, including activeCode changes made by
     * setActiveStatus.
     */
    public static class Builder {
        protected TipType type = TipType.TIP_TYPE_DEFAULT;
        protected String title;
        protected String message;
        protected String currentVehicle;
        protected boolean isMultiple;
        protected String seriesName;
        protected String sureBtnTitle;
        protected String cancelBtnTitle;
        protected boolean cancelDeleteBtn;
        protected OnActiveListener onActiveListener;
        /**
         * Status code for the TIP_TYPE2 layout; 0 matches no status case and shows the point
         * image.
         */
        protected int activeCode = 0;
        /**
         * Used as the dialog's context and for resource lookups and Glide loads.
         */
        protected Context context;
        protected boolean canceledOnTouchOutside;
        protected boolean cancelable;
        protected OnConfirmListener confirmListener;
        protected OnCancelListener cancelListener;
        protected OnSelectCar onSelectCar;
        protected OnDeleteListener deleteListener;


        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setType(TipType type) {
            this.type = type;
            return this;
        }

        /**
         * After build, this only changes the code the next click reports; the views are redrawn
         * only through TipDialog.setActiveStatus.
         */
        public Builder setActiveCode(int activeCode) {
            this.activeCode = activeCode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMultiple(boolean isMultiple) {
            this.isMultiple = isMultiple;
            return this;
        }

        public Builder setSeriesName(String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        /**
         * A null or empty title leaves the layout's button text unchanged.
         */
        public Builder setPositiveTitle(String title) {
            this.sureBtnTitle = title;
            return this;
        }

        public Builder setNegativeTitle(String title) {
            this.cancelBtnTitle = title;
            return this;
        }

        public Builder isCancelDeleteBtn(boolean flag) {
            this.cancelDeleteBtn = flag;
            return this;
        }

        public Builder setOnPositiveListener(OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Used only when isMultiple is set; the dialog then leaves dismissal to the listener.
         */
        public Builder setOnSelectCar(OnSelectCar onSelectCar) {
            this.onSelectCar = onSelectCar;
            return this;
        }

        public Builder setOnActiveListener(OnActiveListener onActiveListener) {
            this.onActiveListener = onActiveListener;
            return this;
        }

        public Builder setOnNegativeListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setOnDeleteListener(OnDeleteListener deleteListener) {
            this.deleteListener = deleteListener;
            return this;
        }

        /**
         * Sets both canceledOnTouchOutside and cancelable to the same value. The two cannot
         * be set separately.
         */
        public Builder setCanceledOnTouchOutside(boolean flag) {
            canceledOnTouchOutside = flag;
            cancelable = flag;
            return this;
        }

        /**
         * Each call constructs and initializes a new dialog without showing it; the caller must
         * call show.
         */
        public TipDialog build() {
            return new TipDialog(this);
        }
    }

    /**
     * When set, cancel clicks do not dismiss the dialog themselves; the implementation must call
     * dismiss if the dialog should close.
     */
    public interface OnCancelListener {
        void cancel(TipDialog dialog);
    }

    public interface OnConfirmListener {
        void confirm(TipDialog dialog);
    }

    /**
     * status is the builder's activeCode at click time; for codes other than 4 the countdown has
     * already been queued.
     */
    public interface OnActiveListener {
        void onClick(TipDialog dialog, int status);
    }

    public interface OnSelectCar {
        void toSelect(TipDialog dialog);
    }

    public interface OnDeleteListener {
        void cancel(TipDialog dialog);
    }

    public interface OnResultListener {
        void cancel(TipDialog dialog);

        void confirm(TipDialog tipDialog);
    }
}
