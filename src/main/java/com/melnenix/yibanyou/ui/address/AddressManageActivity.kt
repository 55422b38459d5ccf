/*
 * Shows the user's shipping addresses and lets them delete one after a confirm dialog, open one
 * for editing, make one the default, or add a new one. The presenter loads and changes the data
 * and calls back the *Success methods. The row tapped is saved in a position field first, then
 * read in those callbacks or in onActivityResult, so each action works on the row tapped most
 * recently for that kind of action.
 */
package com.melnenix.yibanyou.ui.address

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MyShippingManageAdapter
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.contract.AddressManageContract
import com.melnenix.yibanyou.presenter.AddressManagePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseuilibrary.widget.HintDialog
import kotlinx.android.synthetic.main.activity_address_manage.*

class AddressManageActivity : BaseMvpActivity<AddressManageContract.Model,
        AddressManageContract.View, AddressManagePresenter>(),AddressManageContract.View,View.OnClickListener,HintDialog.HintDialogCallBack{
    private lateinit var mHintDialog: HintDialog
    // Row chosen for deletion. It is set on tap and read both when the dialog is confirmed and
    // when the delete succeeds.
    private var mDelPosition:Int = 0
    // Row tapped to become the default. addAddressSuccess reads it to update the local list.
    private var mDefaultPosition:Int = 0
    private val REQUEST_ADDRESS_ADD_ACTIVITY = 100
    // Row sent to AddressEditActivity. The edited item returned in onActivityResult replaces the
    // item at this index.
    private var mCompilePosition = 0
    private val REQUEST_ADDRESS_COMPILE_ACTIVITY = 200
    private var mShippingManageAdapter = MyShippingManageAdapter(R.layout.item_address_manage)
    override fun getActivityLayoutId(): Int = R.layout.activity_address_manage

    override fun createPresenter(): AddressManagePresenter = AddressManagePresenter()

    override fun init() {
        setTitle("管理收货地址")
        mHintDialog = HintDialog(this)
        mHintDialog.setHint("确定删除收货地址?")
        mHintDialog.setHintDialogCallBack(this)
        mShippingManageAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        recyclerView.adapter = mShippingManageAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this,
                R.drawable.divider_gray_6,
                true, true))
        // The delete, edit and default buttons inside each row go through this one child-click
        // listener, branched on the view id.
        mShippingManageAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.tv_delete -> {
                    mDelPosition = i
                    mHintDialog.show()
                }
                R.id.tv_compile -> {
                    mCompilePosition = i
                    val listBean = adapter.getItem(i) as AddressBean.ListBean
                    val intent = Intent(this, AddressEditActivity::class.java)
                    intent.putExtra("extra_data",listBean)
                    startActivityForResult(intent,REQUEST_ADDRESS_COMPILE_ACTIVITY)
                }
                R.id.iv_default -> {
                    mDefaultPosition = i
                    val listBean = adapter.getItem(i) as AddressBean.ListBean
                    // Tapping a row that is already the default sends no request.
                    if (listBean.is_default!="1"){
                        // Sends the row's current fields with "1" as the last argument. The list
                        // shown changes only once addAddressSuccess runs.
                        presenter.addAddress(listBean.id,listBean.consignee,listBean.phone,listBean.province,
                                listBean.city,listBean.district,listBean.address,"1")
                    }
                }
            }
        }
        bt_add.setOnClickListener(this)

        presenter.getAddress()
    }

    // Runs for both dialog buttons. Only a confirm sends the delete, using the position saved when
    // the delete button was tapped.
    override fun hintDialogCallBack(dialog: Dialog, isOk: Boolean) {
        if (isOk) {
            val listBean = mShippingManageAdapter.getItem(mDelPosition) as AddressBean.ListBean
            presenter.delAddress(listBean.id)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            bt_add -> startActivityForResult(Intent(this, AddressAddActivity::class.java),REQUEST_ADDRESS_ADD_ACTIVITY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==Activity.RESULT_OK){
            // A new address is not in the local list, so the whole list is fetched again.
            if (requestCode==REQUEST_ADDRESS_ADD_ACTIVITY){
                presenter.getAddress()
            }else if (requestCode==REQUEST_ADDRESS_COMPILE_ACTIVITY){
                // An edited address replaces its row in place, and only that row is redrawn.
                val listBean = data?.getParcelableExtra<AddressBean.ListBean>("extra_data")
                mShippingManageAdapter.data[mCompilePosition] = listBean
                mShippingManageAdapter.notifyItemChanged(mCompilePosition)
            }
        }
    }

    override fun getAddressSuccess(bean: AddressBean) {
        mShippingManageAdapter.setNewData(bean.list)
        mShippingManageAdapter.notifyDataSetChanged()
        // The empty view is set only when the loaded list has no items.
        if (mShippingManageAdapter.data.isEmpty()){
            mShippingManageAdapter.setEmptyView(View.inflate(this,R.layout.layout_no_data,null))
        }
    }

    override fun addAddressSuccess() {
        val data = mShippingManageAdapter.data
        val size = data.size
        // Clears the first row marked "1" and stops, so at most one row is cleared. Example: row 0
        // is the default and row 2 is tapped. Row 0 becomes "0", row 2 becomes "1", and both rows
        // are redrawn.
        for (i in 0 until size){
            val listBean = data[i]
            if (listBean.is_default =="1"){
                listBean.is_default="0"
                mShippingManageAdapter.notifyItemChanged(i)
                break
            }
        }
        data[mDefaultPosition].is_default="1"
        mShippingManageAdapter.notifyItemChanged(mDefaultPosition)
    }

    override fun delAddressSuccess() {
        // Removes the row by its saved position rather than by id, so it expects the list not to
        // have changed since the delete tap.
        mShippingManageAdapter.remove(mDelPosition)
    }
}
