/*
 * Serves the home screen with two independent requests, home data and about-us content. Each is
 * wired through an anonymous observer that toggles the loading dialog, toasts errors and passes a
 * non-null result to the view. A null result body skips the view callback entirely.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AboutUsBean
import com.melnenix.yibanyou.bean.HomeDataBean
import com.melnenix.yibanyou.contract.HomeContract
import com.melnenix.yibanyou.model.HomeModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class HomePresenter : BaseMvpPresenter<HomeContract.Model, HomeContract.View>(), HomeContract.Presenter {
    override fun createModel(): HomeContract.Model = HomeModel()

    override fun getHomeData(isShowDialog: Boolean) {
        model.getHomeData(object : XxBaseHttpObserver<HomeDataBean>() {
            override fun onCompleted(msg: String?, entity: HomeDataBean?) {
                view?.getHomeDataSuccess(entity?: return)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            // The dialog appears only when isShowDialog is true. onFinish calls
            // dismissLoadingDialog unconditionally, so a call with false still reaches the view's
            // dismiss method.
            override fun onStart() {
                if (isShowDialog){
                    view?.showLoadingDialog()
                }
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun getAboutUs() {
        // Unlike getHomeData, this request always shows the loading dialog.
        model.getAboutUs(object : XxBaseHttpObserver<AboutUsBean>() {
            override fun onCompleted(msg: String?, entity: AboutUsBean?) {
                view?.aboutUsSuccess(entity?: return)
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
