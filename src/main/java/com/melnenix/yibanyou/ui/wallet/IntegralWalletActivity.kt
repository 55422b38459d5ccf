/*
 * Shows the cached avatar and the stored user type, and opens either the points page or the
 * withdrawal screen. After a successful withdrawal it asks the presenter for user info.
 * getUserInfoSuccess writes the new balance and points to the shared preferences file that
 * IntegralActivity and CashActivity read when they start. This screen's own views are not redrawn
 * from that data.
 */
package com.melnenix.yibanyou.ui.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.IntegralWalletContract
import com.melnenix.yibanyou.presenter.IntegralWalletPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_integral_wallet.*

class IntegralWalletActivity : BaseMvpActivity<IntegralWalletContract.Model, IntegralWalletContract.View, IntegralWalletPresenter>(), IntegralWalletContract.View,
        View.OnClickListener {

    // onActivityResult checks this code so that only CashActivity's result triggers the reload.
    private val REQUEST_CASH_ACTIVITY = 200

    // Caches the fresh values, as the wallet does, so the points page and the next withdrawal
    // start from them.
    override fun getUserInfoSuccess(bean: UserBean) {
        SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).apply {
            put(Constant.AccountsKey.KEY_BALANCE, bean.userInfo.balance)
            put(Constant.AccountsKey.KEY_INTEGRAL, bean.userInfo.user_point)
        }
    }

    override fun createPresenter() = IntegralWalletPresenter()

    override fun init() {
        setTitle("会员积分钱包")
        val sp = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)
        // The same default image is shown while loading and when the load fails.
        Glide.with(this)
                .load(sp.getString(Constant.AccountsKey.KEY_USER_IMAGE, ""))
                .apply(RequestOptions()
                        .placeholder(R.mipmap.ic_img_default)
                        .error(R.mipmap.ic_img_default))
                .into(iv_thum)
        // tv_name shows the stored user type, or stays empty when none is saved.
        tv_name.text = sp.getString(Constant.AccountsKey.KEY_USER_TYPE, "")
        tv_integral.setOnClickListener(this)
        tv_cash.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_integral -> startActivity(Intent(this, IntegralActivity::class.java))
            tv_cash -> {
                val intent = Intent(this, CashActivity::class.java)
                // This action tells CashActivity to show the points balance and to send "2" as the
                // withdrawal kind.
                intent.action = IntegralWalletActivity::class.java.name
                startActivityForResult(intent, REQUEST_CASH_ACTIVITY)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A withdrawal that went through reloads the user info; a cancelled one changes nothing.
        if (requestCode == REQUEST_CASH_ACTIVITY && resultCode == Activity.RESULT_OK) presenter.getUserInfo()
    }

    override fun getActivityLayoutId() = R.layout.activity_integral_wallet
}
