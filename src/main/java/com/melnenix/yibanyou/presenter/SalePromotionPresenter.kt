/*
 * Fetches the goods-type data for the sale-promotion screen through the model and hands it to the
 * view. A loading dialog is shown on start and dismissed on finish, and any error text is shown as
 * a toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.GoodsTypeBean
import com.melnenix.yibanyou.contract.SalePromotionContract
import com.melnenix.yibanyou.model.SalePromotionModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SalePromotionPresenter : BaseMvpPresenter<SalePromotionContract.Model, SalePromotionContract.View>(), SalePromotionContract.Presenter {
    override fun createModel(): SalePromotionContract.Model = SalePromotionModel()

    override fun getGoodsType() {
        model.getGoodsType(object : XxBaseHttpObserver<GoodsTypeBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: GoodsTypeBean?) {
                // A null entity returns from onCompleted early, so getGoodsTypeSuccess is never
                // called with null and the view gets no call at all.
                view?.getGoodsTypeSuccess(entity ?: return)
            }
        })
    }
}
