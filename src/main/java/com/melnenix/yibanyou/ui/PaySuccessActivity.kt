/*
 * Shows the screen that follows a payment and offers two ways out. A single click handler, set in
 * init for both buttons, tells them apart by comparing the clicked view. Details opens the full
 * order list and closes this screen; home opens the main screen.
 */
package com.melnenix.yibanyou.ui

import android.content.Intent
import android.view.View

import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.ui.order.OrderAllActivity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_pay_success.*

class PaySuccessActivity : BaseMvpViewActivity(), View.OnClickListener {
    override fun init() {
        setTitle("支付成功")

        bt_details.setOnClickListener(this@PaySuccessActivity)
        bt_home.setOnClickListener(this@PaySuccessActivity)
    }

    override fun onClick(v: View?) {
        if (v == bt_details) {
            startActivity(Intent(this@PaySuccessActivity, OrderAllActivity::class.java))
            // finish() takes this screen off the back stack, so Back from the order list does not
            // return here.
            finish()
        } else if (v == bt_home) {
            startActivity(Intent(this@PaySuccessActivity, MainActivity::class.java))
        }
    }

    override fun getActivityLayoutId() = R.layout.activity_pay_success
}
