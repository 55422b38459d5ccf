/*
 * Withdraws from either the money balance or the points balance. The caller sets the intent action
 * to its own class name, and that action decides which one. The available amount comes from the
 * cached preferences, and the target account comes back from CashAccountActivity. The amount is
 * checked against the shown balance twice: on the OK button, and again in the pay password
 * callback before the presenter is called. Success returns RESULT_OK to the caller.
 */
package com.melnenix.yibanyou.ui.wallet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.CashAccountBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.CashContract
import com.melnenix.yibanyou.presenter.CashPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.PayPasswordDialog
import kotlinx.android.synthetic.main.activity_cash.*

class CashActivity : BaseMvpActivity<CashContract.Model, CashContract.View, CashPresenter>(), CashContract.View, View.OnClickListener, PayPasswordDialog.PayPasswordDialogCallBack {

    override fun createPresenter() = CashPresenter()

    private val REQUEST_CASH_ACCOUNT_ACTIVITY = 100
    // Stays empty until an account is picked, and both submit paths stop while it is blank.
    private var mCashAccountId = ""

    override fun init() {
        setTitle("提现")
        mPayPasswordDialog = PayPasswordDialog(this)
        mPayPasswordDialog.setPayPasswordDialogCallBack(this)
        val accountSP = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)

        // If the action matches neither wallet, the label and balance keep the layout's defaults,
        // and the password callback sends no request.
        when (intent.action) {
            BalanceWalletActivity::class.java.name -> {
                tv_abBalance.text = "可用余额"
                tv_balance.text = accountSP.getString(Constant.AccountsKey.KEY_BALANCE, "0")
            }

            IntegralWalletActivity::class.java.name -> {
                tv_abBalance.text = "可用积分"
                tv_balance.text = accountSP.getString(Constant.AccountsKey.KEY_INTEGRAL, "0")
            }
        }

        rl_account.setOnClickListener(this)
        tv_allCash.setOnClickListener(this)
        bt_ok.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CASH_ACCOUNT_ACTIVITY -> {
                // Takes the account CashAccountActivity stored under "data". Its id is kept for
                // the request and its number is shown.
                val bean = data!!.getParcelableExtra<CashAccountBean.ListsBean>("data")
                mCashAccountId = bean.id
                tv_account.text = bean.number
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            rl_account -> {
                val intent = Intent(this, CashAccountActivity::class.java)
                // This action makes CashAccountActivity return a tapped account instead of
                // ignoring the tap.
                intent.action = CashActivity::class.java.name
                startActivityForResult(intent, REQUEST_CASH_ACCOUNT_ACTIVITY)
            }
            tv_allCash -> {
                // Fills in the whole shown balance, which passes the strictly-greater check below.
                et_money.setText(tv_balance.text.toString())
                et_money.setSelection(et_money.text.length)
            }
            bt_ok -> {
                if (mCashAccountId.isBlank()) {
                    showToast("请选择提现账户")
                    return
                }
                val money = et_money.text.toString()
                if (money.isBlank()) {
                    showToast("请输入金额")
                    return
                }
                // The limit is the on-screen text parsed as a double. With a balance of "50.5", an
                // amount of "60" gives 60.0 > 50.5, so the toast shows 50.5. An amount of exactly
                // "50.5" passes.
                val balance = tv_balance.text.toString().toDouble()
                if (money.toDouble() > balance) {
                    showToast("提现最大金额为$balance")
                    return
                }
                mPayPasswordDialog.show()
            }
        }
    }

    private lateinit var mPayPasswordDialog: PayPasswordDialog
    // Repeats the three checks from onClick on the current field values. It then maps the action
    // to the last argument: "1" for the balance wallet and "2" for the points wallet.
    override fun payPasswordDialogCallBack(dialog: Dialog?, password: String) {
        if (mCashAccountId.isBlank()) {
            showToast("请选择提现账户")
            return
        }
        val money = et_money.text.toString()
        if (money.isBlank()) {
            showToast("请输入金额")
            return
        }
        val balance = tv_balance.text.toString().toDouble()
        if (money.toDouble() > balance) {
            showToast("提现最大金额为$balance")
            return
        }

        when (intent.action) {
            BalanceWalletActivity::class.java.name -> {
                presenter.cash(password, mCashAccountId, money, "1")
            }

            IntegralWalletActivity::class.java.name -> {
                presenter.cash(password, mCashAccountId, money, "2")
            }
        }
    }

    // Sends back no data, and IntegralWalletActivity reads only the result code.
    override fun cashSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getActivityLayoutId() = R.layout.activity_cash
}
