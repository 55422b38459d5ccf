/*
 * Requests logistics data for one id and hands the non-null LogisticsBean to the view, using the
 * same observer pattern: show dialog on start, toast on error, hide dialog on finish.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.LogisticsBean
import com.melnenix.yibanyou.contract.LogisticsContract
import com.melnenix.yibanyou.model.LogisticsModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class LogisticsPresenter : BaseMvpPresenter<LogisticsContract.Model, LogisticsContract.View>(), LogisticsContract.Presenter {
    override fun createModel(): LogisticsContract.Model = LogisticsModel()

    override fun getLogistics(id: String) {
        // The id is passed to the model unchanged. A null body ends onCompleted early, with no
        // callback and no toast.
        model.getLogistics(id,object : XxBaseHttpObserver<LogisticsBean>() {
            override fun onCompleted(msg: String?, entity: LogisticsBean?) {
                view?.getLogisticsSuccess(entity?: return)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }
}
