/*
 * Ships an agent order identified by an intent extra. init asks the presenter for the order
 * details right away, and getAgentOrderDetailsSuccess fills in the time, goods image, name,
 * slogan, price, quantity and receiver details. The user enters a courier company and a tracking
 * number, which are checked for blanks in that order and then sent with the order id. On success
 * the activity returns RESULT_OK and finishes.
 */
package com.melnenix.yibanyou.ui.agent

import android.app.Activity
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.AgentOrderDetailsBean
import com.melnenix.yibanyou.contract.AgentDeliveryContract
import com.melnenix.yibanyou.presenter.AgentDeliveryPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_agent_delivery.*

/**
 * 发货
 */
class AgentDeliveryActivity : BaseMvpActivity<AgentDeliveryContract.Model, AgentDeliveryContract.View, AgentDeliveryPresenter>(), AgentDeliveryContract.View, View.OnClickListener {

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }

    override fun createPresenter(): AgentDeliveryPresenter = AgentDeliveryPresenter()

    override fun init() {
        // With no extra, the id is empty but the details request is still made.
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        setTitle("发货")
        bt_delivery.setOnClickListener(this)
        // The screen stays unfilled until the presenter calls back with the details.
        getPresenter().getAgentOrderDetails(mOrderId)
    }

    private var mOrderId = ""

    override fun onClick(v: View?) {
        when (v) {
            bt_delivery -> {
                // The returns inside these let blocks exit onClick, so the company is checked
                // before the tracking number.
                et_company.text.toString().let {
                    if (it.isBlank()) {
                        showToast("请填写快递公司")
                        return
                    }
                }
                et_num.text.toString().let {
                    if (it.isBlank()) {
                        showToast("请填写运单号")
                        return
                    }
                }
                getPresenter().agentDelivery(mOrderId, et_company.text.toString(), et_num.text.toString())
            }
        }
    }

    override fun getAgentOrderDetailsSuccess(bean: AgentOrderDetailsBean) {
        tv_time.text = bean.details.add_time
        // The same default image is shown while the picture loads and if loading fails.
        val options = RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
        Glide.with(this)
                .load(bean.arr_order.image)
                .apply(options)
                .into(iv_thum)
        tv_goodsName.text = bean.arr_order.name
        tv_goodsDescribe.text = bean.arr_order.slogan
        // A unit price of 12.5 and a num of 3 display as ￥12.5 and x3.
        tv_goodsPrice.text = "￥${bean.arr_order.obj_unit_rice}"
        tv_goodsNum.text = "x${bean.arr_order.num}"
        tv_consignee.text = bean.logistics_info.consignee
        tv_cellPhone.text = bean.logistics_info.phone
        tv_address.text = bean.logistics_info.address
    }

    override fun agentDeliverySuccess() {
        showToast("操作成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getActivityLayoutId() = R.layout.activity_agent_delivery
}
