/*
 * Handles sign-in by SMS code and by WeChat or QQ openid, and each call wraps its VerifyLoginModel
 * request in a loading dialog. On success the server's token is written to the SPUtils file named
 * by Constant.AccountsKey.FILE_NAME before the view is told, so code reading that key afterwards
 * sees the new session. The two openid logins also store the user's phone under
 * Constant.SettingKey. Those logins treat the BIND_CELL_PHONE error as a prompt to link a phone
 * rather than a plain failure.
 */
package com.melnenix.yibanyou.presenter

import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.bean.LoginBean
import com.melnenix.yibanyou.bean.QQLoginBean
import com.melnenix.yibanyou.bean.WXLoginBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.VerifyLoginContract
import com.melnenix.yibanyou.model.VerifyLoginModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class VerifyLoginPresenter :
    BaseMvpPresenter<VerifyLoginContract.Model, VerifyLoginContract.View>(),
    VerifyLoginContract.Presenter {

    override fun createModel(): VerifyLoginContract.Model = VerifyLoginModel()

    override fun getVerifyCode(phone: String, type: String) {
        // The type string is passed through untouched and the response body is ignored, so
        // completion alone triggers getVerifyCodeSuccess.
        model.getVerifyCode(phone, type, object : XxBaseHttpObserver<Any>() {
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

    override fun verifyLogin(phone: String, code: String) {
        model.verifyLogin(phone, code, object : XxBaseHttpObserver<LoginBean>() {
            override fun onCompleted(msg: String?, entity: LoginBean?) {
                // With a null body no token is stored and verifyLoginSuccess is skipped, and no
                // message is shown.
                if (entity == null) return
                // keep the session token for later requests
                SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)
                    .put(Constant.AccountsKey.KEY_TOKEN, entity.userInfo.token)
                // The token above is written with SPUtils' default asynchronous apply. The openid
                // logins below pass true instead, so they commit synchronously.
                view?.verifyLoginSuccess()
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

    override fun wxLogin(openid: String) {
        model.wxLogin(openid, object : XxBaseHttpObserver<WXLoginBean>() {
            override fun onCompleted(msg: String?, entity: WXLoginBean?) {
                // There is no null check here: a missing entity or userInfo passes null token and
                // phone values to put, and wxLoginSuccess is still called. The true argument
                // commits each write synchronously before the view is notified.
                SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)
                    .put(Constant.AccountsKey.KEY_TOKEN, entity?.userInfo?.token, true)
                SPUtils.getInstance(Constant.SettingKey.FILE_NAME)
                    .put(Constant.SettingKey.KEY_CELL_PHONE, entity?.userInfo?.userPhone, true)
                view?.wxLoginSuccess()
            }

            override fun onError(error: String?) {
                // The error string is compared with the BIND_CELL_PHONE constant. On a match the
                // view shows a fixed prompt to bind a phone and is sent to bindPhone instead of
                // seeing the raw error.
                if (error == XxBaseHttpObserver.BIND_CELL_PHONE) {
                    view?.showToast("需要绑定手机")
                    view?.bindPhone()
                } else {
                    view?.showToast(error)
                }
            }

            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun qqLogin(openid: String) {
        model.qqLogin(openid, object : XxBaseHttpObserver<QQLoginBean>() {
            override fun onCompleted(msg: String?, entity: QQLoginBean?) {
                // Mirrors wxLogin step for step, including the unchecked null entity and the
                // synchronous commits; only the model call and the view callback differ.
                SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)
                    .put(Constant.AccountsKey.KEY_TOKEN, entity?.userInfo?.token, true)
                SPUtils.getInstance(Constant.SettingKey.FILE_NAME)
                    .put(Constant.SettingKey.KEY_CELL_PHONE, entity?.userInfo?.userPhone, true)
                view?.qqLoginSuccess()
            }

            override fun onError(error: String?) {
                if (error == XxBaseHttpObserver.BIND_CELL_PHONE) {
                    view?.showToast("需要绑定手机")
                    view?.bindPhone()
                } else {
                    view?.showToast(error)
                }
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
