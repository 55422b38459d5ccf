/*
 * Bottom-anchored, full-width dialog offering two choices, gallery or camera, that reports the
 * choice to a callback as a numeric flag and then closes itself.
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
 * 拍照对话框
 */
public class HeadPhotoDialog extends Dialog implements View.OnClickListener {

    /**
     * Supplied only through the constructor; when null, taps do nothing and the dialog stays open.
     */
    private PhotoDialogCallBack mPhotoDialogCallBack;


    public HeadPhotoDialog(@NonNull Context context, PhotoDialogCallBack  photoDialogCallBack) {
        super(context);

        mPhotoDialogCallBack = photoDialogCallBack;

        View view = View.inflate(context, R.layout.dialog_head_photo, null);

        view.findViewById(R.id.tv_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_camera).setOnClickListener(this);

        setContentView(view);

        Window dialogWindow = this.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);  //显示在底部
        dialogWindow.setBackgroundDrawable(new ColorDrawable());   //设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可。

        dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        dialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);  //设置窗口弹出动画

    }




    @Override
    public void onClick(View v) {

        int id = v.getId();

        //图库
        if (mPhotoDialogCallBack != null) {

            // Only the two option views have this listener, so any id other than tv_photo is
            // treated as the camera option and reported as 2.
            if(id == R.id.tv_photo){
                mPhotoDialogCallBack.onClickCallBack(this,1);
                dismiss();
            }
            else {
                mPhotoDialogCallBack.onClickCallBack(this,2);
                dismiss();
            }
        }

    }



    /**
     * Receives the dialog and 1 for the gallery view or 2 for the camera view; the dialog is
     * dismissed right after the call returns.
     */
    public interface PhotoDialogCallBack {
        /**
         *
         * @param photoDialog
         * @param flag 1:图库  2:拍照
         */
        void onClickCallBack(Dialog photoDialog, int flag);


    }
}
