/*
 * Receives the results that the WeChat SDK routes back to the app and turns them into in-app
 * effects. init and onNewIntent both pass the current intent to the SDK's handleIntent, which
 * calls back onReq or onResp on this activity. A successful login response is relayed as a
 * broadcast carrying the authorization code, and a successful share shows a toast. Every response
 * closes the activity.
 */
package com.melnenix.yibanyou.wxapi

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.melnenix.yibanyou.api.WeiXinApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class WXEntryActivity : BaseMvpViewActivity(), IWXAPIEventHandler {

    override fun getActivityLayoutId(): Int {
        return 0
    }

    override fun init() {
        WeiXinApi.getIWXAPI().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent in step with the result being handled now.
        setIntent(intent)
        WeiXinApi.getIWXAPI().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            // login response
            1 -> {
                if (resp.errCode == 0) {
                    // The cast holds because type 1 answers a SendAuth request; a failed or
                    // cancelled login (errCode not 0) broadcasts nothing.
                    val code = (resp as SendAuth.Resp).code
                    // Sent within this process only, so no other app can send or read the login code.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().setAction(ACTION_WX_LOGIN_SUCCESS).putExtra(EXTRA_WX_CODE, code))
                }

            }

            // share response
            2 -> {
                when (resp.errCode) {
                    0 -> showToast("分享成功")
                }
            }
        }
        finish()
    }

    companion object {
        val ACTION_WX_LOGIN_SUCCESS = "ACTION_WX_LOGIN_SUCCESS"
        val EXTRA_WX_CODE = "EXTRA_WX_CODE"

    }

}
