/*
 * Takes a recharge amount, lets the user pick a pay way, and runs the payment in steps. First
 * onClick checks the amount and opens the PayTypeDialog. Its callback stores mPayType and submits
 * an order, and the order reply asks for pay parameters. The parameter reply then starts the
 * Alipay or WeChat SDK. Alipay success arrives as a message to mHandler and WeChat success as a
 * broadcast; both set RESULT_OK and finish, so the caller can reload its data.
 */
package com.melnenix.yibanyou.ui.wallet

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
import android.view.View

import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.api.AliApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.melnenix.yibanyou.bean.BalanceRechargeOrederBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.contract.BalanceRechargeContract
import com.melnenix.yibanyou.presenter.BalanceRechargePresenter
import com.melnenix.yibanyou.wxapi.WXPayEntryActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.PayTypeDialog
import kotlinx.android.synthetic.main.activity_balance_recharge.*

/**
 * 充值
 */
class BalanceRechargeActivity :
    BaseMvpActivity<BalanceRechargeContract.Model, BalanceRechargeContract.View, BalanceRechargePresenter>(),
    BalanceRechargeContract.View, PayTypeDialog.PayTypeDialogCallBack, View.OnClickListener {

    // Pay way picked in the dialog, kept so that the two later presenter replies know which
    // channel to use; a value matching neither type makes them do nothing.
    private var mPayType = 0
    private lateinit var mPayTypeDialog: PayTypeDialog

    // Handles the Alipay result passed back through AliApi.alipay. Only status "9000" shows
    // success and closes the screen; any other status leaves the screen open without a message.
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = msg.obj as AliApi.PayResult
            if (payResult.resultStatus == "9000") {
                showToast("充值成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    // Reacts only to the WeChat pay success action; it is registered in onPostCreate and removed
    // in onDestroy.
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (WXPayEntryActivity.ACTION_WX_PAY_SUCCESS == intent.action) {
                showToast("充值成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun createPresenter() = BalanceRechargePresenter()

    override fun init() {
        setTitle("充值")

        // Built once here; onClick relies on this lateinit field, so init must run before any
        // click.
        mPayTypeDialog = PayTypeDialog(this)
        mPayTypeDialog.setPayDialogCallBack(this)

        bt_ok.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bt_ok -> {
                val price = et_price.text.toString()

                // Checked apart from the number test so that an empty field gets its own message.
                if (price.isBlank()) {
                    showToast("请输入金额")
                    return
                }

                // An amount that is no number, such as a lone ".", counts as too small.
                if ((price.toDoubleOrNull() ?: 0.0) < 0.01){
                    showToast("金额至少0.01")
                    return
                }

                mPayTypeDialog.show()
            }
        }
    }

    override fun payTypeDialogCallBack(dialog: Dialog?, way: Int) {
        mPayType = way
        // The amount is read again from the field when the dialog answers, not carried over from
        // the value checked in onClick.
        presenter.submitBalanceRechargeOreder(et_price.text.toString())
    }

    override fun submitBalanceRechargeOrederSuccess(bean: BalanceRechargeOrederBean) {
        when (mPayType) {
            // The channel code sent for pay parameters is "2" for Alipay and "1" for WeChat.
            PayTypeDialog.TYPE_ALI_PAY -> presenter.getPayParam(bean.order_id, "2")
            PayTypeDialog.TYPE_WEIXIN_PAY -> presenter.getPayParam(bean.order_id, "1")
        }
    }

    override fun getPayParamSuccess(bean: PayParamBean) {
        when (mPayType) {
            // Alipay needs only the prepared order string, and reports back through mHandler.
            PayTypeDialog.TYPE_ALI_PAY -> AliApi.alipay(
                this,
                bean.prepay_order.data,
                mHandler
            )
            // The WeChat call returns nothing here; its outcome reaches this screen only as the
            // success broadcast.
            PayTypeDialog.TYPE_WEIXIN_PAY -> WeiXinApi.wxPay(
                bean.prepay_order.appid,
                bean.prepay_order.partnerid,
                bean.prepay_order.prepayid,
                bean.prepay_order.noncestr,
                bean.prepay_order.timestamp,
                bean.prepay_order.packageX,
                bean.prepay_order.sign
            )
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        //注册微信充值广播
        val intentFilter = IntentFilter(WXPayEntryActivity.ACTION_WX_PAY_SUCCESS)
        // The receiver lives as long as the screen, so the success broadcast sent while WeChat is
        // in front and this screen is stopped is still received.
        registerReceiver(mBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy(), matching the registration in onPostCreate.
        unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }

    override fun getActivityLayoutId() = R.layout.activity_balance_recharge
}
