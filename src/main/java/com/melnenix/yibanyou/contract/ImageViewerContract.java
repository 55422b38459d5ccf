package com.melnenix.yibanyou.contract;

import android.content.Context;

import com.xx.baseuilibrary.mvp.BaseMvpView;

import java.util.List;

/**
 * @describe 图片查看的mvp契约类
 */

public interface ImageViewerContract {

    /**
     * View side of the image viewer; reports the outcome of a delete.
     */
    interface View extends BaseMvpView {

        /**
         * 删除图片返回
         * @param success
         * @param msg
         */
        void deleteResult(boolean success, String msg);
    }

    interface Model {

    }

    /**
     * Deletes the image at position from imgList.
     */
    interface Presenter {

        /***
         * 删除图片
         * @param context
         * @param imgList
         * @param position
         */
        void deleteImg(Context context, List<String> imgList, int position);

    }

}
