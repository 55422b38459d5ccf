/*
 * Runs a registration screen on BaseMvpActivity, which is given this class's layout id and a new
 * RegistPresenter through the overrides below. init wires both buttons to this activity as their
 * shared click listener. The countdown button checks the phone number and asks the presenter for a
 * verification code; the presenter then calls getVerifyCodeSuccess, which starts the button's
 * countdown. The confirm button runs the field checks in a fixed order and hands the values to the
 * presenter only if all pass, and registSuccess then closes the screen. Each failed check shows a
 * toast and stops at the first error.
 */
package com.melnenix.yibanyou.ui.login

import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.RegistContract
import com.melnenix.yibanyou.presenter.RegistPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_regist.*

class RegistActivity : BaseMvpActivity<RegistContract.Model, RegistContract.View, RegistPresenter>(), RegistContract.View, View.OnClickListener {

    override fun createPresenter(): RegistPresenter = RegistPresenter()

    override fun init() {
        setTitle("\u6ce8\u518c")
        countDownButton.setOnClickListener(this)
        bt_ok.setOnClickListener(this)
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_regist

    override fun onClick(v: View?) {
        // The when branches compare v with the bound view references, so a null or any other view
        // matches no branch and nothing happens.
        when(v){
            countDownButton ->
                getVerifyCode()
            bt_ok ->
                regist()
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
        // The fixed second argument "3" is the only difference from the matching call in
        // SetPayPasswordActivity, which passes "4".
        getPresenter().getVerifyCode(phone, "3")
    }

    override fun getVerifyCodeSuccess() {
        showToast("\u53d1\u9001\u6210\u529f")
        countDownButton.setCountDown(60)
    }

    // The checks go phone, code, first password (non-blank and at least 6 characters),
    // confirmation, equality, then invitation code; for example "abc12" stops at the length check
    // before the confirmation field is read.
    private fun regist() {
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
        val invitationCode = et_invitationCode.text.toString()
        if (invitationCode.isBlank()){
            showToast("\u8bf7\u8f93\u5165\u9080\u8bf7\u7801")
            return
        }
        // Only passwordOne is sent, because the equality check above makes it the same as
        // passwordTwo.
        getPresenter().regist(phone, verifyCode, passwordOne, invitationCode)
    }

    override fun registSuccess() {
        showToast("\u6ce8\u518c\u6210\u529f")
        // finish is called only from the presenter's success callback, so after a failed
        // registration the screen stays open with its entered values.
        finish()
    }
}
