/*
 * Shows the user's collected travel and goods items as a flat paged list with pull-to-refresh and
 * load-more. All loads go through presenter.getMyCollect with mPage. getMyCollectSuccess replaces
 * or appends depending on whether the refresh spinner or the adapter's load-more state is active
 * at arrival. Taps open a details screen for result. A RESULT_OK on return reloads from page 1, so
 * the list reflects whatever that screen changed.
 */
package com.melnenix.yibanyou.ui.my

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MyCollectAdapter
import com.melnenix.yibanyou.bean.MyCollectBean
import com.melnenix.yibanyou.contract.MyCollectContract
import com.melnenix.yibanyou.presenter.MyCollectPresenter
import com.melnenix.yibanyou.ui.goods.GoodsDetailsActivity
import com.melnenix.yibanyou.ui.travel.TravelDetailsActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration

class MyCollectActivity : BaseMvpActivity<MyCollectContract.Model, MyCollectContract.View, MyCollectPresenter>(),
        MyCollectContract.View,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener{

    /**
     * Page number sent as a string, starting at 1. It is reset to 1 on refresh or after a
     * returning result, and incremented before each load-more.
     */
    private var mPage=1
    /**
     * Created with only the item layout. Its rows come later, through setNewData and addData.
     */
    private val mCollectAdapter = MyCollectAdapter(R.layout.item_my_collect)

    override fun createPresenter() = MyCollectPresenter()

    override fun getActivityLayoutId() = R.layout.activity_my_collect

    override fun init() {
        setTitle("我的收藏")

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            setOnRefreshListener(this@MyCollectActivity)
        }

        mCollectAdapter.run {
            openLoadAnimation(BaseQuickAdapter.SCALEIN)
            setOnLoadMoreListener(this@MyCollectActivity,findViewById<RecyclerView>(R.id.recyclerView))
            onItemClickListener=this@MyCollectActivity
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter=mCollectAdapter
            layoutManager= LinearLayoutManager(this@MyCollectActivity)
            addItemDecoration(DividerListItemDecoration(this@MyCollectActivity,R.drawable.divider_gray_6,true,true))
        }

        // The first argument is true for this initial load and for the reload in onActivityResult.
        // Refresh and load-more pass false.
        presenter.getMyCollect(true,mPage.toString())
    }

    override fun onRefresh() {
        mPage=1
        presenter.getMyCollect(false,mPage.toString())
    }

    override fun onLoadMoreRequested() {
        // The counter is incremented before the request, so the first load-more asks for page 2.
        mPage++
        presenter.getMyCollect(false,mPage.toString())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Type "1" opens travel details and "3" opens goods details, both with request code 100
        // and the item id. Any other type opens nothing.
        val bean=adapter?.getItem(position) as MyCollectBean.Lists
        when(bean.type){
            "1"->{
                val intent=Intent(this,TravelDetailsActivity::class.java)
                intent.putExtra("travelId",bean.id)
                startActivityForResult(intent,100)
            }
            "3"->{
                val intent=Intent(this,GoodsDetailsActivity::class.java)
                intent.putExtra("goodsId",bean.id)
                startActivityForResult(intent,100)
            }
        }
    }

    override fun getMyCollectSuccess(bean: MyCollectBean) {
        // A showing spinner means the result comes from onRefresh. The list is replaced and the
        // spinner hidden.
        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing){
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=false
            mCollectAdapter.setNewData(bean.lists)
            mCollectAdapter.notifyDataSetChanged()

        }else if (mCollectAdapter.isLoading){
            // In load-more state the page is appended and load-more marked complete so the next
            // page can be requested.
            mCollectAdapter.addData(bean.lists)
            mCollectAdapter.notifyLoadMoreToLoading()
            mCollectAdapter.loadMoreComplete()

        }else{
            // Reached by the initial load and by the reload after onActivityResult. Neither shows
            // the spinner or sets load-more state, so the list is replaced.
            mCollectAdapter.setNewData(bean.lists)
            mCollectAdapter.notifyDataSetChanged()
        }

        // Fewer than 10 items marks the last page.
        if (bean.lists.size<10){
            mCollectAdapter.loadMoreEnd()
        }

        // The no-data view is set only when the whole list is empty after this result.
        if (mCollectAdapter.data.isEmpty()){
            mCollectAdapter.emptyView= View.inflate(this, R.layout.layout_no_data, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked. Any RESULT_OK, whatever its requestCode, resets to page 1
        // and reloads, and the result then replaces the list through the else branch of
        // getMyCollectSuccess.
        when(resultCode){
            RESULT_OK ->{
                mPage=1
                presenter.getMyCollect(true,mPage.toString())
            }
        }
    }
}
