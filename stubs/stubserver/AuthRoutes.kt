/*
 * The stand-in server's sign-in calls: codes, register, password and code login, passwords,
 * WeChat and QQ login with phone binding, and WeChat's own two sign-in calls, answered plainly.
 */
package stubserver

object AuthRoutes {
    fun register(server: StubServer) {
        val store = server.store
        server.route("auth/background_picture") { row("image" to store.config("login_image")) }
        server.route("auth/phone_code") { c ->
            if (c["phone"].isEmpty()) fail("请输入手机号")
            c.msg = "发送成功"
            row("code" to store.newCode(c["phone"], c["type"]))
        }
        server.route("auth/register") { c ->
            store.checkCode(c["phone"], "3", c["code"])
            if (store.find("users", "username", c["phone"]) != null) fail("该手机号已注册")
            val inviter = store.find("users", "invite_code", c["invite_code"]) ?: fail("邀请码不存在")
            newUser(store, c["phone"], inviter.s("id")).also { it["password"] = c["password"] }
            c.msg = "注册成功"
            null
        }
        server.route("auth/login") { c ->
            val user = store.find("users", "username", c["phone"]) ?: fail("用户不存在,请先注册")
            if (user.s("password") != c["password"]) fail("密码错误")
            row("userInfo" to row("token" to store.login(user)))
        }
        server.route("auth/codeLogin") { c ->
            store.checkCode(c["phone"], "3", c["code"])
            val user = store.find("users", "username", c["phone"]) ?: fail("用户不存在,请先注册")
            row("userInfo" to row("token" to store.login(user)))
        }
        server.route("auth/forgetPassword") { c ->
            store.checkCode(c["phone"], "2", c["code"])
            val user = store.find("users", "username", c["phone"]) ?: fail("用户不存在,请先注册")
            user["password"] = c["password"]
            c.msg = "修改成功"
            null
        }
        server.route("auth/wechatLogin") { c -> openidLogin(store, "wx_openid", c["wx_openid"]) }
        server.route("auth/qq_login") { c -> openidLogin(store, "qq_openid", c["qq_openid"]) }
        server.route("auth/bingPhone") { c ->
            store.checkCode(c["phone"], "7", c["code"])
            val user = store.find("users", "username", c["phone"]) ?: newUser(store, c["phone"], "")
            val kind = if (c["type"] == "2") "qq" else "wx"
            user["${kind}_openid"] = c["openid"]
            user["${kind}_headimg"] = c["img"]
            if (user.s("headimg").isEmpty()) user["headimg"] = c["img"]
            if (user.s("nickname").isEmpty() || user.s("nickname") == user.s("username")) user["nickname"] = c["nickname"]
            user["sex"] = when (c["sex"]) { "2", "女" -> "2"; else -> "1" }
            row("userInfo" to row("token" to store.login(user)))
        }
        // WeChat's sign-in service: the auth code names the WeChat user.
        server.rawRoute("/sns/oauth2/access_token") { c ->
            row("access_token" to "access-${c["code"]}", "expires_in" to 7200, "refresh_token" to "refresh-${c["code"]}",
                    "openid" to "openid-${c["code"]}", "scope" to "snsapi_userinfo", "unionid" to "union-${c["code"]}")
        }
        // Unlike WeChat's userinfo service, which checks the access token and returns the
        // signed-in user's own profile, this stub ignores the token. It gives every openid the
        // same fixed nickname, sex 1, country and language, reuses the openid as the unionid, and
        // points the picture at this server's static folder.
        server.rawRoute("/sns/userinfo") { c ->
            row("openid" to c["openid"], "nickname" to "微信用户", "sex" to 1, "language" to "zh_CN", "city" to "",
                    "province" to "", "country" to "CN", "headimgurl" to "${store.host}/static/${c["openid"]}.png",
                    "unionid" to c["openid"])
        }
    }

    private fun openidLogin(store: Store, key: String, openid: String): Row {
        val user = store.find("users", key, openid)
        if (openid.isEmpty() || user == null) throw Refusal(CODE_BIND_CELL_PHONE, "需要绑定手机")
        return row("userInfo" to row("token" to store.login(user), "userPhone" to user.s("username")))
    }

    private fun newUser(store: Store, phone: String, inviterId: String): Row {
        val user = store.insert("users", row("username" to phone, "password" to "", "pay_password" to "",
                "nickname" to phone, "sex" to "1", "age" to "", "headimg" to "", "wx_openid" to "", "wx_headimg" to "",
                "qq_openid" to "", "qq_headimg" to "", "inviter_id" to inviterId, "balance" to "0.00",
                "user_point" to "0", "vip_id" to "", "overdue" to "", "is_purchase" to "0", "add_time" to now()))
        user["invite_code"] = "YB" + user.s("id").padStart(4, '0')
        return user
    }
}
