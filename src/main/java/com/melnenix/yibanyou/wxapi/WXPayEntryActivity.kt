/*
 * Receives the WeChat SDK's callback after a payment and then closes itself. onCreate and
 * onNewIntent pass the intent to handleIntent, which calls onResp. Only a successful payment
 * response sends a broadcast.
 */
package com.melnenix.yibanyou.wxapi

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.melnenix.yibanyou.api.WeiXinApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeiXinApi.getIWXAPI().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WeiXinApi.getIWXAPI().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // 5: pay response
        if (resp.type == 5 && resp.errCode==0) {
            // setPackage limits delivery to receivers in this app's own package, which listen for
            // ACTION_WX_PAY_SUCCESS.
            sendBroadcast(Intent().setAction(ACTION_WX_PAY_SUCCESS).setPackage(packageName))
        }
        finish()
    }

    companion object{
        val ACTION_WX_PAY_SUCCESS="wxpaySuccess"
    }

}
