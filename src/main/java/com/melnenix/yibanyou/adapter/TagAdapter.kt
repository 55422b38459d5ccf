/*
 * Shows each tag label in tv_tag. Items are typed Any and cast to String at bind, so any
 * non-String item throws ClassCastException.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R

class TagAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: Any) {
        helper.setText(R.id.tv_tag,item as String)
    }
}
