/*
 * Implements the agent-application Model, which sends name, sex, birth, email and phone unchanged
 * to AppApi.api().agentApply and reports the untyped result through the given observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.AgentApplyContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentApplyModel : AgentApplyContract.Model {
    override fun agentApply(name: String, sex: String, birth: String, email: String, phone: String, httpObserver: XxBaseHttpObserver<Any>) {
        // No field is checked here, so empty strings are sent as they are.
        AppApi.api()
                .agentApply(name, sex, birth, email, phone)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
