/*
 * Binds a phone number to the profile fields a calling screen passes in the intent extras, then
 * opens the main screen. The caller sets the intent action to its own class name so that back
 * navigation can return to it. The user first requests a verification code, then submits the phone
 * number and code. Both requests go through BindPhonePresenter, which reports back through
 * getVerifyCodeSuccess and bindPhoneSuccess. On success the phone number is stored in settings
 * before this screen closes.
 */
package com.melnenix.yibanyou.ui.login

import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.BindPhoneBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.BindPhoneContract
import com.melnenix.yibanyou.presenter.BindPhonePresenter
import com.melnenix.yibanyou.ui.MainActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_bind_phone.*

/**
 * 绑定手机
 */
class BindPhoneActivity : BaseMvpActivity<BindPhoneContract.Model,BindPhoneContract.View,
        BindPhonePresenter>(),BindPhoneContract.View,View.OnClickListener{
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    // These are the extra keys read in bind(); for any key the caller omits, an empty string is
    // sent in its place.
    companion object {
        val EXTRA_BING_WAY : String = "bingWay"
        val EXTRA_OPEN_ID : String = "openid"
        val EXTRA_HEAD_IMGURL : String = "headimgurl"
        val EXTRA_SEX : String = "sex"
        val EXTRA_NICK_NAME : String = "nickname"
    }

    override fun createPresenter(): BindPhonePresenter {
        return BindPhonePresenter()
    }

    override fun init() {
        setTitle("绑定手机")
        // Toolbar back returns to whichever login screen started this one, found by matching the
        // action string to that screen's class name; any other action just closes this screen.
        toolBar.setNavigationOnClickListener {
            val action = intent.action//获取意图的action
            if (action == LoginActivity::class.java.name){
                startActivity(Intent(this,LoginActivity::class.java))
            }else if (action == VerifyLoginActivity::class.java.name){
                startActivity(Intent(this,VerifyLoginActivity::class.java))
            }
            finish()
        }

        countDownButton.setOnClickListener(this)
        bt_bind.setOnClickListener(this)
    }

    // This uses the same routing as the toolbar back button. The default back handling runs first,
    // then the return screen is started before finish().
    override fun onBackPressed() {
        super.onBackPressed()
        val action = intent.action//获取意图的action
        if (action == LoginActivity::class.java.name){
            startActivity(Intent(this,LoginActivity::class.java))
        }else if (action == VerifyLoginActivity::class.java.name){
            startActivity(Intent(this,VerifyLoginActivity::class.java))
        }

        finish()

    }

    override fun onClick(v: View?) {
        // Matches by view identity against the synthetic layout references; clicks from any other
        // view are ignored.
        when(v){
            countDownButton ->{
                getVerifyCode()
            }
            bt_bind -> {
                bind()
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun getVerifyCode() {
        // The checks run in order and stop at the first failure, so an empty field shows the
        // "enter phone" toast rather than the format error.
        val phone = et_cellPhone.text.toString()
        if (phone.isBlank()) {
            showToast("请输入手机号")
            return
        } else if (!RegexUtils.isMobileSimple(phone)) {
            showToast("手机号格式错误")
            return
        }

        /**
         *发送验证码的类型 7:绑定手机号
         */
        getPresenter().getVerifyCode(phone,"7")
    }


    private fun bind(){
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

        // Missing extras become empty strings, so the presenter always receives non-null values.
        val bindWay = intent.getStringExtra(EXTRA_BING_WAY)?: ""
        val openid = intent.getStringExtra(EXTRA_OPEN_ID)?: ""
        val headImgUrl = intent.getStringExtra(EXTRA_HEAD_IMGURL)?: ""
        val sex = intent.getStringExtra(EXTRA_SEX)?: ""
        val nickName = intent.getStringExtra(EXTRA_NICK_NAME)?: ""

        getPresenter().bindPhone(bindWay,openid,headImgUrl,sex,nickName,phone,verifyCode)

    }

    // The countdown starts only after the presenter reports success, so a failed request leaves
    // the button usable.
    override fun getVerifyCodeSuccess() {
        showToast("发送成功")
        countDownButton.setCountDown(60)
    }

    // The saved number comes from the input field, not the returned bean. Passing true makes
    // SPUtils commit synchronously, so the value is written before MainActivity starts.
    override fun bindPhoneSuccess(bean: BindPhoneBean) {
        SPUtils.getInstance(Constant.SettingKey.FILE_NAME)
                .put(Constant.SettingKey.KEY_CELL_PHONE,et_cellPhone.text.toString(),true)

        startActivity(Intent(this,MainActivity::class.java))

        finish()
    }
}
