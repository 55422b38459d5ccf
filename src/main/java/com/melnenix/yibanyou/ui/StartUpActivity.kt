/*
 * Holds a launch screen for 1.2 seconds, then opens either the guide pages or the main screen and
 * closes itself. A stored flag picks the route. It reads as true when it is missing, so a fresh
 * install goes to the guide. The pending jump is posted to mHandler, and onDestroy clears it.
 */
package com.melnenix.yibanyou.ui

import android.content.Intent
import android.os.Handler

import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.common.Constant
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class StartUpActivity : BaseMvpViewActivity() {
    /**
     * Created while the activity is constructed on the main thread, so posted jumps run on that
     * thread.
     */
    private val mHandler = Handler()

    override fun init() {
        setImmerseToolBar()
        val sp = SPUtils.getInstance(Constant.SettingKey.FILE_NAME)
        // First launch shows the guide pages, later launches go straight to the main screen
        if (sp.getBoolean(Constant.SettingKey.KEY_IS_ONE, true)) {
            // The flag is written before the delay starts, so the guide will not show on the next
            // launch even if the user leaves during this one.
            sp.put(Constant.SettingKey.KEY_IS_ONE, false)
            mHandler.postDelayed({
                startActivity(Intent(this@StartUpActivity, SplashActivity::class.java))
                finish()
            }, 1200)
        } else {
            mHandler.postDelayed({
                startActivity(Intent(this@StartUpActivity, MainActivity::class.java))
                finish()
            }, 1200)
        }
    }

    override fun getActivityLayoutId() = R.layout.activity_start_up

    override fun onDestroy() {
        // Leaving during the delay opens no next screen.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
