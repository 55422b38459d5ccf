/*
 * The dialog inflates its own layout, sends the four share entries to one click handler, and makes
 * its window a full-width panel pinned to the bottom with the input-method slide animation. A
 * click dismisses the dialog first and then reports the chosen code to the callback, if one has
 * been set.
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

import com.xx.baseuilibrary.R;

/**
 * Bottom sheet of share targets; the chosen one reaches the callback as one of the codes below.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public static final int SHARE_WX = 100;

    public static final int SHARE_PYQ = 200;

    public static final int SHARE_WB = 300;

    public static final int SHARE_QQ = 400;

    private ShareDialogCallBack mShareDialogCallBack;

    public ShareDialog(@NonNull Context context) {
        super(context);

        View view = View.inflate(context, R.layout.dialog_share, null);
        view.findViewById(R.id.tv_wx).setOnClickListener(this);
        view.findViewById(R.id.tv_pyq).setOnClickListener(this);
        view.findViewById(R.id.tv_wb).setOnClickListener(this);
        view.findViewById(R.id.tv_qq).setOnClickListener(this);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // An empty ColorDrawable replaces the default window background, so only the layout's own
        // background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    public void setShareDialogCallBac(ShareDialogCallBack shareDialogCallBack) {
        mShareDialogCallBack = shareDialogCallBack;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any view other than tv_wx, tv_pyq and tv_wb maps to SHARE_QQ. Only the four entries get
        // this listener, so tv_qq is the only other view that reaches here.
        int share = id == R.id.tv_wx ? SHARE_WX : id == R.id.tv_pyq ? SHARE_PYQ : id == R.id.tv_wb ? SHARE_WB : SHARE_QQ;
        dismiss();
        if (mShareDialogCallBack != null) {
            mShareDialogCallBack.shareDialogCallBack(this, share);
        }
    }

    public interface ShareDialogCallBack {
        void shareDialogCallBack(Dialog dialog, int share);
    }
}
