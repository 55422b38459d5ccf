/*
 * Shows one travel order's details and lets the user act on it: cancel, pay, refund, review,
 * delete, buy again or contact support. init reads the order's status flags from the launching
 * Intent, builds the confirm, pay-way and pay-password dialogs, and asks the presenter for the
 * details. The details callback fills the views and chooses which action buttons to show from
 * those Intent flags, not from the loaded bean. Payment runs from the pay-way dialog to the
 * presenter's pay parameters and then to either the password dialog (balance, points) or the
 * WeChat or Alipay SDK, with mPayType carrying the chosen way between callbacks. Each successful
 * cancel, delete or payment broadcasts the order-list refresh action and finishes this screen.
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
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.bean.TravelOrderDetailsrBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.TravelOrderDetailsContract
import com.melnenix.yibanyou.presenter.TravelOrderDetailsPresenter
import com.melnenix.yibanyou.ui.WebViewActivity
import com.melnenix.yibanyou.ui.travel.TravelDetailsActivity
import com.melnenix.yibanyou.wxapi.WXPayEntryActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.HintDialog
import com.xx.baseuilibrary.widget.PayPasswordDialog
import com.xx.baseuilibrary.widget.PayWayDialog

/**
 * 旅游订单详情
 */
class OrderTravelDetailsActivity : BaseMvpActivity<TravelOrderDetailsContract.Model, TravelOrderDetailsContract.View, TravelOrderDetailsPresenter>(), TravelOrderDetailsContract.View, View.OnClickListener, HintDialog.HintDialogCallBack, PayWayDialog.PayWayDialogCallBack, PayPasswordDialog.PayPasswordDialogCallBack {

    /**
     * Intent extra keys that callers use to launch this screen. ACTION_FINISH is a broadcast
     * action that closes any open instance through mBroadcastReceiver.
     */
    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_ORDER_IS_PAY = "orderIsPay"
        const val EXTRA_ORDER_STATE = "orderState"
        const val EXTRA_ORDER_IS_TRAVEL = "orderIsTravel"
        const val EXTRA_ORDER_IS_COMMENT = "orderIsComment"
        const val EXTRA_ORDER_REFUND_STATUS = "orderRefundStatus"
        const val EXTRA_ORDER_IS_OVERDUE = "orderisOverdue"
        const val EXTRA_OBJ_ID = "objId"
        const val ACTION_FINISH = "com.melnenix.yibanyou.ui.order.OrderTravelDetailsActivity.finish"
    }

    /**
     * Order flags are kept as the raw strings from the Intent, or "" when an extra is missing, so
     * every state check below compares against string codes such as "0", "1" or "2".
     */
    private var mOrderId = ""
    private var mOrderState = ""
    /**
     * When true, the pay-way dialog opens as soon as the details have been loaded and shown.
     */
    private var mOrderIsPay = false
    private var mOrderIsTravel = ""
    private var mOrderIsComment = ""
    private var mOrderRefundStatus = ""
    private var mOrderIsOverdue = ""
    private var mObjId = ""
    /**
     * Order number taken from the pay-parameter response and later sent with the balance or points
     * password payment.
     */
    private var mOrderNo = ""
    /**
     * All four dialogs are created in init, so none of them may be touched before init has run.
     */
    private lateinit var mCancelDialog: HintDialog
    private lateinit var mDelDialog: HintDialog
    private lateinit var mPayWayDialog: PayWayDialog
    private lateinit var mPayPasswordDialog: PayPasswordDialog
    /**
     * Holds the PayWayDialog constant the user last picked. getPayParamSuccess and
     * payPasswordDialogCallBack both branch on it again, so they follow the same choice.
     */
    private var mPayType = 0

    override fun createPresenter(): TravelOrderDetailsPresenter {
        return TravelOrderDetailsPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_order_travel_details
    }

    /**
     * The dialogs are built before the details request, so the details callback can open the
     * pay-way dialog when mOrderIsPay is set.
     */
    override fun init() {
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        mOrderState = intent.getStringExtra(EXTRA_ORDER_STATE) ?: ""
        mOrderIsPay = intent.getBooleanExtra(EXTRA_ORDER_IS_PAY, false)
        mOrderIsTravel = intent.getStringExtra(EXTRA_ORDER_IS_TRAVEL) ?: ""
        mOrderIsComment = intent.getStringExtra(EXTRA_ORDER_IS_COMMENT) ?: ""
        mOrderRefundStatus = intent.getStringExtra(EXTRA_ORDER_REFUND_STATUS) ?: ""
        mOrderIsOverdue = intent.getStringExtra(EXTRA_ORDER_IS_OVERDUE) ?: ""
        mObjId = intent.getStringExtra(EXTRA_OBJ_ID) ?: ""
        setTitle("订单详情")
        // Both confirm dialogs report to the same callback, and hintDialogCallBack tells them
        // apart by instance identity.
        mCancelDialog = HintDialog(this).apply {
            setHint("确定取消订单？")
            setHintDialogCallBack(this@OrderTravelDetailsActivity)
        }
        mDelDialog = HintDialog(this).apply {
            setHint("确定删除订单？")
            setHintDialogCallBack(this@OrderTravelDetailsActivity)
        }
        mPayWayDialog = PayWayDialog(this).apply {
            setPayWayDialogCallBack(this@OrderTravelDetailsActivity)
        }
        mPayPasswordDialog = PayPasswordDialog(this).apply {
            setPayPasswordDialogCallBack(this@OrderTravelDetailsActivity)
        }

        // Every action button routes to onClick, which matches the clicked view against these same
        // ids.
        findViewById<Button>(R.id.bt_cance).setOnClickListener(this) // 取消订单
        findViewById<Button>(R.id.bt_pay).setOnClickListener(this) // 支付
        findViewById<Button>(R.id.bt_refund).setOnClickListener(this) // 退款
        findViewById<Button>(R.id.bt_evaluate).setOnClickListener(this) // 评价
        findViewById<Button>(R.id.bt_del).setOnClickListener(this) // 删除
        findViewById<Button>(R.id.bt_buy).setOnClickListener(this) // 购买
        findViewById<Button>(R.id.bt_trip).setOnClickListener(this) // 再次出行
        findViewById<Button>(R.id.bt_contact).setOnClickListener(this) // 联系客服

        // The state string is passed along with the id, and the same value later drives the button
        // choice in getTravelOrderDetailsSuccess.
        getPresenter().getTravelOrderDetails(mOrderId, mOrderState)
    }

    /**
     * Runs when the presenter's details request succeeds. It fills the text and image views from
     * bean.details, then shows the action menu for the current state.
     */
    override fun getTravelOrderDetailsSuccess(bean: TravelOrderDetailsrBean) {
        findViewById<TextView>(R.id.tv_stateTips).text = bean.details.state_tips
        // The extra state hint is shown only for state "2", the cancelled case in the button chain
        // below.
        if (mOrderState == "2") {
            findViewById<TextView>(R.id.tv_stateHint).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_stateHint).visibility = View.GONE
        }
        Glide.with(this)
                .load(bean.details.image)
                .apply(RequestOptions()
                        .placeholder(R.mipmap.ic_img_default)
                        .error(R.mipmap.ic_img_default))
                .into(findViewById<ImageView>(R.id.iv_image)) // 图片
        findViewById<TextView>(R.id.tv_name).text = bean.details.title  // 名称
        // Prices are shown exactly as the server sends them, with only a ￥ prefix added and no
        // number formatting.
        findViewById<TextView>(R.id.tv_presentPrice).text = "￥${bean.details.present_price}" // 项目价格
        findViewById<TextView>(R.id.tv_num).text = "x${bean.details.num}" // 项目数量
        findViewById<TextView>(R.id.tv_date).text = bean.details.date // 出行日期
        findViewById<TextView>(R.id.tv_num1).text = "x${bean.details.num}" // 出行人数
        findViewById<TextView>(R.id.tv_children).text = bean.details.is_children // 是否需要儿童票
        // Coupon, sure price and remarks fall back to "无" (none) when the server value is blank or
        // whitespace only.
        if (bean.details.coupon_price.isNotBlank()) {
            findViewById<TextView>(R.id.tv_coupon).text = bean.details.coupon_price // 优惠券抵扣
        } else {
            findViewById<TextView>(R.id.tv_coupon).text = "无" // 优惠券抵扣
        }
        if (bean.details.sure_price.isNotBlank()) {
            findViewById<TextView>(R.id.tv_sure).text = bean.details.sure_price
        } else {
            findViewById<TextView>(R.id.tv_sure).text = "无"
        }
        findViewById<TextView>(R.id.tv_placeAgency).text = bean.details.place_agency // 接待地点
        if (bean.details.remarks.isNotBlank()) {
            findViewById<TextView>(R.id.tv_remarks).text = bean.details.remarks // 备注
        } else {
            findViewById<TextView>(R.id.tv_remarks).text = "无"
        }
        findViewById<TextView>(R.id.tv_payPrice).text = "￥${bean.details.pay_price}" // 实际支付
        findViewById<TextView>(R.id.tv_payPrice1).text = "￥${bean.details.pay_price}" // 实际支付
        findViewById<TextView>(R.id.tv_agency).text = bean.details.agency // 接待地接待方
        findViewById<TextView>(R.id.tv_gencyDescribe).text = bean.details.service_content // 接待地接待方介绍
        findViewById<TextView>(R.id.tv_serviceTime).text = bean.details.service_time // 接待地接待方服务时间
        // 待付款
        if (mOrderState == "0") {
            // The else-if chain takes the first case that matches, so its order matters. For
            // example, state "1" with refund status "2" and travel flag "0" shows delete, not
            // refund. This method only ever sets views to VISIBLE.
            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_cance).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_pay).visibility = View.VISIBLE
        } else
            if (mOrderState == "1" && mOrderRefundStatus == "1") {
                findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
                findViewById<Button>(R.id.bt_trip).visibility = View.VISIBLE
            } else
                if (mOrderState == "1" && mOrderRefundStatus == "2") {
                    findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
                    findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
                } else
                    if (mOrderState == "1" && mOrderRefundStatus == "3") {
                        findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
                        findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
                    } else // 去退款
                        if (mOrderState == "1" && mOrderIsTravel == "0") {
                            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
                            findViewById<Button>(R.id.bt_refund).visibility = View.VISIBLE
                        } else // 评价
                            if (mOrderState == "1" && mOrderIsTravel == "1" && mOrderIsComment == "0" && mOrderRefundStatus == "0") {
                                findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
                                findViewById<Button>(R.id.bt_evaluate).visibility = View.VISIBLE
                            } else // 评论完成
                                if (mOrderState == "1" && mOrderIsTravel == "1" && mOrderIsComment == "1" && mOrderRefundStatus == "0") {
                                    findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
                                    findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
                                } else // 已取消
                                    if (mOrderState == "2") {
                                        findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
                                        findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
                                        findViewById<Button>(R.id.bt_buy).visibility = View.VISIBLE
                                    } else // 已过期
                                        if (mOrderIsOverdue == "1") {
                                            findViewById<LinearLayout>(R.id.ll_menu).visibility = View.VISIBLE
                                            findViewById<Button>(R.id.bt_del).visibility = View.VISIBLE
                                        }
        // The payment prompt opens only after all views have been filled.
        if (mOrderIsPay) {
            mPayWayDialog.show()
        }
    }

    /**
     * Receives the Alipay result that AliApi.alipay posts back. msg.obj is cast to
     * AliApi.PayResult, so any message without that type would fail here.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = msg.obj as AliApi.PayResult
            // Only result status "9000" is handled. Every other status is ignored without a
            // message, and the screen stays open.
            when (payResult.resultStatus) {
                "9000" -> {
                    showToast("支付成功")
                    sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelFragment.refresh"))
                    finish()
                }
            }
        }
    }

    /**
     * Each branch compares the clicked view with a findViewById lookup, in order. Only views
     * registered in init reach this method.
     */
    override fun onClick(v: View) {
        when (v) {
            findViewById<Button>(R.id.bt_cance) -> { // 取消订单
                mCancelDialog.show()
            }
            findViewById<Button>(R.id.bt_pay) -> { // 支付
                mPayWayDialog.show()
            }
            findViewById<Button>(R.id.bt_refund) -> { // 退款
                // Refund and review both pass the order id under the literal key "orderId", not
                // EXTRA_ORDER_ID.
                startActivity(Intent(this, OrderTravelRefundActivity::class.java).apply {
                    putExtra("orderId", mOrderId)
                })
            }
            findViewById<Button>(R.id.bt_evaluate) -> { // 评价
                startActivity(Intent(this, OrderEvaluateActivity::class.java).apply {
                    putExtra("orderId", mOrderId)
                })
            }
            findViewById<Button>(R.id.bt_del) -> { // 删除
                mDelDialog.show()
            }
            findViewById<Button>(R.id.bt_buy) -> { // 购买该项目
                // Buying again and travelling again both open the same travel details screen with
                // mObjId under "travelId".
                startActivity(Intent(this, TravelDetailsActivity::class.java).apply {
                    putExtra("travelId", mObjId)
                })
            }
            findViewById<Button>(R.id.bt_trip) -> { // 再次出行
                startActivity(Intent(this, TravelDetailsActivity::class.java).apply {
                    putExtra("travelId", mObjId)
                })
            }
            findViewById<Button>(R.id.bt_contact) -> { // 联系客服
                // The service link is read from the settings preferences file and passed unchanged
                // to the web view.
                val serviceLink = SPUtils.getInstance(Constant.SettingKey.FILE_NAME)
                        .getString(Constant.SettingKey.KEY_SERVICE_LINK)
                startActivity(Intent(this, WebViewActivity::class.java).apply {
                    putExtra(WebViewActivity.EXTRA_WEB_TYPE, WebViewActivity.TYPE_URL)
                    putExtra(WebViewActivity.EXTRA_WEB_URL, serviceLink)
                    putExtra(WebViewActivity.EXTRA_WEB_TITLE, "客服")
                })
            }
        }
    }

    /**
     * Confirm dialogs report here. A negative answer (isOk false) does nothing; cancel calls
     * cancelOrder, and delete calls delOrder with the current state.
     */
    override fun hintDialogCallBack(dialog: Dialog?, isOk: Boolean) {
        if (isOk) {
            when (dialog) {
                mCancelDialog -> { // 取消订单
                    getPresenter().cancelOrder(mOrderId)
                }
                mDelDialog -> { // 删除
                    getPresenter().delOrder(mOrderId, mOrderState)
                }
            }
        }
    }

    /**
     * Cancel, delete and every payment path end the same way: a toast, the order-list refresh
     * broadcast, then finish.
     */
    override fun cancelOrderSuccess() {
        showToast("取消成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelFragment.refresh"))
        finish()
    }

    override fun delOrderSuccess() {
        showToast("删除成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelFragment.refresh"))
        finish()
    }

    /**
     * Maps the chosen pay way to the code sent to getPayParam: balance "3", points "4", WeChat
     * "1", Alipay "2". Any other value is stored in mPayType but sends no request.
     */
    override fun payWayDialogCallBack(dialog: Dialog?, pay: Int) {
        mPayType = pay
        when (mPayType) {
            PayWayDialog.PAY_YE -> { // 余额
                getPresenter().getPayParam(mOrderId, "3")
            }
            PayWayDialog.PAY_JF -> { // 积分
                getPresenter().getPayParam(mOrderId, "4")
            }
            PayWayDialog.PAY_WX -> { // 微信
                getPresenter().getPayParam(mOrderId, "1")
            }
            PayWayDialog.PAY_AL -> { // 支付宝
                getPresenter().getPayParam(mOrderId, "2")
            }
        }
    }

    override fun getPayParamSuccess(bean: PayParamBean) {
        // The order number is stored before branching, because the password callback needs it for
        // balance and points payment.
        mOrderNo = bean.order_info.order_no
        when (mPayType) {
            PayWayDialog.PAY_YE -> {
                mPayPasswordDialog.show()
            }
            PayWayDialog.PAY_JF -> {
                mPayPasswordDialog.show()
            }
            PayWayDialog.PAY_WX -> {
                // The WeChat result does not come back to this method. It arrives as the
                // ACTION_WX_PAY_SUCCESS broadcast handled by mBroadcastReceiver.
                WeiXinApi.wxPay(bean.prepay_order.appid, bean.prepay_order.partnerid, bean.prepay_order.prepayid,
                        bean.prepay_order.noncestr, bean.prepay_order.timestamp, bean.prepay_order.packageX, bean.prepay_order.sign)
            }
            PayWayDialog.PAY_AL -> {
                // Alipay reports back through mHandler, which finishes on success.
                AliApi.alipay(this@OrderTravelDetailsActivity, bean.prepay_order.data, mHandler)
            }
        }
    }

    /**
     * Runs after the user enters a password for balance or points. It uses mOrderNo, so
     * getPayParamSuccess must already have run for the same mPayType.
     */
    override fun payPasswordDialogCallBack(dialog: Dialog?, password: String) {
        when (mPayType) {
            PayWayDialog.PAY_YE -> {
                getPresenter().balancePay(mOrderNo, password)
            }
            PayWayDialog.PAY_JF -> {
                getPresenter().pointPay(mOrderNo, password)
            }
        }
    }

    /**
     * A successful balance payment refreshes the order list and closes the screen.
     */
    override fun balancePaySuccess(bean: BalancePayBean) {
        showToast("支付成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelFragment.refresh"))
        finish()
    }

    /**
     * Same refresh-and-finish as balance payment, for points payment.
     */
    override fun pointPaySuccess(bean: PointPayBean) {
        showToast("支付成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelFragment.refresh"))
        finish()
    }

    /**
     * Closes the screen on WeChat pay success (after asking the order list to refresh) or on
     * ACTION_FINISH from elsewhere in the app.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WXPayEntryActivity.ACTION_WX_PAY_SUCCESS -> { // 微信支付成功
                    sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelFragment.refresh"))
                    finish()
                }
                ACTION_FINISH -> {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter lists only the two actions that onReceive handles.
        val intentFilter = IntentFilter().apply {
            addAction(WXPayEntryActivity.ACTION_WX_PAY_SUCCESS) // 微信支付成功
            addAction(ACTION_FINISH)
        }
        // Registration happens once per creation and is paired with the unregister call in
        // onDestroy.
        registerReceiver(mBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        // Unregisters before the base teardown, so the receiver is not left registered after the
        // activity is destroyed.
        unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }
}
