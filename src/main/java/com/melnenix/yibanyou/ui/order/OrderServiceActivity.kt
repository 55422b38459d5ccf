/*
 * Submits an after-sales request for one order. init reads the order id from the intent and wires
 * up the submit button. onClick requires a non-blank reason and passes it to the presenter.
 * orderServiceSuccess is called back through the View contract; it broadcasts the same two actions
 * as the refund screen and then finishes.
 */
package com.melnenix.yibanyou.ui.order

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.OrderServiceContract
import com.melnenix.yibanyou.presenter.OrderServicePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 * Describe: 商品订单-申请售后
 */
class OrderServiceActivity : BaseMvpActivity<OrderServiceContract.Model, OrderServiceContract.View, OrderServicePresenter>(),
        OrderServiceContract.View, View.OnClickListener {

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }

    private var mOrderId = ""

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_order_service
    }

    override fun createPresenter(): OrderServicePresenter {
        return OrderServicePresenter()
    }

    override fun init() {
        // A missing extra becomes an empty id, which is passed on without any check.
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""

        setTitle("申请售后")
        findViewById<Button>(R.id.bt_ok).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<Button>(R.id.bt_ok) -> {
                with(findViewById<EditText>(R.id.et_content)) {
                    // Blank or whitespace-only input shows a toast and returns without calling the
                    // presenter.
                    if (text.toString().isNullOrBlank()) {
                        showToast("请填写退款原因")
                        return
                    }
                    presenter.orderService(mOrderId, text.toString())
                }
            }
        }
    }

    override fun orderServiceSuccess() {
        showToast("申请成功")
        // 关闭详情
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsDetailsActivity.finish"))
        // 刷新订单列表
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))

        finish()
    }
}
