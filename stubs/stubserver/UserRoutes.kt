/*
 * The stand-in server's account calls: user info and profile, pay password, wallet ledger,
 * spending, withdrawal and its accounts, coupons, membership, and messages.
 */
package stubserver

/**
 * Registers handlers on the given server for account, wallet, coupon, membership and message
 * calls, each working on tables in the server's store. A handler reads request fields and the user
 * through its call, checks input with fail, may set c.msg, and returns a row or null. A withdrawal
 * first calls checkPayPassword and needs one of the user's own cash accounts; type "2" lowers
 * user_point, any other type lowers balance and writes a ledger entry through OrderRoutes. Each
 * withdrawal then posts a user_news message through notify. userInfo builds the profile view from
 * the user row with counts from other tables, and editUser removes four of its keys. byMonth
 * groups rows by the first seven characters of add_time before paging them.
 */
object UserRoutes {
    fun register(server: StubServer) {
        val store = server.store
        server.route("usercenter/getUserInfo") { c -> row("userInfo" to userInfo(store, c.user())) }
        server.route("Usercenter/editUser") { c ->
            val user = c.user()
            c.files["headimg"]?.let { user["headimg"] = store.save(it) }
            if (c["nickname"].isNotBlank()) user["nickname"] = c["nickname"]
            if (c["sex"] in listOf("1", "2")) user["sex"] = c["sex"]
            c.msg = "修改成功"
            userInfo(store, user).apply { remove("user_type"); remove("vip_image"); remove("scenic_coupon_num"); remove("is_purchase") }
        }
        server.route("usercenter/setPayPassword") { c ->
            val user = c.user()
            if (c["phone"] != user.s("username")) fail("请输入本账号绑定的手机号")
            store.checkCode(c["phone"], "4", c["code"])
            user["pay_password"] = c["pay_password"]
            c.msg = "设置成功"
            null
        }
        server.route("usercenter/balance_bill") { c ->
            row("lists" to c.page(store.table("balance_logs").filter { it.s("user_id") == c.user().s("id") }.reversed())
                    .map { it.pick("price", "number", "time", "title") })
        }
        server.route("Usercenter/consumeLog") { c ->
            byMonth(c, store.table("consume_logs").filter { it.s("user_id") == c.user().s("id") }.reversed()) { month, logs ->
                row("month" to month, "data" to logs.map { it.pick("money", "type", "obj_id", "title", "add_time") })
            }
        }
        server.route("usercenter/withdraw") { c ->
            val user = c.user()
            checkPayPassword(user, c["pay_password"])
            val account = accounts(store, user).firstOrNull { it.s("id") == c["id"] } ?: fail("请选择提现账户")
            val price = c["price"].toDoubleOrNull() ?: 0.0
            if (price <= 0) fail("请输入提现金额")
            if (c["type"] == "2") {
                if (price > user.s("user_point").toDouble()) fail("积分不足")
                user["user_point"] = (user.s("user_point").toDouble() - price).toInt().toString()
            } else {
                if (price > user.s("balance").toDouble()) fail("余额不足")
                user["balance"] = money(user.s("balance").toDouble() - price)
                OrderRoutes.ledger(store, user, -price, account.s("number"), "余额提现")
            }
            notify(store, user.s("id"), "提现申请", "提现${c["price"]}已提交至${account["number"]}")
            c.msg = "提现申请已提交"
            null
        }
        server.route("usercenter/account_lists") { c -> row("lists" to accounts(store, c.user()).map { it.pick("id", "type", "number", "name") }) }
        server.route("usercenter/add_account") { c ->
            if (c["number"].isBlank() || c["name"].isBlank()) fail("请填写完整的账户信息")
            store.insert("cash_accounts", row("user_id" to c.user()["id"], "type" to "1", "number" to c["number"], "name" to c["name"]))
            c.msg = "添加成功"
            null
        }
        server.route("usercenter/del_account") { c ->
            store.table("cash_accounts").remove(accounts(store, c.user()).firstOrNull { it.s("id") == c["id"] } ?: fail("账户不存在"))
            null
        }
        server.route("usercenter/my_tourist_coupons") { c ->
            row("lists" to c.page(store.table("user_coupons").filter { it.s("user_id") == c.user().s("id") && usable(it) }).map { coupon ->
                val template = store.byId("coupon_templates", coupon.s("template_id"))!!
                row("id" to coupon["id"], "type" to template["type"], "obj_id" to template["obj_id"], "validity_date" to coupon["validity_date"],
                        "is_use" to coupon["is_use"], "is_overdue" to if (coupon.s("validity_date") < day(0)) "1" else "0",
                        "data" to template.pick("type", "reduce_price", "discount", "name", "background", "explain", "notes", "careful"))
            })
        }
        server.route("Usercenter/vip_type_list") { c ->
            c.user()
            row("lists" to store.table("vip_types").map { it.pick("id", "vip_name", "image") })
        }
        server.route("Usercenter/vip_type_des") { c ->
            c.user()
            row("info" to (store.byId("vip_types", c["id"]) ?: fail("会员类型不存在")).pick("id", "vip_name", "price", "content", "image"))
        }
        server.route("news/system_news") { c ->
            c.user()
            row("lists" to c.page(store.table("system_news").reversed()).map { it.pick("id", "image", "title", "abstract", "add_time") })
        }
        server.route("news/system_news_des") { c ->
            c.user()
            row("details" to (store.byId("system_news", c["id"]) ?: fail("公告不存在")).pick("content"))
        }
        server.route("news/my_news_lists") { c ->
            row("lists" to c.page(store.table("user_news").filter { it.s("user_id") == c.user().s("id") }.reversed())
                    .map { it.pick("id", "image", "title", "abstract", "add_time") })
        }
        server.route("news/my_news_delete") { c ->
            store.table("user_news").remove(store.table("user_news").firstOrNull { it.s("id") == c["id"] && it.s("user_id") == c.user().s("id") }
                    ?: fail("消息不存在"))
            c.msg = "删除成功"
            null
        }
    }

    /** The user as the app shows it; passwords only say whether they are set. */
    private fun userInfo(store: Store, user: Row): Row {
        val vip = store.byId("vip_types", user.s("vip_id"))?.takeIf { user.s("overdue") >= day(0) }
        return user.pick("username", "sex", "user_point", "nickname", "balance", "age", "vip_id", "headimg", "wx_headimg", "qq_headimg",
                "qq_openid", "invite_code", "overdue", "is_purchase").apply {
            this["password"] = if (user.s("password").isEmpty()) "" else "1"
            this["pay_password"] = if (user.s("pay_password").isEmpty()) "" else "1"
            this["user_type"] = vip?.get("vip_name") ?: "普通会员"
            this["vip_image"] = vip?.get("image") ?: ""
            this["collection_num"] = store.table("collections").count { it.s("user_id") == user.s("id") }.toString()
            this["browse_records_num"] = store.table("browse").count { it.s("user_id") == user.s("id") }.toString()
            this["scenic_coupon_num"] = store.table("user_coupons").count { it.s("user_id") == user.s("id") && usable(it) }.toString()
        }
    }

    private fun usable(coupon: Row) = coupon.s("is_use") == "0" && coupon.s("validity_date") >= day(0)

    fun checkPayPassword(user: Row, payPassword: String) {
        if (user.s("pay_password").isEmpty()) fail("请先设置支付密码")
        if (user.s("pay_password") != payPassword) fail("支付密码错误")
    }

    /** A message in the user's message list. */
    fun notify(store: Store, userId: String, title: String, text: String) {
        store.insert("user_news", row("user_id" to userId, "image" to "${store.host}/static/news.png", "title" to title, "abstract" to text,
                "content" to "<p>$text</p>", "add_time" to now()))
    }

    private fun accounts(store: Store, user: Row) = store.table("cash_accounts").filter { it.s("user_id") == user.s("id") }

    /** The asked page of the rows grouped by the month of their add_time, newest month first: the app pages by month. */
    fun byMonth(c: Call, rows: List<Row>, shape: (String, List<Row>) -> Row): List<Row> =
            c.page(rows.groupBy { it.s("add_time").substring(0, 7) }.map { (month, list) -> shape(month, list) })
}
