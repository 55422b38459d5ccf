/*
 * Lists member options fetched through the presenter and opens the recharge screen for the tapped
 * one. init wires the adapter, layout manager and divider onto the list, then asks the presenter
 * for data. getMemberSuccess fills the adapter with the returned lists, and onItemClick reads the
 * tapped item back from the adapter to pass its id on.
 */
package com.melnenix.yibanyou.ui.member

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.HomeMemberAdapter
import com.melnenix.yibanyou.bean.MemberBean
import com.melnenix.yibanyou.contract.MemberContract
import com.melnenix.yibanyou.presenter.MemberPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_member.*

class MemberActivity : BaseMvpActivity<MemberContract.Model, MemberContract.View, MemberPresenter>(),
        MemberContract.View, BaseQuickAdapter.OnItemClickListener {
    // One adapter instance lives for the whole screen, and every load replaces its data rather
    // than creating a new adapter.
    private val mHomeMemberAdapter = HomeMemberAdapter(R.layout.item_home_member)
    override fun createPresenter(): MemberPresenter = MemberPresenter()

    override fun init() {
        setTitle("会员")
        mHomeMemberAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mHomeMemberAdapter.onItemClickListener = this
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_white_8, true, true))
        recyclerView.adapter = mHomeMemberAdapter

        presenter.getMember()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item at position is cast to MemberBean.ListsBean, the element type that
        // getMemberSuccess puts into the adapter.
        val bean = adapter?.getItem(position) as MemberBean.ListsBean
        val intent = Intent(this, MemberRechargeActivity::class.java)
        intent.putExtra(MemberRechargeActivity.EXTRA_ID,bean.id)
        startActivity(intent)
    }

    override fun getMemberSuccess(bean: MemberBean) {
        mHomeMemberAdapter.setNewData(bean.lists)
        mHomeMemberAdapter.notifyDataSetChanged()
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_member
}
