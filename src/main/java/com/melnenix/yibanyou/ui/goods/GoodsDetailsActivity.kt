/*
 * Shows one product's details, using the id passed in the starting intent. init wires up the
 * banner, comment list, tag list and two WebViews, then asks the presenter for the details.
 * getGoodsDetailsSuccess fills the views and stores the bean, which banner clicks and the order
 * callback read later. Each of the four action views first checks for a saved token and opens the
 * login screen if it is blank. The lifecycle overrides pause and resume both WebViews, and
 * onDestroy tears them down.
 */
package com.melnenix.yibanyou.ui.goods

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.GoodsCommentAdapter
import com.melnenix.yibanyou.adapter.GuideTagGoodsAdapter
import com.melnenix.yibanyou.bean.GoodsDetailsBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.GoodsDetailsContract
import com.melnenix.yibanyou.interfaces.AppBarStateChangeListener
import com.melnenix.yibanyou.presenter.GoodsDetailsPresenter
import com.melnenix.yibanyou.ui.ImgActivity
import com.melnenix.yibanyou.ui.login.LoginRegistActivity
import com.melnenix.yibanyou.ui.travel.AllCommentActivity
import com.melnenix.yibanyou.utils.WebViewUtils
import com.melnenix.yibanyou.widget.GoodsDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

import kotlinx.android.synthetic.main.activity_goods_details.*

import java.io.Serializable
import java.util.ArrayList

/**
 * Serves as the MVP view for GoodsDetailsPresenter, the banner click listener, the click listener
 * for four views and the GoodsDialog callback, so all of those events arrive on this one instance.
 */
class GoodsDetailsActivity : BaseMvpActivity<GoodsDetailsContract.Model, GoodsDetailsContract.View, GoodsDetailsPresenter>(), GoodsDetailsContract.View, OnBannerListener, View.OnClickListener, GoodsDialog.GoodsDialogCallBack {

    /**
     * 商品详情数据
     */
    private var mGoodsDetailsBean: GoodsDetailsBean? = null
    /**
     * Assigned in init and used by onStart and onStop to switch JavaScript on and off; reading
     * either field before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mGoodsInfoWebSettings: WebSettings
    private lateinit var mShopActivityWebSettings: WebSettings

    /**
     * 页面跳转
     */
    companion object {
        /**
         * Extra key under which callers must put the goods id; init reads it.
         */
        const val EXTRA_GOODS_ID = "goodsId"
    }

    /**
     * Empty when the intent carries no id, and the empty value is still sent in the details, cart,
     * collection and order requests.
     */
    private var mGoodsId = ""
    //评论等级
    private var mScore = ""
    //评论数量
    private var mNum = ""

    //全部评论
    private var mAllCommentAdapter = GoodsCommentAdapter(R.layout.item_all_comment)
    //向导标签
    private var mGuideTagAdapter = GuideTagGoodsAdapter(R.layout.item_tag)
    /**
     * Created once in init with this activity as its callback; getGoodsDetailsSuccess hands it the
     * bean, and ll_buy shows it.
     */
    private lateinit var mGoodsDialog: GoodsDialog

    override fun createPresenter(): GoodsDetailsPresenter = GoodsDetailsPresenter()

    /**
     * The details request is sent last, after mGoodsDialog exists and every view it fills has its
     * adapter or settings, because the success handler uses all of them.
     */
    override fun init() {
        mGoodsId = intent.getStringExtra(EXTRA_GOODS_ID) ?: ""
        setImmerseToolBar()
        appBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener)

        mGoodsDialog = GoodsDialog(this)
        mGoodsDialog.setGoodsDialogCallBack(this)
        banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                // Each banner item is an element of the pics_banner list passed to setImages, so
                // this cast holds only while the banner is fed that list.
                val pics_banner = path as GoodsDetailsBean.PicsBannerBean
                Glide.with(context).load(pics_banner.img_url).apply(RequestOptions().centerCrop().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default)).into(imageView)
            }
        })
        banner.setBannerStyle(2)
        banner.setOnBannerListener(this)


        mAllCommentAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        rv_comment.adapter = mAllCommentAdapter

        rv_comment.layoutManager = LinearLayoutManager(this@GoodsDetailsActivity)
        rv_comment.addItemDecoration(DividerListItemDecoration(this@GoodsDetailsActivity, R.drawable.divider_gray, false, false))
        // Nested scrolling is turned off, so this list does not send nested scroll events to its
        // parent.
        rv_comment.isNestedScrollingEnabled = false


        // Tags are laid out in rows that wrap onto a new line when full, and items in a row
        // stretch to that row's height.
        val flexboxLayoutManager = FlexboxLayoutManager(this@GoodsDetailsActivity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        mGuideTagAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        rv_guideTag.adapter = mGuideTagAdapter

        rv_guideTag.layoutManager = flexboxLayoutManager
        rv_guideTag.isNestedScrollingEnabled = false

        mGoodsInfoWebSettings = wb_goodsInfo.settings
        mGoodsInfoWebSettings.javaScriptEnabled = true
        // LOAD_NO_CACHE stops the WebView from using its cache; the HTML itself comes in as a
        // string in getGoodsDetailsSuccess.
        mGoodsInfoWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        mShopActivityWebSettings = wb_shopActivity.settings
        mShopActivityWebSettings.javaScriptEnabled = true
        mShopActivityWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        tv_allComment.setOnClickListener(this)
        tv_addCar.setOnClickListener(this)
        tv_collection.setOnClickListener(this)
        ll_buy.setOnClickListener(this)

        getPresenter().getGoodsDetails(mGoodsId)
    }

    /**
     * Collects every banner URL in order and passes the clicked position as "mIndex". For example,
     * with three images a click at position 1 sends all three URLs plus index 1. If the details or
     * pics_banner are null, nothing opens.
     */
    override fun OnBannerClick(position: Int) {
        val list = ArrayList<String>()
        mGoodsDetailsBean?.let {
            it.pics_banner?.run {
                for (bean: GoodsDetailsBean.PicsBannerBean in this) {
                    list.add(bean.img_url)
                }

                var intent = Intent(this@GoodsDetailsActivity, ImgActivity::class.java)
                intent.putExtra("mIndex", position)
                intent.putStringArrayListExtra("img", list)
                startActivity(intent)
            }
        }
    }


    /**
     * AppBarLayout 监听
     */
    private val mAppBarStateChangeListener = object : AppBarStateChangeListener() {
        // COLLAPSED and IDLE are handled the same way, with the title and back icon. Only EXPANDED
        // clears the title and swaps in a different icon and status-bar flag.
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            when (state) {
                State.EXPANDED -> {
                    //展开状态
                    StatusBarUtils.apply(this@GoodsDetailsActivity, false)
                    this@GoodsDetailsActivity.title = ""
                    toolBar.setNavigationIcon(R.mipmap.right_arrows)
                }
                State.COLLAPSED -> {
                    //折叠状态
                    StatusBarUtils.apply(this@GoodsDetailsActivity, true)
                    this@GoodsDetailsActivity.title = "商品详情"
                    toolBar.setNavigationIcon(R.mipmap.ic_back)
                }
                State.IDLE -> {
                    //中间状态
                    StatusBarUtils.apply(this@GoodsDetailsActivity, true)
                    this@GoodsDetailsActivity.title = "商品详情"
                    toolBar.setNavigationIcon(R.mipmap.ic_back)
                }
            }
        }
    }


    /**
     * Each branch reads the token saved under Constant.AccountsKey. A blank or missing token, read
     * with the default "", opens the login screen and returns without doing that branch's action.
     */
    override fun onClick(v: View?) {
        when (v) {
        //全部评论
            tv_allComment -> {
                if (SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "").toString().isBlank()) {
                    startActivity(Intent(this, LoginRegistActivity::class.java))
                    return
                }
                // Score and num are the values stored by getGoodsDetailsSuccess, so they are empty
                // strings if the details have not loaded yet. The action carries this class's
                // name.
                startActivity(Intent(this@GoodsDetailsActivity, AllCommentActivity::class.java).apply {
                    action = GoodsDetailsActivity::class.java.name
                    putExtra("id", mGoodsId)
                    putExtra("score", mScore)
                    putExtra("num", mNum)
                })
            }
        //加入购物车
            tv_addCar -> {
                if (SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "").toString().isBlank()) {
                    startActivity(Intent(this, LoginRegistActivity::class.java))
                    return
                }
                getPresenter().addCart(mGoodsId)
            }
        //收藏
            tv_collection -> {
                if (SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "").toString().isBlank()) {
                    startActivity(Intent(this, LoginRegistActivity::class.java))
                    return
                }
                getPresenter().collection("3", mGoodsId)
            }
        //立即购买
            ll_buy -> {
                if (SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "").toString().isBlank()) {
                    startActivity(Intent(this, LoginRegistActivity::class.java))
                    return
                }
                // Buying goes on in goodsDialogCallBack once the user confirms a choice in the
                // dialog.
                mGoodsDialog.show()
            }
        }
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_goods_details
    }

    /**
     * 商品详情
     */
    override fun getGoodsDetailsSuccess(bean: GoodsDetailsBean) {
        // The bean is stored first so that banner clicks and the order callback can read it
        // afterwards.
        mGoodsDetailsBean = bean
        mGoodsDialog.setData(bean)
        mScore = bean.comment.arr_score
        // The count is a string: a count of "12" gives mNum "12人购买" and the header text "(12)".
        mNum = bean.comment.count_comment + "人购买"
        banner.setImages(bean.pics_banner)
        // start is called after setImages so the banner plays the list it was just given.
        banner.start()
        tv_goosName.text = bean.details.name
        tv_goosPrice.text = "￥" + bean.details.present_price

        tv_commentNum.text = "(" + bean.comment.count_comment + ")"
        mAllCommentAdapter.setNewData(bean.comment.data)
        mAllCommentAdapter.notifyDataSetChanged()

        // The guide section is shown only when the nickname is not blank. Otherwise the whole
        // block is hidden and the other purchase_info fields are ignored.
        if (!bean.purchase_info.purchase_user_nickname.isBlank()) {
            ll_guide.visibility = View.VISIBLE
            tv_guideName.text = bean.purchase_info.purchase_user_nickname
            Glide.with(this@GoodsDetailsActivity)
                    .load(bean.purchase_info.purchase_user_headimg)
                    .apply(RequestOptions().centerCrop().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                    .into(civ_guideHeader)
            tv_guidePhone.text = bean.purchase_info.mobile_phone
            tv_guideAddress.text = bean.purchase_info.purchase_place

            mGuideTagAdapter.setNewData(bean.purchase_info.purchase_tags)
            mGuideTagAdapter.notifyDataSetChanged()

            tv_guideDate0.text = bean.purchase_info.purchase_start_time
            tv_guideDate1.text = bean.purchase_info.purchase_end_time
            tv_guideDate2.text = bean.purchase_info.purchase_delive_time
        } else {
            ll_guide.visibility = View.GONE
        }

        // The scaled HTML is written back into the bean, so the bean keeps the transformed markup
        // from here on, and this is what the WebView loads.
        bean.details.information = WebViewUtils.scale(bean.details.information)
        wb_goodsInfo.loadDataWithBaseURL(null, bean.details.information, "text/html", "UTF-8", null)
        bean.details.content = WebViewUtils.scale(bean.details.content)
        wb_shopActivity.loadDataWithBaseURL(null, bean.details.content, "text/html", "UTF-8", null)
        // Only the exact value "1" shows the collected label; any other value shows the
        // uncollected one.
        if (bean.details.is_collection == "1") {
            tv_collection.text = "已收藏"
        } else {
            tv_collection.text = "收藏"
        }
    }

    /**
     * 收藏
     */
    override fun collectionSuccess() {
        // The result flags a change to the caller. The label is flipped based on its current text,
        // not re-read from the server, so it stays right only if it already matched the server
        // state.
        setResult(Activity.RESULT_OK)
        if (tv_collection.text == "收藏") {
            tv_collection.text = "已收藏"
        } else {
            tv_collection.text = "收藏"
        }
    }

    /**
     * 加入购物车
     */
    override fun addCartSuccess() {
        showToast("添加成功")
        // Sends the refresh action to any receiver registered for it; this activity does not wait
        // for a reply.
        sendBroadcast(Intent("action_shoppingcarfragment_refresh_data"))
    }

    /**
     * 选择了GoodsDialog的规格
     */
    override fun goodsDialogCallBack(dialog: GoodsDialog?, goodsSpec: String?, goodsModel: String?, num: String?) {
        // Only the id, count and price are forwarded; goodsSpec and goodsModel are not passed on.
        // A null num becomes 1, and non-numeric text makes toInt throw NumberFormatException.
        startActivity(Intent(this@GoodsDetailsActivity, ConfirmGoodsOrderActivity::class.java).apply {
            putExtra("goodsId", mGoodsId)
            putExtra("goodsNum", num?.toInt() ?: 1)
            // The cast picks the putExtra overload that takes a Serializable; the value is null if
            // the details never loaded.
            putExtra("goodsPrice", mGoodsDetailsBean?.details?.present_price as Serializable?)
        })
    }

    /**
     * resumeTimers here and pauseTimers in onStop act on every WebView in the process, not just
     * these two. JavaScript is switched back on to match the switch-off in onStop.
     */
    override fun onStart() {
        super.onStart()
        mGoodsInfoWebSettings.javaScriptEnabled = true
        mShopActivityWebSettings.javaScriptEnabled = true
        wb_goodsInfo.resumeTimers()
        wb_shopActivity.resumeTimers()
    }

    /**
     * Pairs with onPause: each WebView is paused and resumed along with the activity.
     */
    override fun onResume() {
        super.onResume()
        wb_goodsInfo.onResume()
        wb_shopActivity.onResume()
    }

    override fun onPause() {
        super.onPause()
        wb_goodsInfo.onPause()
        wb_shopActivity.onPause()
    }

    override fun onStop() {
        super.onStop()
        mGoodsInfoWebSettings.javaScriptEnabled = false
        mShopActivityWebSettings.javaScriptEnabled = false
        wb_goodsInfo.pauseTimers()
        wb_shopActivity.pauseTimers()
    }

    /**
     * Each WebView is emptied, has its history cleared, is removed from its parent and only then
     * destroyed, because destroy expects the view to be out of the hierarchy. super.onDestroy runs
     * last, after both are gone.
     */
    override fun onDestroy() {
        wb_goodsInfo.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        wb_goodsInfo.clearHistory()
        (wb_goodsInfo.parent as ViewGroup).removeView(wb_goodsInfo)
        wb_goodsInfo.destroy()

        wb_shopActivity.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        wb_shopActivity.clearHistory()
        (wb_shopActivity.parent as ViewGroup).removeView(wb_shopActivity)
        wb_shopActivity.destroy()
        super.onDestroy()
    }
}
