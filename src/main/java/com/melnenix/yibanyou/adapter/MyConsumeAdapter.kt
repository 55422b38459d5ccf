/*
 * Binds a spending-record list in sections: header rows show the header text, and each child row
 * shows the record's title, amount and time.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.MyConsumeBean

class MyConsumeAdapter(layoutChild: Int, layoutGroup: Int,
                       data: List<MyConsumeBean.Data>) : BaseSectionQuickAdapter<MyConsumeBean.Data, BaseViewHolder>(layoutChild, layoutGroup, data) {

    override fun convertHead(helper: BaseViewHolder?, item: MyConsumeBean.Data?) {
        helper?.setText(R.id.tv_header, item?.header)
    }

    /**
     * Every set is skipped when helper is null, and a null item passes null text.
     */
    override fun convert(helper: BaseViewHolder?, item: MyConsumeBean.Data?) {
        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_money, item?.money)
        helper?.setText(R.id.tv_time, item?.add_time)
    }

}
