/*
 * Binds one goods order to each list row: it shows the order number and the picture, name,
 * highlight, price and count of the first ordered item, then reads the order's status strings to
 * choose a state label and a set of action buttons. Every action button is registered as a child
 * click, so the hosting screen's child-click listener gets the taps and tells them apart by view
 * id, and the remind button also carries a tag. Rows are recycled, so each bind first hides the
 * button bar and all buttons. Then the one status branch that matches turns back on only what its
 * state needs.
 */
package com.melnenix.yibanyou.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.OrderGoodsBean
import com.melnenix.yibanyou.ui.order.OrderGoodsRefundActivity

class OrderGoodsAdapter(layoutResId: Int) : BaseQuickAdapter<OrderGoodsBean.ListsBean, BaseViewHolder>(layoutResId){

    /**
     * Only arr_order[0] is read, so an order with several items shows just its first one, and
     * arr_order must hold at least one entry or the first index access fails.
     */
    override fun convert(helper: BaseViewHolder, item: OrderGoodsBean.ListsBean) {
        // Glide shows ic_img_default while the image loads and again if the load fails.
        Glide.with(mContext)
            .load(item.arr_order[0].image)
            .apply(RequestOptions().placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default))
            .into(helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_no,item.order_no)
        helper.setText(R.id.tv_title,item.arr_order[0].name)
        helper.setText(R.id.tv_content,item.arr_order[0].bright_spot)
        // Price and count are joined as plain strings, so a total_price of 12.5 shows as ￥12.5 and
        // a num of 2 shows as x2.
        helper.setText(R.id.tv_price,"￥"+item.arr_order[0].total_price)
        helper.setText(R.id.tv_num,"x"+item.arr_order[0].num)

        // Registering a button here only sends its taps to the adapter's child-click listener;
        // whether the button shows is decided below.
        helper.addOnClickListener(R.id.tv_pay)
        helper.addOnClickListener(R.id.tv_order_cancel)
        helper.addOnClickListener(R.id.tv_appraise)
        helper.addOnClickListener(R.id.tv_afore_service)
        helper.addOnClickListener(R.id.tv_del)
        helper.addOnClickListener(R.id.tv_remind)
        helper.addOnClickListener(R.id.tv_apply_refunds)
        helper.addOnClickListener(R.id.tv_confirm)

        // setGone(id, false) hides a view and setGone(id, true) shows it, so every button starts
        // hidden and a recycled row cannot keep the buttons of the order it showed before.
        helper.setGone(R.id.ll_order2,false)

        helper.setGone(R.id.tv_pay,false)
        helper.setGone(R.id.tv_order_cancel,false)
        helper.setGone(R.id.tv_appraise,false)
        helper.setGone(R.id.tv_afore_service,false)
        helper.setGone(R.id.tv_del,false)
        helper.setGone(R.id.tv_remind,false)
        helper.setGone(R.id.tv_apply_refunds,false)
        helper.setGone(R.id.tv_confirm,false)

        // The first matching branch wins, so the order of these checks matters. 待发货 leaves out
        // purchase and pre-sale orders and 已完成 leaves out after-sale orders, which later branches show.
        if(item.pay_status == "0"){//待付款
            // An unpaid order offers pay and cancel. This branch and the pay_status 2 branch run
            // before any other flag is read, so an unpaid or cancelled order never reaches the
            // purchase, after-sale or refund branches.
            helper.setText(R.id.tv_state,"待付款")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_pay,true)
            helper.setGone(R.id.tv_order_cancel,true)
        }else if(item.pay_status == "2"){//已取消
            helper.setText(R.id.tv_state,"已取消")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
        }else if(item.pay_status == "1"&&item.logistics_status == "0"&&item.refund_status == "0"&&item.is_purchase != "1"&&item.is_pre_sale != "1"){//待发货
            // An order with the same flags but is_purchase "1" skips this branch and lands in 代购中,
            // or in its cancelled form below, depending on purchase_status.
            helper.setText(R.id.tv_state,"待发货")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_remind,true)
            // The tag tells the shared remind button's click handler which state it was shown for:
            // ACTION_U here, ACTION_P for pre-sale and ACTION_R after an approved after-sale.
            helper.getView<View>(R.id.tv_remind).tag = OrderGoodsRefundActivity.ACTION_U
        }else if(item.pay_status == "1"&&item.logistics_status == "1"&&item.refund_status == "0"&&item.is_collect == "0"){//待收货
            helper.setText(R.id.tv_state,"待收货")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_apply_refunds,true)
            helper.setGone(R.id.tv_confirm,true)
        }else if(item.pay_status == "1"&&item.logistics_status == "1"&&item.refund_status == "0"&&item.is_collect == "1"&&item.is_comment == "0"){//待评价
            helper.setText(R.id.tv_state,"待评价")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_appraise,true)
        }else if(item.pay_status == "1"&&item.logistics_status == "1"&&item.refund_status == "0"&&item.is_collect == "1"&&item.is_comment == "1"&&item.after_sale_status !in listOf("1","2","3")){//已完成
            // Example: pay_status 1, logistics 1, refund 0, collected and commented, with
            // after_sale_status 2. That order fails this branch and falls through to 售后审核成功
            // further down.
            helper.setText(R.id.tv_state,"已完成")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
            if(item.is_refund == "1"){//是否可退款 0：否 1：是
                helper.setGone(R.id.tv_afore_service,true)
            }
        }else if(item.pay_status == "1"&&item.is_purchase == "1"&&item.logistics_status == "0"&&item.refund_status == "0"&&item.purchase_status == "0"){//代购中
            // Purchase orders are told apart by purchase_status: 0 offers a refund request, and 1
            // shows as cancelled with delete.
            helper.setText(R.id.tv_state,"代购中")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_apply_refunds,true)
        }else if(item.pay_status == "1"&&item.is_purchase == "1"&&item.logistics_status == "0"&&item.refund_status == "0"&&item.purchase_status == "1"){//已取消
            helper.setText(R.id.tv_state,"已取消")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
        }else if(item.pay_status == "1"&&item.is_purchase == "0"&&item.is_pre_sale == "1") {//0：否;1：是;预售
            // is_purchase must be exactly "0" here, while the 待发货 branch only requires it not to
            // be "1".
            helper.setText(R.id.tv_state,"预售中")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_remind,true)
            helper.getView<View>(R.id.tv_remind).tag = OrderGoodsRefundActivity.ACTION_P
        }else if(item.is_collect == "1"&&item.after_sale_status == "1"){//1申请2审核成功3审核失败
            // While the after-sale review is pending, ll_order2 stays hidden, so the row offers no
            // action. The 退款中 branch below works the same way.
            helper.setText(R.id.tv_state,"售后审核中")
        }else if(item.is_collect == "1"&&item.after_sale_status == "2"){//1申请2审核成功3审核失败
            helper.setText(R.id.tv_state,"售后审核成功")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_remind,true)
            helper.getView<View>(R.id.tv_remind).tag = OrderGoodsRefundActivity.ACTION_R
        }else if(item.is_collect == "1"&&item.after_sale_status == "3"){//1申请2审核成功3审核失败
            // A rejected after-sale works like a finished order: it offers delete, and it offers
            // the after-sale button again when is_refund is "1".
            helper.setText(R.id.tv_state,"售后审核失败")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
            if(item.is_refund == "1"){//是否可退款 0：否 1：是
                helper.setGone(R.id.tv_afore_service,true)
            }
        }else if(item.refund_status == "1"){
            // The refund branches come last, so a collected order whose after_sale_status is 1, 2
            // or 3 shows its after-sale label even when refund_status is also set.
            helper.setText(R.id.tv_state,"退款中")
        }else if(item.refund_status == "2"){
            helper.setText(R.id.tv_state,"已退款")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
        }else if(item.refund_status == "3"){
            helper.setText(R.id.tv_state,"退款失败")
            helper.setGone(R.id.ll_order2,true)
            helper.setGone(R.id.tv_del,true)
            if(item.is_refund == "1"){//是否可退款 0：否 1：是
                helper.setGone(R.id.tv_afore_service,true)
            }
        }
    }
}
