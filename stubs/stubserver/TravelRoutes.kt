/*
 * The stand-in server's travel calls: home and destination pages, columns, search, trip details
 * and comments, insurance, booking, favourites, browse history, news, about and feedback.
 */
package stubserver

object TravelRoutes {
    fun register(server: StubServer) {
        val store = server.store
        server.route("Index/index") {
            val vip = store.table("columns").first { it.s("placement") == "vip" }
            val agentGoods = store.table("goods").filter { it.s("is_purchase") == "1" }.take(6)
            row("bannerList" to store.table("banners").map { row("b_id" to it["id"], "obj_id" to it["obj_id"], "type" to it["type"], "image" to it["image"]) },
                    "vipColumn" to column(store, vip, "original_price"),
                    "columnList" to store.table("columns").filter { it.s("placement") == "home" }.map { column(store, it, "bright_spot", "order_num") },
                    "purchaseGoods" to row("name" to "代购精选", "list" to agentGoods.map { it.pick("id", "name", "image", "present_price") }),
                    "service_image" to store.config("service_image"))
        }
        server.route("Index/destination") {
            row("activity" to column(store, store.table("columns").first { it.s("placement") == "activity" }, "original_price"),
                    "columnList" to store.table("columns").filter { it.s("placement") == "destination" }.map { column(store, it, "bright_spot", "order_num") })
        }
        server.route("Index/column_all_data") { c ->
            val column = store.byId("columns", c["id"]) ?: fail("栏目不存在")
            row("lists" to c.page(scenics(store, column)).map { it.pick("id", "title", "image", "present_price", "original_price", "bright_spot", "order_num") })
        }
        server.route("Index/search") { c ->
            val found = store.table("scenics").filter { s ->
                c["keyword"].isNotEmpty() && (s.s("title").contains(c["keyword"]) || s.s("bright_spot").contains(c["keyword"])
                        || s.rows("tags").any { it.s("name").contains(c["keyword"]) })
            }
            row("lists" to c.page(found).map { it.pick("id", "title", "image", "bright_spot", "present_price", "original_price") })
        }
        server.route("Scenicontrol/details") { c ->
            val scenic = store.byId("scenics", c["id"]) ?: fail("线路不存在")
            c.user?.let { browse(store, it, "1", c["id"]) }
            val comments = comments(store, "1", c["id"])
            val pics = scenic.strings("pics").map { row("img_url" to it) }
            row("pics_num" to pics.size.toString(),
                    "comment" to row("order_num" to scenic["order_num"], "count_comment" to comments.size.toString(),
                            "arr_score" to score(comments), "data" to comments.take(3).map { comment(store, it) }),
                    "details" to scenic.pick("title", "number", "present_price", "image", "order_num", "rec_travel", "notes", "line_feature", "tags")
                            .apply { this["date_id"] = ""; this["is_collection"] = collected(store, c.user, "1", c["id"]) },
                    "pics_banner" to pics, "all_pics" to pics,
                    "guide_list" to listOfNotNull(store.byId("guides", scenic.s("guide_id"))),
                    "arr_date" to scenic.rows("dates").filter { it.s("date") >= day(0) },
                    "share_info" to row("title" to scenic["title"], "desc" to scenic["bright_spot"], "imgUrl" to scenic["image"],
                            "link" to "${store.host}/scenic/${scenic["id"]}", "type" to "1"))
        }
        server.route("Scenicontrol/all_comment") { c ->
            row("lists" to c.page(comments(store, c["type"], c["id"])).map { comment(store, it) })
        }
        server.route("Scenicontrol/sure_lists") { row("lists" to store.table("insurances")) }
        server.route("Scenicontrol/add_order") { c -> row("order_id" to OrderRoutes.bookTrip(store, c)) }
        server.route("usercenter/collection") { c ->
            val user = c.user()
            val existing = store.table("collections").firstOrNull { it.s("user_id") == user.s("id") && it.s("type") == c["type"] && it.s("obj_id") == c["obj_id"] }
            if (existing == null) {
                store.insert("collections", row("user_id" to user["id"], "type" to c["type"], "obj_id" to c["obj_id"], "time" to now()))
                c.msg = "收藏成功"
            } else {
                store.table("collections").remove(existing)
                c.msg = "已取消收藏"
            }
            null
        }
        server.route("usercenter/my_collection") { c ->
            val mine = store.table("collections").filter { it.s("user_id") == c.user().s("id") }.reversed()
            row("lists" to c.page(mine).mapNotNull { item(store, it.s("type"), it.s("obj_id")) })
        }
        server.route("browserecords/get_info") { c ->
            val mine = store.table("browse").filter { it.s("user_id") == c.user().s("id") }.reversed()
            row("lists" to c.page(mine).groupBy { it.s("time").substring(0, 10) }.map { (date, records) ->
                row("day" to "${date.substring(5, 7).toInt()}月${date.substring(8).toInt()}日",
                        "data" to records.mapNotNull { r ->
                            item(store, r.s("type"), r.s("obj_id"))?.apply {
                                this["id"] = r["id"]; this["type"] = r["type"]; this["obj_id"] = r["obj_id"]
                                this["add_time"] = (if (date == day(0)) "今天 " else "") + r.s("time").substring(11, 16)
                            }
                        })
            })
        }
        server.route("article/lists") { c -> row("list" to c.page(store.table("articles").reversed()).map { it.pick("id", "title", "abstract", "thumb", "add_time") }) }
        server.route("article/article_des") { c ->
            val article = store.byId("articles", c["id"]) ?: fail("文章不存在")
            article["read_num"] = (article.s("read_num").toInt() + 1).toString()
            row("des" to article.pick("id", "title", "add_time", "content", "read_num"))
        }
        server.route("About/index") {
            row("about" to store.table("config").first().pick("company_profile", "logo", "service_url", "version", "telephone", "service_image")
                    .apply { listOf("image", "user_protocol", "service_protocol", "scenic_sure_protocol", "weibo_uid", "weibo_article_id",
                            "weibo_comment_code", "taobao_shop_id", "tmal_shop_id", "taobao_shop_url", "tmal_shop_url").forEach { this[it] = "" } })
        }
        server.route("About/complaint") { c ->
            if (c["content"].isBlank()) fail("请填写反馈内容")
            store.insert("feedback", row("user_id" to c.user?.get("id"), "content" to c["content"], "mail_phone" to c["mail_phone"], "time" to now()))
            c.msg = "提交成功"
            null
        }
    }

    private fun scenics(store: Store, column: Row): List<Row> = column.strings("scenic_ids").mapNotNull { store.byId("scenics", it) }

    private fun column(store: Store, column: Row, vararg keys: String): Row =
            column.pick("id", "name", "start_time", "end_time").apply {
                this["list"] = scenics(store, column).take(6).map { it.pick("id", "title", "image", "present_price", *keys) }
            }

    fun comments(store: Store, type: String, objId: String): List<Row> =
            store.table("comments").filter { it.s("type") == type && it.s("obj_id") == objId }.sortedByDescending { it.s("add_time") }

    fun comment(store: Store, comment: Row): Row {
        val user = store.byId("users", comment.s("user_id"))
        return comment.pick("id", "user_id", "score_one", "content", "add_time").apply {
            this["nickname"] = user?.get("nickname")
            this["headimg"] = user?.get("headimg")
            this["pics"] = comment.strings("pics").map { row("img_url" to it) }
        }
    }

    fun score(comments: List<Row>): String =
            if (comments.isEmpty()) "5.0" else String.format("%.1f", comments.map { it.s("score_one").toDouble() }.average())

    fun collected(store: Store, user: Row?, type: String, objId: String): String =
            if (user != null && store.table("collections").any { it.s("user_id") == user.s("id") && it.s("type") == type && it.s("obj_id") == objId }) "1" else "0"

    /** A browse record per (type, object), the newest visit kept. */
    fun browse(store: Store, user: Row, type: String, objId: String) {
        store.table("browse").removeIf { it.s("user_id") == user.s("id") && it.s("type") == type && it.s("obj_id") == objId }
        store.insert("browse", row("user_id" to user["id"], "type" to type, "obj_id" to objId, "time" to now()))
    }

    /** A trip (type 1) or goods (type 3) as the favourite and history lists show it. */
    private fun item(store: Store, type: String, objId: String): Row? =
            if (type == "1") store.byId("scenics", objId)?.let {
                row("id" to objId, "type" to type, "image" to it["image"], "title" to it["title"], "present_price" to it["present_price"],
                        "original_price" to it["original_price"], "bright_spot" to it["bright_spot"], "tag" to "")
            } else store.byId("goods", objId)?.let {
                row("id" to objId, "type" to type, "image" to it["image"], "title" to it["name"], "present_price" to it["present_price"],
                        "original_price" to it["original_price"], "bright_spot" to it["slogan"], "tag" to it["tag"])
            }
}
