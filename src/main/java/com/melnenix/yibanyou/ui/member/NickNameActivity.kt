/*
 * Edits the user's nickname and returns the saved value to the caller. The current name arrives as
 * an extra and is kept in mNickName for comparison. Save trims the input, stops on blank or
 * unchanged text, and otherwise asks the presenter to update the name. On success, the nickname
 * the server sends back replaces the extra on the launching intent, which is returned with
 * RESULT_OK.
 */
package com.melnenix.yibanyou.ui.member

import android.view.View
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.ModifyUserInfoBean
import com.melnenix.yibanyou.contract.ModifyNickNameContract
import com.melnenix.yibanyou.presenter.ModifyNickNamePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_nickname.*

class NickNameActivity : BaseMvpActivity<ModifyNickNameContract.Model, ModifyNickNameContract.View, ModifyNickNamePresenter>(),
        ModifyNickNameContract.View, View.OnClickListener {
    private lateinit var mNickName: String

    override fun createPresenter(): ModifyNickNamePresenter = ModifyNickNamePresenter()

    override fun init() {
        setTitle("昵称")

        mNickName = intent.getStringExtra(EXTRA_NICK_NAME) ?: ""
        if (mNickName.isNotBlank()) {
            et_nickname.setText(mNickName)
            // Places the cursor after the last character of the prefilled text.
            et_nickname.setSelection(et_nickname.text.length)
        }

        bt_save.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bt_save -> {
                modifyUserName()
            }
        }
    }

    private fun modifyUserName() {
        val nickName = et_nickname.text.toString().trim()
        if (nickName.isBlank()) {
            showToast("请输入昵称")
            return
        }
        // The check runs on the trimmed text, so with "Tom" passed in, typing " Tom " counts as no
        // change.
        if (nickName == mNickName) {
            showToast("未做任何修改")
            return
        }
        presenter.modifyUserInfo(nickName)
    }

    override fun modifyUserInfoSuccess(bean: ModifyUserInfoBean) {
        showToast("修改成功")
        intent.putExtra(EXTRA_NICK_NAME, bean.nickname)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        val EXTRA_NICK_NAME = "nickName"
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_nickname
}
