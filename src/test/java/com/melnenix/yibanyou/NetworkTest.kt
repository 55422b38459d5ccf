package com.melnenix.yibanyou

import com.blankj.utilcode.util.SPUtils
import com.melnenix.tanglong.mvp.login.presenter.LoginPresenter
import com.melnenix.yibanyou.contract.LoginContract
import com.melnenix.yibanyou.contract.RegistContract
import com.melnenix.yibanyou.presenter.RegistPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NetworkTest : AppTest() {
    private val events = ArrayList<String>()

    private val view = object : RegistContract.View, LoginContract.View {
        override fun getVerifyCodeSuccess() { events.add("code sent") }
        override fun registSuccess() { events.add("registered") }
        override fun loginSuccess() { events.add("logged in") }
        override fun wxLoginSuccess() {}
        override fun qqLoginSuccess() {}
        override fun bindPhone() {}
        override fun showLoadingDialog() {}
        override fun dismissLoadingDialog() {}
        override fun showToast(msg: String?) { events.add("toast $msg") }
    }

    private fun login(password: String) = LoginPresenter().apply { attachView(view) }.login("13900000002", password)

    @Test
    fun registeredUserLogsInAndKeepsTheToken() {
        val regist = RegistPresenter().apply { attachView(view) }
        regist.getVerifyCode("13900000002", "3")
        await { "code sent" in events }
        regist.regist("13900000002", server.store.sentCode("13900000002", "3")!!, "secret1", "YB0001")
        await { "registered" in events }
        login("secret1")
        await { "logged in" in events }
        val token = SPUtils.getInstance("accounts").getString("token")
        assertEquals("13900000002", server.store.userByToken(token)?.get("username"))
    }

    @Test
    fun wrongPasswordGetsTheServersRefusal() {
        login("wrong")
        await { events.isNotEmpty() }
        assertEquals(listOf("toast 用户不存在,请先注册"), events)
        LoginPresenter().apply { attachView(view) }.login("13800000001", "wrong")
        await { events.size == 2 }
        assertEquals("toast 密码错误", events[1])
        assertTrue(SPUtils.getInstance("accounts").getString("token").isEmpty())
    }
}
