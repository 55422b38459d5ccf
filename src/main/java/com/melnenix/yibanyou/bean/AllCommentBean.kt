/*
 * Holds a list of comments with score, text, time and author fields, all empty-default strings.
 */
package com.melnenix.yibanyou.bean

class AllCommentBean {

    var lists: List<ListsBean> = ArrayList()

    class ListsBean {

        var id: String = ""
        var user_id: String = ""
        var score_one: String = ""
        var content: String = ""
        var add_time: String = ""
        var nickname: String = ""
        var headimg: String = ""
        // Starts empty, so a comment without pictures has no null list.
        var pics: List<PicsBean> = ArrayList()

        class PicsBean {

            var img_url: String = ""
        }
    }
}
