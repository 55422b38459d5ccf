/*
 * Runs a keyword search screen whose list area shows either saved search history or search
 * results. Pressing the keyboard's search action hides the keyboard and saves the trimmed keyword
 * to a JSON list in shared preferences, newest first and capped at 10; it then redraws the history
 * chips and asks the presenter for page 1. The presenter's results arrive in searchSuccess, which
 * appends them during a load-more and replaces the list otherwise; each load-more raises mPage and
 * requests the next page. Clearing the text box brings the history panel back, a history chip
 * reruns its keyword, and a result row opens its detail screen.
 */
package com.melnenix.yibanyou.ui.travel

import android.content.Context
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.SearchAdapter
import com.melnenix.yibanyou.adapter.SearchHistoryAdapter
import com.melnenix.yibanyou.bean.SearchBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.SearchContract
import com.melnenix.yibanyou.presenter.SearchPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseMvpActivity<SearchContract.Model, SearchContract.View, SearchPresenter>(),
        SearchContract.View,
        View.OnClickListener,
        TextView.OnEditorActionListener,
        TextWatcher,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    // Keyword sent with load-more requests. search() sets it to the trimmed text, a history tap
    // sets it to the chip's text, and beforeTextChanged sets it to the text as it was before each
    // edit.
    private var mkeyword: String = ""
    // Page counter, sent as a string. It is reset to 1 for each new search and raised by one for
    // each load-more.
    private var mPage: Int = 1


    private val mAdapter = SearchAdapter(R.layout.item_search)
    private val mSearchHistoryAdapter = SearchHistoryAdapter(R.layout.item_search_history)


    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun getActivityLayoutId() = R.layout.activity_search


    override fun init() {
        setTitle("")
        et_search.addTextChangedListener(this)
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        // Binding to recyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView)
        mAdapter.onItemClickListener = this
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))
        recyclerView.adapter = mAdapter
        recyclerView.isNestedScrollingEnabled = false
        iv_back.setOnClickListener(this)
        et_search.setOnEditorActionListener(this)
        loadSearchHistory()
    }


    override fun onRefresh() {
    }

    override fun onLoadMoreRequested() {
        // Raised before the request, so a first load-more after a new search asks for page 2. It
        // passes false where a new search passes true.
        mPage++
        getPresenter().search(false, mkeyword, mPage.toString())
    }
    override fun afterTextChanged(s: Editable?) {

        // Null and empty text both count as empty. The results list is only hidden, not cleared.
        if ((s?.length ?: 0) == 0) {
            recyclerView.visibility = View.GONE
            ll_history.visibility = View.VISIBLE
        }

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        mkeyword = s.toString()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        //点击了键盘上的搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search()
            // Returning true consumes the search action. Other actions return false and keep their
            // default handling.
            return true
        }
        return false
    }

    private fun search() {

        //获取焦点
        val view = currentFocus
        // With no focused view the keyboard is left open.
        view?.let {
            //获取到输入法的管理器
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //隐藏输入法
            inputManager.hideSoftInputFromWindow(
                    it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        // A blank keyword shows a toast and returns before the page is reset, the history is
        // written or the presenter is called.
        mkeyword = et_search?.text.toString().trim()
        if (mkeyword.isBlank()) {
            showToast("请输入搜索内容")
            return
        }
        mPage = 1

        val sp = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)

        var historyList: ArrayList<String>

        val json = sp.getString(Constant.AccountsKey.KEY_SEARCH_HISTORY, "")
        // If no history is stored, the list starts with just this keyword.
        if (json.isBlank()) {
            historyList = arrayListOf(mkeyword)
            sp.put(Constant.AccountsKey.KEY_SEARCH_HISTORY,Gson().toJson(historyList))
        } else {
            val search = object : TypeToken<ArrayList<String>>() {}.type
            historyList = Gson().fromJson(json, search)
            // Removing and then inserting at 0 moves a repeated keyword to the front: with [a, b,
            // c], searching b gives [b, a, c].
            historyList.remove(mkeyword)
            historyList.add(0, mkeyword)
            // Only the first 10 entries are kept, so an 11-entry list loses its oldest item at
            // index 10.
            if (historyList.size > 10) {
                val result = arrayListOf<String>()
                for ((index, value) in historyList.withIndex()) {
                    if (index >= 10) {
                        break
                    }
                    result.add(value)
                }
                historyList = result
            }
            sp.put(Constant.AccountsKey.KEY_SEARCH_HISTORY,Gson().toJson(historyList))

        }
        // The history is reloaded before the request so the chips show the new entry.
        loadSearchHistory()
        getPresenter().search(true, mkeyword, mPage.toString())
    }

    override fun searchSuccess(bean: SearchBean) {
        recyclerView.visibility = View.VISIBLE
        ll_history.visibility = View.GONE

        // The adapter is in its loading state during a load-more, so that page is appended. Any
        // other response replaces the list.
        if (mAdapter.isLoading) {
            mAdapter.addData(bean.lists)
            mAdapter.notifyLoadMoreToLoading()
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.setNewData(bean.lists)
            mAdapter.notifyDataSetChanged()
        }
        // A page with fewer than 10 items is taken as the last page: 7 items calls loadMoreEnd,
        // which stops further load-more requests.
        if (bean.lists.size < 10) {
            mAdapter.loadMoreEnd()
        }
        // The empty-state view is set only when the adapter holds no rows after the update.
        if (mAdapter.data.isEmpty()) {
            mAdapter.setEmptyView(View.inflate(this, R.layout.layout_no_data, null))
        }
    }


    private fun loadSearchHistory() {
        val sp = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME)
        val json = sp.getString(Constant.AccountsKey.KEY_SEARCH_HISTORY, "")
        // Without stored history nothing is bound. Otherwise the layout manager and adapter are
        // set again on every call.
        if (json.isNotEmpty()) {
            val search = object : TypeToken<ArrayList<String>>() {}.type
            val historyList = Gson().fromJson<ArrayList<String>>(json, search)

            val flexboxLayoutManager = FlexboxLayoutManager(this)
            //方向 主轴为水平方向，起点在左端
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            // Chips that do not fit on a row wrap onto the next row.
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            //伸缩项目在行中拉伸填满。
            flexboxLayoutManager.alignItems = AlignItems.STRETCH
            mSearchHistoryAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
            mSearchHistoryAdapter.onItemClickListener = this
            rv_history.adapter = mSearchHistoryAdapter
            rv_history.layoutManager = flexboxLayoutManager
            mSearchHistoryAdapter.setNewData(historyList)

            mSearchHistoryAdapter.notifyDataSetChanged()
        }
    }
    // One listener serves both adapters, and the adapter's type decides the action.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is SearchAdapter) {
            val item = adapter.getItem(position) as SearchBean.ListsBean
            val intent = Intent(this, TravelDetailsActivity::class.java)
            // The result's id is passed under the "travelId" extra.
            intent.putExtra("travelId", item.id)
            startActivity(intent)
        }else if(adapter is SearchHistoryAdapter){
            mkeyword = adapter.getItem(position).toString()
            // setText fires the TextWatcher callbacks, and search() then reads the keyword back
            // from the field.
            et_search.setText(mkeyword)
            // Moves the cursor to the end of the inserted text.
            et_search.setSelection(et_search.text.length)
            search()
        }
    }
}
