/*
 * Shows the user's shopping cart, lets them change item quantities, select items singly or all at
 * once, and check out, move to collection or delete the selection. The presenter loads the cart
 * and reports back through the View callbacks, which refill the adapter. Every selection or
 * quantity change goes through total(), which rewrites mTotal and the footer, and checkout reads
 * mTotal. A quantity change is held in the mHandle fields between the click and the presenter's
 * success callback. A receiver registered in onCreate and unregistered in onDestroy reloads the
 * cart when ACTION_REFRESH_DATA is broadcast.
 */
package com.melnenix.yibanyou.ui.goods

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.ShoppingCarAdapter
import com.melnenix.yibanyou.bean.ShoppingCarBean
import com.melnenix.yibanyou.contract.ShoppingCarContract
import com.melnenix.yibanyou.presenter.ShoppingCarPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_shopping_car.*
import java.math.BigDecimal

/**
 *  购物车
 */
class ShoppingCarFragment : BaseMvpFragment<ShoppingCarContract.Model, ShoppingCarContract.View, ShoppingCarPresenter>(),
    ShoppingCarContract.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, ShoppingCarAdapter.OnCheckedChangeCallBack, CompoundButton.OnCheckedChangeListener {

    override fun createPresenter() = ShoppingCarPresenter()

    /**
     * Sum of present_price × num over chosen items. Only total() writes it, and the checkout
     * button reads it.
     */
    private var mTotal: Double = 0.0 // 总价
    /**
     * These three hold the item being changed from onItemChildClick until
     * handleShoppingCarSuccess, so the shown quantity only moves once the presenter confirms the
     * change.
     */
    private var mHandlePosition: Int = 0 // 操作位置
    private var mHandleNum: Int = 1 // 操作商品数量
    private var mHandleBean: ShoppingCarBean.CartListsBean? = null // 操作商品

    private var mShoppingCarAdapter = ShoppingCarAdapter(R.layout.item_shopping_car)

    override fun init(view: View?) {

        setTitle("购物车")
        setBackVisibility(false)
        StatusBarUtils.apply(activity, true)

        // 设置显示 Menu
        setHasOptionsMenu(true)

        mShoppingCarAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mShoppingCarAdapter.onItemChildClickListener = this
        mShoppingCarAdapter.setOnCheckedChangeCallBack(this)
        recyclerView.adapter = mShoppingCarAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerListItemDecoration(context, R.drawable.divider_gray, false, false))

        swipeRefreshLayout.setOnRefreshListener(this)
        bt_ok.setOnClickListener(this)
        bt_collection.setOnClickListener(this)
        bt_del.setOnClickListener(this)
        cb_all.setOnCheckedChangeListener(this)

        // The first load passes true and pull-to-refresh passes false.
        presenter.getShoppingCar(true)

    }

    override fun onRefresh() {
        presenter.getShoppingCar(false)
    }

    override fun getShoppingCarSuccess(bean: ShoppingCarBean) {
        // Unchecking fires onCheckedChanged only if the box was checked. That clears choose on the
        // old list, and total() below then counts the new list's own choose flags.
        cb_all.isChecked = false
        total(bean.cart_lists)
        mShoppingCarAdapter.setNewData(bean.cart_lists)
        mShoppingCarAdapter.notifyDataSetChanged()
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        // The empty placeholder is attached only when the loaded list has no items.
        if (mShoppingCarAdapter.data.isEmpty()) {
            mShoppingCarAdapter.emptyView = View.inflate(context, R.layout.layout_no_data, null)
        }
    }

    override fun getFragmentLayoutId() = R.layout.fragment_shopping_car

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.shopping_car, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu title itself is the edit state: "编辑" shows the bottom action bar and becomes
        // "完成", and the reverse hides it.
        when (item.title) {
            "编辑" -> {
                ll_menu.visibility = View.VISIBLE
                item.title = "完成"
            }
            "完成" -> {
                ll_menu.visibility = View.GONE
                item.title = "编辑"
            }
        }
        return true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            StatusBarUtils.apply(activity, true)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            bt_ok -> { // 结算
                // Checkout needs a positive total, not just a selection, so chosen items whose
                // prices all total zero are also refused.
                if (mTotal <= 0) {
                    showToast("请选择商品")
                    return
                }
                // Joins chosen ids with commas and no trailing comma, for example ids 3 and 7 give
                // "3,7".
                var listStr = ""
                mShoppingCarAdapter.data.forEach {
                    if (it.choose) {
                        if (listStr.isBlank()) {
                            listStr = it.id
                        } else {
                            listStr += ("," + it.id)
                        }
                    }
                }
                val intent = Intent(context, ConfirmCarOrderActivity::class.java)
                intent.putExtra("carId", listStr)
                startActivity(intent)
            }
            bt_collection -> { // 收藏
                val listData = mShoppingCarAdapter.data
                var listStr = ""
                for (i in 0 until listData.size) {
                    val bean = listData[i]
                    if (bean.choose) {
                        // This builds a trailing comma that is cut off below: "3,7," becomes
                        // "3,7". An empty string means nothing was chosen.
                        listStr += (bean.id + ",")
                    }
                }
                if (listStr.isBlank()) {
                    showToast("请选择商品")
                } else {
                    listStr = listStr.substring(0, listStr.length - 1)
                    presenter.collectShoppingCar(listStr)
                }
            }
            bt_del -> { // 删除
                val listData = mShoppingCarAdapter.data
                var listStr = ""
                for (i in 0 until listData.size) {
                    val bean = listData[i]
                    if (bean.choose) {
                        listStr += (bean.id + ",")
                    }
                }
                if (listStr.isBlank()) {
                    showToast("请选择商品")
                } else {
                    listStr = listStr.substring(0, listStr.length - 1)
                    presenter.delShoppingCar(listStr)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Remembers the row and its current quantity; a missing num counts as 1.
        mHandleBean = adapter?.getItem(position) as ShoppingCarBean.CartListsBean
        mHandleNum = mHandleBean?.num?.toInt() ?: 1
        mHandlePosition = position
        when (view?.id) {
            R.id.tv_subtraction -> { // -
                // Quantity never goes below 1. At 1, pressing minus sends no request.
                if (mHandleNum > 1) {
                    mHandleNum--
                    presenter.handleShoppingCar(mHandleBean?.id ?: "", mHandleNum.toString())
                }
            }
            R.id.tv_add -> { // +
                mHandleNum++
                presenter.handleShoppingCar(mHandleBean?.id ?: "", mHandleNum.toString())
            }
        }
    }

    override fun handleShoppingCarSuccess() {
        // The new count is written to the bean only after the server accepted it, then the row and
        // the total are redrawn.
        mHandleBean?.num = mHandleNum.toString()
        mShoppingCarAdapter.refreshNotifyItemChanged(mHandlePosition)
        mShoppingCarAdapter.data.let {
            total(it)
        }
    }

    override fun collectShoppingCarSuccess() {
        showToast("操作成功")
        // After collecting, the cart is reloaded so the list matches the server.
        presenter.getShoppingCar(true)
    }

    override fun delShoppingCarSuccess() {
        showToast("操作成功")
        presenter.getShoppingCar(true)
    }

    // 单个 CheckBox 点击回调
    override fun onCheckedChangeCallBack(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int, isChecked: Boolean) {
        // Recomputes from the whole list rather than adjusting by the one toggled row.
        total(adapter?.data as List<ShoppingCarBean.CartListsBean>)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val listData = mShoppingCarAdapter.data
        // Select-all overwrites every item's flag, then redraws all rows and recomputes the total.
        listData.forEach {
            it.choose = isChecked
        }
        mShoppingCarAdapter.notifyDataSetChanged()
        total(listData)
    }

    // 计算价格
    private fun total(listData: List<ShoppingCarBean.CartListsBean>) {
        // Each price and count passes through BigDecimal built from its string form, so 19.9 × 3
        // gives 59.7 exactly instead of a binary rounding error. The running sum is also added as
        // a decimal.
        mTotal = 0.0
        var i = 0
        listData.forEach {
            if (it.choose) {
                val price = BigDecimal(it.present_price.toString())
                val num = BigDecimal(it.num.toString())
                val subtotal = BigDecimal(price.multiply(num).toString())
                mTotal = BigDecimal(mTotal.toString()).add(subtotal).toDouble()
                // Counts chosen lines, not units: two lines with quantities 3 and 1 show "结算(2)".
                i++
            }
        }
        tv_total.text = "￥" + mTotal
        bt_ok.text = "结算($i)"
    }

    companion object {
        const val ACTION_REFRESH_DATA = "action_shoppingcarfragment_refresh_data" // 刷新数据
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter(ACTION_REFRESH_DATA)
        // Registered on the host activity here and removed in onDestroy. The two must stay paired,
        // or the receiver stays registered after the fragment is gone.
        activity?.registerReceiver(mBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        activity?.unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Created as a property, so it already exists when onCreate registers it.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_REFRESH_DATA -> {
                    presenter.getShoppingCar(true)
                }
            }
        }
    }
}
