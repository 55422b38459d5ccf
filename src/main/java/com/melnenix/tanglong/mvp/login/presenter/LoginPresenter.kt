/*
 * Runs the phone-and-password, WeChat and QQ login flows by handing each request to the model
 * together with an observer that reacts to the result. On success, each flow stores the returned
 * token and a phone number through SPUtils, then tells the view which flow succeeded. Every
 * observer shows a loading dialog in onStart and dismisses it in onFinish. Every view call goes
 * through the nullable view, so callbacks that arrive after the view is gone do nothing.
 */
package com.melnenix.tanglong.mvp.login.presenter

import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.bean.LoginBean
import com.melnenix.yibanyou.bean.QQLoginBean
import com.melnenix.yibanyou.bean.WXLoginBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.LoginContract
import com.melnenix.yibanyou.model.LoginModel
import com.melnenix.yibanyou.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class LoginPresenter : BaseMvpPresenter<LoginContract.Model, LoginContract.View>(), LoginContract.Presenter {
    /**
     * Supplies the concrete model that the base presenter exposes as model to the three login
     * methods.
     */
    override fun createModel(): LoginContract.Model {
        return LoginModel()
    }

    override fun login(phone: String, password: String) {
        // The server is sent the MD5 hex digest of the password, never the typed text, so the
        // account must also have been registered with that digest.
        val passwordMd5 = MD5Utils.stringToMd5(password)
        model.login(phone, passwordMd5, object : XxBaseHttpObserver<LoginBean>() {
            override fun onCompleted(msg: String?, entity: LoginBean?) {
                // With no entity there is no token to store, so the method stops without saving
                // anything or reporting success to the view.
                if (entity == null){
                    return
                }
                // The token is written before loginSuccess is called, so whatever the view does
                // next can already read it; the true flag makes SPUtils commit synchronously
                // instead of applying in the background.
                SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).put(
                    Constant.AccountsKey.KEY_TOKEN, entity.userInfo.token, true
                )
                // The phone number saved is the one the user typed, not one returned by the
                // server.
                SPUtils.getInstance(Constant.SettingKey.FILE_NAME).put(
                    Constant.SettingKey.KEY_CELL_PHONE, phone
                )
                view?.loginSuccess()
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
                // Unlike the password login, there is no null check here, so a missing entity or
                // userInfo passes null values to SPUtils.
                SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).put(
                    Constant.AccountsKey.KEY_TOKEN,
                    entity?.userInfo?.token,
                    true
                )
                // For social login the stored phone comes from the server response, since the user
                // typed none.
                SPUtils.getInstance(Constant.SettingKey.FILE_NAME).put(
                    Constant.SettingKey.KEY_CELL_PHONE,
                    entity?.userInfo?.userPhone,
                    true
                )
                view?.wxLoginSuccess()
            }

            override fun onError(error: String?) {
                // An account with no bound phone comes back as an error whose text equals
                // BIND_CELL_PHONE; that case sends the user to phone binding rather than just
                // showing the message.
                if (error == XxBaseHttpObserver.BIND_CELL_PHONE){
                    view?.showToast("需要绑定手机")
                    view?.bindPhone()
                }else {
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
                SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).put(
                    Constant.AccountsKey.KEY_TOKEN,
                    entity?.userInfo?.token,
                    true
                )
                SPUtils.getInstance(Constant.SettingKey.FILE_NAME).put(
                    Constant.SettingKey.KEY_CELL_PHONE,
                    entity?.userInfo?.userPhone,
                    true
                )
                view?.qqLoginSuccess()
            }

            override fun onError(error: String?) {
                if (error == XxBaseHttpObserver.BIND_CELL_PHONE){
                    view?.showToast("需要绑定手机")
                    view?.bindPhone()
                }else {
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
