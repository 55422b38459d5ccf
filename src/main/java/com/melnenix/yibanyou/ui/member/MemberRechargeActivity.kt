/*
 * Shows the details of one member type and runs its purchase through a chain of presenter calls.
 * The id arrives as an extra and is used both to load the details and to submit the order. Tapping
 * the button opens a pay-type dialog, whose choice is stored in mPayType before the order is
 * submitted. The order callback and the pay-param callback both branch on that stored choice, so
 * it decides which payment SDK is started. Alipay results come back through mHandler, and WeChat
 * results through the broadcast receiver.
 */
package com.melnenix.yibanyou.ui.member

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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.api.AliApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.melnenix.yibanyou.bean.MemberDetailsBean
import com.melnenix.yibanyou.bean.MemberRechargeOrederBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.contract.MemberRechargeContract
import com.melnenix.yibanyou.presenter.MemberRechargePresenter
import com.melnenix.yibanyou.wxapi.WXPayEntryActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.PayTypeDialog
import kotlinx.android.synthetic.main.activity_member_recharge.*

class MemberRechargeActivity : BaseMvpActivity<MemberRechargeContract.Model, MemberRechargeContract.View, MemberRechargePresenter>(),
        MemberRechargeContract.View, PayTypeDialog.PayTypeDialogCallBack, View.OnClickListener {
    private lateinit var mPayTypeDialog: PayTypeDialog
    // Holds the way picked in the dialog and stays 0 until the first pick. A new pick made while
    // requests are pending changes the branch that the later callbacks take.
    private var mPayType: Int = 0
    // Filled in init from the extra; if the extra is absent, the id stays empty and that empty id
    // is still sent to the presenter.
    private var mId: String = ""

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only a status of "9000" shows the toast; any other status is ignored without a
            // message.
            val payResult = msg.obj as AliApi.PayResult
            if (payResult.resultStatus == "9000") {
                showToast("支付成功")
            }
        }
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the WeChat success action shows the toast, and the receiver is registered for
            // that action alone in onPostCreate.
            if (WXPayEntryActivity.ACTION_WX_PAY_SUCCESS == intent.action) {
                showToast("支付成功")
            }
        }
    }

    override fun createPresenter(): MemberRechargePresenter = MemberRechargePresenter()

    override fun init() {
        setTitle("会员充值")
        mId = intent.getStringExtra(EXTRA_ID) ?: ""
        mPayTypeDialog = PayTypeDialog(this)
        mPayTypeDialog.setPayDialogCallBack(this)
        bt_recharge.setOnClickListener(this)

        presenter.getMemberDetails(mId)
    }

    override fun getMemberDetailsSuccess(bean: MemberDetailsBean) {
        //会员图片
        Glide.with(this)
                .load(bean.info.image)
                .apply(RequestOptions()
                        .placeholder(R.mipmap.ic_img_default)
                        .error(R.mipmap.ic_img_default))
                .into(iv_thum)
        //会员类型
        tv_name.text = bean.info.vip_name
        //会员描述
        tv_describe.text = bean.info.content
    }

    override fun onClick(v: View?) {
        when (v) {
            bt_recharge -> mPayTypeDialog.show()
        }
    }

    override fun payTypeDialogCallBack(dialog: Dialog?, way: Int) {
        // The way is saved before the order request so that submitMemberRechargeOrederSuccess can
        // request the pay parameters for it.
        mPayType = way
        presenter.submitMemberRechargeOreder(mId)
    }

    override fun submitMemberRechargeOrederSuccess(bean: MemberRechargeOrederBean) {
        // A type other than the two handled here leaves the order without any pay-param request.
        when (mPayType) {
            PayTypeDialog.TYPE_ALI_PAY -> presenter.getPayParam(bean.order_id, "2")
            PayTypeDialog.TYPE_WEIXIN_PAY -> presenter.getPayParam(bean.order_id, "1")
        }
    }

    override fun getPayParamSuccess(bean: PayParamBean) {
        when(mPayType){
            PayTypeDialog.TYPE_ALI_PAY -> AliApi.alipay(this, bean.prepay_order.data, mHandler)
            PayTypeDialog.TYPE_WEIXIN_PAY -> WeiXinApi.wxPay(bean.prepay_order.appid,bean.prepay_order.partnerid,
                    bean.prepay_order.prepayid,bean.prepay_order.noncestr,bean.prepay_order.timestamp,bean.prepay_order.packageX,bean.prepay_order.sign)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val filter = IntentFilter(WXPayEntryActivity.ACTION_WX_PAY_SUCCESS)
        // The receiver lives as long as the screen, so a success broadcast sent while WeChat is in
        // front and this screen is stopped is still shown.
        registerReceiver(mBroadcastReceiver, filter)
    }

    override fun onDestroy() {
        // Unregistered in the destroy callback to match the registration in onPostCreate.
        unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }

    companion object {
        val EXTRA_ID = "id"
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_member_recharge
}
