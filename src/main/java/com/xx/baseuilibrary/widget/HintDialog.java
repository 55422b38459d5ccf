/*
 * Centered, full-width confirmation dialog with a settable message and two buttons whose result,
 * OK or not, goes to a callback set after construction.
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
import android.widget.TextView;

import com.xx.baseuilibrary.R;

public class HintDialog extends Dialog implements View.OnClickListener{

    private TextView tv_hint;

    private HintDialogCallBack mHintDialogCallBack;



    public HintDialog(@NonNull Context context) {
        super(context);

        View dialogView = View.inflate(context, R.layout.dialog_hint, null);

        setContentView(dialogView);

        // Dialog.findViewById searches the content view, so this lookup has to come after
        // setContentView.
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        Window dialogWindow = this.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
        dialogWindow.setBackgroundDrawable(new ColorDrawable());   //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。

        dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度

        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.bt_ok).setOnClickListener(this);

    }


    /**
     * Can be called before or after show, since the TextView is bound in the constructor.
     */
    public void setHint(String hint){
        tv_hint .setText(hint);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Any id other than bt_ok counts as cancel and passes false. Without a callback neither
        // button dismisses the dialog, so setHintDialogCallBack must be called for the buttons to
        // close it.
        if (id == R.id.bt_ok) {
            if (mHintDialogCallBack != null) {
                mHintDialogCallBack.hintDialogCallBack(this, true);
                dismiss();
            }
        } else {
            if (mHintDialogCallBack != null) {
                mHintDialogCallBack.hintDialogCallBack(this, false);
                dismiss();
            }
        }

    }

    public void setHintDialogCallBack(HintDialogCallBack  hintDialogCallBack) {
        mHintDialogCallBack = hintDialogCallBack;
    }


    public interface HintDialogCallBack {
        void hintDialogCallBack(Dialog dialog, boolean isOk);


    }
}
