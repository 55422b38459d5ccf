/*
 * Drives the confirm-order screen for a cart checkout. init reads the cart id, wires up the list
 * and click handlers, and asks the presenter for the order summary and the address list; their
 * success callbacks fill the views. The address id comes either from the default entry in the
 * fetched list or from the address picker's result, and the submit button refuses to send until
 * that id is non-blank. A successful submit broadcasts a refresh action, opens the order detail
 * screen and closes this one.
 */
package com.melnenix.yibanyou.ui.goods

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.ConfirmCarOrderAdapter
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.bean.ConfirmCarOrderBean
import com.melnenix.yibanyou.bean.SubmitCarOrderBean
import com.melnenix.yibanyou.contract.ConfirmCarOrderContract
import com.melnenix.yibanyou.presenter.ConfirmCarOrderPresenter
import com.melnenix.yibanyou.ui.address.AddressSelectActivity
import com.melnenix.yibanyou.ui.order.OrderGoodsDetailsActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_confirm_car_order.*

class ConfirmCarOrderActivity : BaseMvpActivity<ConfirmCarOrderContract.Model, ConfirmCarOrderContract.View, ConfirmCarOrderPresenter>()
        , ConfirmCarOrderContract.View
        , View.OnClickListener {
    override fun createPresenter(): ConfirmCarOrderPresenter {
        return ConfirmCarOrderPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_confirm_car_order
    }

    override fun init() {
        // A missing extra becomes an empty id, which is still passed to the presenter as is.
        mCarId = intent.getStringExtra(EXTRA_CAR_ID) ?: ""
        setTitle("确认订单")
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))
        recyclerView.isNestedScrollingEnabled = false
        ll_address.setOnClickListener(this)
        bt_ok.setOnClickListener(this)
        // Both requests go out back to back with no ordering between them, and each callback only
        // touches its own views and state.
        presenter.confirmCarOrder(mCarId)
        presenter.getReceivingAddress()
    }

    override fun confirmCarOrderSuccess(bean: ConfirmCarOrderBean) {
        mAdapter.setNewData(bean.goods_arr)
        mAdapter.notifyDataSetChanged()
        // The count is the sum of each row's quantity, not the number of rows: rows with num 2 and
        // 3 show 5 items.
        var num = 0
        for (i in bean.goods_arr)
            num += i.num
        tv_goodsTotal.text = "共" + num + "件商品"
        tv_distributionPrice.text = "￥" + bean.goods_set.express_price
        tv_goodsTotalPrice.text = "¥" + bean.goods_total_price
        tv_totalPrice.text = "¥" + bean.total_price
    }

    override fun getReceivingAddressSuccess(bean: AddressBean) {
        // Show the default receiving address
        for (i in bean.list) {
            // Every entry is scanned without breaking, so if several are flagged default the last
            // one wins; if none is, mAddressId stays empty and submitting is blocked.
            if (i.is_default == "1") {
                mAddressId = i.id
                tv_consignee.text = i.consignee
                tv_cellPhone.text = i.phone
                tv_address.text = i.province + i.city + i.district + i.address
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            ll_address -> startActivityForResult(Intent(this, AddressSelectActivity::class.java), REQUEST_ADDRESS_SELECT)
            bt_ok -> {
                // Blocks submitting before any address is known, whether from the default lookup
                // or from the picker.
                if (mAddressId.isBlank()) {
                    showToast("请选择收货地址")
                    return
                }
                val content = et_remark.text.toString()
                // A blank or whitespace-only remark is sent as an empty string.
                presenter.submitCarOrder(mCarId, mAddressId, content.takeIf { !it.isBlank() } ?: "")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the previously shown address and id in place.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_ADDRESS_SELECT -> {
                val bean = data?.getParcelableExtra<AddressBean.ListBean>(AddressSelectActivity.EXTRA_DATA)
                // A missing result turns the id back to empty, which blocks the next submit.
                mAddressId = bean?.id ?: ""
                tv_consignee.text = bean?.consignee
                tv_cellPhone.text = bean?.phone
                tv_address.text = bean?.province + bean?.city + bean?.district + bean?.address
            }
        }
    }

    override fun submitCarOrderSuccess(bean: SubmitCarOrderBean) {
        // Broadcasts the refresh action so that any receiver registered for it can reload the cart
        // data after the order is placed.
        sendBroadcast(Intent("action_shoppingcarfragment_refresh_data"))
        val intent = Intent(this, OrderGoodsDetailsActivity::class.java)
        intent.putExtra("orderId", bean.order_id)
        intent.putExtra("orderState", "0")
        intent.putExtra("orderIsPay", true)
        startActivity(intent)
        // Finishing here means pressing back on the detail screen does not return to this
        // already-submitted form.
        finish()
    }

    // Built at construction, so it already exists when init attaches it to the list.
    private val mAdapter = ConfirmCarOrderAdapter(R.layout.item_confirm_car_order)
    private var mCarId = ""
    private var mAddressId = ""

    companion object {
        const val EXTRA_CAR_ID = "carId"
        private const val REQUEST_ADDRESS_SELECT = 100
    }

}
