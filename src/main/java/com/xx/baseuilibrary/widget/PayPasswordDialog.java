/*
 * Dialog that reads a payment password from a VerificationCodeView and hands it to a callback when
 * OK is tapped. A tap closes the dialog first and clears the entered code last, so the next
 * showing after a tap starts empty.
 */
package com.xx.baseuilibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.tuo.customview.VerificationCodeView;
import com.xx.baseuilibrary.R;

/**
 * 支付密码输入框
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {


    private Context mContext;

    private PayPasswordDialogCallBack mPayPasswordDialogCallBack;


    private VerificationCodeView mVerificationCodeView;

    public PayPasswordDialog(@NonNull Context context) {
        super(context);

        mContext = context;

        View view = View.inflate(context, R.layout.dialog_pay_password, null);

        view.findViewById(R.id.bt_ok).setOnClickListener(this);

        mVerificationCodeView = (VerificationCodeView) view.findViewById(R.id.verificationCodeView);


        setContentView(view);

        getWindow().setBackgroundDrawable(new ColorDrawable());


    }


    @Override
    public void onClick(View v) {
        // Runs before the input is checked, so even a short entry closes the dialog and the user
        // sees only the toast.
        dismiss();

        int id = v.getId();

        if (id == R.id.bt_ok) {
            String inputContent = mVerificationCodeView.getInputContent();
            // The callback runs only for exactly 6 characters; a 6-character entry with no
            // callback set also falls to the toast.
            if (mPayPasswordDialogCallBack != null && inputContent.length() == 6) {
                mPayPasswordDialogCallBack.payPasswordDialogCallBack(this, inputContent);
            } else {
                showToast("请输入六位密码");
            }
        }

        // Cleared after the callback, which has already been handed the entered text as a String.
        mVerificationCodeView.clearInputContent();

    }

    //显示tosat
    private void showToast(String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        // Style values go through ToastUtils' static setters just before each toast is shown.
        ToastUtils.setBgColor(ContextCompat.getColor(mContext, android.R.color.black));
        ToastUtils.setMsgColor(ContextCompat.getColor(mContext, android.R.color.white));
        ToastUtils.setMsgTextSize(14);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort(message);

    }

    public void setPayPasswordDialogCallBack(@NonNull PayPasswordDialogCallBack payPasswordDialogCallBack) {
        mPayPasswordDialogCallBack = payPasswordDialogCallBack;
    }


    public interface PayPasswordDialogCallBack {
        void payPasswordDialogCallBack(Dialog payPasswordDialog, String inputPassword);
    }
}
