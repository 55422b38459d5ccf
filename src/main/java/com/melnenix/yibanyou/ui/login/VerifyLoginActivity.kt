/*
 * Runs a login screen where the user signs in with a phone number and SMS code, or through WeChat
 * or QQ. Clicks validate input and pass requests to the presenter. Its success callbacks open
 * MainActivity, and bindPhone sends the collected third-party profile to BindPhoneActivity. WeChat
 * returns an authorization code through a local broadcast, which two chained Retrofit calls turn
 * into a token and then a profile. QQ returns through onActivityResult into two listeners in
 * sequence. The m-prefixed fields are shared state filled by either flow and read by bindPhone, so
 * a flow must fill them before the presenter calls bindPhone.
 */
package com.melnenix.yibanyou.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.api.QQApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.melnenix.yibanyou.bean.WxAccessTokenBean
import com.melnenix.yibanyou.bean.WxUserinfoBean
import com.melnenix.yibanyou.contract.VerifyLoginContract
import com.melnenix.yibanyou.presenter.VerifyLoginPresenter
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.wxapi.WXEntryActivity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_verify_login.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the contract's View callbacks and serves as the one click listener for all six
 * controls, dispatching on which view was clicked.
 */
class VerifyLoginActivity : BaseMvpActivity<VerifyLoginContract.Model, VerifyLoginContract.View, VerifyLoginPresenter>(), VerifyLoginContract.View, View.OnClickListener {

    override fun createPresenter(): VerifyLoginPresenter {
        return VerifyLoginPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_verify_login
    }

    /**
     * The toolbar's navigation button opens LoginActivity and finishes this screen, instead of
     * just closing it.
     */
    override fun init() {
        setTitle("短信验证码登录")
        toolBar.setNavigationOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        countDownButton.setOnClickListener(this)
        tv_passwordLogin.setOnClickListener(this)
        tv_forgetPassoword.setOnClickListener(this)
        bt_login.setOnClickListener(this)
        iv_weixinLogin.setOnClickListener(this)
        iv_qqLogin.setOnClickListener(this)
    }

    /**
     * Pressing back also opens LoginActivity before this screen finishes, matching the toolbar's
     * navigation button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun onClick(v: View?) {
        // Matches by comparing the clicked view with the synthetic view properties, so each branch
        // fires only for its own control.
        when(v) {
            countDownButton -> getVerifyCode()
            tv_passwordLogin -> {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
            tv_forgetPassoword -> {
                startActivity(Intent(this, ForgetPassowordActivity::class.java).apply { action = "forget" })
            }
            bt_login -> login()
            iv_weixinLogin -> {
                // Records which provider started the flow, "1" here and "2" for QQ, so bindPhone
                // can pass it on.
                mBingWay = "1"
                WeiXinApi.wxLogin("snsapi_login,snsapi_userinfo", "com.melnenix.yibanyou")
            }
            iv_qqLogin -> {
                mBingWay = "2"
                QQApi.qqLogin(this, "get_user_info", mLoginUiListener)
            }
        }
    }

    private fun getVerifyCode() {
        val cellPhone = et_cellPhone.text.toString()
        // The blank check comes first, so an empty field gets the input prompt rather than the
        // format error.
        when {
            cellPhone.isBlank() -> showToast("请输入手机号")
            !RegexUtils.isMobileSimple(cellPhone) -> showToast("手机号格式错误")
            else -> {
                presenter.getVerifyCode(cellPhone, "3")
            }
        }
    }

    override fun getVerifyCodeSuccess() {
        showToast("发送成功")
        // The countdown starts only after the presenter reports a successful send, so a failed
        // request leaves the button usable.
        countDownButton.setCountDown(60)
    }

    /**
     * Uses the same phone checks as getVerifyCode. The SMS code is then only checked for being
     * non-blank, with no length or format rule.
     */
    private fun login() {
        val cellPhone = et_cellPhone.text.toString()
        when {
            cellPhone.isBlank() -> showToast("请输入手机号")
            !RegexUtils.isMobileSimple(cellPhone) -> showToast("手机号格式错误")
            else -> {
                val verifyCode = et_verifyCode.text.toString()
                if (verifyCode.isBlank()) {
                    showToast("请输入验证码")
                    return
                }
                presenter.verifyLogin(cellPhone, verifyCode)
            }
        }
    }

    override fun verifyLoginSuccess() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * These fields carry the third-party identity across asynchronous callbacks. They stay empty
     * strings until a WeChat or QQ flow fills them.
     */
    private var mBingWay = ""
    private var mOpenid = ""
    private var mHeadimgurl = ""
    private var mSex = ""
    private var mNickname = ""

    /**
     * The receiver is registered here and unregistered in onDestroy. This keeps the pair balanced,
     * so WeChat results are handled only while this activity exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter(WXEntryActivity.ACTION_WX_LOGIN_SUCCESS)
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {

        // The loading dialog shown here stays up through both network calls. It is dismissed by
        // either call's failure or by the user-info response.
        override fun onReceive(context: Context, intent: Intent) {
            val wxCode = intent.getStringExtra(WXEntryActivity.EXTRA_WX_CODE)
            showLoadingDialog()
            getWxAccessToken(wxCode)
        }
    }

    private fun getWxAccessToken(wxCode: String) {
        // Exchanges the code for a token using the authorization_code grant type.
        AppApi.api().getWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", wxCode, "authorization_code")
            .enqueue(object : Callback<WxAccessTokenBean> {
                override fun onFailure(call: Call<WxAccessTokenBean>?, t: Throwable?) {
                    dismissLoadingDialog()
                    showToast("微信异常")
                }

                override fun onResponse(call: Call<WxAccessTokenBean>?, response: Response<WxAccessTokenBean>?) {
                    // A missing body falls back to a default-constructed bean, and the chain
                    // continues with that bean's token and openid.
                    val wxAccessTokenBean = response?.body() ?: WxAccessTokenBean()
                    getWxUserinfo(wxAccessTokenBean.access_token, wxAccessTokenBean.openid)
                }
            })
    }

    private fun getWxUserinfo(accessToken: String, openid: String) {
        AppApi.api().getWxUserinfo(accessToken, openid).enqueue(object : Callback<WxUserinfoBean> {
            override fun onFailure(call: Call<WxUserinfoBean>?, t: Throwable?) {
                dismissLoadingDialog()
                showToast("微信异常")
            }

            override fun onResponse(call: Call<WxUserinfoBean>?, response: Response<WxUserinfoBean>?) {
                dismissLoadingDialog()
                val wxUserinfoBean = response?.body() ?: WxUserinfoBean()
                mOpenid = wxUserinfoBean.openid
                mHeadimgurl = wxUserinfoBean.headimgurl
                // The numeric sex is turned into a string, so both providers store mSex in the
                // same form for bindPhone.
                mSex = "${wxUserinfoBean.sex}"
                mNickname = wxUserinfoBean.nickname
                // Only the openid goes to the presenter. The profile fields are kept in case the
                // presenter calls bindPhone.
                presenter.wxLogin(mOpenid)
            }
        })
    }

    override fun wxLoginSuccess() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private val mLoginUiListener = object : IUiListener {
        override fun onComplete(obj: Any) {
            // A ret of 0 counts as success. getString throws JSONException when openid is absent,
            // which the catch below turns into the error toast, while the optString values fall
            // back to empty strings.
            val jsonObject = obj as JSONObject
            try {
                if (jsonObject.optInt("ret") == 0) {
                    mOpenid = jsonObject.getString("openid")
                    val accessToken = jsonObject.optString("access_token")
                    val expiresIn = jsonObject.optString("expires_in")
                    // The dialog opened here is dismissed by mUserUiListener on each of its
                    // failure paths.
                    showLoadingDialog()
                    QQApi.getUserInfo(mOpenid, accessToken, expiresIn, mUserUiListener)
                } else {
                    showToast("QQ异常")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                showToast("QQ异常")
            }
        }

        override fun onCancel() {

        }

        override fun onError(uiError: UiError) {
            showToast("QQ异常")
        }
    }

    /**
     * Every activity result goes to Tencent with the login listener, whatever the requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.handleResultData(data, mLoginUiListener)
    }

    private val mUserUiListener = object : IUiListener{
        // Fills the avatar, gender and nickname fields, while mOpenid still holds the value from
        // the login step. Each failure branch dismisses the dialog opened in mLoginUiListener.
        override fun onComplete(obj: Any) {
            val qqUserInfoBean = obj as JSONObject
            try {
                if (qqUserInfoBean.optInt("ret") == 0) {
                    mHeadimgurl = qqUserInfoBean.optString("figureurl_qq_2")
                    mSex = qqUserInfoBean.optString("gender")
                    mNickname = qqUserInfoBean.optString("nickname")
                    presenter.qqLogin(mOpenid)
                } else {
                    dismissLoadingDialog()
                    showToast("QQ异常")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                dismissLoadingDialog()
                showToast("QQ异常")
            }
        }

        override fun onCancel() {

        }

        override fun onError(uiError: UiError) {
            dismissLoadingDialog()
            showToast("QQ异常")
        }
    }

    override fun qqLoginSuccess() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Sets the intent action to this class's full name and passes the five fields filled by
     * whichever provider flow ran. This screen then finishes, so back does not return here.
     */
    override fun bindPhone() {
        startActivity(Intent(this, BindPhoneActivity::class.java).apply {
            action = VerifyLoginActivity::class.java.name
            putExtra(BindPhoneActivity.EXTRA_BING_WAY, mBingWay)
            putExtra(BindPhoneActivity.EXTRA_OPEN_ID, mOpenid)
            putExtra(BindPhoneActivity.EXTRA_HEAD_IMGURL, mHeadimgurl)
            putExtra(BindPhoneActivity.EXTRA_SEX, mSex)
            putExtra(BindPhoneActivity.EXTRA_NICK_NAME, mNickname)
        })
        finish()
    }
}
