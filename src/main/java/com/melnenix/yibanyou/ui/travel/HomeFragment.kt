/*
 * Builds the home screen: it asks the presenter for home data and an about-us record, then fills a
 * banner and four list sections, and sends taps on them to detail, login, member, message or web
 * screens. init wires every view, adapter and the location client, then starts both requests.
 * getHomeDataSuccess stores the response in mHomeDataBean, which the click handlers read later, so
 * taps before the first success find no data. The app bar listener records mCurrentState, which
 * onHiddenChanged reads to restore the status bar style. Location fixes and the about-us service
 * link are written to preferences rather than kept in fields.
 */
package com.melnenix.yibanyou.ui.travel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.HomeBuyAdapter
import com.melnenix.yibanyou.adapter.HomeSpotAdapter
import com.melnenix.yibanyou.adapter.HomeTravelAdapter
import com.melnenix.yibanyou.adapter.HomeTripAdapter
import com.melnenix.yibanyou.bean.AboutUsBean
import com.melnenix.yibanyou.bean.HomeDataBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.common.Constant.SettingKey
import com.melnenix.yibanyou.contract.HomeContract
import com.melnenix.yibanyou.interfaces.AppBarStateChangeListener
import com.melnenix.yibanyou.interfaces.AppBarStateChangeListener.State
import com.melnenix.yibanyou.presenter.HomePresenter
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.ui.WebViewActivity
import com.melnenix.yibanyou.ui.goods.GlobalBuyFragment
import com.melnenix.yibanyou.ui.goods.GoodsDetailsActivity
import com.melnenix.yibanyou.ui.login.LoginRegistActivity
import com.melnenix.yibanyou.ui.member.MemberActivity
import com.melnenix.yibanyou.ui.msg.MsgCenterActivity
import com.melnenix.yibanyou.ui.msg.TravelInfoActivity
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

/**
 * 首页
 */
class HomeFragment : BaseMvpFragment<HomeContract.Model, HomeContract.View, HomePresenter>()
        , HomeContract.View, View.OnClickListener, OnBannerListener
        , BaseQuickAdapter.OnItemClickListener, AMapLocationListener {

    // Stays null until the first getHomeDataSuccess. Until then a banner tap sends a null
    // travelId, tv_travelMore sends null title and id extras, and the spot and trip "more" taps do
    // nothing.
    private var mHomeDataBean: HomeDataBean? = null

    // onItemClick chooses the item bean type and the target screen by adapter class, so each of
    // these four fields must keep a distinct adapter type.
    private var mHomeTravelAdapter = HomeTravelAdapter(R.layout.item_home_travel)
    private var mHomeSpotAdapter = HomeSpotAdapter(R.layout.item_home_spot)
    // The trip list reuses the spot item layout; only its adapter class tells the two sections
    // apart.
    private var mHomeTripAdapter = HomeTripAdapter(R.layout.item_home_spot)
    private var mHomeBuyAdapter = HomeBuyAdapter(R.layout.item_home_buy)
    // Built from the application context when the fragment is constructed, so it exists before
    // init sets its options; onDestroy releases it.
    private var mLocationClient = AMapLocationClient(Utils.getApp())
    // Starts as IDLE, which onHiddenChanged handles like EXPANDED. It changes only when the app
    // bar listener reports a new state.
    private var mCurrentState = State.IDLE

    // Switches status bar, search bar and menu icon styling as the app bar expands or collapses
    private val mAppBarStateChangeListener = object : AppBarStateChangeListener() {
        // The state is recorded before any styling so that onHiddenChanged can later re-apply the
        // same choice. Only EXPANDED takes the first branch; IDLE and COLLAPSED both take the else
        // branch.
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            mCurrentState = state
            when (state) {
                State.EXPANDED -> {
                    StatusBarUtils.apply(activity as Activity, false)
                    // The explicit throw makes a missing context fail at this point, instead of
                    // passing a null context to ContextCompat.
                    view!!.findViewById<LinearLayout>(R.id.ll_search).setBackgroundColor(
                            ContextCompat.getColor(context ?: throw NullPointerException(), android.R.color.white)
                    )
                    // The menu is filled only in onCreateOptionsMenu, so it may still be empty
                    // when the listener fires. getItem(0) on an empty menu would throw, so the
                    // icon swap waits for the size check.
                    if (view!!.findViewById<Toolbar>(R.id.toolBar).menu.size() > 0) {
                        view!!.findViewById<Toolbar>(R.id.toolBar).menu.getItem(0).setIcon(R.mipmap.ic_my_news)
                    }
                }
                else -> {
                    StatusBarUtils.apply(activity as Activity, true)
                    view!!.findViewById<LinearLayout>(R.id.ll_search).setBackgroundColor(
                            ContextCompat.getColor(context ?: throw NullPointerException(), R.color.windowBackground_gray)
                    )
                    if (view!!.findViewById<Toolbar>(R.id.toolBar).menu.size() > 0) {
                        view!!.findViewById<Toolbar>(R.id.toolBar).menu.getItem(0).setIcon(R.mipmap.ic_my_news_bu)
                    }
                }
            }
        }
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    // Every lookup goes through this.view with !!, so this has to run once the fragment's view
    // from getFragmentLayoutId has been inflated.
    override fun init(view: View?) {
        setTitle("")
        setBackVisibility(false)

        // Sets the same style as the EXPANDED branch, which is what onHiddenChanged also uses for
        // the starting IDLE state.
        StatusBarUtils.apply(activity as Activity, false)
        this.view!!.findViewById<AppBarLayout>(R.id.appBarLayout)
                .addOnOffsetChangedListener(mAppBarStateChangeListener)
        // Without this call onCreateOptionsMenu is never invoked, so the home menu item and its
        // icon swaps would not exist.
        setHasOptionsMenu(true)

        this.view!!.findViewById<TextView>(R.id.tv_location).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.ll_menu0).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.ll_menu1).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.ll_menu2).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.ll_menu3).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tv_travelMore).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tv_spotMore).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tv_tripMore).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.tv_buyMore).setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.iv_service).setOnClickListener(this)

        // Each banner item is cast to BannerListBean. The list passed to setImages in
        // getHomeDataSuccess must therefore hold only that type, or displayImage throws
        // ClassCastException.
        this.view!!.findViewById<Banner>(R.id.banner).setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, obj: Any, imageView: ImageView) {
                val bean = obj as HomeDataBean.BannerListBean
                Glide.with(context)
                        .load(bean.image)
                        .apply(RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_img_default)
                                .error(R.mipmap.ic_img_default)).into(imageView)
            }
        })
        this.view!!.findViewById<Banner>(R.id.banner).setOnBannerListener(this)

        mHomeTravelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mHomeTravelAdapter.onItemClickListener = this
        // The travel and buy rows scroll horizontally, while the spot and trip lists are vertical
        // with gray dividers.
        this.view!!.findViewById<RecyclerView>(R.id.rv_travel).layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        this.view!!.findViewById<RecyclerView>(R.id.rv_travel).adapter = mHomeTravelAdapter
        // Nested scrolling is turned off on each list so that it moves with the surrounding
        // scrolling layout rather than consuming the scroll itself.
        this.view!!.findViewById<RecyclerView>(R.id.rv_travel).isNestedScrollingEnabled = false

        mHomeSpotAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mHomeSpotAdapter.onItemClickListener = this
        this.view!!.findViewById<RecyclerView>(R.id.rv_spot).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rv_spot).addItemDecoration(
                DividerListItemDecoration(context, R.drawable.divider_gray, true, false))
        this.view!!.findViewById<RecyclerView>(R.id.rv_spot).adapter = mHomeSpotAdapter
        this.view!!.findViewById<RecyclerView>(R.id.rv_spot).isNestedScrollingEnabled = false

        mHomeTripAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mHomeTripAdapter.onItemClickListener = this
        this.view!!.findViewById<RecyclerView>(R.id.rv_trip).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rv_trip).addItemDecoration(
                DividerListItemDecoration(context, R.drawable.divider_gray, true, false))
        this.view!!.findViewById<RecyclerView>(R.id.rv_trip).adapter = mHomeTripAdapter
        this.view!!.findViewById<RecyclerView>(R.id.rv_trip).isNestedScrollingEnabled = false

        mHomeBuyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mHomeBuyAdapter.onItemClickListener = this
        this.view!!.findViewById<RecyclerView>(R.id.rv_buy).layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        this.view!!.findViewById<RecyclerView>(R.id.rv_buy).adapter = mHomeBuyAdapter
        this.view!!.findViewById<RecyclerView>(R.id.rv_buy).isNestedScrollingEnabled = false

        // An interval of 60000 ms asks for about one fix per minute, and each fix arrives in
        // onLocationChanged.
        mLocationClient.setLocationOption(AMapLocationClientOption().apply { interval = 60000 })
        mLocationClient.setLocationListener(this)
        // Location starts only if both permissions are granted. On denial nothing runs, so
        // tv_location keeps its layout text and the stored coordinates stay as they were.
        PermissionUtils.permission(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                mLocationClient.startLocation()
            }

            override fun onDenied() {
            }
        }).request()

        // true is passed for this first load and false from pull-to-refresh. The refresh spinner
        // is cleared only in getHomeDataSuccess.
        presenter.getHomeData(true)
        // The service link read when iv_service is tapped is only as fresh as the last
        // aboutUsSuccess, because it is read from preferences rather than from this response.
        presenter.getAboutUs()
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        presenter.getHomeData(false)
                    }
                })
    }

    // When the fragment is shown again, the status bar style is re-applied from the last recorded
    // app bar state. Only COLLAPSED gets true; EXPANDED and the starting IDLE both get false.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            when (mCurrentState) {
                State.COLLAPSED -> StatusBarUtils.apply(activity as Activity, true)
                else -> StatusBarUtils.apply(activity as Activity, false)
            }
        }
    }

    // Location stops with the fragment, so no later fix reaches a view that is gone.
    override fun onDestroy() {
        // Updates are stopped before the client is destroyed, and both happen before the base
        // class tears the fragment down.
        mLocationClient.stopLocation()
        mLocationClient.onDestroy()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.home, menu)
    }

    // The item id is never checked, so any menu item leads here. A missing token reads as the
    // default "", which is blank, so the login screen opens instead of the message center.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val token = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "")
        if (token.isNullOrBlank()) {
            startActivity(Intent(context, LoginRegistActivity::class.java))
            return true
        }
        startActivity(Intent(context, MsgCenterActivity::class.java))
        return true
    }

    // Each branch looks its view up again and compares it with the clicked one. Views do not
    // override equals, so this matches by identity, and the first matching branch wins.
    override fun onClick(v: View?) {
        when (v) {
            view!!.findViewById<TextView>(R.id.tv_search) -> {
                startActivity(
                        Intent(context, SearchActivity::class.java)
                )
            }
            view!!.findViewById<LinearLayout>(R.id.ll_menu0) -> {
                if (SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "").isNullOrBlank()) {
                    startActivity(
                            Intent(context, LoginRegistActivity::class.java)
                    )
                    return
                }
                startActivity(
                        Intent(context, MemberActivity::class.java)
                )
            }
            // The first tab switch passes EXTRA_TYPE 0 to the R.id.item2 tab; ll_menu3 and
            // tv_buyMore pass 1. The host activity must be a MainActivity or the cast throws
            // ClassCastException.
            view!!.findViewById<LinearLayout>(R.id.ll_menu1) -> {
                val bundle = Bundle().apply {
                    putInt(GlobalBuyFragment.EXTRA_TYPE, 0)
                }
                (activity as MainActivity).selectedFragemnt(R.id.item2, bundle)
            }
            view!!.findViewById<LinearLayout>(R.id.ll_menu2) -> {
                if (SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "").isNullOrBlank()) {
                    startActivity(
                            Intent(context, LoginRegistActivity::class.java)
                    )
                    return
                }
                startActivity(
                        Intent(context, TravelInfoActivity::class.java)
                )
            }
            view!!.findViewById<LinearLayout>(R.id.ll_menu3) -> {
                val bundle = Bundle().apply {
                    putInt(GlobalBuyFragment.EXTRA_TYPE, 1)
                }
                (activity as MainActivity).selectedFragemnt(R.id.item2, bundle)
            }
            // The vipColumn name and id are passed through without checks, so both extras are null
            // before the first data load.
            view!!.findViewById<TextView>(R.id.tv_travelMore) -> {
                startActivity(Intent(context, MoreDiscountActivity::class.java).apply {
                    putExtra(MoreDiscountActivity.EXTRA_TITLE, mHomeDataBean?.vipColumn?.name)
                    putExtra(MoreDiscountActivity.EXTRA_ID, mHomeDataBean?.vipColumn?.id)
                })
            }
            view!!.findViewById<TextView>(R.id.tv_spotMore) -> {
                // The spot section needs columnList index 0, so at least one column. For example,
                // with one column this "more" link opens, but tv_tripMore, which needs index 1,
                // does nothing.
                if ((mHomeDataBean?.columnList?.size ?: 0) > 0) {
                    startActivity(Intent(context, MoreSpotActivity::class.java).apply {
                        putExtra(MoreSpotActivity.EXTRA_TITLE, mHomeDataBean?.columnList?.get(0)?.name)
                        putExtra(MoreDiscountActivity.EXTRA_ID, mHomeDataBean?.columnList?.get(0)?.id)
                    })
                }
            }
            view!!.findViewById<TextView>(R.id.tv_tripMore) -> {
                if ((mHomeDataBean?.columnList?.size ?: 0) > 1) {
                    startActivity(Intent(context, MoreSpotActivity::class.java).apply {
                        putExtra(MoreSpotActivity.EXTRA_TITLE, mHomeDataBean?.columnList?.get(1)?.name)
                        putExtra(MoreDiscountActivity.EXTRA_ID, mHomeDataBean?.columnList?.get(1)?.id)
                    })
                }
            }
            view!!.findViewById<TextView>(R.id.tv_buyMore) -> {
                val bundle = Bundle().apply {
                    putInt(GlobalBuyFragment.EXTRA_TYPE, 1)
                }
                (activity as MainActivity).selectedFragemnt(R.id.item2, bundle)
            }
            // The link comes from preferences written by aboutUsSuccess. The page title is fixed.
            view!!.findViewById<ImageView>(R.id.iv_service) -> {
                val link = SPUtils.getInstance(SettingKey.FILE_NAME).getString(SettingKey.KEY_SERVICE_LINK)
                startActivity(
                        Intent(context, WebViewActivity::class.java).apply {
                            putExtra(WebViewActivity.EXTRA_WEB_TYPE, WebViewActivity.TYPE_URL)
                            putExtra(WebViewActivity.EXTRA_WEB_URL, link)
                            putExtra(WebViewActivity.EXTRA_WEB_TITLE, "客服")
                        }
                )
            }
        }
    }

    // position indexes the bannerList stored with mHomeDataBean, the same list given to the banner
    // in getHomeDataSuccess, so banner positions and bean indexes line up.
    override fun OnBannerClick(position: Int) {
        val bean = mHomeDataBean?.bannerList?.get(position)
        val intent = Intent(context, TravelDetailsActivity::class.java).apply {
            putExtra("travelId", bean?.obj_id)
        }
        startActivity(intent)
    }

    // The adapter type decides the cast and the target screen. The travel, spot and trip items all
    // open TravelDetailsActivity under "travelId", while buy items open GoodsDetailsActivity under
    // "goodsId". Spot and trip share the ColumnListBean.ListBean type.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            is HomeTravelAdapter -> {
                val bean = adapter.getItem(position) as HomeDataBean.VipColumnBean.ListBean
                val intent = Intent(context, TravelDetailsActivity::class.java).apply {
                    putExtra("travelId", bean.id)
                }
                startActivity(intent)
            }
            is HomeSpotAdapter -> {
                val bean = adapter.getItem(position) as HomeDataBean.ColumnListBean.ListBean
                val intent = Intent(context, TravelDetailsActivity::class.java).apply {
                    putExtra("travelId", bean.id)
                }
                startActivity(intent)
            }
            is HomeTripAdapter -> {
                val bean = adapter.getItem(position) as HomeDataBean.ColumnListBean.ListBean
                val intent = Intent(context, TravelDetailsActivity::class.java).apply {
                    putExtra("travelId", bean.id)
                }
                startActivity(intent)
            }
            is HomeBuyAdapter -> {
                val bean = adapter.getItem(position) as HomeDataBean.PurchaseGoodsBean.ListBean
                val intent = Intent(context, GoodsDetailsActivity::class.java).apply {
                    putExtra("goodsId", bean.id)
                }
                startActivity(intent)
            }
        }
    }

    // With a null location, the city text is set to null, and Kotlin string templates store the
    // string "null" for both coordinates.
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        view!!.findViewById<TextView>(R.id.tv_location).text = amapLocation?.city
        SPUtils.getInstance(SettingKey.FILE_NAME).put(SettingKey.KEY_LONGITUDE, "${amapLocation?.longitude}")
        SPUtils.getInstance(SettingKey.FILE_NAME).put(SettingKey.KEY_LATITUDE, "${amapLocation?.latitude}")
    }

    // The spinner is cleared first, for both the first load and pull-to-refresh. The bean is then
    // kept for the click handlers, and each section is rebuilt or hidden.
    override fun getHomeDataSuccess(bean: HomeDataBean) {
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        mHomeDataBean = bean

        view!!.findViewById<Banner>(R.id.banner).setImages(bean.bannerList)
        view!!.findViewById<Banner>(R.id.banner).start()
        // Each section is shown only when its list is non-empty and is otherwise set to GONE, so a
        // refresh that returns an empty list hides a section shown earlier.
        if (bean.vipColumn.list.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.ll_travel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_travel).text = bean.vipColumn.name

            // The countdown starts only when start_time is still ahead. For example, a start
            // 120000 ms after now runs a two-minute countdown. A past start leaves the view as it
            // was.
            val currentTime = System.currentTimeMillis()
            var startTime = TimeUtils.string2Millis(bean.vipColumn.start_time)
            if (startTime > currentTime) {
                view!!.findViewById<CountdownView>(R.id.countdownView).start(startTime - currentTime)
            }

            // The adapter gets the new list first, and the explicit notify then redraws it.
            mHomeTravelAdapter.setNewData(bean.vipColumn.list)
            mHomeTravelAdapter.notifyDataSetChanged()
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_travel).visibility = View.GONE
        }
        // columnList index 0 feeds the spot section and index 1 the trip section. Checking the
        // size first keeps a short list from throwing IndexOutOfBoundsException.
        if (bean.columnList.size > 0 && bean.columnList[0].list.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.ll_spot).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_spot).text = bean.columnList[0].name
            mHomeSpotAdapter.setNewData(bean.columnList[0].list)
            mHomeSpotAdapter.notifyDataSetChanged()
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_spot).visibility = View.GONE
        }
        if (bean.columnList.size > 1 && bean.columnList[1].list.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.ll_trip).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_trip).text = bean.columnList[1].name
            mHomeTripAdapter.setNewData(bean.columnList[1].list)
            mHomeTripAdapter.notifyDataSetChanged()
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_trip).visibility = View.GONE
        }
        if (bean.purchaseGoods.list.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_buy).text = bean.purchaseGoods.name
            mHomeBuyAdapter.setNewData(bean.purchaseGoods.list)
            mHomeBuyAdapter.notifyDataSetChanged()
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
        }

        // The service icon is reloaded on every success, with the default image as placeholder and
        // on error. A null context throws here.
        Glide.with(context ?: throw NullPointerException())
                .load(bean.service_image)
                .apply(RequestOptions()
                        .placeholder(R.mipmap.ic_img_default)
                        .error(R.mipmap.ic_img_default)).into(view!!.findViewById<ImageView>(R.id.iv_service))
    }

    // Only service_url is kept, in preferences; nothing on screen changes until iv_service is
    // tapped.
    override fun aboutUsSuccess(bean: AboutUsBean) {
        SPUtils.getInstance(SettingKey.FILE_NAME).put(SettingKey.KEY_SERVICE_LINK, bean.about.service_url)
    }

    // The base fragment inflates this layout, and every view id looked up in this class must exist
    // in it.
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_home
    }

}
