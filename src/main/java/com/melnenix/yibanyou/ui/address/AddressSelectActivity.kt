/*
 * Shows the user's addresses so they can pick one and return it to the screen that opened this
 * one. The list is loaded again from the presenter on every onResume, so changes made in
 * AddressManageActivity appear on return. Tapping a row puts that item into this activity's own
 * intent under EXTRA_DATA, sets RESULT_OK and finishes.
 */
package com.melnenix.yibanyou.ui.address

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MyShippingAdapter
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.contract.AddressSelectContract
import com.melnenix.yibanyou.presenter.AddressSelectPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_shipping.*

class AddressSelectActivity : BaseMvpActivity<AddressSelectContract.Model, AddressSelectContract.View,
        AddressSelectPresenter>(),AddressSelectContract.View,BaseQuickAdapter.OnItemClickListener{
    override fun getActivityLayoutId(): Int = R.layout.activity_shipping

    override fun createPresenter(): AddressSelectPresenter = AddressSelectPresenter()

    override fun init() {
        setTitle("选择收货地址")
        mShippingAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mShippingAdapter.setOnItemClickListener(this)
        recyclerView.adapter = mShippingAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this,
                R.drawable.divider_gray_6,
                false, true))
    }

    // Loading here rather than in init refreshes the list each time the screen comes back to the
    // front.
    override fun onResume() {
        super.onResume()
        presenter.getReceivingAddress()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_shipping,menu)
        return super.onCreateOptionsMenu(menu)
    }

    // Every menu item, whichever was chosen, opens the manage screen.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        startActivity(Intent(this,AddressManageActivity::class.java))
        return super.onOptionsItemSelected(item)
    }
    // This property is set up when the object is built, so it exists before init uses it, even
    // though it is declared below.
    private var mShippingAdapter = MyShippingAdapter(R.layout.item_shipping)
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Reuses the intent that started this activity as the result intent, adding the chosen
        // item to its extras.
        intent.putExtra(EXTRA_DATA,mShippingAdapter.getItem(position))
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun getReceivingAddressSuccess(bean: AddressBean) {
        mShippingAdapter.setNewData(bean.list)
        mShippingAdapter.notifyDataSetChanged()
    }
    companion object {
        /**
         * Key under which the chosen address is returned to the caller.
         */
        val EXTRA_DATA = "data"
    }
}
