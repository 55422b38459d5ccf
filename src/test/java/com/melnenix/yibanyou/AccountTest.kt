/*
 * Robolectric tests that drive the account screens against the stub server held in server. Each
 * test launches activities, types and clicks through helpers such as launch, type, click, await
 * and next, and waits for asynchronous answers. It then checks the stored token and settings, the
 * toasts, the next started activity and the rows in server.store. The seeded data is taken as
 * given: for example, phone 13800000001 with password 123456 is user 1.
 */
package com.melnenix.yibanyou

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.ui.login.BindPhoneActivity
import com.melnenix.yibanyou.ui.login.ForgetPassowordActivity
import com.melnenix.yibanyou.ui.login.LoginActivity
import com.melnenix.yibanyou.ui.login.LoginRegistActivity
import com.melnenix.yibanyou.ui.login.RegistActivity
import com.melnenix.yibanyou.ui.login.SetPayPasswordActivity
import com.melnenix.yibanyou.ui.login.VerifyLoginActivity
import com.melnenix.yibanyou.ui.member.NickNameActivity
import com.melnenix.yibanyou.ui.member.SettingActivity
import com.melnenix.yibanyou.utils.MD5Utils
import com.melnenix.yibanyou.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pick
import stubserver.s

class AccountTest : AppTest() {
    /**
     * Looks up the stored user row whose username is the phone, or null when there is none.
     */
    private fun user(phone: String) = server.store.find("users", "username", phone)

    /**
     * Fills in the login form on a fresh LoginActivity and clicks login, then returns the screen
     * so a test can check where it went.
     */
    private fun login(phone: String, password: String): LoginActivity = launch(LoginActivity::class.java).apply {
        type(R.id.et_cellPhone, phone)
        type(R.id.et_password, password)
        click(R.id.bt_login)
    }

    @Test
    fun loginChoiceShowsTheServersPictureAndOpensLoginAndRegister() {
        val choice = launch(LoginRegistActivity::class.java)
        // Waits until the screen has saved the server's picture address under loginregistImg in
        // the setting prefs.
        await { SPUtils.getInstance("setting").getString("loginregistImg").endsWith("/static/login-background.png") }
        choice.click(R.id.bt_login)
        next(choice, LoginActivity::class.java)
        choice.click(R.id.bt_regist)
        next(choice, RegistActivity::class.java)
    }

    @Test
    fun passwordLoginStoresTheTokenAndPhoneThenOpensMain() {
        val screen = login("13800000001", "123456")
        await { token().isNotEmpty() }
        // The stored token must resolve on the server to user 1, the account of this phone.
        assertEquals("1", server.store.userByToken(token())?.get("id"))
        assertEquals("13800000001", SPUtils.getInstance("setting").getString("cellPhone"))
        next(screen, MainActivity::class.java)
    }

    @Test
    fun loginRefusals() {
        // An empty or short phone number is refused on the screen, so its toast can be read at
        // once; a wrong password needs the server's answer, so that toast is awaited.
        login("", "123456")
        assertEquals("请输入手机号", toast())
        login("1380000", "123456")
        assertEquals("手机号格式错误", toast())
        val screen = login("13800000001", "654321")
        awaitToast("密码错误")
        assertEquals("", token())
        // A refused login stores no token and opens no screen.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun smsCodeLogin() {
        val screen = launch(VerifyLoginActivity::class.java)
        // The code typed next is the one sendCode returns.
        val code = screen.sendCode("13800000002", "3")
        screen.type(R.id.et_verifyCode, code)
        screen.click(R.id.bt_login)
        await { token().isNotEmpty() }
        assertEquals("2", server.store.userByToken(token())?.get("id"))
        next(screen, MainActivity::class.java)
    }

    @Test
    fun registerThenTheNewUserLogsIn() {
        register("13900000009")
        await { user("13900000009") != null }
        assertEquals("1", user("13900000009")!!["inviter_id"])
        login("13900000009", "secret1")
        await { token().isNotEmpty() }
    }

    @Test
    fun registerRefusals() {
        // Each step corrects one field, so the next refusal shows. A short password and a mismatch
        // are refused on the screen, and an unknown invitation code and a wrong SMS code by the
        // server. No user row is written.
        val screen = register("13900000009", "12345")
        assertEquals("\u5bc6\u7801\u81f3\u5c116\u4f4d", toast())
        screen.type(R.id.et_passwordOne, "secret1")
        screen.click(R.id.bt_ok)
        assertEquals("\u5bc6\u7801\u4e0d\u4e00\u81f4", toast())
        screen.type(R.id.et_passwordTwo, "secret1")
        screen.type(R.id.et_invitationCode, "NOPE")
        screen.click(R.id.bt_ok)
        awaitToast("邀请码不存在")
        screen.type(R.id.et_invitationCode, "YB0001")
        screen.type(R.id.et_verifyCode, "000000")
        screen.click(R.id.bt_ok)
        awaitToast("验证码错误")
        assertNull(user("13900000009"))
    }

    @Test
    fun forgottenPasswordIsReplaced() {
        val screen = launch(ForgetPassowordActivity::class.java, Intent("forget"))
        val code = screen.sendCode("13800000001", "2")
        screen.type(R.id.et_verifyCode, code)
        screen.type(R.id.et_passwordOne, "newpass")
        screen.type(R.id.et_passwordTwo, "newpass")
        screen.click(R.id.bt_ok)
        // The screen finishing marks the change as done; after that the old password is refused
        // and the new one is accepted.
        await { screen.isFinishing }
        login("13800000001", "123456")
        awaitToast("密码错误")
        login("13800000001", "newpass")
        await { token().isNotEmpty() }
    }

    @Test
    fun weChatLoginOfABoundAccount() {
        val screen = launch(LoginActivity::class.java)
        screen.click(R.id.iv_weixinLogin)
        // WeChat answers the SendAuth request through the SDK's callback on WXEntryActivity.
        launch(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { errCode = 0; code = "wang" })
        // The id check shows that the WeChat code wang signs in user 1.
        await { token().isNotEmpty() }
        assertEquals("1", server.store.userByToken(token())?.get("id"))
        next(screen, MainActivity::class.java)
    }

    @Test
    fun qqLoginOfANewAccountBindsAPhone() {
        val screen = launch(LoginActivity::class.java)
        screen.click(R.id.iv_qqLogin)
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Tencent.ACTION_LOGIN, request.intent.action)
        // The QQ app answers with the signed-in account.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra(Tencent.EXTRA_RESPONSE, """{"ret":0,"openid":"qq-42","access_token":"t","expires_in":"7776000"}"""))
        // An account with no bound phone is sent to BindPhoneActivity with a toast. Binding with
        // an SMS code then signs in a user whose qq_openid is the openid from the QQ answer.
        val bind = next(screen, BindPhoneActivity::class.java)
        assertEquals("需要绑定手机", toast())
        val code = bind.sendCode("13900000042", "7")
        bind.type(R.id.et_verifyCode, code)
        bind.click(R.id.bt_bind)
        await { token().isNotEmpty() }
        assertEquals("qq-42", server.store.userByToken(token())?.get("qq_openid"))
        next(bind, MainActivity::class.java)
    }

    @Test
    fun weChatLoginFromTheCodeScreenBindsAPhoneAndBackReturnsThere() {
        val screen = launch(VerifyLoginActivity::class.java)
        screen.click(R.id.iv_weixinLogin)
        launch(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { errCode = 0; code = "new-user" })
        val bind = next(screen, BindPhoneActivity::class.java)
        // Backing out of the bind screen returns to the screen that started the WeChat login,
        // which here is the SMS-code screen.
        bind.tapBack()
        next(bind, VerifyLoginActivity::class.java)
    }

    @Test
    fun setPayPassword() {
        loginAs("13800000002")
        val screen = launch(SetPayPasswordActivity::class.java)
        val code = screen.sendCode("13800000002", "4")
        screen.type(R.id.et_verifyCode, code)
        screen.type(R.id.et_passwordOne, "246810")
        screen.type(R.id.et_passwordTwo, "246810")
        screen.click(R.id.bt_ok)
        // The server stores the pay password as the MD5 hex of the typed digits, so the check
        // compares it with MD5Utils.
        await { user("13800000002")!!["pay_password"] == MD5Utils.stringToMd5("246810") }
    }

    @Test
    fun profileNicknameSexAndAvatarChange() {
        loginAs()
        val settings = launch(SettingActivity::class.java)
        // loginAs with no argument signs in user 1, whose stored nickname and sex the screen
        // shows.
        await { settings.text(R.id.tv_nickname) == "小王" }
        assertEquals("男", settings.text(R.id.tv_sex))

        settings.click(R.id.linearLayout_nickname)
        // Robolectric only records activities started for result, so the test launches the
        // nickname screen from that intent and passes its result back to settings by hand.
        val request = shadowOf(settings).nextStartedActivityForResult
        val nickname = launch(NickNameActivity::class.java, request.intent)
        assertEquals("小王", nickname.text(R.id.et_nickname))
        nickname.type(R.id.et_nickname, "大王")
        nickname.click(R.id.bt_save)
        await { nickname.isFinishing }
        shadowOf(settings).receiveResult(request.intent, shadowOf(nickname).resultCode, shadowOf(nickname).resultIntent)
        assertEquals("大王", settings.text(R.id.tv_nickname))

        settings.click(R.id.linearLayout_sex)
        dialogClick(R.id.rl_girl)
        await { settings.text(R.id.tv_sex) == "女" }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        settings.click(R.id.linearLayout_portrait)
        dialogClick(R.id.tv_photo)
        val pick = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The gallery answers with the file address of a local picture; the upload counts as done
        // once headimg holds a /files/ path.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        await { server.store.byId("users", "1")!!.s("headimg").contains("/files/") }
        // Choosing rl_girl stores sex 2.
        assertEquals(mapOf("nickname" to "大王", "sex" to "2"), server.store.byId("users", "1")!!.pick("nickname", "sex"))

        // A user of unknown sex can pick 女 too.
        server.store.byId("users", "1")!!["sex"] = "0"
        val unknown = launch(SettingActivity::class.java)
        // Sex 0 is shown as ---.
        await { unknown.text(R.id.tv_sex) == "---" }
        unknown.click(R.id.linearLayout_sex)
        dialogClick(R.id.rl_girl)
        await { server.store.byId("users", "1")!!["sex"] == "2" }
    }

    @Test
    fun logoutAndExpiredLoginReturnToTheLoginChoice() {
        loginAs()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val settings = launch(SettingActivity::class.java)
        settings.click(R.id.bt_out)
        dialogClick(R.id.bt_ok)
        // Logout starts an intent that the test hands to MainActivity as a new intent.
        // MainActivity then clears the token and opens the login choice.
        main.newIntent(shadowOf(settings).nextStartedActivity)
        assertEquals("", token())
        assertEquals(LoginRegistActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)

        // An unrecognised token is expected to come back as an expired login, so
        // XxBaseHttpObserver starts the loginvali action from the application. The test captures
        // that intent and delivers it to MainActivity.
        SPUtils.getInstance("accounts").put("token", "unknown", true)
        launch(SettingActivity::class.java)
        var expired: Intent? = null
        // The also block keeps the started intent for the checks below.
        await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { expired = it } != null }
        assertEquals(MainActivity.EXTRA_LOGINVALI, expired!!.action)
        main.newIntent(expired)
        assertEquals("登录失效", toast())
        assertEquals("", token())
        assertEquals(LoginRegistActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)
    }
}
