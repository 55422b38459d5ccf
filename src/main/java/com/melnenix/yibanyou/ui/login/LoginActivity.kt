/*
 * Signs a user in with phone and password, or through WeChat or QQ authorization, and then opens
 * MainActivity or the phone-binding screen. Password login checks the fields in login() and passes
 * them to the presenter. The WeChat path starts authorization, and the resulting code arrives as a
 * local broadcast; that code is exchanged for an access token, then for user info, before
 * presenter.wxLogin runs. The QQ path receives its result in onActivityResult, passes it to
 * mLoginUiListener, and fetches profile data through mUserUiListener before presenter.qqLogin
 * runs. The m-prefixed fields gather the login method and profile along these chains so that
 * bindPhone can forward them.
 */
package com.melnenix.yibanyou.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.melnenix.tanglong.mvp.login.presenter.LoginPresenter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.api.QQApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.melnenix.yibanyou.bean.WxAccessTokenBean
import com.melnenix.yibanyou.bean.WxUserinfoBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.LoginContract
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.wxapi.WXEntryActivity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_login.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : BaseMvpActivity<LoginContract.Model, LoginContract.View, LoginPresenter>(),
    LoginContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set to "1" for WeChat or "2" for QQ in onClick before the third-party flow starts, then sent
     * to BindPhoneActivity; it stays empty for password login.
     */
    private var mBingWay = ""
    /**
     * mOpenid and the three fields below are filled by the WeChat or QQ callbacks and are read
     * only by bindPhone.
     */
    private var mOpenid = ""
    private var mHeadimgurl = ""
    private var mSex = ""
    private var mNickname = ""

    override fun createPresenter()= LoginPresenter()

    override fun getActivityLayoutId()= R.layout.activity_login

    override fun init() {
        setTitle("帐号密码登录")
        // Toolbar navigation leads back to LoginRegistActivity and closes this screen, the same as
        // the back key.
        findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@LoginActivity, LoginRegistActivity::class.java)
                startActivity(intent)
                finish()
            }
        })

        // Every time this screen is built, everything in the accounts preference file is wiped.
        SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).clear()

        //获取账号
        val setting = SPUtils.getInstance(Constant.SettingKey.FILE_NAME)
        // Prefills the phone field from settings; SPUtils returns an empty string when the key is
        // absent.
        et_cellPhone.setText(setting.getString(Constant.SettingKey.KEY_CELL_PHONE))
        //查看密码
        cb_look.setOnCheckedChangeListener(this)
        //免密码登录
        tv_verifyLogin.setOnClickListener(this)
        //忘记密码
        tv_forgetPassoword.setOnClickListener(this)
        //登录
        bt_login.setOnClickListener(this)

        //微信登录
        iv_weixinLogin.setOnClickListener(this)

        //QQ登录
        iv_qqLogin.setOnClickListener(this)
    }

    /**
     * super finishes this activity, and the entry screen is then started explicitly so that back
     * always lands on LoginRegistActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, LoginRegistActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            et_password.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Changing transformationMethod moves the caret, so it is put back at the end of the text.
        et_password.setSelection(et_password.text.length)
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_verifyLogin -> {
                //免密码登录
                val intent = Intent(this, VerifyLoginActivity::class.java)
                startActivity(intent)
                finish()
            }
            tv_forgetPassoword -> {
                //忘记密码
                val intent = Intent(this, ForgetPassowordActivity::class.java)
                // Unlike the verify-login branch, this one does not finish, so back returns to
                // this screen.
                intent.action = "forget"
                startActivity(intent)
            }
            bt_login -> {
                login()
            }
            iv_weixinLogin ->{
                mBingWay = "1"
                WeiXinApi.wxLogin("snsapi_login,snsapi_userinfo","com.melnenix.yibanyou")
            }
            iv_qqLogin->{
                mBingWay = "2"
                QQApi.qqLogin(this,"get_user_info",mLoginUiListener)
            }
        }
    }
    /**
     * The checks run in order: blank phone, phone format, then blank password. The first failure
     * shows a toast and returns; for example, "12345" passes the blank check but fails
     * isMobileSimple, so the password is never read.
     */
    private fun login() {
        val cellPhone = et_cellPhone.text.toString()
        if (cellPhone.isBlank()) {
            showToast("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(cellPhone)) {
            showToast("手机号格式错误")
            return
        }

        val password = et_password.text.toString()
        if (password.isBlank()) {
            showToast("请输入密码")
            return
        }

        presenter.login(cellPhone, password)
    }

    override fun loginSuccess() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /****************************** 微信登录 ***********************************************/

    private val mBroadcastReceiver= object :BroadcastReceiver(){
        // The loading dialog shown here stays open through both WeChat requests until one fails or
        // getWxUserinfo responds.
        override fun onReceive(context: Context, intent: Intent) {
            val code = intent.getStringExtra(WXEntryActivity.EXTRA_WX_CODE)
            showLoadingDialog()
            getWxAccessToken(code)
        }
    }

    /**
     * The receiver is registered in onCreate and removed in onDestroy, so a WeChat code delivered
     * while another screen is on top still reaches this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter(WXEntryActivity.ACTION_WX_LOGIN_SUCCESS)
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * First WeChat step: exchanges the authorization code for an access token and openid, then
     * chains into getWxUserinfo.
     */
    private fun getWxAccessToken(code:String){
        AppApi.api().getWxAccessToken("YOUR_WX_APP_ID","YOUR_WX_APP_SECRET",code,"authorization_code")
            .enqueue(object : Callback<WxAccessTokenBean?> {
                override fun onFailure(call: Call<WxAccessTokenBean?>?, t: Throwable?) {
                    dismissLoadingDialog()
                    showToast("微信异常")
                }

                override fun onResponse(call: Call<WxAccessTokenBean?>?, response: Response<WxAccessTokenBean?>?) {
                    // A null body is replaced by a default bean, so the user-info request still
                    // runs using that bean's default fields.
                    val bean = response?.body() ?: WxAccessTokenBean()
                    getWxUserinfo(bean.access_token,bean.openid)
                }

            })
    }

    private fun getWxUserinfo(accessToken: String,openid:String){
        AppApi.api().getWxUserinfo(accessToken,openid)
            .enqueue(object : Callback<WxUserinfoBean?> {
                override fun onFailure(call: Call<WxUserinfoBean?>?, t: Throwable?) {
                    dismissLoadingDialog()
                    showToast("微信异常")
                }

                override fun onResponse(call: Call<WxUserinfoBean?>?, response: Response<WxUserinfoBean?>?) {
                    // The dialog is closed before the presenter call, and the profile fields are
                    // stored so bindPhone can forward them.
                    dismissLoadingDialog()
                    val bean = response?.body() ?: WxUserinfoBean()
                    mOpenid = bean.openid
                    mHeadimgurl = bean.headimgurl
                    // The sex value is kept as text, the same form as the QQ gender string.
                    mSex = bean.sex.toString()
                    mNickname = bean.nickname
                    presenter.wxLogin(mOpenid)
                }
            })
    }

    override fun wxLoginSuccess() {
        startActivity(Intent(this,MainActivity::class.java))
        finish()
    }

    /************************************** qq登录***************************************************/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The QQ SDK result is routed into mLoginUiListener; requestCode and resultCode are not
        // checked.
        Tencent.handleResultData(data, mLoginUiListener)
    }

    private val mLoginUiListener = object : IUiListener {
        override fun onComplete(o: Any) {
            // A "ret" of 0 counts as success. getString throws JSONException when "openid" is
            // missing, and that exception is caught below and shown as a QQ error.
            val jo = o as JSONObject
            try {
                if (jo.optInt("ret") == 0) {
                    val openid = jo.getString("openid")
                    mOpenid = openid
                    val accessToken = jo.optString("access_token")
                    val expiresIn = jo.optString("expires_in")

                    // The dialog opened here is closed by mUserUiListener on failure.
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

        // Cancelling does nothing; no loading dialog is open yet at this stage.
        override fun onCancel() {
        }

        override fun onError(uiError: UiError) {
            showToast("QQ异常")
        }
    }

    override fun qqLoginSuccess() {

        startActivity(Intent(this,MainActivity::class.java))
        finish()
    }

    /**
     * Sends everything gathered during the WeChat or QQ flow to BindPhoneActivity. The action is
     * set to this class's name, and this screen is closed.
     */
    override fun bindPhone() {
        val intent = Intent(this,BindPhoneActivity::class.java)
        intent.action = LoginActivity::class.java.name
        intent.putExtra(BindPhoneActivity.EXTRA_BING_WAY,mBingWay)
        intent.putExtra(BindPhoneActivity.EXTRA_OPEN_ID,mOpenid)
        intent.putExtra(BindPhoneActivity.EXTRA_HEAD_IMGURL,mHeadimgurl)
        intent.putExtra(BindPhoneActivity.EXTRA_SEX,mSex)
        intent.putExtra(BindPhoneActivity.EXTRA_NICK_NAME,mNickname)
        startActivity(intent)
        finish()
    }

    /**
     * Second QQ step: reads the profile fields from the user-info response and then calls
     * presenter.qqLogin with the openid stored by mLoginUiListener.
     */
    private val mUserUiListener = object : IUiListener{
        override fun onComplete(o: Any) {
            val jo = o as JSONObject
            try {
                if (jo.optInt("ret") == 0) {
                    mHeadimgurl = jo.optString("figureurl_qq_2")
                    mSex = jo.optString("gender")
                    mNickname = jo.optString("nickname")

                    presenter.qqLogin(mOpenid)
                }else{
                    // Both the non-zero "ret" case and the JSONException case close the dialog
                    // opened before getUserInfo.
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


}
