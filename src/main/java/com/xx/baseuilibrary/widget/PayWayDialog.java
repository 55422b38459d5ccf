/*
 * Bottom-anchored, full-width dialog listing four payment ways, each row with a check icon.
 * onClick stores the tapped row's constant in mPay and shows only that row's icon; OK closes the
 * dialog and reports mPay to the callback. The back icon has its own listener that only dismisses.
 */
package com.xx.baseuilibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.xx.baseuilibrary.R;

/**
 * 支付方式选择
 */
public class PayWayDialog extends Dialog implements View.OnClickListener {

    private PayWayDialogCallBack mPayWayDialogCallBack;

    /**
     * Constants reported as payType, one per row: 100, 200, 300 and 400; 100 is the default until
     * a row is tapped.
     */
    public static final int PAY_YE = 100;

    public static final int PAY_AL = 200;

    public static final int PAY_WX = 300;

    public static final int PAY_JF = 400;

    private ImageView iv_yePay;

    private ImageView iv_alPay;

    private ImageView iv_wxPay;

    private ImageView iv_jfPay;


    /**
     * Persists across show and dismiss of the same instance, as do the icons' visibilities.
     */
    private int mPay = PAY_YE;


    public PayWayDialog(@NonNull Context context) {
        super(context);

        View view = View.inflate(context, R.layout.dialog_pay_way, null);

        setContentView(view);

        Window window = getWindow();


        // The width change works together with the empty ColorDrawable below, which replaces the
        // default background and its padding so the content can span the screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();


        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);

        window.setGravity(Gravity.BOTTOM);

        window.setBackgroundDrawable(new ColorDrawable());

        window.setWindowAnimations(android.R.style.Animation_InputMethod);

        iv_yePay = (ImageView) view.findViewById(R.id.iv_yePay);
        iv_alPay = (ImageView) view.findViewById(R.id.iv_alPay);
        iv_wxPay = (ImageView) view.findViewById(R.id.iv_wxPay);
        iv_jfPay = (ImageView) view.findViewById(R.id.iv_jfPay);


        // Kept out of onClick, which has no branch for iv_back.
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.rl_yePay).setOnClickListener(this);
        view.findViewById(R.id.rl_alPay).setOnClickListener(this);
        view.findViewById(R.id.rl_wxPay).setOnClickListener(this);
        view.findViewById(R.id.rl_jfPay).setOnClickListener(this);
        view.findViewById(R.id.bt_ok).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each branch sets mPay and hides every icon but its own, so after any row tap only the
        // chosen icon is visible.
        if (id == R.id.rl_yePay) {
            mPay = PAY_YE;
            iv_yePay.setVisibility(View.VISIBLE);
            iv_alPay.setVisibility(View.GONE);
            iv_wxPay.setVisibility(View.GONE);
            iv_jfPay.setVisibility(View.GONE);

        } else if (id == R.id.rl_alPay) {
            mPay = PAY_AL;
            iv_yePay.setVisibility(View.GONE);
            iv_alPay.setVisibility(View.VISIBLE);
            iv_wxPay.setVisibility(View.GONE);
            iv_jfPay.setVisibility(View.GONE);

        } else if (id == R.id.rl_wxPay) {
            mPay = PAY_WX;
            iv_yePay.setVisibility(View.GONE);
            iv_alPay.setVisibility(View.GONE);
            iv_wxPay.setVisibility(View.VISIBLE);
            iv_jfPay.setVisibility(View.GONE);
        }
        else if(id == R.id.rl_jfPay){
            mPay = PAY_JF;
            iv_yePay.setVisibility(View.GONE);
            iv_alPay.setVisibility(View.GONE);
            iv_wxPay.setVisibility(View.GONE);
            iv_jfPay.setVisibility(View.VISIBLE);
        }


        else if (id == R.id.bt_ok) {
            // Closes whether or not a callback is set; ids not matched above are ignored.
            dismiss();
            if (mPayWayDialogCallBack != null) {
                mPayWayDialogCallBack.payWayDialogCallBack(this, mPay);
            }
        }

    }


    public void setPayWayDialogCallBack(PayWayDialogCallBack payWayDialogCallBack) {
        mPayWayDialogCallBack = payWayDialogCallBack;
    }


    /**
     * Receives the dialog and one of PAY_YE, PAY_AL, PAY_WX or PAY_JF.
     */
    public interface PayWayDialogCallBack {
        void payWayDialogCallBack(Dialog payWayDialog, int payType);

    }

}
