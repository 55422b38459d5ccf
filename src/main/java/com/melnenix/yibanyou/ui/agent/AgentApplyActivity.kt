/*
 * Runs the agent application form, where the user fills in name, birth date, email and phone, and
 * picks a sex through a SexDialog that writes its choice into tv_sex. Tapping apply checks the
 * fields in a fixed order and stops at the first one that fails, showing its toast. If all pass,
 * the five strings go to the presenter. When the presenter reports success, agentApplySuccess
 * clears the form so a new application can be filled in.
 */
package com.melnenix.yibanyou.ui.agent

import android.app.Dialog
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.AgentApplyContract
import com.melnenix.yibanyou.presenter.AgentApplyPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.SexDialog
import kotlinx.android.synthetic.main.activity_agent_apply.*

/**
 * 代购申请
 */
class AgentApplyActivity : BaseMvpActivity<AgentApplyContract.Model, AgentApplyContract.View, AgentApplyPresenter>(),
        AgentApplyContract.View, SexDialog.SexTypeDialogCallBack, View.OnClickListener {

    override fun createPresenter(): AgentApplyPresenter = AgentApplyPresenter()

    // The dialog is created and given this activity as its callback before the click listeners are
    // set, so tapping the sex row always has a dialog to show.
    override fun init() {
        setTitle("代购申请")
        mSexDialog = SexDialog(this)
        mSexDialog?.setSexTypeDialogCallBack(this)
        linearLayout_sex.setOnClickListener(this)
        bt_apply.setOnClickListener(this)
    }

    private var mSexDialog: SexDialog? = null


    // A type other than TYPE_GIRL or TYPE_MAN leaves tv_sex unchanged.
    override fun sexTypeDialogCallBack(dialog: Dialog?, type: Int) {
        when (type) {
            SexDialog.TYPE_GIRL -> {
                tv_sex.text = "女"
            }
            SexDialog.TYPE_MAN -> {
                tv_sex.text = "男"
            }
        }
    }

    // Matches the clicked view by reference against the synthetic view properties.
    override fun onClick(v: View?) {
        when (v) {
            linearLayout_sex -> {
                mSexDialog?.show()
            }
            bt_apply -> {
                apply()
            }
        }
    }

    // Each return inside the inline let leaves apply itself, so only the first failing field shows
    // a toast: a blank name together with a bad email shows only the name message.
    private fun apply() {
        et_name.text.toString().let {
            if (it.isBlank()) {
                showToast("请填写真实姓名")
                return
            }
        }
        // tv_sex stays blank until the dialog callback sets it, and it is blank again after a
        // successful apply.
        tv_sex.text.toString().let {
            if (it.isBlank()) {
                showToast("请选择性别")
                return
            }
        }
        et_birth.text.toString().let {
            if (it.isBlank()) {
                showToast("请填写出生年月")
                return
            }
        }
        et_email.text.toString().let {
            if (it.isBlank()) {
                showToast("请填写邮箱")
                return
            }
            if (!RegexUtils.isEmail(it)) {
                showToast("邮箱格式错误")
                return
            }
        }
        et_phone.text.toString().let {
            if (it.isBlank()) {
                showToast("请填写手机号")
                return
            }
            if (!RegexUtils.isMobileSimple(it)) {
                showToast("手机号格式错误")
                return
            }
        }
        // The text is read again here and sent as typed; the isBlank checks do not trim
        // surrounding spaces.
        getPresenter().agentApply(et_name.text.toString(), tv_sex.text.toString(), et_birth.text.toString(), et_email.text.toString(), et_phone.text.toString())
    }

    // Clearing tv_sex means the user must pick a sex again before the next apply passes
    // validation.
    override fun agentApplySuccess() {
        showToast("申请成功")
        et_name.setText("")
        tv_sex.text = ""
        et_birth.setText("")
        et_email.setText("")
        et_phone.setText("")
    }

    override fun getActivityLayoutId() = R.layout.activity_agent_apply
}
