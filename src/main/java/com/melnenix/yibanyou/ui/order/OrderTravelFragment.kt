/*
 * Shows a paged list of travel orders for one order type and lets the user refresh it, load more,
 * open an order, and cancel, delete, rate or pay for it. Each request goes through the presenter,
 * and the result comes back to a matching *Success callback. Payment runs in steps: the item's pay
 * button opens the pay-way dialog, which calls getPayParam with a channel code. The response then
 * either opens the password dialog (balance or points) or hands off to the Alipay or WeChat SDK.
 * The shared fields mHandleBean, mPayType and mOrderNo carry the chosen order through these
 * asynchronous steps. Every successful change sends ACTION_REFRESH, which the receiver registered
 * in onCreate turns into a reload of page 1.
 */
package com.melnenix.yibanyou.ui.order

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.OrderTravelAdapter
import com.melnenix.yibanyou.api.AliApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.bean.TravelOrderBean
import com.melnenix.yibanyou.contract.TravelOrderContract
import com.melnenix.yibanyou.presenter.TravelOrderPresenter
import com.melnenix.yibanyou.ui.travel.TravelDetailsActivity
import com.melnenix.yibanyou.wxapi.WXPayEntryActivity
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseuilibrary.widget.HintDialog
import com.xx.baseuilibrary.widget.PayPasswordDialog
import com.xx.baseuilibrary.widget.PayWayDialog
import kotlinx.android.synthetic.main.fragment_order_travel.*

class OrderTravelFragment : BaseMvpFragment<TravelOrderContract.Model, TravelOrderContract.View, TravelOrderPresenter>(), TravelOrderContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, HintDialog.HintDialogCallBack, PayWayDialog.PayWayDialogCallBack, PayPasswordDialog.PayPasswordDialogCallBack {

    // EXTRA_TYPE must be present in the fragment arguments. ACTION_REFRESH is sent and received by
    // this class, so every registered instance reloads, not only the sender.
    companion object {
        const val EXTRA_TYPE = "extra_type"
        const val ACTION_REFRESH = "com.melnenix.yibanyou.ui.order.OrderTravelFragment.refresh"
    }

    // Order type taken from the arguments and sent as a string with every list request.
    private var mType = 0
    // 1-based page index. Reset to 1 by refresh and by broadcasts, and incremented only by
    // load-more.
    private var mPage = 1
    private val mAdapter = OrderTravelAdapter(R.layout.item_order_travel)
    // Set in onItemChildClick before any dialog opens. The dialog and pay callbacks read it later,
    // so they must not fire before an item action.
    private lateinit var mHandleBean: TravelOrderBean.ListsBean
    private lateinit var mCancelDialog: HintDialog
    private lateinit var mDelDialog: HintDialog
    private lateinit var mPayWayDialog: PayWayDialog
    // The PayWayDialog constant chosen last. getPayParamSuccess and the password callback branch
    // on it.
    private var mPayType = 0
    private lateinit var mPayPasswordDialog: PayPasswordDialog
    // Order number from the pay-param response. Balance and points payment send it instead of the
    // order id.
    private var mOrderNo = ""

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // The cast assumes mHandler only receives messages posted by AliApi.alipay.
            val payResult = msg.obj as AliApi.PayResult
            // Only status "9000" triggers a reload. Any other result is ignored without feedback.
            if (payResult.resultStatus == "9000") {
                context?.sendBroadcast(Intent(ACTION_REFRESH))
            }
        }
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both actions do the same thing. No refresh or load-more is in progress at that
            // point, so getTravelOrderSuccess takes its replace-all branch.
            when (intent.action) {
                WXPayEntryActivity.ACTION_WX_PAY_SUCCESS -> {
                    mPage = 1
                    presenter.getTravelOrder(mType.toString(), mPage.toString())
                }
                ACTION_REFRESH -> {
                    mPage = 1
                    presenter.getTravelOrder(mType.toString(), mPage.toString())
                }
            }
        }
    }

    override fun createPresenter(): TravelOrderPresenter {
        return TravelOrderPresenter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_order_travel
    }

    override fun init(view: View?) {
        // Both !! require the fragment to be attached and created with arguments, or init throws.
        mType = arguments!!.getInt(EXTRA_TYPE, 0)
        // Dialogs are built once and reused for every item. hintDialogCallBack tells the two
        // HintDialogs apart by identity.
        mCancelDialog = HintDialog(context!!)
        mCancelDialog.setHint("确定取消订单？")
        mCancelDialog.setHintDialogCallBack(this)
        mDelDialog = HintDialog(context!!)
        mDelDialog.setHint("确定删除订单？")
        mDelDialog.setHintDialogCallBack(this)
        mPayWayDialog = PayWayDialog(context!!)
        mPayWayDialog.setPayWayDialogCallBack(this)
        mPayPasswordDialog = PayPasswordDialog(context!!)
        mPayPasswordDialog.setPayPasswordDialogCallBack(this)
        swipeRefreshLayout.setOnRefreshListener(this)
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter.setOnLoadMoreListener(this, recyclerView)
        mAdapter.onItemClickListener = this
        mAdapter.onItemChildClickListener = this
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(DividerListItemDecoration(context, R.drawable.divider_gray_6, true, true))
        // Initial load, using mPage's starting value of 1.
        presenter.getTravelOrder(mType.toString(), mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getTravelOrder(mType.toString(), mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage++
        presenter.getTravelOrder(mType.toString(), mPage.toString())
    }

    override fun getTravelOrderSuccess(bean: TravelOrderBean) {
        // The result is routed by the current UI state: a pull-to-refresh replaces the data, a
        // pending load-more appends it, and anything else (first load or broadcast reload)
        // replaces it.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            mAdapter.setNewData(bean.lists)
            mAdapter.notifyDataSetChanged()
        } else {
            if (mAdapter.isLoading) {
                mAdapter.addData(bean.lists)
                mAdapter.notifyLoadMoreToLoading()
                mAdapter.loadMoreComplete()
            } else {
                mAdapter.setNewData(bean.lists)
                mAdapter.notifyDataSetChanged()
            }
        }
        // Fewer than 10 rows means the last page. For example, 7 rows ends load-more. Exactly 10
        // keeps it active, so the next page may come back empty and end it then.
        if (bean.lists.size < 10) {
            mAdapter.loadMoreEnd()
        }
        // Checks the adapter's whole data set, so the empty view appears only when no rows are
        // loaded at all.
        if (mAdapter.data.isEmpty()) {
            mAdapter.emptyView = View.inflate(context, R.layout.layout_no_data, null)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null adapter makes the cast fail rather than return null.
        val bean = adapter?.getItem(position) as TravelOrderBean.ListsBean
        val intent = Intent(context, OrderTravelDetailsActivity::class.java)
        intent.putExtra("orderId", bean.id)
        intent.putExtra("orderState", bean.pay_status)
        intent.putExtra("orderIsTravel", bean.is_travel)
        intent.putExtra("orderIsComment", bean.is_comment)
        intent.putExtra("orderRefundStatus", bean.refund_status)
        intent.putExtra("orderisOverdue", bean.is_overdue)
        // Reads the first sub-order, so an order with an empty arr_order throws here.
        intent.putExtra("objId", bean.arr_order[0].obj_id)
        startActivity(intent)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = adapter?.getItem(position) as TravelOrderBean.ListsBean
        // Stored first so that the cancel, delete and pay dialogs can act on this order once they
        // return.
        mHandleBean = bean
        when (view?.id) {
            R.id.tv_order_cancel -> {
                mCancelDialog.show()
            }
            R.id.tv_appraise -> {
                val intent = Intent(context, OrderEvaluateActivity::class.java)
                intent.putExtra("orderId", bean.id)
                // Started from the host activity, so the result with request code 100 goes to the
                // activity, not to this fragment.
                activity?.startActivityForResult(intent, 100)
            }
            R.id.tv_check -> {
                val intent = Intent(context, OrderTravelRefundActivity::class.java)
                intent.putExtra("orderId", bean.id)
                activity?.startActivityForResult(intent, 100)
            }
            R.id.tv_pay -> {
                mPayWayDialog.show()
            }
            R.id.tv_afore_service -> {
                val intent = Intent(context, TravelDetailsActivity::class.java)
                // tv_afore_service and tv_write both open the travel details page for the first
                // sub-order.
                intent.putExtra("travelId", bean.arr_order[0].obj_id)
                startActivity(intent)
            }
            R.id.tv_del -> {
                mDelDialog.show()
            }
            R.id.tv_write -> {
                val intent = Intent(context, TravelDetailsActivity::class.java)
                intent.putExtra("travelId", bean.arr_order[0].obj_id)
                startActivity(intent)
            }
        }
    }

    override fun hintDialogCallBack(dialog: Dialog?, isOk: Boolean) {
        if (isOk) {
            // The dialogs are compared by reference. A Cancel press (isOk false) does nothing.
            when (dialog) {
                mCancelDialog -> {
                    presenter.cancelOrder(mHandleBean.id)
                }
                mDelDialog -> {
                    presenter.delOrder(mHandleBean.id, mHandleBean.pay_status)
                }
            }
        }
    }

    override fun cancelOrderSuccess() {
        showToast("取消成功")
        // The list is not changed locally. The reload comes from the receiver when this broadcast
        // arrives.
        context?.sendBroadcast(Intent(ACTION_REFRESH))
    }

    override fun delOrderSuccess() {
        showToast("删除成功")
        context?.sendBroadcast(Intent(ACTION_REFRESH))
    }

    // 100: balance, 200: Alipay, 300: WeChat, 400: points
    override fun payWayDialogCallBack(dialog: Dialog?, pay: Int) {
        // Maps the dialog choice to the channel code sent to the server: balance "3", Alipay "2",
        // WeChat "1", points "4". Any other value sends no request.
        mPayType = pay
        when (mPayType) {
            PayWayDialog.PAY_YE -> {
                presenter.getPayParam(mHandleBean.id, "3")
            }
            PayWayDialog.PAY_AL -> {
                presenter.getPayParam(mHandleBean.id, "2")
            }
            PayWayDialog.PAY_WX -> {
                presenter.getPayParam(mHandleBean.id, "1")
            }
            PayWayDialog.PAY_JF -> {
                presenter.getPayParam(mHandleBean.id, "4")
            }
        }
    }

    override fun getPayParamSuccess(bean: PayParamBean) {
        // Saved before branching, because the password dialog returns later and needs it.
        mOrderNo = bean.order_info.order_no
        when (mPayType) {
            PayWayDialog.PAY_YE -> {
                mPayPasswordDialog.show()
            }
            PayWayDialog.PAY_AL -> {
                // The result arrives asynchronously in mHandler, which reloads only on success.
                AliApi.alipay(activity, bean.prepay_order.data, mHandler)
            }
            PayWayDialog.PAY_WX -> {
                // This call gives no result here. The reload depends on the ACTION_WX_PAY_SUCCESS
                // broadcast caught by mBroadcastReceiver.
                WeiXinApi.wxPay(bean.prepay_order.appid, bean.prepay_order.partnerid, bean.prepay_order.prepayid, bean.prepay_order.noncestr, bean.prepay_order.timestamp, bean.prepay_order.packageX, bean.prepay_order.sign)
            }
            PayWayDialog.PAY_JF -> {
                mPayPasswordDialog.show()
            }
        }
    }

    override fun payPasswordDialogCallBack(dialog: Dialog?, password: String) {
        // One password dialog serves both balance and points. mPayType picks the request, and
        // other types ignore the password.
        when (mPayType) {
            PayWayDialog.PAY_YE -> {
                presenter.balancePay(mOrderNo, password)
            }
            PayWayDialog.PAY_JF -> {
                presenter.pointPay(mOrderNo, password)
            }
        }
    }

    override fun balancePaySuccess(bean: BalancePayBean) {
        showToast("支付成功")
        // Like the other success paths, this triggers a reload through the broadcast.
        context?.sendBroadcast(Intent(ACTION_REFRESH))
    }

    override fun pointPaySuccess(bean: PointPayBean) {
        showToast("支付成功")
        context?.sendBroadcast(Intent(ACTION_REFRESH))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction(WXPayEntryActivity.ACTION_WX_PAY_SUCCESS)
        filter.addAction(ACTION_REFRESH)
        // Registered in onCreate and unregistered in onDestroy, so the receiver spans view
        // recreation. Both calls must stay paired, or unregistering fails or the receiver leaks.
        context?.registerReceiver(mBroadcastReceiver, filter)
    }

    override fun onDestroy() {
        // Called before super.onDestroy while the context is still available.
        context?.unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }

}
