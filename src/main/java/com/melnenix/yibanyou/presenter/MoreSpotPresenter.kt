/*
 * Loads one page of spot entries for an id through MoreSpotModel and passes a non-null
 * MoreSpotBean to the view, showing a loading dialog only when the caller asks for it.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.MoreSpotBean
import com.melnenix.yibanyou.contract.MoreSpotContract
import com.melnenix.yibanyou.model.MoreSpotModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MoreSpotPresenter : BaseMvpPresenter<MoreSpotContract.Model, MoreSpotContract.View>(),
    MoreSpotContract.Presenter {
    override fun createModel(): MoreSpotContract.Model {
        return MoreSpotModel()
    }

    override fun getMoreSpot(isShowDialog: Boolean, id: String, page: String) {
        model.getMoreSpot(id, page, object : XxBaseHttpObserver<MoreSpotBean>() {
            override fun onStart() {
                // Passing false suits a request that should stay silent; the dismissal in onFinish
                // runs either way.
                if (isShowDialog) {
                    view?.showLoadingDialog()
                }
            }

            override fun onCompleted(msg: String?, entity: MoreSpotBean?) {
                view ?: return
                // Null entity or detached view means getMoreSpotSuccess is skipped and no message
                // appears.
                entity ?: return
                view?.getMoreSpotSuccess(entity)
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
