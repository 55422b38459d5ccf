/*
 * Shows the points total cached under KEY_INTEGRAL, or "0" when none is stored. It makes no
 * request, so it shows whatever a wallet screen last saved.
 */
package com.melnenix.yibanyou.ui.wallet

import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.common.Constant
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_integra.*

class IntegralActivity : BaseMvpViewActivity() {
    override fun init() {
        setTitle("会员积分")
        val sp = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)
        tv_grade.text = sp.getString(Constant.AccountsKey.KEY_INTEGRAL, "0")
    }

    override fun getActivityLayoutId() = R.layout.activity_integra
}
