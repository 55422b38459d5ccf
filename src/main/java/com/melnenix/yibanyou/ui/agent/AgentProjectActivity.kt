/*
 * Lets the user pick goods for an agent purchase. It fetches the goods types, builds one
 * AgentGoodsFragment tab per type, and on a menu tap submits the selected items as JSON. The
 * selections live in mLists, which is exposed through data and only read in this class.
 * agentGoodsApplySuccess closes the screen after a successful submit.
 */
package com.melnenix.yibanyou.ui.agent

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuItem

import com.google.gson.Gson
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.CommonFragmentPagerAdapter
import com.melnenix.yibanyou.bean.AgentGoodsBean
import com.melnenix.yibanyou.bean.GoodsTypeBean
import com.melnenix.yibanyou.contract.AgentProjectContract
import com.melnenix.yibanyou.presenter.AgentProjectPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_agent_project.*

class AgentProjectActivity : BaseMvpActivity<AgentProjectContract.Model,
        AgentProjectContract.View,
        AgentProjectPresenter>(),
        AgentProjectContract.View {

    private val mLists = ArrayList<AgentGoodsBean.ListsBean>()

    override fun getActivityLayoutId() = R.layout.activity_agent_project

    override fun createPresenter() = AgentProjectPresenter()

    override fun init() {
        setTitle("代购项目")

        presenter.getGoodsType()
    }

    val data get() = mLists

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.agent_project, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // With nothing selected, only a toast is shown and no request is sent.
        if (mLists.size < 1) {
            showToast("请选择代购项目")
            return super.onOptionsItemSelected(item)
        }

        val json = Gson().toJson(mLists)
        presenter.agentGoodsApply(json)
        return super.onOptionsItemSelected(item)
    }

    override fun getGoodsTypeSuccess(bean: GoodsTypeBean) {
        // The first type returned is dropped and gets no tab.
        bean.lists.removeAt(0)

        val mTabs = ArrayList<String>()
        val mFragments = ArrayList<Fragment>()
        for (type in bean.lists) {
            mTabs.add(type.name)

            val fragment = AgentGoodsFragment()
            fragment.arguments = Bundle()
            // Each fragment receives its type id under "extra_id".
            fragment.arguments?.putString("extra_id", type.id)
            mFragments.add(fragment)
        }

        val mFragmentManager = supportFragmentManager
        val mAdapter = CommonFragmentPagerAdapter(mFragmentManager)
        // The adapter is attached before its titles and fragments are set, so the
        // notifyDataSetChanged call at the end is what makes the pager show them.
        viewPager.adapter = mAdapter
        viewPager.offscreenPageLimit = mFragments.size
        tabLayout.setupWithViewPager(viewPager)

        // More than 4 tabs switch the bar to scrolling tabs; for example, 6 types returned leave 5
        // after the drop.
        if (mFragments.size > 4) {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }

        mAdapter.setTitle(mTabs)
        mAdapter.setFragment(mFragments)

        mAdapter.notifyDataSetChanged()
    }

    override fun agentGoodsApplySuccess() {
        showToast("提交成功")
        finish()
    }
}
