/*
 * Binds rows of any item type but ignores the item, so every row gets the same fixed title text.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R

/**
 * 描    述：详情玩法适配器
 */

class GuidePlayAdapter(layoutId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        helper.setText(R.id.tv_title, "广州-巴厘岛7天6玩")
    }
}
