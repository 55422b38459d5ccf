/*
 * Submits a refund request for one order in one of three modes, chosen by the launching intent's
 * action. ACTION_U and ACTION_P send a typed reason, while ACTION_R sends an express company and a
 * waybill number instead. init reads the order id and shows only the inputs the mode needs.
 * onClick validates those inputs and calls the matching presenter method, and the presenter
 * reports back through orderGoodsRefundSuccess, which broadcasts to other screens and closes this
 * one.
 */
package com.melnenix.yibanyou.ui.order

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.OrderGoodsRefundContract
import com.melnenix.yibanyou.presenter.OrderGoodsRefundPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

/**
 * Describe: 商品订单详情-申请退款
 */
class OrderGoodsRefundActivity : BaseMvpActivity<OrderGoodsRefundContract.Model, OrderGoodsRefundContract.View, OrderGoodsRefundPresenter>(),
        OrderGoodsRefundContract.View, View.OnClickListener {

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val ACTION_U = "100"
        const val ACTION_P = "200"
        /** 退货退款物流 */
        const val ACTION_R = "300"
    }

    private var mOrderId = ""

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_order_goods_refund
    }

    override fun createPresenter(): OrderGoodsRefundPresenter {
        return OrderGoodsRefundPresenter()
    }

    override fun init() {
        // A missing extra leaves an empty id, which is still sent to the presenter without any
        // check.
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""

        setTitle("申请退款")
        // Any action other than ACTION_R, including no action, shows the reason box and hides the
        // express fields.
        if (intent?.action == ACTION_R) {
            findViewById<LinearLayout>(R.id.ll_express).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_content).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_express).visibility = View.GONE
            findViewById<EditText>(R.id.et_content).visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.bt_ok).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // The clicked view is matched against the button found in the layout, and any other
            // view is ignored.
            findViewById<Button>(R.id.bt_ok) -> {
                // An action outside the three constants makes the button do nothing.
                when (intent?.action) {
                    ACTION_U -> {
                        with(findViewById<EditText>(R.id.et_content)) {
                            // Whitespace-only text counts as blank, and the early return leaves
                            // the request unsent.
                            if (text.toString().isNullOrBlank()) {
                                showToast("请填写退款原因")
                                return
                            }
                            presenter.orderGoodsRefundU(mOrderId, text.toString())
                        }
                    }
                    ACTION_P -> {
                        with(findViewById<EditText>(R.id.et_content)) {
                            if (text.toString().isNullOrBlank()) {
                                showToast("请填写退款原因")
                                return
                            }
                            presenter.orderGoodsRefundP(mOrderId, text.toString())
                        }
                    }
                    // 退货退款
                    ACTION_R -> {
                        // The company is checked before the waybill number, so when both are empty
                        // only the company toast appears.
                        val company = findViewById<EditText>(R.id.et_company).text.toString()
                        if (company.isNullOrBlank()) {
                            showToast("请填写快递公司")
                            return
                        }
                        val num = findViewById<EditText>(R.id.et_num).text.toString()
                        if (num.isNullOrBlank()) {
                            showToast("请填写运单号")
                            return
                        }
                        presenter.orderGoodsRefundR(mOrderId, company, num)
                    }
                }
            }
        }
    }

    /**
     * Called through the View contract once a request succeeds. The two broadcast actions are
     * plain strings, so receivers must register exactly the same strings to react.
     */
    override fun orderGoodsRefundSuccess() {
        showToast("申请成功")
        // 关闭详情
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsDetailsActivity.finish"))
        // 刷新订单列表
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))

        finish()
    }
}
