/*
 * Dialog for choosing between two payment types by tapping rows that swap a selected and an
 * unselected icon. The choice is kept in mType, starting at TYPE_ALI_PAY, and is reported only
 * when OK is tapped; the close icon dismisses without reporting.
 */
package com.xx.baseuilibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.xx.baseuilibrary.R;

/**
 * 支付类型（支付宝，微信）
 */
public class PayTypeDialog extends Dialog implements View.OnClickListener{

    /**
     * Values passed as payType in the callback; 100 is also the default before any row is tapped.
     */
    public static final int TYPE_ALI_PAY = 100;

    public static final int TYPE_WEIXIN_PAY = 200;

    private ImageView iv_aliPay;

    private ImageView iv_weixinPay;

    /**
     * Lives as long as the dialog object, so showing the same instance again keeps the last choice
     * and icons.
     */
    private int mType = TYPE_ALI_PAY;

    private PayTypeDialogCallBack mPayTypeDialogCallBack;




    public PayTypeDialog(@NonNull Context context) {
        super(context);

        View view = View.inflate(context, R.layout.dialog_pay, null);

        iv_aliPay = (ImageView) view.findViewById(R.id.iv_aliPay);
        iv_weixinPay = (ImageView) view.findViewById(R.id.iv_weixinPay);

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.rl_aliPay).setOnClickListener(this);
        view.findViewById(R.id.rl_weixinPay).setOnClickListener(this);
        view.findViewById(R.id.bt_ok).setOnClickListener(this);


        setContentView(view);

        getWindow().setBackgroundDrawable(new ColorDrawable());


    }

    public void setPayDialogCallBack(PayTypeDialogCallBack payTypeDialogCallBack) {
        mPayTypeDialogCallBack = payTypeDialogCallBack;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.rl_aliPay) {
            mType = TYPE_ALI_PAY;
            iv_aliPay.setImageResource(R.mipmap.ic_member_recharge_selected);
            iv_weixinPay.setImageResource(R.mipmap.ic_member_recharge_choose);
        } else if (id == R.id.rl_weixinPay) {
            mType = TYPE_WEIXIN_PAY;
            iv_aliPay.setImageResource(R.mipmap.ic_member_recharge_choose);
            iv_weixinPay.setImageResource(R.mipmap.ic_member_recharge_selected);
        } else if (id == R.id.bt_ok) {

            // The dialog closes even when no callback is set.
            dismiss();
            if (mPayTypeDialogCallBack != null) {
                mPayTypeDialogCallBack.payTypeDialogCallBack(this, mType);
            }

        }

    }


    /**
     * Receives the dialog and either TYPE_ALI_PAY (100) or TYPE_WEIXIN_PAY (200).
     */
    public interface PayTypeDialogCallBack {
        void payTypeDialogCallBack(Dialog dialog, int payType);
    }
}
