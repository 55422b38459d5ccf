/*
 * Paged comment list contract. The Presenter takes isShowDialog plus id, page and type, and passes
 * only the last three to the Model. The resulting AllCommentBean reaches the View.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AllCommentBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

interface AllCommentContract {

    interface Model{
        fun getAllComment(id:String,page:String,type:String, httpObserver: XxBaseHttpObserver<AllCommentBean>)
    }

    interface View: BaseMvpView {
        fun getAllCommentSuccess(bean: AllCommentBean)
    }

    interface Presenter{
        fun getAllComment(isShowDialog:Boolean,id:String,page:String,type:String)
    }
}
