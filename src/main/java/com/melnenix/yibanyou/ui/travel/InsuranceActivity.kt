/*
 * Lets the user pick one insurance option and returns it to the caller. init asks the presenter
 * for the list, the success callback fills the adapter, and a row tap sends the chosen item back
 * as the activity result.
 */
package com.melnenix.yibanyou.ui.travel

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.InsuranceAdapter
import com.melnenix.yibanyou.bean.InsuranceBean
import com.melnenix.yibanyou.contract.InsuranceContract
import com.melnenix.yibanyou.presenter.InsurancePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_insurance.*

/**
 * 描述：保险
 */
class InsuranceActivity : BaseMvpActivity<InsuranceContract.Model, InsuranceContract.View, InsurancePresenter>(), InsuranceContract.View, BaseQuickAdapter.OnItemClickListener {

    companion object {
        const val EXTRA_DATA = "data"
    }

    private val mInsuranceAdapter = InsuranceAdapter(R.layout.item_insurance)

    override fun createPresenter() = InsurancePresenter()

    override fun getActivityLayoutId() = R.layout.activity_insurance

    override fun init() {
        setTitle("保险")
        mInsuranceAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mInsuranceAdapter.onItemClickListener = this
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, true))
        recyclerView.adapter = mInsuranceAdapter
        presenter.getInsurance()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The chosen item is put into this activity's own launching intent under EXTRA_DATA, and
        // that intent is returned with RESULT_OK for the caller to read. The cast requires each
        // row to be an InsuranceBean.ListsBean.
        intent.putExtra(EXTRA_DATA, adapter?.getItem(position) as InsuranceBean.ListsBean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getInsuranceSuccess(bean: InsuranceBean) {
        // Replaces any earlier rows with the returned list.
        mInsuranceAdapter.setNewData(bean.lists)
        mInsuranceAdapter.notifyDataSetChanged()
    }

}
