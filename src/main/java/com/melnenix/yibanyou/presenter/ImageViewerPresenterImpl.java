/*
 * Handles image deletion for the image viewer by removing an entry from the caller's list and
 * reporting success or failure to the attached view.
 */
package com.melnenix.yibanyou.presenter;

import android.content.Context;

import com.melnenix.yibanyou.contract.ImageViewerContract;
import com.xx.baseuilibrary.mvp.BaseMvpPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageViewerPresenterImpl extends BaseMvpPresenter<ImageViewerContract.Model, ImageViewerContract.View> implements ImageViewerContract.Presenter {

    @Override
    public void deleteImg(Context context, List<String> imgList, int position) {
        try {
            // Because position is an int, this removes by index from the caller's own list. An
            // out-of-range index or an unmodifiable list throws, and that is reported as a failure
            // with a message.
            imgList.remove(position);
            // getView can return null, so each report is skipped when no view is attached.
            if (getView() != null) {
                getView().deleteResult(true, "");
            }
        } catch (Exception e) {
            if (getView() != null) {
                getView().deleteResult(false, "删除失败");
            }
        }
    }

    @NotNull
    @Override
    protected ImageViewerContract.Model createModel() {
        // No model is built; the contract's Model interface declares no methods.
        return null;
    }
}
