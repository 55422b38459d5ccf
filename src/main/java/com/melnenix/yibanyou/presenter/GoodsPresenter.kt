/*
 * Loads a page of goods filtered by type and purchase flag and hands the non-null GoodsBean to the
 * view.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.GoodsBean
import com.melnenix.yibanyou.contract.GoodsContract
import com.melnenix.yibanyou.model.GoodsModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class GoodsPresenter : BaseMvpPresenter<GoodsContract.Model, GoodsContract.View>(), GoodsContract.Presenter {
    override fun createModel(): GoodsContract.Model = GoodsModel()

    /**
     * isShowDialog gates only showing the dialog, while onFinish calls dismissLoadingDialog either
     * way, so a call with false still dismisses. The type, isPurchase and page strings reach the
     * model unchanged.
     */
    override fun getGoods(isShowDialog: Boolean, type: String, isPurchase: String, page: String) {
        model.getGoods(type,isPurchase, page, object : XxBaseHttpObserver<GoodsBean>() {
            override fun onCompleted(msg: String?, entity: GoodsBean?) {
                view?.getGoodsSuccess(entity ?: return)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onStart() {
                if (isShowDialog) view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }
}
