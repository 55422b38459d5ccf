/*
 * Shows the user's withdrawal accounts, removes one after a confirmation dialog, and opens the add
 * screen from the options menu. The presenter loads the list in init, and loads it again when the
 * add screen returns RESULT_OK. The list arrives in getCashAccountSuccess. A removal takes three
 * steps that share mDelPosition: a child click stores the position, confirming the dialog sends
 * the delete, and delCashAccountSuccess drops that row.
 */
package com.melnenix.yibanyou.ui.wallet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.CashAccountAdapter
import com.melnenix.yibanyou.bean.CashAccountBean
import com.melnenix.yibanyou.contract.CashAccountContract
import com.melnenix.yibanyou.presenter.CashAccountPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseuilibrary.widget.HintDialog
import kotlinx.android.synthetic.main.activity_cash_account.*

class CashAccountActivity : BaseMvpActivity<CashAccountContract.Model, CashAccountContract.View, CashAccountPresenter>(), CashAccountContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, HintDialog.HintDialogCallBack {

    // Built in init before any row can be tapped. It is lateinit, so reading it earlier throws.
    private lateinit var mHintDialog: HintDialog

    override fun createPresenter() = CashAccountPresenter()

    // onActivityResult matches this code so it acts only on the add screen's result.
    private val REQUEST_CASH_ACCOUNT_ADD_ACTIVITY = 100
    private val mAdapter = CashAccountAdapter(R.layout.item_cash_account)


    override fun init() {
        setTitle("我的提现账户")
        mHintDialog = HintDialog(this)
        mHintDialog.setHint("确定要移除这个提现账户?")
        mHintDialog.setHintDialogCallBack(this)
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter.onItemClickListener = this
        mAdapter.onItemChildClickListener = this
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))
        presenter.getCashAccount()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.my_account, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // This runs for any menu item, so each selection opens the add screen.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        startActivityForResult(Intent(this, CashAccountAddActivity::class.java), REQUEST_CASH_ACCOUNT_ADD_ACTIVITY)
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Holds the same key that onItemClick writes as a literal and that CashActivity reads
         * back.
         */
        const val EXTRA_DATA = "data"
    }

    // setNewData replaces the whole list. The no-data layout is attached only when the fetched
    // list has no rows.
    override fun getCashAccountSuccess(bean: CashAccountBean) {
        mAdapter.setNewData(bean.lists)
        mAdapter.notifyDataSetChanged()
        if (mAdapter.data.isEmpty()) {
            val emptyView = View.inflate(this, R.layout.layout_no_data, null)
            mAdapter.emptyView = emptyView
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A row tap returns a result only when the launch action is CashActivity's class name, as
        // CashActivity.onClick sets it. Any other launch ignores the tap. The chosen ListsBean
        // goes back in this activity's own intent under "data".
        if (intent.action == CashActivity::class.java.name) {
            val bean = adapter?.getItem(position) as CashAccountBean.ListsBean
            intent.putExtra("data", bean)
            setResult(Activity.RESULT_OK, getIntent())
            finish()
        }
    }

    private var mDelPosition = 0
    // A child click only records the position and shows the dialog. Nothing is sent yet.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        mDelPosition = position
        mHintDialog.show()
    }

    override fun hintDialogCallBack(dialog: Dialog, isOk: Boolean) {
        if (isOk) {
            // Reads the row at the position saved by onItemChildClick and sends that account's id.
            val bean = mAdapter.data[mDelPosition] as CashAccountBean.ListsBean
            presenter.delCashAccount(bean.id)
        }
    }

    override fun delCashAccountSuccess() {
        // The row removed is the one remembered at tap time, not looked up by id. remove() tells
        // the list itself, once.
        mAdapter.remove(mDelPosition)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CASH_ACCOUNT_ADD_ACTIVITY -> {
                presenter.getCashAccount()
            }
        }
    }

    override fun getActivityLayoutId() = R.layout.activity_cash_account
}
