/*
 * Holds one goods item's detail data as nested mutable holders: the main details, comments with
 * their pictures, purchase info with tags, banner pictures, and selectable spec and model options.
 * Every field starts with a non-null default (an empty string, an empty list, false, 0.0 or a
 * fresh nested instance), so a new object can be read all the way down without null checks. No
 * logic or call order lives here, and callers fill and read the fields directly.
 */
package com.melnenix.yibanyou.bean

class GoodsDetailsBean {
    var pics_num: String = ""
    var comment: CommentBean = CommentBean()
    var details: DetailsBean = DetailsBean()
    var purchase_info: PurchaseInfoBean = PurchaseInfoBean()
    var goods_attr: GoodsAttrBean = GoodsAttrBean()
    var pics_banner: MutableList<PicsBannerBean> = mutableListOf()

    class CommentBean {
        var count_comment: String = ""
        // Counts and scores are kept as strings, so arithmetic needs parsing first, and the empty
        // default is not a number.
        var arr_score: String = ""
        var data: MutableList<DataBean> = mutableListOf()

        class DataBean {
            var id: String = ""
            var user_id: String = ""
            var score_one: String = ""
            var content: String = ""
            var add_time: String = ""
            var nickname: String = ""
            var headimg: String = ""
            var pics: MutableList<PicsBean> = mutableListOf()

            class PicsBean {
                var img_url: String = ""
            }
        }
    }

    class DetailsBean {
        var id: String = ""
        var slogan: String = ""
        var image: String = ""
        var name: String = ""
        var tag: String = ""
        var original_price: String = ""
        /**
         * Unlike original_price, which is a String, the current price is a Double defaulting to
         * 0.0, so the two can't be compared without converting one of them.
         */
        var present_price: Double = 0.0
        var goods_number: String = ""
        var information: String = ""
        var content: String = ""
        var is_collection: String = ""
        var service_ids: MutableList<ServiceIdsBean> = mutableListOf()

        class ServiceIdsBean {
            var id: String = ""
            var name: String = ""
            var content: String = ""
        }
    }

    class PurchaseInfoBean {
        var purchase_user_nickname: String = ""
        var purchase_user_headimg: String = ""
        var purchase_place: String = ""
        var mobile_phone: String = ""
        var purchase_start_time: String = ""
        var purchase_end_time: String = ""
        var purchase_delive_time: String = ""
        var purchase_tags: MutableList<PurchaseTagsBean> = mutableListOf()

        class PurchaseTagsBean {
            var name: String = ""
        }
    }

    class PicsBannerBean {
        var img_url: String = ""
    }

    class GoodsAttrBean {
        var spec: SpecBean = SpecBean()
        var model: ModelBean = ModelBean()

        class SpecBean {
            var title: String = ""
            var lists: MutableList<ListsBean> = mutableListOf()

            class ListsBean {
                // The selection flag starts false, and nothing here limits a list to a single
                // chosen item.
                var isChoose: Boolean = false
                var name: String = ""
            }
        }

        class ModelBean {
            var title: String = ""
            var lists: MutableList<ListsBean> = mutableListOf()

            /**
             * SpecBean and ModelBean each declare their own ListsBean of the same shape, but the
             * types are distinct, so items can't be moved between the two lists without copying.
             */
            class ListsBean {
                var isChoose: Boolean = false
                var name: String = ""
            }
        }
    }
}
