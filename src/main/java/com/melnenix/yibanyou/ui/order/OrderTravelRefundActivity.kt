/*
 * Submits a refund reason for one travel order: init reads the order id, the confirm button
 * validates the reason and passes id and text to the presenter, and the presenter's success
 * callback broadcasts and closes the screen.
 */
package com.melnenix.yibanyou.ui.order

import android.content.Intent
import android.view.View
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.OrderTravelRefundContract
import com.melnenix.yibanyou.presenter.OrderTravelRefundPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_order_travel_refund.*

/**
 * 描述：旅行社订单申请退款
 */
class OrderTravelRefundActivity : BaseMvpActivity<OrderTravelRefundContract.Model, OrderTravelRefundContract.View, OrderTravelRefundPresenter>(), OrderTravelRefundContract.View, View.OnClickListener {

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }

    private var mOrderId: String = ""

    override fun createPresenter() = OrderTravelRefundPresenter()

    override fun getActivityLayoutId() = R.layout.activity_order_travel_refund

    override fun init() {
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        setTitle("申请退款")
        bt_ok.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bt_ok -> {
                // Whitespace-only text counts as blank, so it shows the prompt and sends nothing.
                if (et_content.text.toString().isBlank()) {
                    showToast("请填写退款原因")
                    return
                }
                presenter.orderTravelRefund(mOrderId, et_content.text.toString())
            }
        }
    }

    override fun orderTravelRefundSuccess() {
        showToast("申请成功")
        // These action strings name the order details screen and the order list fragment, so
        // receivers registered for them can close or reload before this screen finishes.
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelDetailsActivity.finish"))
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelFragment.refresh"))
        finish()
    }
}
