/*
 * Loads one page of comments for an id, filtered by type, and passes the result to the attached
 * view. getAllComment keeps isShowDialog and forwards only id, page and type to the model. The
 * flag only decides whether onStart shows the loading dialog, while onFinish dismisses it in
 * either case.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AllCommentBean
import com.melnenix.yibanyou.contract.AllCommentContract
import com.melnenix.yibanyou.model.AllCommentModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AllCommentPresenter : BaseMvpPresenter<AllCommentContract.Model, AllCommentContract.View>(), AllCommentContract.Presenter {
    override fun createModel(): AllCommentContract.Model {
        return AllCommentModel()
    }

    override fun getAllComment(isShowDialog: Boolean, id: String, page: String, type: String) {
        model.getAllComment(id, page, type, object : XxBaseHttpObserver<AllCommentBean>() {
            override fun onStart() {
                if (isShowDialog) view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: AllCommentBean?) {
                view?.apply {
                    // A null entity ends onCompleted early. getAllCommentSuccess therefore never
                    // sees null, and the view gets no notice of the empty response.
                    entity ?: return
                    getAllCommentSuccess(entity)
                }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
