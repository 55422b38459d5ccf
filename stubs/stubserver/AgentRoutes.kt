/*
 * The stand-in server's buy-on-behalf agents: applying (approved at once), choosing goods, the
 * orders assigned to the agent, status posts, shipping and cancelling.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Registers the purchase/ routes on the server; each handler reads parameters from the call and
 * the user row from c.user(), and changes rows of the shared store in place. A handler answers
 * with a row, or with null and c.msg set, and refuses bad input through fail. Agent routes need
 * is_purchase "1", which purchase/apply sets at once, and order routes also need the order's
 * agent_id to match. Shipping and cancelling refuse shipped orders. Cancelling adds the price back
 * to the buyer's balance, records a ledger entry and notifies the buyer.
 */
object AgentRoutes {
    fun register(server: StubServer) {
        val store = server.store
        server.route("purchase/apply") { c ->
            val user = c.user()
            if (listOf("real_name", "sex", "birth", "mailbox", "mobile_phone").any { c[it].isBlank() }) fail("请填写完整的申请信息")
            store.insert("agent_applications", row("user_id" to user["id"], "real_name" to c["real_name"], "sex" to c["sex"], "birth" to c["birth"],
                    "mailbox" to c["mailbox"], "mobile_phone" to c["mobile_phone"], "time" to now()))
            user["is_purchase"] = "1"
            c.msg = "申请成功"
            null
        }
        server.route("purchase/purchase_goods") { c ->
            c.user()
            row("lists" to c.page(store.table("goods").filter { it.s("is_purchase") == "1" && it.s("type_id") == c["id"] })
                    .map { it.pick("id", "name", "image", "present_price", "slogan") })
        }
        server.route("purchase/apply_goods") { c ->
            val agent = agent(c)
            val chosen = Gson().fromJson<List<Row>>(c["goods_info"], object : TypeToken<List<Row>>() {}.type)?.filter { it["choose"] == true } ?: emptyList()
            if (chosen.isEmpty()) fail("请选择代购商品")
            chosen.forEach { item ->
                val goods = store.byId("goods", item.s("id"))?.takeIf { it.s("is_purchase") == "1" } ?: fail("商品不存在")
                store.table("agent_offers").removeIf { it.s("agent_id") == agent.s("id") && it.s("good_id") == goods.s("id") }
                store.insert("agent_offers", row("agent_id" to agent["id"], "good_id" to goods["id"], "num" to item.s("num").toDouble().toInt().toString()))
                goods["agent_id"] = agent["id"]
            }
            c.msg = "提交成功"
            null
        }
        server.route("purchase/order") { c ->
            val agent = agent(c)
            val orders = store.table("orders").filter {
                it.s("agent_id") == agent.s("id") && it.s("pay_status") == "1" && it.s("purchase_status") == "0" && it.s("refund_status") == "0" &&
                        when (c["type"]) {
                            "2" -> it.s("logistics_status") == "1" && it.s("is_collect") == "0"
                            "3" -> it.s("is_collect") == "1"
                            else -> it.s("logistics_status") == "0"
                        }
            }.reversed()
            row("lists" to c.page(orders).map { o ->
                val item = o.rows("items").first()
                o.pick("id", "logistics_status", "is_collect", "purchase_status", "add_time").apply {
                    this["num"] = item["num"]; this["obj_id"] = item["obj_id"]; this["name"] = item["name"]
                    this["present_price"] = item["present_price"]; this["slogan"] = item["bright_spot"]; this["image"] = item["image"]
                }
            })
        }
        server.route("purchase/order_info_details") { c ->
            val o = order(store, c)
            val item = o.rows("items").first()
            row("details" to o.pick("add_time", "logistics_status"),
                    "arr_order" to row("obj_id" to item["obj_id"], "image" to item["image"], "num" to item["num"], "name" to item["name"],
                            "slogan" to item["bright_spot"], "obj_unit_rice" to item["present_price"]),
                    "logistics_info" to o.pick("consignee", "phone", "address"))
        }
        server.route("purchase/purchase_status") { c ->
            val o = store.byId("orders", c["id"]) ?: fail("订单不存在")
            if (c.user().s("id") != o.s("agent_id") && c.user().s("id") != o.s("user_id")) fail("订单不存在")
            row("lists" to store.table("agent_status").filter { it.s("oi_id") == o.s("id") }.reversed())
        }
        server.route("purchase/release_status") { c ->
            val o = order(store, c)
            if (c["content"].isBlank()) fail("请填写代购状态")
            val image = store.save(c.files["image"] ?: fail("请添加状态图片"))
            store.insert("agent_status", row("user_id" to o["agent_id"], "oi_id" to o["id"], "good_id" to o.rows("items").first()["obj_id"],
                    "image" to image, "content" to c["content"], "add_time" to now()))
            UserRoutes.notify(store, o.s("user_id"), "代购进度", c["content"])
            c.msg = "发布成功"
            null
        }
        server.route("purchase/deliver_purchase_good") { c ->
            val o = order(store, c)
            if (c["shipping_name"].isBlank() || c["express_number"].isBlank()) fail("请填写快递信息")
            if (o.s("logistics_status") == "1") fail("订单已发货")
            o["logistics_status"] = "1"
            o["shipping_name"] = c["shipping_name"]
            o["express_number"] = c["express_number"]
            o.rows("logistics").add(row("time" to now(), "context" to "已发货 ${c["shipping_name"]} ${c["express_number"]}"))
            UserRoutes.notify(store, o.s("user_id"), "订单发货", "订单${o["order_no"]}已发货")
            c.msg = "发货成功"
            null
        }
        server.route("purchase/purchase_cancel") { c ->
            val o = order(store, c)
            if (c["cancel_reason"].isBlank()) fail("请填写取消原因")
            if (o.s("logistics_status") == "1") fail("订单已发货")
            o["purchase_status"] = "1"
            o["cancel_reason"] = c["cancel_reason"]
            val buyer = store.byId("users", o.s("user_id"))!!
            buyer["balance"] = money(buyer.s("balance").toDouble() + o.s("price").toDouble())
            OrderRoutes.ledger(store, buyer, o.s("price").toDouble(), o.s("order_no"), "代购取消退款")
            UserRoutes.notify(store, o.s("user_id"), "代购取消", "订单${o["order_no"]}已取消并退款：${c["cancel_reason"]}")
            c.msg = "取消成功"
            null
        }
    }

    private fun agent(c: Call): Row = c.user().takeIf { it.s("is_purchase") == "1" } ?: fail("您还不是代购")

    /** An order assigned to the calling agent. */
    private fun order(store: Store, c: Call): Row =
            store.byId("orders", c["id"])?.takeIf { it.s("agent_id") == agent(c).s("id") } ?: fail("订单不存在")
}
