/*
 * Resets a forgotten password or changes the current one. The intent action only selects the
 * title; both cases send the same request. The user requests a code for the entered phone number,
 * then submits the phone number, the code and the new password typed twice.
 * ForgetPassowordPresenter runs both requests and calls back getVerifyCodeSuccess or
 * findPasswordSuccess.
 */
package com.melnenix.yibanyou.ui.login

import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.ForgetPassowordContract
import com.melnenix.yibanyou.presenter.ForgetPassowordPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_forget_passoword.*

/**
 * 密码修改/忘记密码
 */
class ForgetPassowordActivity : BaseMvpActivity<ForgetPassowordContract.Model,ForgetPassowordContract.View,
        ForgetPassowordPresenter>(),ForgetPassowordContract.View,View.OnClickListener{
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_forget_passoword
    }

    companion object {
        /**
         * Callers set one of these intent actions to pick the screen title.
         */
        const val ACTION_FORGET : String = "forget"
        const val ACTION_MODIFY : String = "modify"
    }

    override fun createPresenter(): ForgetPassowordPresenter {
        return ForgetPassowordPresenter()
    }

    override fun init() {
        // A null or unrecognised action falls through to the modify title.
        when(intent.action){
            ACTION_FORGET ->{
                setTitle("忘记密码")
            }
            ACTION_MODIFY -> {
                setTitle("密码修改")
            }
            else -> {
                setTitle("密码修改")
            }
        }

        countDownButton.setOnClickListener(this)
        bt_ok.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v){
            countDownButton ->{
                getVerifyCode()
            }
            bt_ok ->{
                findPassoword()
            }
        }
    }

    private fun getVerifyCode() {
        val phone = et_cellPhone.text.toString()
        if (phone.isBlank()) {
            showToast("请输入手机号")
            return
        } else if (!RegexUtils.isMobileSimple(phone)) {
            showToast("手机号格式错误")
            return
        }

        /**
         *发送验证码的类型 2:忘记密码/修改密码
         */
        getPresenter().getVerifyCode(phone,"2")
    }

    // The countdown starts only after the presenter reports success, so a failed send leaves the
    // button usable.
    override fun getVerifyCodeSuccess() {
        showToast("发送成功")
        countDownButton.setCountDown(60)
    }

    // Checks run in this order: phone, code, new password non-blank, length at least 6,
    // confirmation non-blank, then equality. The first failure shows its toast and returns.
    private fun findPassoword(){
        val phone = et_cellPhone.text.toString()
        if (phone.isBlank()) {
            showToast("请输入手机号")
            return
        } else if (!RegexUtils.isMobileSimple(phone)) {
            showToast("手机号格式错误")
            return
        }

        val verifyCode = et_verifyCode.text.toString()
        if (verifyCode.isBlank()) {
            showToast("请输入验证码")
            return
        }

        val passwordOne = et_passwordOne.text.toString()
        if (passwordOne.isBlank()){
            showToast("请输入新密码")
            return
        }

        // The length includes whitespace, since nothing is trimmed: "abc12" (5) is rejected, while
        // "  abc1" (6) passes.
        if (passwordOne.length < 6 ){
            showToast("密码至少6位")
            return
        }

        val passwordTwo = et_passwordTwo.text.toString()
        if (passwordTwo.isBlank()){
            showToast("请确认新密码")
            return
        }


        // The comparison is exact, so "abc123" and "abc123 " count as different.
        if (passwordOne != passwordTwo){
            showToast("密码不一致")
            return
        }

        getPresenter().findPassword(phone,passwordOne,verifyCode)

    }

    // Finishing returns to whichever screen opened this one.
    override fun findPasswordSuccess() {
        showToast("重置成功")
        finish()
    }
}
