/*
 * Drives the confirm-order screen for buying a single item directly. init reads the item id,
 * quantity and unit price from the intent, then requests the order info and the address list. The
 * order callback shows one row and computes the totals locally from the intent's quantity and
 * price plus the server's delivery fee. The address callback and the picker result set the address
 * id that submit needs. A successful submit opens the order detail screen and finishes, without
 * the refresh broadcast that the cart flow sends.
 */
package com.melnenix.yibanyou.ui.goods

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.ConfirmGoodsOrderAdapter
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.bean.ConfirmGoodsOrderBean
import com.melnenix.yibanyou.bean.SubmitGoodsOrderBean
import com.melnenix.yibanyou.contract.ConfirmGoodsOrderContract
import com.melnenix.yibanyou.presenter.ConfirmGoodsOrderPresenter
import com.melnenix.yibanyou.ui.address.AddressSelectActivity
import com.melnenix.yibanyou.ui.order.OrderGoodsDetailsActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseuilibrary.widget.PayPasswordDialog
import com.xx.baseuilibrary.widget.PayWayDialog
import kotlinx.android.synthetic.main.activity_confirm_goods_order.*

import java.math.BigDecimal

class ConfirmGoodsOrderActivity : BaseMvpActivity<ConfirmGoodsOrderContract.Model, ConfirmGoodsOrderContract.View, ConfirmGoodsOrderPresenter>()
        , ConfirmGoodsOrderContract.View
        , View.OnClickListener {


    override fun createPresenter(): ConfirmGoodsOrderPresenter {
        return ConfirmGoodsOrderPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_confirm_goods_order
    }

    override fun init() {
        mGoodsId = intent.getStringExtra(EXTRA_GOODS_ID) ?: ""
        // Quantity defaults to 1 and price to 0.0 when the caller omits them, so a missing price
        // yields a goods total of zero.
        mGoodsNum = intent.getIntExtra(EXTRA_GOODS_NUM, 1)
        mGoodsPrice = intent.getDoubleExtra(EXTRA_GOODS_PRICE, 0.0)
        setTitle("确认订单")
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))
        recyclerView.isNestedScrollingEnabled = false
        ll_address.setOnClickListener(this)
        bt_ok.setOnClickListener(this)
        presenter.confirmGoodsOrder(mGoodsId)
        presenter.getReceivingAddress()
    }

    override fun confirmGoodsOrderSuccess(bean: ConfirmGoodsOrderBean) {
        // The server row's quantity is overwritten with the intent's, so the list shows the amount
        // the caller asked for.
        bean.order_info.num = mGoodsNum.toString()
        // The adapter gets a single-element list because this flow orders one item.
        mAdapter.setNewData(listOf(bean.order_info))
        mAdapter.notifyDataSetChanged()
        // Goods price times quantity, plus the delivery fee
        val totalPrice = BigDecimal(mGoodsNum.toString()).multiply(BigDecimal(mGoodsPrice.toString())).add(BigDecimal(bean.goods_set.express_price.toString()))
        // Unlike the cart flow, the count shown is the intent quantity rather than a sum over
        // server rows.
        tv_goodsTotal.text = "共" + mGoodsNum + "件商品"
        // Recomputes the same product as above, this time without the delivery fee, to show the
        // goods subtotal.
        tv_goodsTotalPrice.text = "¥" + (BigDecimal(mGoodsNum.toString()).multiply(BigDecimal(mGoodsPrice.toString())))
        tv_distributionPrice.text = "￥" + bean.goods_set.express_price
        tv_totalPrice.text = "¥" + totalPrice
    }

    override fun getReceivingAddressSuccess(bean: AddressBean) {
        // Show the default receiving address
        for (i in bean.list) {
            // Same scan as the cart screen: there is no break, so the last default entry wins, and
            // with none the id stays empty.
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
                // Submit is refused until an address id exists.
                if (mAddressId.isBlank()) {
                    showToast("请选择收货地址")
                    return
                }
                val content = et_remark.text.toString()
                // Quantity goes to the presenter as a string, and a blank remark is sent as an
                // empty string.
                presenter.submitGoodsOrder(mGoodsId, mGoodsNum.toString(), mAddressId, content.takeIf { !it.isBlank() } ?: "")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results, such as backing out of the picker, keep the current address.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_ADDRESS_SELECT -> {
                val bean = data?.getParcelableExtra<AddressBean.ListBean>(AddressSelectActivity.EXTRA_DATA)
                // A null result clears the id, so submit stays blocked until another address is
                // picked.
                mAddressId = bean?.id ?: ""
                tv_consignee.text = bean?.consignee
                tv_cellPhone.text = bean?.phone
                tv_address.text = bean?.province + bean?.city + bean?.district + bean?.address
            }
        }
    }

    override fun submitGoodsOrderSuccess(bean: SubmitGoodsOrderBean) {
        val intent = Intent(this, OrderGoodsDetailsActivity::class.java)
        intent.putExtra("orderId", bean.order_id)
        intent.putExtra("orderState", "0")
        intent.putExtra("orderIsPay", true)
        startActivity(intent)
        // Finishing means pressing back on the detail screen does not reopen this form.
        finish()
    }

    private var mGoodsId = ""
    private var mGoodsNum = 0
    private var mGoodsPrice = 0.0
    private var mAddressId = ""
    private var mOrderNo = ""
    private var mPayType = 0
    private val mAdapter = ConfirmGoodsOrderAdapter(R.layout.item_confirm_goods_order)
    private var mPayWayDialog: PayWayDialog? = null
    private var mPayPasswordDialog: PayPasswordDialog? = null

    companion object {
        const val EXTRA_GOODS_ID = "goodsId"
        const val EXTRA_GOODS_NUM = "goodsNum"
        const val EXTRA_GOODS_PRICE = "goodsPrice"
        private const val REQUEST_ADDRESS_SELECT = 100
    }

}
