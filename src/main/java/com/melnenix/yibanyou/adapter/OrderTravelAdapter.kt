/*
 * Binds one travel order to each list row. The state label is the order's own reminder text, and
 * the first arr_order entry supplies the title, price, date range and count. The action buttons
 * are registered as child clicks for the hosting screen and are all hidden on every bind, because
 * rows are recycled. Then one status branch, chosen in order, shows the button bar and the buttons
 * its state needs.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.TravelOrderBean

class OrderTravelAdapter(layoutResId: Int) : BaseQuickAdapter<TravelOrderBean.ListsBean, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: TravelOrderBean.ListsBean) {
        // Only arr_order[0] is read, so arr_order must hold at least one entry.
        helper.setText(R.id.tv_no,item.order_no)
        helper.setText(R.id.tv_state,item.reminder)
        helper.setText(R.id.tv_title,item.arr_order[0].name)
        helper.setText(R.id.tv_price,"￥"+item.arr_order[0].total_price)
        helper.setText(R.id.tv_time,item.arr_order[0].date_interval)
        helper.setText(R.id.tv_num,item.arr_order[0].num)

        helper.addOnClickListener(R.id.tv_pay)
        helper.addOnClickListener(R.id.tv_order_cancel)
        helper.addOnClickListener(R.id.tv_appraise)
        helper.addOnClickListener(R.id.tv_afore_service)
        helper.addOnClickListener(R.id.tv_del)
        helper.addOnClickListener(R.id.tv_check)
        helper.addOnClickListener(R.id.tv_write)


        helper.setGone(R.id.ll_order2,false)
        helper.setGone(R.id.tv_pay,false)
        helper.setGone(R.id.tv_order_cancel,false)
        helper.setGone(R.id.tv_appraise,false)
        helper.setGone(R.id.tv_afore_service,false)
        helper.setGone(R.id.tv_del,false)
        helper.setGone(R.id.tv_check,false)
        helper.setGone(R.id.tv_write,false)

        if(item.pay_status == "0"){//待付款 0未支付 1已支付 2已取消
            // setGone(id, true) shows a view, so an unpaid order gets pay and cancel.
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_pay,true)
            helper.setGone(R.id.tv_order_cancel,true)
        }else if(item.pay_status == "1"&&item.refund_status == "1"){
            // Refund states are checked before is_travel, so a paid trip with refund_status 1
            // shows tv_write even when is_travel is still "0".
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_write,true)
        }else if(item.pay_status == "1"&&item.refund_status == "2"){
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
        }else if(item.pay_status == "1"&&item.refund_status == "3"){
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
        }else if(item.pay_status == "1"&&item.is_travel == "0"){//待出行
            // This branch is reached only when refund_status is not 1, 2 or 3, because the refund
            // branches above come first.
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_check,true)
        }else if(item.pay_status == "1"&&item.is_travel == "1"&&item.is_comment == "0" && item.refund_status == "0"){//待评价
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_appraise,true)
        }else if(item.pay_status == "1"&&item.is_travel == "1"&&item.is_comment == "1"&&item.refund_status=="0"){//已完成
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
        }else if(item.pay_status == "2"){//已取消
            helper.setGone(R.id.ll_order2,true)
            // A cancelled order is the only state that shows the after-sale button next to delete.
            helper.setGone(R.id.tv_del,true)
            helper.setGone(R.id.tv_afore_service,true)
        }else if(item.is_overdue == "1"){//已过期
            // is_overdue is checked last, so an overdue order that matched any earlier payment,
            // refund or travel branch shows that branch's buttons instead. When no branch matches,
            // all buttons stay hidden.
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
        }
    }
}
