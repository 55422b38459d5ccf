/*
 * Bottom-anchored, full-width dialog with two rows for choosing a sex; a tap on either row closes
 * the dialog and then reports TYPE_GIRL or TYPE_MAN to the callback if one is set.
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
import android.widget.RelativeLayout;

import com.xx.baseuilibrary.R;

public class SexDialog extends Dialog implements View.OnClickListener {

    /**
     * Values reported as sexType: 1 for the rl_girl row, 2 for the rl_man row.
     */
    public static final int TYPE_GIRL = 1;

    public static final int TYPE_MAN = 2;

    private SexTypeDialogCallBack mSexTypeDialogCallBack;

    private RelativeLayout rl_Girl;
    private RelativeLayout rl_Man;

    public SexDialog(@NonNull Context context) {
        super(context);

        View view = View.inflate(context, R.layout.dialog_sex, null);

        rl_Girl = (RelativeLayout) view.findViewById(R.id.rl_girl);

        rl_Man = (RelativeLayout) view.findViewById(R.id.rl_man);


        view.findViewById(R.id.rl_girl).setOnClickListener(this);
        view.findViewById(R.id.rl_man).setOnClickListener(this);

        setContentView(view);

        Window dialogWindow = this.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);  //显示在底部
        dialogWindow.setBackgroundDrawable(new ColorDrawable());   //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。

        dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);  //设置窗口弹出动画

    }


    /**
     * Can be set at any time before a row is tapped, since the field is read at tap time.
     */
    public void setSexTypeDialogCallBack(SexTypeDialogCallBack  sexTypeDialogCallBack) {
        mSexTypeDialogCallBack = sexTypeDialogCallBack;
    }


    @Override
    public void onClick(View v) {

        // Only the two rows have this listener, so every id other than rl_girl is reported as
        // TYPE_MAN; the dialog is dismissed even when no callback is set.
        if (v.getId() == R.id.rl_girl) {
            dismiss();
            if (mSexTypeDialogCallBack != null) {
                mSexTypeDialogCallBack.sexTypeDialogCallBack(this, TYPE_GIRL);
            }
        } else {
            dismiss();
            if (mSexTypeDialogCallBack != null) {
                mSexTypeDialogCallBack.sexTypeDialogCallBack(this, TYPE_MAN);
            }
        }

    }
    /**
     * Receives the dialog and TYPE_GIRL (1) or TYPE_MAN (2).
     */
    public interface SexTypeDialogCallBack {
        void sexTypeDialogCallBack(Dialog dialog, int sexType);
    }

}
