/*
 * Declares an order-goods list adapter over untyped items; its convert writes nothing into the row
 * views.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyOrderGoodsAdapter(layoutId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
    }
}
