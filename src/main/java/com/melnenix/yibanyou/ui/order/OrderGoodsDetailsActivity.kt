/*
 * Shows one goods order, sets which actions its status allows, and runs payment for it. init reads
 * the order id and the status flags from the Intent, creates the dialogs and asks the presenter
 * for the details. getGoodsOrderDetailsSuccess fills the views, then picks a single status branch
 * from those Intent flags, not from the loaded bean. Clicks either open another screen with the
 * order id or show a confirmation dialog whose callback calls the presenter; presenter success
 * callbacks broadcast a refresh and close the screen. Payment is a chain: pay-way choice, then
 * getPayParam, then a channel picked by mPayType, using the mOrderNo stored from the pay params.
 */
package com.melnenix.yibanyou.ui.order

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.api.AliApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.GoodsOrderDetailsBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.OrderGoodsDetailsContract
import com.melnenix.yibanyou.presenter.OrderGoodsDetailsPresenter
import com.melnenix.yibanyou.ui.WebViewActivity
import com.melnenix.yibanyou.ui.agent.LogisticsActivity
import com.melnenix.yibanyou.wxapi.WXPayEntryActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.HintDialog
import com.xx.baseuilibrary.widget.PayPasswordDialog
import com.xx.baseuilibrary.widget.PayWayDialog
import android.app.Dialog

/**
 * 商品订单详情页面
 */
class OrderGoodsDetailsActivity : BaseMvpActivity<OrderGoodsDetailsContract.Model, OrderGoodsDetailsContract.View, OrderGoodsDetailsPresenter>(), OrderGoodsDetailsContract.View,
        View.OnClickListener, HintDialog.HintDialogCallBack, PayWayDialog.PayWayDialogCallBack, PayPasswordDialog.PayPasswordDialogCallBack {
    /**
     * Intent extra keys callers use to open this screen. Only EXTRA_ORDER_IS_PAY is read as a
     * boolean; all the other status flags are read as strings, and a missing one becomes an empty
     * string.
     */
    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_ORDER_STATE = "orderState"
        const val EXTRA_ORDER_IS_PAY = "orderIsPay"
        const val EXTRA_ORDER_LOGISTICS_STATUS = "orderLogisticsStatus"
        const val EXTRA_ORDER_REFUND_STATUS = "orderRefundStatus"
        const val EXTRA_ORDER_IS_COLLECT = "orderIsCollect"
        const val EXTRA_ORDER_IS_COMMENT = "orderIsComment"
        const val EXTRA_ORDER_IS_REFUND = "orderIsRefund"
        const val EXTRA_ORDER_IS_PURCHASE = "orderIsPurchase"
        const val EXTRA_ORDER_PURCHASE_STATUS = "orderPurchaseStatus"
        const val EXTRA_ORDER_IS_PRE_SALE = "orderIsPreSale"
        const val EXTRA_ORDER_AFTER_SALE_STATUS = "orderAfterSaleStatus"
        const val EXTRA_OBJ_ID = "objId"

        /**
         * Broadcasting this action closes any open instance, because onCreate registers
         * mBroadcastReceiver for it.
         */
        const val ACTION_FINISH = "com.melnenix.yibanyou.ui.order.OrderGoodsDetailsActivity.finish"
    }
    override fun createPresenter(): OrderGoodsDetailsPresenter {
        return OrderGoodsDetailsPresenter()
    }
    /**
     * These three confirmation dialogs share one callback, hintDialogCallBack, which tells them
     * apart by reference. They must be created in init before any click or callback uses them.
     */
    private lateinit var mCancelDialog: HintDialog
    private lateinit var mDelDialog: HintDialog
    private lateinit var mCollectDialog: HintDialog
    private lateinit var mPayWayDialog: PayWayDialog
    /**
     * The pay channel last chosen in PayWayDialog. It is set in payWayDialogCallBack and read
     * again in getPayParamSuccess and payPasswordDialogCallBack, so all three steps act on the
     * same choice.
     */
    private var mPayType = 0
    private lateinit var mPayPasswordDialog: PayPasswordDialog
    private var mOrderId = ""
    private var mOrderState = ""
    private var mOrderIsPay = false
    /**
     * Filled only by getPayParamSuccess. The balance and points password steps send this number,
     * not mOrderId, so they depend on the pay-params call having succeeded first.
     */
    private var mOrderNo = ""
    /**
     * Raw status flags from the Intent. They are compared as strings such as "0", "1", "2" and
     * "3", and together they decide the branch chosen in getGoodsOrderDetailsSuccess.
     */
    private var orderLogisticsStatus = ""
    private var orderRefundStatus = ""
    private var orderIsCollect = ""
    private var orderIsComment = ""
    private var orderIsRefund = ""
    private var orderIsPurchase = ""
    private var orderPurchaseStatus = ""
    private var orderIsPreSale = ""
    private var orderAfterSaleStatus = ""
    private var objId = ""
    override fun init() {
        setTitle("订单详情")
        // Missing extras fall back to "" instead of null. An empty state matches none of the
        // state-based branches, so all buttons stay hidden.
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        mOrderState = intent.getStringExtra(EXTRA_ORDER_STATE) ?: ""
        mOrderIsPay = intent.getBooleanExtra(EXTRA_ORDER_IS_PAY, false)
        orderLogisticsStatus = intent.getStringExtra(EXTRA_ORDER_LOGISTICS_STATUS) ?: ""
        orderRefundStatus = intent.getStringExtra(EXTRA_ORDER_REFUND_STATUS) ?: ""
        orderIsCollect = intent.getStringExtra(EXTRA_ORDER_IS_COLLECT) ?: ""
        orderIsComment = intent.getStringExtra(EXTRA_ORDER_IS_COMMENT) ?: ""
        orderIsRefund = intent.getStringExtra(EXTRA_ORDER_IS_REFUND) ?: ""
        orderIsPurchase = intent.getStringExtra(EXTRA_ORDER_IS_PURCHASE) ?: ""
        orderPurchaseStatus = intent.getStringExtra(EXTRA_ORDER_PURCHASE_STATUS) ?: ""
        orderIsPreSale = intent.getStringExtra(EXTRA_ORDER_IS_PRE_SALE) ?: ""
        orderAfterSaleStatus = intent.getStringExtra(EXTRA_ORDER_AFTER_SALE_STATUS) ?: ""
        objId = intent.getStringExtra(EXTRA_OBJ_ID) ?: ""
        // Each dialog registers this activity as its callback, so a confirm click comes back to
        // hintDialogCallBack, payWayDialogCallBack or payPasswordDialogCallBack.
        mCancelDialog = HintDialog(this).apply {
            setHint("确定取消订单？")
            setHintDialogCallBack(this@OrderGoodsDetailsActivity)
        }
        mDelDialog = HintDialog(this).apply {
            setHint("确定删除订单？")
            setHintDialogCallBack(this@OrderGoodsDetailsActivity)
        }
        mCollectDialog = HintDialog(this).apply {
            setHint("确定确认收货？")
            setHintDialogCallBack(this@OrderGoodsDetailsActivity)
        }
        mPayWayDialog = PayWayDialog(this).apply {
            setPayWayDialogCallBack(this@OrderGoodsDetailsActivity)
        }
        mPayPasswordDialog = PayPasswordDialog(this).apply {
            setPayPasswordDialogCallBack(this@OrderGoodsDetailsActivity)
        }
        // One shared listener handles every button, and onClick dispatches on the view id.
        // bt_contact is never hidden later, so it stays available in every status.
        findViewById<Button>(R.id.bt_cance).setOnClickListener(this)
        findViewById<Button>(R.id.bt_pay).setOnClickListener(this)
        findViewById<Button>(R.id.bt_refund).setOnClickListener(this)
        findViewById<Button>(R.id.bt_evaluate).setOnClickListener(this)
        findViewById<Button>(R.id.bt_del).setOnClickListener(this)
        findViewById<Button>(R.id.bt_service).setOnClickListener(this)
        findViewById<Button>(R.id.bt_logistics).setOnClickListener(this)
        findViewById<Button>(R.id.bt_collect).setOnClickListener(this)
        findViewById<Button>(R.id.bt_contact).setOnClickListener(this)
        // Only starts the load. Views are filled when the presenter calls
        // getGoodsOrderDetailsSuccess, so the status buttons have no set visibility until then.
        presenter.getGoodsOrderDetails(mOrderId, mOrderState)
    }

    /**
     * Fills the address, goods and price views from the bean. It then hides every action button
     * and shows only the ones that fit the current status, so each render starts from a clean
     * state.
     */
    override fun getGoodsOrderDetailsSuccess(bean: GoodsOrderDetailsBean) {
        // The hint line depends only on mOrderState "2", the same value the cancelled branch below
        // checks.
        if (mOrderState == "2"){
            findViewById<TextView>(R.id.tv_stateHint).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_stateHint).visibility=View.GONE
        }

        findViewById<TextView>(R.id.tv_consignee).text=bean.logistics_info.consignee
        findViewById<TextView>(R.id.tv_cellPhone).text=bean.logistics_info.phone
        findViewById<TextView>(R.id.tv_address).text=bean.logistics_info.address

        // Only the first entry of arr_order is shown, so the list must hold at least one item. The
        // placeholder image covers both the load time and a failed load.
        Glide.with(this).load(with(bean.arr_order[0]) { image }).apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default)).into(findViewById<ImageView>(R.id.iv_thum))
        findViewById<TextView>(R.id.tv_goodsName).text=with(bean.arr_order[0]) { name }
        findViewById<TextView>(R.id.tv_goodsDescribe).text=with(bean.arr_order[0]) { bright_spot }
        findViewById<TextView>(R.id.tv_goodsPrice).text="￥"+with(bean.arr_order[0]) { present_price }
        findViewById<TextView>(R.id.tv_goodsNum).text="x"+with(bean.arr_order[0]) { num }
        // Goods total, shipping and grand total come from bean.details. The grand total is written
        // to two views, tv_totalPrice and tv_total_price.
        findViewById<TextView>(R.id.tv_good_total_price).text="￥"+bean.details.good_total_price
        findViewById<TextView>(R.id.tv_express_price).text="￥"+bean.details.express_price
        findViewById<TextView>(R.id.tv_totalPrice).text="￥"+bean.details.total_price
        findViewById<TextView>(R.id.tv_total_price).text="￥"+bean.details.total_price

        // Hide everything first. Each branch below then shows ll_menu plus its own buttons.
        // Branches that show no buttons, such as 售后审核中 and 退款中, leave the whole menu bar hidden.
        findViewById<LinearLayout>(R.id.ll_menu).visibility=View.GONE
        findViewById<Button>(R.id.bt_cance).visibility=View.GONE
        findViewById<Button>(R.id.bt_pay).visibility=View.GONE
        findViewById<Button>(R.id.bt_refund).visibility=View.GONE
        findViewById<Button>(R.id.bt_evaluate).visibility=View.GONE
        findViewById<Button>(R.id.bt_del).visibility=View.GONE
        findViewById<Button>(R.id.bt_service).visibility=View.GONE
        findViewById<Button>(R.id.bt_logistics).visibility=View.GONE
        findViewById<Button>(R.id.bt_collect).visibility=View.GONE
        // The branches are tried in order and the first match wins. For example, state "1",
        // logistics "1", refund "0", collect "1", comment "0" and after-sale "2" shows 待评价,
        // because that branch comes before the after-sale checks. With comment "1" instead, the
        // 已完成 branch is skipped by its after-sale exclusion, and the flags reach 售后审核成功.
        if (mOrderState == "0") {
            findViewById<TextView>(R.id.tv_stateTips).text="待付款"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_cance).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_pay).visibility = View.VISIBLE
        } else if (mOrderState == "2") {
            // State "2" shows only delete, whatever the other flags are, because this branch is
            // checked before any of the "1" branches.
            findViewById<TextView>(R.id.tv_stateTips).text="已取消"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
        } else if (mOrderState == "1" && orderLogisticsStatus == "0" && orderRefundStatus == "0" && orderIsPurchase != "1" && orderIsPreSale != "1") {
            // 待发货 excludes purchase and pre-sale orders. Those flags then fall through to the 代购中,
            // 已取消 or 预售中 branches further down.
            findViewById<TextView>(R.id.tv_stateTips).text="待发货"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_refund).visibility = View.VISIBLE
            // The tag tells the refund screen which case it was opened from. It is passed on as
            // the Intent action in onClick: ACTION_U here, ACTION_P for pre-sale and ACTION_R after
            // a successful after-sale review.
            findViewById<Button>(R.id.bt_refund).setTag(OrderGoodsRefundActivity.ACTION_U)
        } else if (mOrderState == "1" && orderLogisticsStatus == "1" && orderRefundStatus == "0" && orderIsCollect == "0") {
            // Shipped but not yet received: tracking and receipt confirmation. The confirm goes
            // through mCollectDialog before orderCollect is called.
            findViewById<TextView>(R.id.tv_stateTips).text="待收货"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_logistics).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_collect).visibility = View.VISIBLE
        } else if (mOrderState == "1" && orderLogisticsStatus == "1" && orderRefundStatus == "0" && orderIsCollect == "1" && orderIsComment == "0") {
            findViewById<TextView>(R.id.tv_stateTips).text="待评价"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_evaluate).visibility = View.VISIBLE
        } else if (mOrderState == "1" && orderLogisticsStatus == "1" && orderRefundStatus == "0" && orderIsCollect == "1" && orderIsComment == "1" && orderAfterSaleStatus !in listOf("1", "2", "3")) {
            // The after-sale service button appears only when orderIsRefund is "1"; otherwise only
            // delete is shown.
            findViewById<TextView>(R.id.tv_stateTips).text="已完成"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
            if (orderIsRefund == "1"){
                findViewById<Button>(R.id.bt_service).visibility = View.VISIBLE
            }
        } else if (mOrderState == "1" && orderIsPurchase == "1" && orderLogisticsStatus == "0" && orderRefundStatus == "0" && orderPurchaseStatus == "0") {
            findViewById<TextView>(R.id.tv_stateTips).text="代购中"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_logistics).visibility = View.VISIBLE
        } else if (mOrderState == "1" && orderIsPurchase == "1" && orderLogisticsStatus == "0" && orderRefundStatus == "0" && orderPurchaseStatus == "1") {
            // A purchase order with purchaseStatus "1" shows the same label and delete button as a
            // cancelled order.
            findViewById<TextView>(R.id.tv_stateTips).text="已取消"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
        } else if (mOrderState == "1" && orderIsPurchase == "0" && orderIsPreSale == "1") {
            // Pre-sale requires orderIsPurchase to be exactly "0", so an empty purchase flag never
            // reaches this branch.
            findViewById<TextView>(R.id.tv_stateTips).text="预售中"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_refund).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_refund).setTag(OrderGoodsRefundActivity.ACTION_P)
        } else if (orderIsCollect == "1" && orderAfterSaleStatus == "1") {
            // The after-sale checks have no mOrderState condition. Any collected order with these
            // statuses reaches them once the earlier branches have failed.
            findViewById<TextView>(R.id.tv_stateTips).text="售后审核中"
        } else if (orderIsCollect == "1" && orderAfterSaleStatus == "2") {
            findViewById<TextView>(R.id.tv_stateTips).text="售后审核成功"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_refund).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_refund).setTag(OrderGoodsRefundActivity.ACTION_R)
        } else if (orderIsCollect == "1" && orderAfterSaleStatus == "3") {
            findViewById<TextView>(R.id.tv_stateTips).text="售后审核失败"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
            if (orderIsRefund == "1"){
                findViewById<Button>(R.id.bt_service).visibility = View.VISIBLE
            }
        } else if (orderRefundStatus == "1") {
            // The refund-status branches come last, so refund "1" with collect "1" and after-sale
            // "2" shows 售后审核成功, not 退款中.
            findViewById<TextView>(R.id.tv_stateTips).text="退款中"
        } else if (orderRefundStatus == "2") {
            findViewById<TextView>(R.id.tv_stateTips).text="已退款"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
        } else if (orderRefundStatus == "3") {
            findViewById<TextView>(R.id.tv_stateTips).text="退款失败"
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
            if (orderIsRefund == "1"){
                findViewById<Button>(R.id.bt_service).visibility = View.VISIBLE
            }
        }
        // When the caller asked to pay right away, the pay-way dialog opens after the first
        // render, whatever branch was chosen.
        if (mOrderIsPay) {
            mPayWayDialog.show()
        }
    }

    /**
     * Screens opened from here get the order id under EXTRA_ORDER_ID. Cancel, delete and receipt
     * confirmation only open a dialog; the presenter call comes later, in hintDialogCallBack.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.bt_cance->{
                mCancelDialog.show()
            }
            R.id.bt_pay->{
                mPayWayDialog.show()
            }
            R.id.bt_refund->{
                startActivity(Intent(this@OrderGoodsDetailsActivity, OrderGoodsRefundActivity::class.java).apply {
                    // The tag was set by the branch that showed bt_refund. Every branch that shows
                    // this button sets a tag, so tag is non-null whenever the button can be
                    // clicked.
                    action = v.tag.toString()
                    putExtra(EXTRA_ORDER_ID, mOrderId)
                })
            }
            R.id.bt_evaluate->{
                startActivity(Intent(this@OrderGoodsDetailsActivity, OrderEvaluateActivity::class.java).apply {
                    putExtra(EXTRA_ORDER_ID, mOrderId)
                })
            }
            R.id.bt_del->{
                mDelDialog.show()
            }
            R.id.bt_service->{
                startActivity(Intent(this@OrderGoodsDetailsActivity, OrderServiceActivity::class.java).apply {
                    putExtra(EXTRA_ORDER_ID, mOrderId)
                })
            }
            R.id.bt_logistics->{
                startActivity(Intent(this@OrderGoodsDetailsActivity, LogisticsActivity::class.java).apply {
                    putExtra(EXTRA_ORDER_ID, mOrderId)
                })
            }
            R.id.bt_collect->{
                mCollectDialog.show()

            }
            R.id.bt_contact->{
                // The customer-service URL comes from saved settings. If the key was never stored,
                // SPUtils returns its default empty string and the web screen gets that.
                val serviceLink = SPUtils.getInstance(Constant.SettingKey.FILE_NAME).getString(Constant.SettingKey.KEY_SERVICE_LINK)

                startActivity(Intent(this@OrderGoodsDetailsActivity, WebViewActivity::class.java).apply {
                    putExtra(WebViewActivity.EXTRA_WEB_TYPE, WebViewActivity.TYPE_URL)
                    putExtra(WebViewActivity.EXTRA_WEB_URL, serviceLink)
                    putExtra(WebViewActivity.EXTRA_WEB_TITLE, "客服")
                })
            }
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_order_goods_details
    }

    /**
     * A cancel click (isOk false) does nothing. Otherwise the dialog reference picks the presenter
     * call, and a dialog that matches none of the three is ignored.
     */
    override fun hintDialogCallBack(dialog: Dialog?, isOk: Boolean) {
        if (isOk){
            if (dialog == mCancelDialog){
                presenter.cancelOrder(mOrderId)
            }else if (dialog == mDelDialog){
                // Delete also sends mOrderState, unlike cancel and receipt confirmation, which
                // send only the id.
                presenter.delOrder(mOrderId, mOrderState)
            }else if (dialog == mCollectDialog){
                presenter.orderCollect(mOrderId)
            }
        }
    }

    /**
     * Each success here broadcasts the refresh action named after OrderGoodsFragment so that any
     * receiver listening for it can reload, then closes this screen.
     */
    override fun cancelOrderSuccess() {
        showToast("取消成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))
        finish()
    }

    override fun delOrderSuccess() {
        showToast("删除成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))
        finish()
    }

    override fun orderCollectSuccess() {
        showToast("确认成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))
        finish()
    }
    /*选择支付方式*/
    override fun payWayDialogCallBack(dialog: Dialog?, pay: Int) {
        // Stored before the request so that getPayParamSuccess can pick the same channel. Each
        // channel sends its own code: balance "3", Alipay "2", WeChat "1", points "4". Any other
        // value sends nothing.
        mPayType = pay
        when (mPayType) {
            PayWayDialog.PAY_YE -> presenter.getPayParam(mOrderId, "3")
            PayWayDialog.PAY_AL -> presenter.getPayParam(mOrderId, "2")
            PayWayDialog.PAY_WX -> presenter.getPayParam(mOrderId, "1")
            PayWayDialog.PAY_JF -> presenter.getPayParam(mOrderId, "4")
        }
    }

    override fun getPayParamSuccess(bean: PayParamBean) {
        // Saved for payPasswordDialogCallBack. Balance and points pay by order number after the
        // password is entered.
        mOrderNo = bean.order_info.order_no
        when (mPayType) {
            PayWayDialog.PAY_YE -> mPayPasswordDialog.show()
            // Alipay reports its result to mHandler, so this path finishes in handleMessage, not
            // in a presenter callback.
            PayWayDialog.PAY_AL -> AliApi.alipay(this, bean.prepay_order.data, mHandler)
            // The WeChat result arrives as the ACTION_WX_PAY_SUCCESS broadcast, which
            // mBroadcastReceiver handles.
            PayWayDialog.PAY_WX -> WeiXinApi.wxPay(bean.prepay_order.appid, bean.prepay_order.partnerid, bean.prepay_order.prepayid, bean.prepay_order.noncestr, bean.prepay_order.timestamp, bean.prepay_order.packageX, bean.prepay_order.sign)
            PayWayDialog.PAY_JF -> mPayPasswordDialog.show()
        }
    }

    /**
     * Only balance and points use a password. For the other channels the entered password is
     * dropped.
     */
    override fun payPasswordDialogCallBack(dialog: Dialog?, password: String) {
        when (mPayType) {
            PayWayDialog.PAY_YE -> presenter.balancePay(mOrderNo, password)
            PayWayDialog.PAY_JF -> presenter.pointPay(mOrderNo, password)
        }
    }

    /**
     * Balance and points success end the same way as the other order actions: a toast, a refresh
     * broadcast and finish.
     */
    override fun balancePaySuccess(bean: BalancePayBean) {
        showToast("支付成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))
        finish()
    }

    override fun pointPaySuccess(bean: PointPayBean) {
        showToast("支付成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))
        finish()
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity, and the Alipay result runs there.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // The message must carry an AliApi.PayResult; any other obj type fails this cast.
            val payResult = msg.obj as AliApi.PayResult
            // Only resultStatus "9000" refreshes and closes. Every other status leaves the screen
            // open, with no message shown.
            if (payResult.resultStatus == "9000") {
                sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))
                finish()
            }
        }
    }
    /**
     * The receiver is registered here and removed in onDestroy, so it stays active for the whole
     * life of the activity, even while it is in the background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter().apply {
            addAction(WXPayEntryActivity.ACTION_WX_PAY_SUCCESS)
            addAction(ACTION_FINISH)
        }
        registerReceiver(mBroadcastReceiver, intentFilter)
    }
    override fun onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate. Without it
        // the receiver would leak.
        unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }
    /**
     * Initialized during construction, before onCreate registers it. A WeChat pay success
     * refreshes the list and closes the screen, while ACTION_FINISH only closes it.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WXPayEntryActivity.ACTION_WX_PAY_SUCCESS -> {
                    sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))
                    finish()
                }
                ACTION_FINISH -> finish()
            }
        }
    }
}
