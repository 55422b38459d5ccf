/*
 * Cancels an agent order whose id arrives as an intent extra. The user must enter a non-blank
 * reason and then confirm in a HintDialog. Only a positive confirmation calls the presenter's
 * agentCancel with the order id, the fixed "1" and the reason. On success the activity returns
 * RESULT_OK and closes.
 */
package com.melnenix.yibanyou.ui.agent

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.AgentCancelContract
import com.melnenix.yibanyou.presenter.AgentCancelPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.HintDialog
import kotlinx.android.synthetic.main.activity_agent_cancel.*

/**
 * 取消代购
 */
class AgentCancelActivity : BaseMvpActivity<AgentCancelContract.Model, AgentCancelContract.View, AgentCancelPresenter>(), AgentCancelContract.View,
        View.OnClickListener, HintDialog.HintDialogCallBack {

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }

    override fun createPresenter(): AgentCancelPresenter = AgentCancelPresenter()

    override fun init() {
        // A missing extra becomes an empty id instead of null.
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        setTitle("取消代购")
        mHintDialog = HintDialog(this)
        mHintDialog.setHint("取消后不可撤回,请慎重选择？")
        bt_cancel.setOnClickListener(this)
        mHintDialog.setHintDialogCallBack(this)
    }

    // Assigned in init; any access before init runs would throw.
    private lateinit var mHintDialog: HintDialog
    private var mOrderId = ""

    override fun onClick(v: View?) {
        when (v) {
            bt_cancel -> {
                if (et_content.text.toString().isBlank()) {
                    showToast("请填写取消原因")
                    return
                }
                mHintDialog.show()
            }
        }
    }

    // A negative answer does nothing. The reason is read at confirm time, so edits made while the
    // dialog was open are included.
    override fun hintDialogCallBack(dialog: Dialog?, isOk: Boolean) {
        when (isOk) {
            true -> getPresenter().agentCancel(mOrderId, "1", et_content.text.toString())
        }
    }

    override fun agentCancelSuccess() {
        showToast("取消成功")
        // RESULT_OK tells the launching screen the cancel went through.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getActivityLayoutId() = R.layout.activity_agent_cancel
}
