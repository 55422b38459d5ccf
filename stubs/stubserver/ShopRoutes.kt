/*
 * The stand-in server's shop: categories, goods lists and details, the cart, buying now, cart
 * checkout and the delivery addresses.
 */
package stubserver

object ShopRoutes {
    fun register(server: StubServer) {
        val store = server.store
        server.route("goods/good_type") {
            row("lists" to listOf(row("id" to "rankings", "name" to "排行榜")) + store.table("goods_types").map { it.pick("id", "name") })
        }
        server.route("goods/type_data_list") { c ->
            val goods = store.table("goods").filter { it.s("is_purchase") == c["is_purchase"] && (c["type"] == "rankings" || it.s("type_id") == c["type"]) }
            val sorted = if (c["type"] == "rankings") goods.sortedByDescending { it.s("sales").toInt() } else goods
            row("lists" to c.page(sorted).map { it.pick("id", "name", "image", "tag", "present_price", "original_price") })
        }
        server.route("goods/details") { c ->
            val goods = store.byId("goods", c["id"]) ?: fail("商品不存在")
            c.user?.let { TravelRoutes.browse(store, it, "3", c["id"]) }
            val comments = TravelRoutes.comments(store, "3", c["id"])
            val agent = store.byId("users", goods.s("agent_id"))
            val pics = goods.strings("pics").map { row("img_url" to it) }
            row("pics_num" to pics.size.toString(), "pics_banner" to pics,
                    "comment" to row("count_comment" to comments.size.toString(), "arr_score" to TravelRoutes.score(comments),
                            "data" to comments.take(3).map { TravelRoutes.comment(store, it) }),
                    "details" to goods.pick("id", "slogan", "image", "name", "tag", "original_price", "goods_number", "information", "content", "service_ids").apply {
                        this["present_price"] = goods.s("present_price").toDouble()
                        this["is_collection"] = TravelRoutes.collected(store, c.user, "3", c["id"])
                    },
                    "purchase_info" to row("purchase_user_nickname" to (agent?.get("nickname") ?: ""), "purchase_user_headimg" to agent?.get("headimg"),
                            "purchase_place" to agent?.get("purchase_place"), "mobile_phone" to agent?.get("username"),
                            "purchase_start_time" to day(1), "purchase_end_time" to day(5), "purchase_delive_time" to day(7),
                            "purchase_tags" to listOf(row("name" to "海外直采"))),
                    "goods_attr" to row("spec" to row("title" to "规格", "lists" to goods.strings("spec").map { row("name" to it) }),
                            "model" to row("title" to "型号", "lists" to goods.strings("model").map { row("name" to it) })))
        }
        server.route("goods/add_cart") { c ->
            val user = c.user()
            val goods = store.byId("goods", c["good_id"]) ?: fail("商品不存在")
            val line = store.table("cart").firstOrNull { it.s("user_id") == user.s("id") && it.s("good_id") == c["good_id"] }
            val num = (line?.s("num")?.toInt() ?: 0) + 1
            if (num > goods.s("goods_number").toInt()) fail("库存不足")
            if (line == null) store.insert("cart", row("user_id" to user["id"], "good_id" to goods["id"], "num" to "1")) else line["num"] = num.toString()
            c.msg = "加入购物车成功"
            null
        }
        server.route("goods/cart") { c ->
            row("cart_lists" to cart(store, c.user()).map { line ->
                store.byId("goods", line.s("good_id"))!!.pick("image", "name", "slogan", "present_price").apply {
                    this["id"] = line["id"]; this["good_id"] = line["good_id"]; this["num"] = line["num"]
                }
            })
        }
        server.route("goods/handle_cart") { c ->
            val line = cart(store, c.user()).firstOrNull { it.s("id") == c["id"] } ?: fail("购物车商品不存在")
            val num = c["num"].toIntOrNull() ?: 0
            if (num < 1) fail("数量不能小于1")
            if (num > store.byId("goods", line.s("good_id"))!!.s("goods_number").toInt()) fail("库存不足")
            line["num"] = num.toString()
            null
        }
        server.route("goods/cart_delete") { c ->
            val ids = c["ids"].split(',')
            store.table("cart").removeAll(cart(store, c.user()).filter { it.s("id") in ids })
            null
        }
        server.route("goods/cart_move_collection") { c ->
            val user = c.user()
            val ids = c["ids"].split(',')
            cart(store, user).filter { it.s("id") in ids }.forEach { line ->
                if (TravelRoutes.collected(store, user, "3", line.s("good_id")) == "0") {
                    store.insert("collections", row("user_id" to user["id"], "type" to "3", "obj_id" to line["good_id"], "time" to now()))
                }
                store.table("cart").remove(line)
            }
            null
        }
        server.route("goods/confirm_order") { c ->
            c.user()
            val goods = store.byId("goods", c["id"]) ?: fail("商品不存在")
            val express = store.config("express_price").toDouble()
            row("order_info" to goods.pick("id", "slogan", "image", "name", "present_price", "service_ids").apply { this["num"] = "1" },
                    "goods_set" to goodsSet(store), "goods_total_price" to goods.s("present_price").toDouble(),
                    "total_price" to goods.s("present_price").toDouble() + express)
        }
        server.route("goods/add_order") { c ->
            val goods = store.byId("goods", c["obj_id"]) ?: fail("商品不存在")
            val num = c["num"].toIntOrNull() ?: 0
            if (num < 1) fail("请选择数量")
            row("order_id" to goodsOrder(store, c, listOf(goods to num))["id"])
        }
        server.route("order/cart_confirm_order") { c ->
            val lines = cartLines(store, c)
            val total = lines.sumOf { (goods, num) -> goods.s("present_price").toDouble() * num }
            row("cid" to c["cid"], "goods_set" to goodsSet(store), "total_goods_count" to lines.sumOf { it.second }.toString(),
                    "goods_total_price" to money(total), "total_price" to money(total + store.config("express_price").toDouble()),
                    "goods_arr" to lines.map { (goods, num) -> goods.pick("id", "name", "image", "present_price", "slogan", "service_ids").apply { this["num"] = num } })
        }
        server.route("order/cart_add_order") { c ->
            val lines = cartLines(store, c)
            val o = goodsOrder(store, c, lines)
            val ids = c["cid"].split(',')
            store.table("cart").removeIf { it.s("id") in ids && it.s("user_id") == c.user().s("id") }
            row("order_id" to o["id"])
        }
        server.route("order/user_address") { c -> row("list" to addresses(store, c.user()).map { it.pick(*ADDRESS) }) }
        server.route("order/handle_address") { c ->
            val user = c.user()
            if (c["consignee"].isBlank() || c["phone"].isBlank() || c["address"].isBlank()) fail("请填写完整的收货信息")
            val address = if (c["id"].isEmpty()) store.insert("addresses", row("user_id" to user["id"], "tag_id" to ""))
            else addresses(store, user).firstOrNull { it.s("id") == c["id"] } ?: fail("地址不存在")
            listOf("consignee", "phone", "province", "city", "district", "address").forEach { address[it] = c[it] }
            address["is_default"] = if (c["is_default"] == "1") "1" else "0"
            if (c["is_default"] == "1") addresses(store, user).filter { it !== address }.forEach { it["is_default"] = "0" }
            c.msg = "保存成功"
            null
        }
        server.route("order/delete_address") { c ->
            val address = addresses(store, c.user()).firstOrNull { it.s("id") == c["id"] } ?: fail("地址不存在")
            store.table("addresses").remove(address)
            null
        }
    }

    private val ADDRESS = arrayOf("id", "consignee", "phone", "province", "city", "district", "address", "tag_id", "is_default")

    private fun addresses(store: Store, user: Row) = store.table("addresses").filter { it.s("user_id") == user.s("id") }

    private fun cart(store: Store, user: Row) = store.table("cart").filter { it.s("user_id") == user.s("id") }

    private fun goodsSet(store: Store) = row("id" to "1", "express_price" to store.config("express_price"),
            "express_sure" to store.config("express_sure"), "express_sure_notes" to store.config("express_sure_notes"))

    private fun cartLines(store: Store, c: Call): List<Pair<Row, Int>> {
        val ids = c["cid"].split(',')
        val lines = cart(store, c.user()).filter { it.s("id") in ids }
        if (lines.isEmpty()) fail("请选择商品")
        return lines.map { store.byId("goods", it.s("good_id"))!! to it.s("num").toInt() }
    }

    /** An unpaid goods order for the address: priced here, the stock taken. */
    private fun goodsOrder(store: Store, c: Call, lines: List<Pair<Row, Int>>): Row {
        val user = c.user()
        val address = addresses(store, user).firstOrNull { it.s("id") == c["address_id"] } ?: fail("请选择收货地址")
        lines.forEach { (goods, num) -> if (goods.s("goods_number").toInt() < num) fail("${goods["name"]}库存不足") }
        lines.forEach { (goods, num) -> goods["goods_number"] = (goods.s("goods_number").toInt() - num).toString() }
        val total = lines.sumOf { (goods, num) -> goods.s("present_price").toDouble() * num }
        val express = store.config("express_price").toDouble()
        val first = lines.first().first
        return OrderRoutes.newOrder(store, user, "goods", total + express,
                row("goods_total" to money(total), "express_price" to money(express), "remarks" to c["remarks"],
                        "consignee" to address["consignee"], "phone" to address["phone"],
                        "address" to address.s("province") + address.s("city") + address.s("district") + address.s("address"),
                        "logistics_status" to "0", "shipping_name" to "", "express_number" to "", "is_collect" to "0", "after_sale_status" to "0",
                        "after_sale_reason" to "", "is_purchase" to first["is_purchase"], "purchase_status" to "0", "agent_id" to first["agent_id"],
                        "is_pre_sale" to first["is_pre_sale"], "logistics" to ArrayList<Row>()),
                *lines.map { (goods, num) ->
                    row("obj_id" to goods["id"], "name" to goods["name"], "image" to goods["image"], "bright_spot" to goods["slogan"],
                            "present_price" to goods["present_price"], "num" to num.toString(), "total_price" to money(goods.s("present_price").toDouble() * num))
                }.toTypedArray())
    }
}
