/*
 * The stand-in server's referrals: the invite, the two levels of invitees, their spending and the
 * points the user earns from their paid orders (see OrderRoutes.paid).
 */
package stubserver

object DistributionRoutes {
    fun register(server: StubServer) {
        val store = server.store
        server.route("Usercenter/distribution_share") { c ->
            val user = c.user()
            val link = store.config("invite_url") + user.s("invite_code")
            row("headimg" to user["headimg"], "nickname" to user["nickname"], "qr_code" to "${store.host}/static/qr-${user["invite_code"]}.png",
                    "invite_code" to user["invite_code"], "invite_url" to link,
                    "share_info" to row("title" to store.config("share_title"), "desc" to "注册时填写邀请码 ${user["invite_code"]}",
                            "imgUrl" to user["headimg"], "link" to link, "type" to "1"))
        }
        server.route("Usercenter/my_distribution") { c ->
            row("lists" to c.page(invitees(store, c.user().s("id"))).map { first ->
                first.pick("id", "username", "headimg", "nickname").apply {
                    this["two_level"] = invitees(store, first.s("id")).map { it.pick("username", "headimg", "nickname") }
                }
            })
        }
        server.route("Usercenter/one_level_consume_log") { c ->
            val invitee = invitees(store, c.user().s("id")).firstOrNull { it.s("id") == c["id"] } ?: fail("用户不存在")
            UserRoutes.byMonth(c, store.table("consume_logs").filter { it.s("user_id") == invitee.s("id") }.reversed()) { month, logs ->
                row("month" to month, "data" to logs.map { it.pick("money", "add_time", "type", "obj_id", "title") })
            }
        }
        server.route("Usercenter/my_distribution_log") { c ->
            UserRoutes.byMonth(c, store.table("rewards").filter { it.s("user_id") == c.user().s("id") }.reversed()) { month, rewards ->
                row("month" to month, "list" to rewards.map { r ->
                    r.pick("id", "price", "get_point", "add_time").apply {
                        this["username"] = store.byId("users", r.s("from_user_id"))?.get("username")
                        this["arr"] = listOf(row("title" to r["title"]))
                    }
                })
            }
        }
    }

    private fun invitees(store: Store, userId: String) = store.table("users").filter { it.s("inviter_id") == userId }
}
