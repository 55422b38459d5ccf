/*
 * Sets a payment password through SetPayPasswordPresenter, following the same flow as
 * RegistActivity but with no invitation code. init makes this activity the click listener for both
 * buttons, and onClick sends each click to its own handler. The verification code request checks
 * the phone first, and the presenter's getVerifyCodeSuccess callback starts the 60 countdown on
 * the button. setPayPassword checks the fields in order and calls the presenter only when all of
 * them pass. setPayPasswordSuccess closes the activity.
 */
package com.melnenix.yibanyou.ui.login

import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.SetPayPasswordContract
import com.melnenix.yibanyou.presenter.SetPayPasswordPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_paypassword.*

class SetPayPasswordActivity : BaseMvpActivity<SetPayPasswordContract.Model, SetPayPasswordContract.View, SetPayPasswordPresenter>(),
                                SetPayPasswordContract.View, View.OnClickListener {

    override fun init() {
        setTitle("\u8bbe\u7f6e\u4ea4\u6613\u5bc6\u7801")
        countDownButton.setOnClickListener(this)
        bt_ok.setOnClickListener(this)
    }

    override fun createPresenter(): SetPayPasswordPresenter = SetPayPasswordPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_paypassword

    override fun onClick(v: View?) {
        // A null view or any view other than the two buttons matches no branch and is ignored.
        when(v){
            countDownButton ->
                getVerifyCode()
            bt_ok ->
                setPayPassword()
        }
    }

    private fun getVerifyCode() {
        val phone = et_cellPhone.text.toString()
        if (phone.isBlank()){
            showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7")
            return
        }
        if (!RegexUtils.isMobileSimple(phone)){
            showToast("\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef")
            return
        }
        // The phone must be non-blank and pass RegexUtils.isMobileSimple before this call; "4" is
        // a fixed second argument, unlike the "3" used for registration.
        getPresenter().getVerifyCode(phone, "4")
    }

    override fun getVerifyCodeSuccess() {
        showToast("\u53d1\u9001\u6210\u529f")
        countDownButton.setCountDown(60)
    }

    // The order is phone, code, new password (non-blank, at least 6 characters), confirmation,
    // then equality; the first failing check shows its toast and returns, so later fields are
    // never read.
    private fun setPayPassword() {
        val phone = et_cellPhone.text.toString()
        if (phone.isBlank()){
            showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7")
            return
        }
        if (!RegexUtils.isMobileSimple(phone)){
            showToast("\u624b\u673a\u53f7\u683c\u5f0f\u9519\u8bef")
            return
        }
        val verifyCode = et_verifyCode.text.toString()
        if (verifyCode.isBlank()){
            showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801")
            return
        }
        val passwordOne = et_passwordOne.text.toString()
        if (passwordOne.isBlank()){
            showToast("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801")
            return
        }
        if (passwordOne.length < 6){
            showToast("\u5bc6\u7801\u81f3\u5c116\u4f4d")
            return
        }
        val passwordTwo = et_passwordTwo.text.toString()
        if (passwordTwo.isBlank()){
            showToast("\u8bf7\u786e\u8ba4\u65b0\u5bc6\u7801")
            return
        }
        if (passwordOne != passwordTwo){
            showToast("\u5bc6\u7801\u4e0d\u4e00\u81f4")
            return
        }
        // The arguments go phone, password, verifyCode, which differs from RegistPresenter.regist
        // where the code comes before the password, so keep this order in line with the
        // presenter's parameters.
        getPresenter().setPayPassword(phone, passwordOne, verifyCode)
    }

    override fun setPayPasswordSuccess() {
        showToast("\u8bbe\u7f6e\u6210\u529f")
        // The screen closes only on success, so a failed request leaves the user's entries in
        // place for another try.
        finish()
    }
}
