/*
 * The stand-in server's orders: booking a trip, the order lists and details, cancel, delete,
 * receipt, refunds, after-sale, reviews, logistics, and payment (balance and points here; WeChat
 * Pay and Alipay settle through paid(), as their services would tell the backend).
 */
package stubserver

import com.google.gson.Gson

object OrderRoutes {
    fun register(server: StubServer) {
        val store = server.store
        server.route("order/scenic_order") { c ->
            val mine = orders(store, c.user(), "scenic").filter {
                when (c["type"]) {
                    "2" -> it.s("pay_status") == "0" && !overdue(it)
                    "3" -> it.s("pay_status") == "1" && !travelled(it) && it.s("refund_status") == "0"
                    "4" -> it.s("pay_status") == "1" && travelled(it) && it.s("is_comment") == "0" && it.s("refund_status") == "0"
                    "5" -> it.s("refund_status") != "0"
                    else -> true
                }
            }
            row("lists" to c.page(mine).map { o ->
                o.pick("id", "order_no", "pay_status", "is_comment", "is_refund", "refund_status").apply {
                    this["type"] = "1"
                    this["is_travel"] = if (travelled(o)) "1" else "0"
                    this["is_overdue"] = if (overdue(o)) "1" else "0"
                    this["reminder"] = travelState(o)
                    this["arr_order"] = o.rows("items").map { it.pick("obj_id", "name", "num", "total_price").apply { this["date_interval"] = o["date"] } }
                }
            })
        }
        server.route("order/goods_order") { c ->
            val mine = orders(store, c.user(), "goods").filter {
                when (c["type"]) {
                    "2" -> it.s("pay_status") == "0"
                    "3" -> it.s("pay_status") == "1" && it.s("is_collect") == "0" && it.s("refund_status") == "0" && it.s("purchase_status") == "0"
                    "4" -> it.s("is_collect") == "1" && it.s("is_comment") == "0" && it.s("refund_status") == "0"
                    "5" -> it.s("refund_status") != "0" || it.s("after_sale_status") != "0"
                    else -> true
                }
            }
            row("lists" to c.page(mine).map { o ->
                o.pick("id", "order_no", "pay_status", "is_purchase", "logistics_status", "is_collect", "is_comment", "purchase_status",
                        "is_refund", "is_pre_sale", "after_sale_status", "refund_status").apply {
                    this["type"] = "2"
                    this["reminder"] = goodsState(o)
                    this["arr_order"] = o.rows("items")
                }
            })
        }
        server.route("order/order_info_details") { c ->
            val o = mine(store, c)
            if (o.s("kind") == "scenic") {
                val guide = store.byId("guides", o.s("g_id"))
                row("type" to "1", "details" to o.pick("id", "pay_status", "date", "num", "is_children", "coupon_price", "sure_price", "remarks").apply {
                    val item = o.rows("items").first()
                    this["state_tips"] = travelState(o)
                    this["title"] = item["name"]
                    this["image"] = item["image"]
                    this["present_price"] = item["present_price"]
                    this["pay_price"] = o["price"]
                    this["place_agency"] = guide?.get("map_name")
                    this["agency"] = guide?.get("agency")
                    this["service_content"] = guide?.get("service_content")
                    this["service_time"] = guide?.get("service_time")
                    this["service_telephone"] = guide?.get("service_telephone")
                })
            } else {
                row("type" to "2", "logistics_info" to o.pick("consignee", "phone", "address"),
                        "details" to row("order_status_code" to o["pay_status"], "order_status" to goodsState(o), "is_purchase" to o["is_purchase"],
                                "good_total_price" to o["goods_total"], "express_price" to o["express_price"], "total_price" to o["price"],
                                "order_number" to o["order_no"], "add_order_time" to o["add_time"], "pay_time" to o["pay_time"]),
                        "arr_order" to o.rows("items"))
            }
        }
        server.route("order/cancel_order") { c ->
            val o = mine(store, c)
            if (o.s("pay_status") != "0") fail("只能取消未支付的订单")
            o["pay_status"] = "2"
            release(store, o)
            c.msg = "取消成功"
            null
        }
        server.route("order/del_order") { c ->
            val o = mine(store, c)
            if (o.s("pay_status") == "0" || (o.s("pay_status") == "1" && !finished(o))) fail("该订单不能删除")
            o["deleted"] = "1"
            null
        }
        server.route("order/order_collect") { c ->
            val o = mine(store, c)
            if (o.s("logistics_status") != "1" || o.s("is_collect") == "1") fail("该订单不能确认收货")
            o["is_collect"] = "1"
            o["is_refund"] = "1"
            null
        }
        server.route("order/logistics_info") { c ->
            val o = store.byId("orders", c["id"]) ?: fail("订单不存在")
            if (c.user().s("id") != o.s("user_id") && c.user().s("id") != o.s("agent_id")) fail("订单不存在")
            row("logistics_info" to o.rows("logistics").reversed(),
                    "purchase_status" to store.table("agent_status").filter { it.s("oi_id") == o.s("id") }.reversed()
                            .map { it.pick("image", "content", "add_time") })
        }
        server.route("order/undeliver_refund_apply") { c -> refund(store, c, c["refund_reason"]) { it.s("logistics_status") == "0" } }
        server.route("order/pre_sale_refund_apply") { c -> refund(store, c, c["refund_reason"]) { it.s("is_pre_sale") == "1" } }
        server.route("order/scenic_order_refund") { c -> refund(store, c, c["refund_reason"]) { !travelled(it) } }
        server.route("order/refund_apply") { c ->
            if (c["refund_shipping_name"].isBlank() || c["refund_express_number"].isBlank()) fail("请填写退货物流")
            refund(store, c, "退货 ${c["refund_shipping_name"]} ${c["refund_express_number"]}") { it.s("after_sale_status") == "2" }
        }
        server.route("order/after_sale_apply") { c ->
            val o = mine(store, c)
            if (o.s("is_collect") != "1" || o.s("is_refund") != "1") fail("该订单不能申请售后")
            o["after_sale_status"] = "1"
            o["after_sale_reason"] = c["reason"]
            c.msg = "申请成功"
            null
        }
        server.route("usercenter/comment_pics") { c ->
            c.user()
            row("pics" to store.save(c.files["pics"] ?: fail("请选择图片")))
        }
        server.route("usercenter/inset_comment") { c ->
            val o = mine(store, c)
            if (o.s("pay_status") != "1" || o.s("is_comment") == "1") fail("该订单不能评价")
            val pics: List<String> = if (c["pics"].isBlank()) emptyList() else Gson().fromJson(c["pics"], Array<String>::class.java).toList()
            o.rows("items").forEach {
                store.insert("comments", row("user_id" to o["user_id"], "type" to if (o.s("kind") == "scenic") "1" else "3", "obj_id" to it["obj_id"],
                        "order_id" to o["id"], "score_one" to c["score_one"], "content" to c["content"], "pics" to pics, "add_time" to now()))
            }
            o["is_comment"] = "1"
            c.msg = "评价成功"
            null
        }
        server.route("order/pay_parameter") { c ->
            val o = mine(store, c, "oids")
            if (o.s("pay_status") != "0") fail("订单已支付或已取消")
            o["pay_type"] = c["pay_type"]
            row("order_info" to row("order_no" to o["order_no"], "price" to o["price"], "body" to o.rows("items").firstOrNull()?.get("name"),
                    "pay_type" to c["pay_type"]),
                    "prepay_order" to row("data" to "out_trade_no=${o["order_no"]}&total_amount=${o["price"]}", "appid" to "YOUR_WX_APP_ID",
                            "noncestr" to o["order_no"], "package" to "Sign=WXPay", "partnerid" to "stand-in", "prepayid" to "prepay-${o["order_no"]}",
                            "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to "stand-in"))
        }
        server.route("order/balance_pay") { c ->
            val (user, o) = payable(store, c)
            val price = o.s("price").toDouble()
            if (user.s("balance").toDouble() < price) fail("余额不足")
            user["balance"] = money(user.s("balance").toDouble() - price)
            ledger(store, user, -price, o.s("order_no"), "订单支付")
            paid(store, o, "3")
            c.msg = "支付成功"
            row()
        }
        server.route("order/point_pay") { c ->
            val (user, o) = payable(store, c)
            val points = Math.ceil(o.s("price").toDouble()).toInt()
            if (user.s("user_point").toInt() < points) fail("积分不足")
            user["user_point"] = (user.s("user_point").toInt() - points).toString()
            paid(store, o, "4")
            c.msg = "支付成功"
            row()
        }
        server.route("Usercenter/add_vip_order") { c ->
            val vip = store.byId("vip_types", c["id"]) ?: fail("会员类型不存在")
            val o = newOrder(store, c.user(), "vip", vip.s("price").toDouble(), row("vip_id" to vip["id"]),
                    row("obj_id" to vip["id"], "name" to vip["vip_name"], "image" to vip["image"], "num" to "1", "present_price" to vip["price"], "total_price" to vip["price"]))
            row("order_id" to o["id"])
        }
        server.route("Usercenter/balance_order") { c ->
            val price = c["price"].toDoubleOrNull() ?: 0.0
            if (price < 0.01) fail("充值金额不能小于0.01")
            val o = newOrder(store, c.user(), "recharge", price, row(),
                    row("obj_id" to "", "name" to "余额充值", "image" to "", "num" to "1", "present_price" to money(price), "total_price" to money(price)))
            row("order_id" to o["id"])
        }
    }

    /** A trip booking: the date must have the seats; the server prices it and takes the seats and the coupon. */
    fun bookTrip(store: Store, c: Call): String {
        val user = c.user()
        val scenic = store.byId("scenics", c["id"]) ?: fail("线路不存在")
        val num = c["num"].toIntOrNull() ?: 0
        if (num < 1) fail("请选择出行人数")
        val date = scenic.rows("dates").firstOrNull { it.s("date") == c["date"] } ?: fail("请选择出行日期")
        if (date.s("surplus_num").toInt() < num) fail("该日期余票不足")
        var price = scenic.s("present_price").toDouble() * num
        var couponPrice = ""
        if (c["coupon_id"].isNotEmpty()) {
            val coupon = store.byId("user_coupons", c["coupon_id"])
            if (coupon == null || coupon.s("user_id") != user.s("id") || coupon.s("is_use") == "1" || coupon.s("validity_date") < day(0)) fail("优惠券不可用")
            val reduce = store.byId("coupon_templates", coupon.s("template_id"))!!.s("reduce_price").toDouble()
            couponPrice = money(reduce)
            price = Math.max(price - reduce, 0.0)
            coupon["is_use"] = "1"
        }
        var surePrice = ""
        if (c["sure_id"].isNotEmpty()) {
            val sure = store.byId("insurances", c["sure_id"]) ?: fail("保险不存在")
            surePrice = sure.s("price")
            price += sure.s("price").toDouble()
        }
        date["surplus_num"] = (date.s("surplus_num").toInt() - num).toString()
        val o = newOrder(store, user, "scenic", price, row("scenic_id" to scenic["id"], "date" to c["date"], "num" to num.toString(),
                "is_children" to c["is_children"], "g_id" to c["g_id"], "contact_name" to c["contact_name"], "contact_phone" to c["contact_phone"],
                "coupon_id" to c["coupon_id"], "coupon_price" to couponPrice, "sure_id" to c["sure_id"], "sure_price" to surePrice,
                "remarks" to c["remarks"], "is_travel" to "0"),
                row("obj_id" to scenic["id"], "name" to scenic["title"], "image" to scenic["image"], "bright_spot" to scenic["bright_spot"],
                        "present_price" to scenic["present_price"], "num" to num.toString(), "total_price" to money(price)))
        return o.s("id")
    }

    fun newOrder(store: Store, user: Row, kind: String, price: Double, fields: Row, vararg items: Row): Row {
        val o = store.insert("orders", row("user_id" to user["id"], "kind" to kind, "pay_status" to "0", "pay_type" to "", "price" to money(price),
                "add_time" to now(), "pay_time" to "", "deleted" to "0", "is_comment" to "0", "is_refund" to "0", "refund_status" to "0",
                "refund_reason" to "", "items" to items.toMutableList()))
        o["order_no"] = kind.first().uppercase() + now().replace(Regex("\\D"), "").substring(0, 8) + o.s("id").padStart(4, '0')
        o.putAll(fields)
        return o
    }

    /**
     * The paid routine: the order is paid, the user's spending and the inviter's reward are
     * written, a VIP or recharge order takes effect, and the user gets a message.
     */
    fun paid(store: Store, o: Row, payType: String) {
        o["pay_status"] = "1"
        o["pay_type"] = payType
        o["pay_time"] = now()
        val user = store.byId("users", o.s("user_id"))!!
        val price = o.s("price").toDouble()
        val title = o.rows("items").firstOrNull()?.s("name") ?: ""
        when (o.s("kind")) {
            "vip" -> {
                val vip = store.byId("vip_types", o.s("vip_id"))!!
                user["vip_id"] = vip["id"]
                user["overdue"] = day(vip.s("days").toInt())
            }
            "recharge" -> {
                user["balance"] = money(user.s("balance").toDouble() + price)
                ledger(store, user, price, o.s("order_no"), "余额充值")
            }
        }
        if (o.s("kind") != "recharge") {
            store.insert("consume_logs", row("user_id" to user["id"], "money" to o["price"], "type" to if (o.s("kind") == "scenic") "1" else "3",
                    "obj_id" to o.rows("items").firstOrNull()?.get("obj_id"), "title" to title, "add_time" to now()))
            store.byId("users", user.s("inviter_id"))?.let { inviter ->
                val points = (price / 10).toInt()
                inviter["user_point"] = (inviter.s("user_point").toInt() + points).toString()
                store.insert("rewards", row("user_id" to inviter["id"], "from_user_id" to user["id"], "order_id" to o["id"], "price" to o["price"],
                        "get_point" to points.toString(), "title" to title, "add_time" to now()))
            }
        }
        UserRoutes.notify(store, user.s("id"), "支付成功", "订单${o["order_no"]}已支付")
    }

    /** Gives back what an unpaid order held: seats, stock and the coupon. */
    private fun release(store: Store, o: Row) {
        if (o.s("kind") == "scenic") {
            store.byId("scenics", o.s("scenic_id"))?.rows("dates")?.firstOrNull { it.s("date") == o.s("date") }?.let {
                it["surplus_num"] = (it.s("surplus_num").toInt() + o.s("num").toInt()).toString()
            }
            store.byId("user_coupons", o.s("coupon_id"))?.set("is_use", "0")
        } else {
            o.rows("items").forEach { item ->
                store.byId("goods", item.s("obj_id"))?.let { it["goods_number"] = (it.s("goods_number").toInt() + item.s("num").toInt()).toString() }
            }
        }
    }

    private fun refund(store: Store, c: Call, reason: String, allowed: (Row) -> Boolean): Any? {
        val o = mine(store, c)
        if (reason.isBlank()) fail("请填写退款原因")
        if (o.s("pay_status") != "1" || o.s("refund_status") != "0" || !allowed(o)) fail("该订单不能退款")
        o["refund_status"] = "1"
        o["refund_reason"] = reason
        c.msg = "申请成功"
        return null
    }

    fun ledger(store: Store, user: Row, amount: Double, number: String, title: String) {
        store.insert("balance_logs", row("user_id" to user["id"], "price" to (if (amount >= 0) "+" else "-") + money(Math.abs(amount)),
                "number" to number, "title" to title, "time" to now()))
    }

    private fun payable(store: Store, c: Call): Pair<Row, Row> {
        val user = c.user()
        val o = store.find("orders", "order_no", c["order_no"])?.takeIf { it.s("user_id") == user.s("id") } ?: fail("订单不存在")
        if (o.s("pay_status") != "0") fail("订单已支付或已取消")
        UserRoutes.checkPayPassword(user, c["pay_password"])
        return user to o
    }

    private fun mine(store: Store, c: Call, key: String = "id"): Row =
            store.byId("orders", c[key].substringBefore(','))?.takeIf { it.s("user_id") == c.user().s("id") && it.s("deleted") == "0" } ?: fail("订单不存在")

    private fun orders(store: Store, user: Row, kind: String): List<Row> =
            store.table("orders").filter { it.s("user_id") == user.s("id") && it.s("kind") == kind && it.s("deleted") == "0" }.reversed()

    private fun travelled(o: Row) = o.s("pay_status") == "1" && (o.s("is_travel") == "1" || o.s("date") < day(0))

    private fun overdue(o: Row) = o.s("pay_status") == "0" && o.s("date") < day(0)

    private fun finished(o: Row) = when (o.s("kind")) {
        "scenic" -> o.s("refund_status") in listOf("2", "3") || (travelled(o) && o.s("is_comment") == "1")
        else -> o.s("refund_status") in listOf("2", "3") || o.s("purchase_status") == "1" || o.s("after_sale_status") == "3"
                || (o.s("is_collect") == "1" && o.s("is_comment") == "1")
    }

    private fun travelState(o: Row) = when {
        o.s("pay_status") == "2" -> "已取消"
        o.s("refund_status") == "1" -> "退款中"
        o.s("refund_status") == "2" -> "已退款"
        o.s("refund_status") == "3" -> "退款失败"
        overdue(o) -> "已过期"
        o.s("pay_status") == "0" -> "待付款"
        !travelled(o) -> "待出行"
        o.s("is_comment") == "0" -> "待评价"
        else -> "已完成"
    }

    private fun goodsState(o: Row) = when {
        o.s("pay_status") == "0" -> "待付款"
        o.s("pay_status") == "2" || o.s("purchase_status") == "1" -> "已取消"
        o.s("refund_status") == "1" -> "退款中"
        o.s("refund_status") == "2" -> "已退款"
        o.s("logistics_status") == "0" -> if (o.s("is_purchase") == "1") "代购中" else if (o.s("is_pre_sale") == "1") "预售中" else "待发货"
        o.s("is_collect") == "0" -> "待收货"
        o.s("is_comment") == "0" -> "待评价"
        else -> when (o.s("after_sale_status")) { "1" -> "售后审核中"; "2" -> "售后审核成功"; "3" -> "售后审核失败"; else -> "已完成" }
    }
}
