package com.melnenix.yibanyou.ui.wallet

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

    // User info results are ignored, so this screen shows only stored values.
    override fun getUserInfoSuccess(bean: UserBean) {}

    override fun createPresenter() = IntegralWalletPresenter()

    override fun init() {
        setTitle("会员积分钱包")
        val sp = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)
        // The default image shows while loading and also when the stored image fails to load.
        Glide.with(this)
                .load(sp.getString(Constant.AccountsKey.KEY_USER_IMAGE, ""))
                .apply(RequestOptions()
                        .placeholder(R.mipmap.ic_img_default)
                        .error(R.mipmap.ic_img_default))
                .into(iv_thum)
        // This shows the stored user type, or an empty string if none is stored.
        tv_name.text = sp.getString(Constant.AccountsKey.KEY_USER_TYPE, "")
        tv_integral.setOnClickListener(this)
        tv_cash.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            tv_integral -> startActivity(Intent(this, IntegralActivity::class.java))
            tv_cash -> {
                val intent = Intent(this, CashActivity::class.java)
                // This action makes CashActivity label the value as points and send type "2".
                intent.action = IntegralWalletActivity::class.java.name
                startActivity(intent)
            }
        }
    }

    override fun getActivityLayoutId() = R.layout.activity_integral_wallet
}
