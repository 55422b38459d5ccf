/*
 * Wallet screen that shows balance and points and links to the other wallet screens. The figures
 * are first shown from the SPUtils cache. getUserInfoSuccess then replaces them and writes the new
 * values back to the same cache. Recharge and cash are started for a result, and a RESULT_OK from
 * either calls presenter.getUserInfo to reload the figures.
 */
package com.melnenix.yibanyou.ui.wallet

import android.app.Activity
import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.common.Constant.AccountsKey
import com.melnenix.yibanyou.contract.MyWalletContract
import com.melnenix.yibanyou.presenter.MyWalletPresenter
import com.melnenix.yibanyou.ui.login.SetPayPasswordActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_balance_wallet.*

/**
 * 我的余额
 */
class BalanceWalletActivity :
    BaseMvpActivity<MyWalletContract.Model, MyWalletContract.View, MyWalletPresenter>(),
    MyWalletContract.View, View.OnClickListener {

    // Request codes that tell the two for-result launches apart in onActivityResult.
    private val REQUEST_BALANCE_RECHARGE_ACTIVITY = 100
    private val REQUEST_CASH_ACTIVITY = 200

    override fun createPresenter() = MyWalletPresenter()

    override fun init() {
        setTitle("我的钱包")
        setBlueStyleTitle()
        StatusBarUtils.apply(this, false)

        tv_deposit.setOnClickListener(this)
        tv_topup.setOnClickListener(this)
        linearLayout_mydetail.setOnClickListener(this)
        linearLayout_account.setOnClickListener(this)
        linearLayout_paypassword.setOnClickListener(this)
        linearLayout_grade.setOnClickListener(this)

        // Cached values show at once; with nothing stored, both default to "0", so a first visit
        // shows ￥0 and 0 points.
        val sp = SPUtils.getInstance(AccountsKey.FILE_NAME)
        tv_money.text = "￥${sp.getString(AccountsKey.KEY_BALANCE, "0")}"
        tv_point.text = "${sp.getString(AccountsKey.KEY_INTEGRAL, "0")}"
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_topup -> startActivityForResult(
                Intent(this, BalanceRechargeActivity::class.java),
                REQUEST_BALANCE_RECHARGE_ACTIVITY
            )
            tv_deposit -> startActivityForResult(
                Intent(this, CashActivity::class.java).apply {
                    // The intent action is set to this class's full name; no other extras are
                    // passed.
                    action = BalanceWalletActivity::class.java.name
                }, REQUEST_CASH_ACTIVITY
            )
            // The remaining entries are opened without expecting a result, so returning from them
            // does not reload the figures.
            linearLayout_mydetail -> startActivity(
                Intent(this, BalanceDetailActivity::class.java)
            )
            linearLayout_account -> startActivity(
                Intent(this, CashAccountActivity::class.java)
            )
            linearLayout_paypassword -> startActivity(
                Intent(this, SetPayPasswordActivity::class.java)
            )
            linearLayout_grade -> startActivity(
                Intent(this, IntegralActivity::class.java)
            )
        }
    }

    override fun getUserInfoSuccess(bean: UserBean) {
        tv_money.text = "￥${bean.userInfo.balance}"
        tv_point.text = bean.userInfo.user_point

        // Writing the new figures to the cache means the next init shows them before any reload.
        SPUtils.getInstance(AccountsKey.FILE_NAME).apply {
            put(AccountsKey.KEY_BALANCE, bean.userInfo.balance)
            put(AccountsKey.KEY_INTEGRAL, bean.userInfo.user_point)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return from either screen skips the reload.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Both request codes lead to the same user-info reload.
        when (requestCode) {
            REQUEST_BALANCE_RECHARGE_ACTIVITY,
            REQUEST_CASH_ACTIVITY -> presenter.getUserInfo()
        }
    }

    override fun getActivityLayoutId() = R.layout.activity_balance_wallet
}
