/*
 * Reads a name and an account number and checks that neither is blank before passing them to the
 * presenter. On success it returns RESULT_OK and closes, and CashAccountActivity then reloads its
 * list.
 */
package com.melnenix.yibanyou.ui.wallet

import android.app.Activity
import android.view.View
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.CashAccountAddContract
import com.melnenix.yibanyou.presenter.CashAccountAddPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_cash_account_add.*

class CashAccountAddActivity : BaseMvpActivity<CashAccountAddContract.Model, CashAccountAddContract.View, CashAccountAddPresenter>(), CashAccountAddContract.View, View.OnClickListener {

    override fun createPresenter() = CashAccountAddPresenter()

    override fun init() {
        setTitle("添加提现用户")
        bt_ok.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bt_ok -> {
                val name = et_name.text.toString()
                // isBlank also rejects input made only of whitespace. The name is checked first,
                // so a fully empty form shows only the name prompt.
                if (name.isBlank()) {
                    showToast("请输入用户名")
                    return
                }
                val num = et_num.text.toString()
                if (num.isBlank()) {
                    showToast("请输入支付宝账号")
                    return
                }
                // The number is passed first and the name second, the reverse of the order of the
                // checks above.
                presenter.addCashAccount(num, name)
            }
        }
    }

    override fun addCashAccountSuccess() {
        showToast("添加成功")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getActivityLayoutId() = R.layout.activity_cash_account_add
}
