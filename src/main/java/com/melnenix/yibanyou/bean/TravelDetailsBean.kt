/*
 * Holds one record as a tree of plain mutable classes: a details block, comments with their
 * pictures, picture lists, guides, dates and share info. Every property starts as an empty string,
 * an empty list or a newly built nested object, so a fresh instance can be read at any depth
 * without hitting null. Even fields named as counts, prices, scores or times are strings, so
 * arithmetic or ordering needs a conversion first. Only ArrDateBean can travel through a Parcel.
 */
package com.melnenix.yibanyou.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class TravelDetailsBean {
    var pics_num: String = ""
    var comment: CommentBean = CommentBean()
    var details: DetailsBean = DetailsBean()
    var pics_banner: MutableList<PicsBannerBean> = arrayListOf()
    var all_pics: MutableList<AllPicsBean> = arrayListOf()
    var guide_list: MutableList<GuideListBean> = arrayListOf()
    var arr_date: MutableList<ArrDateBean> = arrayListOf()
    var share_info: ShareInfoBean = ShareInfoBean()

    class CommentBean {
        var order_num: String = ""
        var count_comment: String = ""
        var arr_score: String = ""
        var data: MutableList<DataBean> = arrayListOf()

        class DataBean {
            var id: String = ""
            var user_id: String = ""
            var score_one: String = ""
            var content: String = ""
            var add_time: String = ""
            var nickname: String = ""
            var headimg: String = ""
            var pics: MutableList<PicsBean> = arrayListOf()

            class PicsBean {
                var img_url: String = ""
            }
        }
    }

    class DetailsBean {
        var title: String = ""
        var number: String = ""
        var present_price: String = ""
        var image: String = ""
        var date_id: String = ""
        var order_num: String = ""
        var rec_travel: String = ""
        var notes: String = ""
        var is_collection: String = ""
        var line_feature:String=""//线路特色
        var tags: MutableList<TagsBean> = arrayListOf()

        /**
         * Separate from GuideListBean.TagsBean despite the same shape, so a list of one cannot be
         * assigned to the other's tags.
         */
        class TagsBean {
            var name: String = ""
        }
    }

    class PicsBannerBean {
        var img_url: String = ""
    }

    class AllPicsBean {
        var img_url: String = ""
    }

    class GuideListBean {
        var id: String = ""
        var name: String = ""
        var headimg: String = ""
        var sex: String = ""
        var place: String = ""
        var score: String = ""
        var volume: String = ""
        var agency: String = ""
        var service_content: String = ""
        var service_time: String = ""
        var map_name: String = ""
        var map_num: String = ""
        var service_telephone: String = ""
        var content: String = ""
        var tags: MutableList<TagsBean> = arrayListOf()

        class TagsBean {
            var name: String = ""
        }
    }

    @Parcelize
    class ArrDateBean(var surplus_num: String = "", var date: String = "") : Parcelable

    class ShareInfoBean {
        var title: String = ""
        var desc: String = ""
        var imgUrl: String = ""
        var link: String = ""
        var type: String = ""
    }
}
