/*
 * Shows a paged list of goods orders for one order type and lets the user act on each order:
 * cancel, delete, confirm receipt, pay, or open detail, refund, logistics, review and service
 * screens. A button tap stores the row in mHandleBean and opens a confirm or pay-way dialog, and
 * the dialog callbacks call the presenter with that row's id. Payment runs in stages: the chosen
 * way is kept in mPayType, pay params are fetched, then a password dialog or the Alipay or WeChat
 * SDK takes over. After an order changes, the success callbacks send ACTION_REFRESH, and a
 * receiver registered from onCreate to onDestroy reloads page 1.
 */
package com.melnenix.yibanyou.ui.order

import android.annotation.SuppressLint
import android.app.Activity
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
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.OrderGoodsAdapter
import com.melnenix.yibanyou.api.AliApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.OrderGoodsBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.contract.OrderGoodsContract
import com.melnenix.yibanyou.presenter.OrderGoodsPresenter
import com.melnenix.yibanyou.ui.agent.LogisticsActivity
import com.melnenix.yibanyou.wxapi.WXPayEntryActivity
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseuilibrary.widget.HintDialog
import com.xx.baseuilibrary.widget.PayPasswordDialog
import com.xx.baseuilibrary.widget.PayWayDialog

/**
 * 订单 商品类
 */
class OrderGoodsFragment : BaseMvpFragment<OrderGoodsContract.Model, OrderGoodsContract.View, OrderGoodsPresenter>(),
    OrderGoodsContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, HintDialog.HintDialogCallBack, PayWayDialog.PayWayDialogCallBack, PayPasswordDialog.PayPasswordDialogCallBack {

    /**
     * Order type from the fragment arguments (default 0), sent as a string with every page
     * request.
     */
    private var mType: Int = 0
    /**
     * 1-based page number: reset to 1 on refresh and on broadcasts, raised by one on load-more.
     */
    private var mPage = 1
    /**
     * Built with the fragment and keeps the rows of every page loaded since the last replace.
     */
    private val mAdapter = OrderGoodsAdapter(R.layout.item_order_goods)

    override fun createPresenter(): OrderGoodsPresenter {
        return OrderGoodsPresenter()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_order_goods
    }

    /**
     * The `!!` on arguments means the fragment must be created with an arguments Bundle. The
     * lateinit dialogs are built here, before any row tap or callback can reach them. The first
     * page request is sent last.
     */
    override fun init(view: View?) {
        mType = arguments!!.getInt(EXTRA_TYPE, 0)

        mCancelDialog = HintDialog(context!!)
        mCancelDialog.setHint("确定取消订单？")
        mCancelDialog.setHintDialogCallBack(this)

        mDelDialog = HintDialog(context!!)
        mDelDialog.setHint("确定删除订单？")
        mDelDialog.setHintDialogCallBack(this)

        mCollectDialog = HintDialog(context!!)
        mCollectDialog.setHint("确定确认收货？")
        mCollectDialog.setHintDialogCallBack(this)

        mPayWayDialog = PayWayDialog(context!!)
        mPayWayDialog.setPayWayDialogCallBack(this)

        mPayPasswordDialog = PayPasswordDialog(context!!)
        mPayPasswordDialog.setPayPasswordDialogCallBack(this)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)

        //设置适配器加载动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        //添加加载更多监听
        mAdapter.setOnLoadMoreListener(this, requireView().findViewById(R.id.recyclerView))
        //设置item点击监听
        mAdapter.onItemClickListener = this
        //设置item子控件点击监听
        mAdapter.onItemChildClickListener = this

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerListItemDecoration(
                context,
                R.drawable.divider_gray_6,
                true,
                true
            )
        )

        getPresenter().getOrderGoods(mType.toString(), mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        getPresenter().getOrderGoods(mType.toString(), mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage++
        getPresenter().getOrderGoods(mType.toString(), mPage.toString())
    }

    /**
     * Picks how to apply a page. If pull-to-refresh is active, the list is replaced. If load-more
     * is running, rows are appended and loading completes. Otherwise (first load or a broadcast
     * reload), the list is replaced. Example: page 3 returns 4 rows while loading, so they are
     * appended and, since 4 < 10, load-more ends.
     */
    override fun getOrderGoodsSuccess(bean: OrderGoodsBean) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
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
        // Fewer than 10 rows marks the last page. A full page of exactly 10 keeps load-more on, so
        // the next page may come back empty and end it then.
        if (bean.lists.size < 10) {
            mAdapter.loadMoreEnd()
        }
        // The empty view is set only when no rows remain after applying this result.
        if (mAdapter.data.isEmpty()) {
            mAdapter.emptyView = View.inflate(context, R.layout.layout_no_data, null)
        }
    }

    /**
     * Copies the row's status fields into extras for the detail screen. arr_order must have at
     * least one entry, or reading index 0 throws.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = adapter?.getItem(position) as OrderGoodsBean.ListsBean
        val intent = Intent(context, OrderGoodsDetailsActivity::class.java)
        intent.putExtra("orderId", bean.id)
        intent.putExtra("orderState", bean.pay_status)
        intent.putExtra("orderLogisticsStatus", bean.logistics_status)
        intent.putExtra("orderRefundStatus", bean.refund_status)
        intent.putExtra("orderIsCollect", bean.is_collect)
        intent.putExtra("orderIsComment", bean.is_comment)
        intent.putExtra("orderIsRefund", bean.is_refund)
        intent.putExtra("orderIsPurchase", bean.is_purchase)
        intent.putExtra("orderPurchaseStatus", bean.purchase_status)
        intent.putExtra("orderIsPreSale", bean.is_pre_sale)
        intent.putExtra("orderAfterSaleStatus", bean.after_sale_status)
        intent.putExtra("objId", bean.arr_order[0].obj_id)
        startActivity(intent)
    }

    /**
     * mHandleBean is set before the switch so the dialog and payment callbacks that follow act on
     * this row. Screens opened for a result use the host activity with request code 100, so that
     * activity's onActivityResult receives the result, not this fragment.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = adapter?.getItem(position) as OrderGoodsBean.ListsBean
        mHandleBean = bean
        when (view?.id) {
            R.id.tv_del -> {
                mDelDialog.show()
            }
            R.id.tv_order_cancel -> {
                mCancelDialog.show()
            }
            R.id.tv_confirm -> {
                mCollectDialog.show()
            }
            R.id.tv_remind -> {
                val intent = Intent(context, OrderGoodsRefundActivity::class.java)
                // The refund screen takes its action from the button's tag, so the adapter must
                // set a tag on tv_remind.
                intent.action = view.tag.toString()
                intent.putExtra("orderId", bean.id)
                activity?.startActivityForResult(intent, 100)
            }
            R.id.tv_pay -> {
                mPayWayDialog.show()
            }
            R.id.tv_apply_refunds -> {
                val intent = Intent(context, LogisticsActivity::class.java)
                intent.putExtra("orderId", bean.id)
                activity?.startActivity(intent)
            }
            R.id.tv_appraise -> {
                val intent = Intent(context, OrderEvaluateActivity::class.java)
                intent.putExtra("orderId", bean.id)
                activity?.startActivityForResult(intent, 100)
            }
            R.id.tv_afore_service -> {
                val intent = Intent(context, OrderServiceActivity::class.java)
                intent.putExtra("orderId", bean.id)
                activity?.startActivityForResult(intent, 100)
            }
            else -> {
            }
        }
    }

    /**
     * Set only in onItemChildClick. It is read by the hint, pay-way and password callbacks, which
     * can only follow such a tap.
     */
    private lateinit var mHandleBean: OrderGoodsBean.ListsBean
    private lateinit var mCancelDialog: HintDialog
    private lateinit var mDelDialog: HintDialog
    private lateinit var mCollectDialog: HintDialog

    /**
     * One callback serves all three HintDialogs, and it tells them apart by reference. Cancelling
     * a dialog (isOk false) does nothing. Delete also passes the row's pay_status.
     */
    override fun hintDialogCallBack(dialog: Dialog?, isOk: Boolean) {
        if (isOk) {
            if (dialog == mCancelDialog) {
                getPresenter().cancelOrder(mHandleBean.id)
            } else if (dialog == mDelDialog) {
                getPresenter().delOrder(mHandleBean.id, mHandleBean.pay_status)
            } else if (dialog == mCollectDialog) {
                getPresenter().orderCollect(mHandleBean.id)
            }
        }
    }

    /**
     * This reloads through a broadcast rather than a direct call. The fragment's own receiver then
     * resets to page 1, and so does every other live OrderGoodsFragment, since each registers for
     * ACTION_REFRESH.
     */
    override fun cancelOrderSuccess() {
        showToast("取消成功")
        context?.sendBroadcast(Intent(ACTION_REFRESH))
    }

    override fun delOrderSuccess() {
        showToast("删除成功")
        context?.sendBroadcast(Intent(ACTION_REFRESH))
    }

    override fun orderCollectSuccess() {
        showToast("确认成功")
        context?.sendBroadcast(Intent(ACTION_REFRESH))
    }

    private lateinit var mPayWayDialog: PayWayDialog
    /**
     * The pay way last chosen. getPayParamSuccess and the password callback both read it, so the
     * user must pick again before each new payment.
     */
    private var mPayType: Int = 0

    /**
     * Maps the chosen way to the channel code sent to getPayParam: WX "1", AL "2", YE "3", JF "4".
     * Any other value sends no request.
     */
    override fun payWayDialogCallBack(dialog: Dialog?, pay: Int) {
        mPayType = pay
        when (pay) {
            PayWayDialog.PAY_YE -> {
                getPresenter().getPayParam(mHandleBean.id, "3")
            }
            PayWayDialog.PAY_AL -> {
                getPresenter().getPayParam(mHandleBean.id, "2")
            }
            PayWayDialog.PAY_WX -> {
                getPresenter().getPayParam(mHandleBean.id, "1")
            }
            PayWayDialog.PAY_JF -> {
                getPresenter().getPayParam(mHandleBean.id, "4")
            }
            else -> {
            }
        }
    }

    private lateinit var mPayPasswordDialog: PayPasswordDialog
    /**
     * Order number from the latest pay params, which the password callback uses. It stays empty
     * until the first getPayParamSuccess.
     */
    private var mOrderNo = ""

    /**
     * Balance and card payment first ask for a password, which continues in
     * payPasswordDialogCallBack. The Alipay result comes back through mHandler, and WeChat success
     * comes back as ACTION_WX_PAY_SUCCESS to the receiver.
     */
    override fun getPayParamSuccess(bean: PayParamBean) {
        mOrderNo = bean.order_info.order_no
        when (mPayType) {
            PayWayDialog.PAY_YE -> {
                //余额支付
                mPayPasswordDialog.show()
            }
            PayWayDialog.PAY_AL -> {
                //支付宝支付
                AliApi.alipay(activity as Activity?, bean.prepay_order.data, mHandler)
            }
            PayWayDialog.PAY_WX -> {
                //微信支付
                WeiXinApi.wxPay(
                    bean.prepay_order.appid,
                    bean.prepay_order.partnerid,
                    bean.prepay_order.prepayid,
                    bean.prepay_order.noncestr,
                    bean.prepay_order.timestamp,
                    bean.prepay_order.packageX,
                    bean.prepay_order.sign
                )
            }
            PayWayDialog.PAY_JF -> {
                //会员卡支付
                mPayPasswordDialog.show()
            }
            else -> {
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that builds the fragment. It expects msg.obj to
     * be an AliApi.PayResult. Only resultStatus "9000" sends the refresh broadcast, and any other
     * status leaves the list unchanged.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = msg.obj as AliApi.PayResult
            val resultStatus = payResult.resultStatus
            if (resultStatus == "9000") {
                context?.sendBroadcast(Intent(ACTION_REFRESH))
            }
        }
    }

    /**
     * Only the balance and card ways use the password, each with the stored mOrderNo. The Alipay
     * and WeChat branches do nothing here.
     */
    override fun payPasswordDialogCallBack(dialog: Dialog?, password: String) {
        when (mPayType) {
            PayWayDialog.PAY_YE -> {
                //余额支付
                getPresenter().balancePay(mOrderNo, password)
            }
            PayWayDialog.PAY_AL -> {
                //支付宝支付
            }
            PayWayDialog.PAY_WX -> {
                //微信支付
            }
            PayWayDialog.PAY_JF -> {
                //会员卡支付
                getPresenter().pointPay(mOrderNo, password)
            }
            else -> {
            }
        }
    }

    /**
     * Same broadcast reload as the order-change callbacks above.
     */
    override fun balancePaySuccess(bean: BalancePayBean) {
        showToast("支付成功")
        context?.sendBroadcast(Intent(ACTION_REFRESH))
    }

    override fun pointPaySuccess(bean: PointPayBean) {
        showToast("支付成功")
        context?.sendBroadcast(Intent(ACTION_REFRESH))
    }

    /**
     * The receiver is registered here and removed in onDestroy, so it can reload the list while
     * the fragment exists, even without a view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction(WXPayEntryActivity.ACTION_WX_PAY_SUCCESS)
        intentFilter.addAction(ACTION_REFRESH)
        context?.registerReceiver(mBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        context?.unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Both actions reset to page 1 and reload. getOrderGoodsSuccess then replaces the list, unless
     * a pull-to-refresh or load-more happens to be running at that moment.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WXPayEntryActivity.ACTION_WX_PAY_SUCCESS -> {
                    mPage = 1
                    getPresenter().getOrderGoods(mType.toString(), mPage.toString())
                }
                ACTION_REFRESH -> {
                    mPage = 1
                    getPresenter().getOrderGoods(mType.toString(), mPage.toString())
                }
            }
        }
    }

    /**
     * EXTRA_TYPE is the argument key read in init. ACTION_REFRESH is the broadcast action that
     * makes every registered instance reload page 1.
     */
    companion object {
        const val EXTRA_TYPE = "extra_type"
        const val ACTION_REFRESH = "com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"
    }
}
