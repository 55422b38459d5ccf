/*
 * Sends two phone-binding requests through the model, one for a verify code and one that binds a
 * phone number to a login profile, and passes each outcome to the view. Each request hands the
 * model an XxBaseHttpObserver. Its onStart shows the loading dialog, onFinish dismisses it, and
 * onError sends the error text to showToast. When the bind succeeds, the returned token is written
 * to the accounts shared-preferences file before the view is notified.
 */
package com.melnenix.yibanyou.presenter

import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.bean.BindPhoneBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.BindPhoneContract
import com.melnenix.yibanyou.model.BindPhoneModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class BindPhonePresenter : BaseMvpPresenter<BindPhoneContract.Model, BindPhoneContract.View>(),BindPhoneContract.Presenter {
    override fun getVerifyCode(phone: String, type: String) {
        model.getVerifyCode(phone, type, object: XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.getVerifyCodeSuccess()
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

    override fun bindPhone(type: String, openid: String, img: String, sex: String, nickname: String, phone: String, code: String) {
        model.bindPhone(type, openid, img, sex, nickname, phone, code,object: XxBaseHttpObserver<BindPhoneBean>() {
            override fun onCompleted(msg: String?, entity: BindPhoneBean?) {
                // The token is saved before bindPhoneSuccess runs, so the view's handler can
                // already read it. If entity or userInfo is missing, the value written is null.
                SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).put( Constant.AccountsKey.KEY_TOKEN,entity?.userInfo?.token)
                // A null entity is replaced with an empty BindPhoneBean, so the view is still told
                // the bind succeeded.
                view?.bindPhoneSuccess(entity?: BindPhoneBean())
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

    override fun createModel(): BindPhoneContract.Model = BindPhoneModel()
}
