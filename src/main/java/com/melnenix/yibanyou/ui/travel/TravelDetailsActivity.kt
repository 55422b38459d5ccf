/*
 * Shows one tour's detail screen. The travel id from the launching intent goes to the presenter,
 * and getTravelDetailsSuccess fills the banner, tag lists, comments, guide card, schedule and
 * three HTML WebViews from the returned bean. That bean stays in mTravelDetailsBean, where banner
 * clicks, reservation and sharing read it later, so those actions send nulls or do nothing until
 * loading has finished. Tapping either row of section tabs scrolls the NestedScrollView to an
 * anchor view, and the scroll listener then shows a pinned tab bar and highlights the section in
 * view. Comments, collection and reservation first check for a stored token, and the three
 * WebViews follow the activity lifecycle.
 */
package com.melnenix.yibanyou.ui.travel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.GuideTagAdapter
import com.melnenix.yibanyou.adapter.ScheduleTagAdapter
import com.melnenix.yibanyou.adapter.TravelAllCommentAdapter
import com.melnenix.yibanyou.adapter.TravelTagAdapter
import com.melnenix.yibanyou.api.QQApi
import com.melnenix.yibanyou.api.WeiBoApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.melnenix.yibanyou.bean.TravelDetailsBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.TravelDetailsContract
import com.melnenix.yibanyou.interfaces.AppBarStateChangeListener
import com.melnenix.yibanyou.presenter.TravelDetailsPresenter
import com.melnenix.yibanyou.ui.ImgActivity
import com.melnenix.yibanyou.ui.WebViewActivity
import com.melnenix.yibanyou.ui.login.LoginRegistActivity
import com.melnenix.yibanyou.utils.WebViewUtils
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseuilibrary.widget.ShareDialog
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

import kotlinx.android.synthetic.main.activity_travel_details.*

class TravelDetailsActivity : BaseMvpActivity<TravelDetailsContract.Model, TravelDetailsContract.View, TravelDetailsPresenter>(),
        TravelDetailsContract.View, OnBannerListener, View.OnClickListener, NestedScrollView.OnScrollChangeListener, ShareDialog.ShareDialogCallBack {

    companion object {
        /**
         * Intent extra key the caller must set to the tour id; init reads it and sends it to the
         * presenter.
         */
        const val EXTRA_TRAVEL_ID = "travelId"
    }

    private lateinit var mShareDialog: ShareDialog

    // Falls back to an empty string when the extra is missing, so the detail request and later
    // intents still get a non-null id.
    private var mTravelId = ""
    // Stays empty until details load with at least one guide; it takes the first guide's id and is
    // passed on by the reservation tap.
    private var mGuideId = ""

    // Null until getTravelDetailsSuccess runs. Each later reader uses safe calls, so early taps
    // pass nulls rather than crash.
    private var mTravelDetailsBean: TravelDetailsBean? = null

    override fun createPresenter(): TravelDetailsPresenter = TravelDetailsPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_travel_details

    // Kept so that onStart and onStop can switch JavaScript on and off for each WebView without
    // going back to the views.
    private lateinit var mRecommendWebSettings: WebSettings
    private lateinit var mCharacteristicWebSettings: WebSettings
    private lateinit var mTipsWebSettings: WebSettings

    // Order matters here: the adapters and the app-bar listener are property initializers, so they
    // already exist when this runs. The detail request is sent last, after every view it will fill
    // has been wired up.
    override fun init() {
        setImmerseToolBar()
        appBarLayout.addOnOffsetChangedListener(mAppBarStateChangeListener)

        mTravelId = intent.getStringExtra(EXTRA_TRAVEL_ID) ?: ""
        mShareDialog = ShareDialog(this)
        mShareDialog.setShareDialogCallBac(this)

        //banner 设置
        banner.setBannerStyle(0)
        // The banner gets bean.all_pics in getTravelDetailsSuccess, so each item this loader
        // receives is cast back to AllPicsBean.
        banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, any: Any, imageView: ImageView) {
                val bean = any as TravelDetailsBean.AllPicsBean
                Glide.with(context)
                        .load(bean.img_url)
                        .apply(RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_img_default)
                                .error(R.mipmap.ic_img_default)
                        )
                        .into(imageView)
            }
        })
        banner.setOnBannerListener(this)

        //旅游标签
        mTravelTagAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        // Tags flow in rows and wrap to new lines. Nested scrolling is turned off on each list so
        // that the outer NestedScrollView alone does the scrolling.
        val travelTagLayoutManager = FlexboxLayoutManager(this)
        travelTagLayoutManager.flexDirection = FlexDirection.ROW//设置主轴排列方式
        travelTagLayoutManager.flexWrap = FlexWrap.WRAP//设置是否换行
        travelTagLayoutManager.alignItems = AlignItems.STRETCH//子元素拉伸填满
        rv_travelTag.adapter = mTravelTagAdapter
        rv_travelTag.layoutManager = travelTagLayoutManager
        rv_travelTag.isNestedScrollingEnabled = false

        //全部评论
        mAllCommentAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        rv_comment.adapter = mAllCommentAdapter
        rv_comment.layoutManager = LinearLayoutManager(this)
        rv_comment.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))
        rv_comment.isNestedScrollingEnabled = false

        //向导标签
        val guideTagLayoutManager = FlexboxLayoutManager(this)
        guideTagLayoutManager.flexDirection = FlexDirection.ROW//设置主轴排列方式
        guideTagLayoutManager.flexWrap = FlexWrap.WRAP//设置是否换行
        guideTagLayoutManager.alignItems = AlignItems.STRETCH//子元素拉伸填满
        mGuideTagAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        rv_guideTag.adapter = mGuideTagAdapter
        rv_guideTag.layoutManager = guideTagLayoutManager
        rv_guideTag.isNestedScrollingEnabled = false

        //旅游时间
        mScheduleTagAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        val scheduleTagLayoutManager = FlexboxLayoutManager(this)
        scheduleTagLayoutManager.flexDirection = FlexDirection.ROW//设置主轴排列方式
        scheduleTagLayoutManager.flexWrap = FlexWrap.WRAP//设置是否换行
        scheduleTagLayoutManager.alignItems = AlignItems.STRETCH//子元素拉伸填满
        rv_scheduleTag.adapter = mScheduleTagAdapter
        rv_scheduleTag.layoutManager = scheduleTagLayoutManager
        rv_scheduleTag.isNestedScrollingEnabled = false

        //网页设置
        mRecommendWebSettings = wb_recommend.settings
        // Caching is off, so each page is rendered from the HTML handed to loadDataWithBaseURL on
        // every load.
        mRecommendWebSettings.javaScriptEnabled = true
        mRecommendWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mCharacteristicWebSettings = wb_characteristic.settings
        mCharacteristicWebSettings.javaScriptEnabled = true
        mCharacteristicWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mTipsWebSettings = wb_tips.settings
        mTipsWebSettings.javaScriptEnabled = true
        mTipsWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        //点击事件
        tv_allComment.setOnClickListener(this)
        bt_contact.setOnClickListener(this)
        tv_service.setOnClickListener(this)
        tv_collection.setOnClickListener(this)
        ll_reserve.setOnClickListener(this)
        // The plain and the "1" tab rows share one handler, so both rows jump to the same
        // sections.
        ll_recommend.setOnClickListener(this)
        ll_characteristic.setOnClickListener(this)
        ll_tips.setOnClickListener(this)
        ll_recommend1.setOnClickListener(this)
        ll_characteristic1.setOnClickListener(this)
        ll_tips1.setOnClickListener(this)
        nestedScrollView.setOnScrollChangeListener(this)

        getPresenter().getTravelDetails(mTravelId)
    }

    // Switches toolbar title, icons and status bar style with the app bar state. The collapsed and
    // idle states look the same; only the fully expanded header clears the title and uses the
    // alternate arrow and share icons.
    private val mAppBarStateChangeListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            when (state) {
                State.EXPANDED -> {
                    StatusBarUtils.apply(this@TravelDetailsActivity, false)

                    title = ""
                    toolBar.setNavigationIcon(R.mipmap.right_arrows)
                    // The size check means the share icon is set only once the options menu has
                    // been inflated.
                    if (toolBar.menu.size() > 0) {
                        toolBar.menu.getItem(0)
                                .setIcon(R.mipmap.ic_share)
                    }
                }
                State.COLLAPSED -> {
                    StatusBarUtils.apply(this@TravelDetailsActivity, true)
                    title = "旅游详情"
                    toolBar.setNavigationIcon(R.mipmap.ic_back)
                    toolBar.menu.getItem(0)
                            .setIcon(R.mipmap.ic_share_b)
                }
                State.IDLE -> {
                    StatusBarUtils.apply(this@TravelDetailsActivity, true)
                    title = "旅游详情"
                    toolBar.setNavigationIcon(R.mipmap.ic_back)
                    toolBar.menu.getItem(0)
                            .setIcon(R.mipmap.ic_share_b)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.travel_detail, menu)
        return true
    }

    // The item is never checked, so selecting any options item opens the share dialog and reports
    // the event as handled.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        //分享
        mShareDialog.show()
        return true
    }

    // Opens the image viewer at the tapped index with every banner image URL. forEach returns
    // Unit, so the elvis return is taken only when the bean or all_pics is null, which means a tap
    // before loading starts nothing.
    override fun OnBannerClick(position: Int) {
        val imgUrls = ArrayList<String>()
        mTravelDetailsBean?.all_pics?.forEach {
            imgUrls.add(it.img_url)
        } ?: return
        val intent = Intent(this, ImgActivity::class.java)
        intent.putExtra("mIndex", position)
        intent.putStringArrayListExtra("img", imgUrls)
        startActivity(intent)
    }

    // Routes each tap by comparing the view with the synthetic view properties. Views that match
    // no branch do nothing.
    override fun onClick(v: View?) {
        when (v) {
            tv_allComment -> {
                // A blank stored token means no one is logged in, so the login screen opens
                // instead of the comment list.
                val token = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "")
                if (token.isBlank()) {
                    startActivity(Intent(this, LoginRegistActivity::class.java))
                    return
                }
                val intent = Intent(this, AllCommentActivity::class.java)
                // The action carries this class's name, and the extras carry the tour id and the
                // score and trip-count text as currently shown, whatever the labels hold at the
                // moment of the tap.
                intent.action = TravelDetailsActivity::class.java.name
                intent.putExtra("id", mTravelId)
                intent.putExtra("score", tv_commentScore.text.toString())
                intent.putExtra("num", tv_commentTravel.text.toString())
                startActivity(intent)
            }
            ll_recommend, ll_recommend1 -> {
                // The target is the anchor's y minus the pinned menu height plus 2 px, so the
                // section starts just under the menu. Example: anchor y 1200.6, menu height 120;
                // toInt gives 1200, so the target is 1082, which clears onScrollChange's threshold
                // of 1080.6 and highlights the matching tab. Without the 2 px the target would be
                // 1080, short of the threshold.
                nestedScrollView.scrollTo(0, v_wb0.y.toInt() - ll_menu.height + 2)
            }
            ll_characteristic, ll_characteristic1 -> {
                nestedScrollView.scrollTo(0, v_wb1.y.toInt() - ll_menu.height + 2)
            }
            ll_tips, ll_tips1 -> {
                nestedScrollView.scrollTo(0, v_wb2.y.toInt() - ll_menu.height + 2)
            }
            tv_service, bt_contact -> {
                //客服
                val linkUrl = SPUtils.getInstance(Constant.SettingKey.FILE_NAME).getString(Constant.SettingKey.KEY_SERVICE_LINK)
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.EXTRA_WEB_TYPE, WebViewActivity.TYPE_URL)
                intent.putExtra(WebViewActivity.EXTRA_WEB_URL, linkUrl)
                intent.putExtra(WebViewActivity.EXTRA_WEB_TITLE, "客服")
                startActivity(intent)
            }
            tv_collection -> {
                val token = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "")
                if (token.isBlank()) {
                    startActivity(Intent(this, LoginRegistActivity::class.java))
                    return
                }
                // The presenter is sent the type code "1" and this tour's id. The label changes
                // only when collectionSuccess is called back.
                getPresenter().collection("1", mTravelId)
            }
            ll_reserve -> {
                //预定
                val token = SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "")
                if (token.isBlank()) {
                    startActivity(Intent(this, LoginRegistActivity::class.java))
                    return
                }

                val intent = Intent(this, SubmitTravelOrderActivity::class.java)
                // The first banner picture and the first guide's meeting place go along only when
                // those lists are non-empty, which avoids an index error on empty lists.
                if (mTravelDetailsBean?.pics_banner?.isNotEmpty() == true) {
                    intent.putExtra("img", mTravelDetailsBean?.pics_banner?.get(0)?.img_url)
                }
                intent.putExtra("title", mTravelDetailsBean?.details?.title)
                if (mTravelDetailsBean?.guide_list?.isNotEmpty() == true) {
                    intent.putExtra("address", mTravelDetailsBean?.guide_list!![0].map_name)
                }
                // Before the details have loaded, no dates or price go along, and the order screen
                // reports the missing price and closes.
                intent.putParcelableArrayListExtra("date", mTravelDetailsBean?.arr_date as ArrayList<TravelDetailsBean.ArrDateBean>?)
                intent.putExtra("price", mTravelDetailsBean?.details?.present_price)
                intent.putExtra("travelId", mTravelId)
                intent.putExtra("guideId", mGuideId)
                startActivity(intent)
            }
        }
    }

    //滚动监听
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The pinned tab bar ll_menu appears once the scroll reaches v_menu's top and hides above
        // it. The visibility checks mean it is set only when its state actually changes.
        if (scrollY >= v_menu.top) {
            if (ll_menu.visibility == View.GONE) {
                ll_menu.visibility = View.VISIBLE
            }
        } else {
            if (ll_menu.visibility == View.VISIBLE) {
                ll_menu.visibility = View.GONE
            }
        }

        when {
            // Sections are tested from the bottom up, because every scrollY past the tips
            // threshold is also past the features threshold. Example: menu 120, v_wb1.y 2000,
            // v_wb2.y 3500. scrollY 2500 highlights features, 3400 highlights tips (3400 ≥ 3380),
            // and anything under 1880 highlights recommend.
            scrollY.toFloat() >= v_wb2.y - ll_menu.height -> {
                // The INVISIBLE check skips restyling while the section in view stays the same, so
                // resetMenuStyle runs only when the highlighted section changes.
                if (v_tips.visibility == View.INVISIBLE) {
                    resetMenuStyle()
                    tv_tips.setTextColor(ContextCompat.getColor(this, R.color.text_blue))
                    v_tips.visibility = View.VISIBLE
                }
            }
            scrollY.toFloat() >= v_wb1.y - ll_menu.height -> {
                if (v_characteristic.visibility == View.INVISIBLE) {
                    resetMenuStyle()
                    tv_characteristic.setTextColor(ContextCompat.getColor(this, R.color.text_blue))
                    v_characteristic.visibility = View.VISIBLE
                }
            }
            else -> {
                if (v_recommend.visibility == View.INVISIBLE) {
                    resetMenuStyle()
                    tv_recommend.setTextColor(ContextCompat.getColor(this, R.color.text_blue))
                    v_recommend.visibility = View.VISIBLE
                }
            }
        }
    }

    //分享
    override fun shareDialogCallBack(dialog: Dialog?, share: Int) {
        if (share == ShareDialog.SHARE_WX) {
            Glide.with(this)
                    .asBitmap()
                    .load(mTravelDetailsBean?.share_info?.imgUrl)
                    .into(object : SimpleTarget<Bitmap>(100, 100) {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            WeiXinApi.shareToWX(this@TravelDetailsActivity, 0, mTravelDetailsBean?.share_info?.link, mTravelDetailsBean?.share_info?.title, mTravelDetailsBean?.share_info?.desc, bitmap)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            WeiXinApi.shareToWX(this@TravelDetailsActivity, 0, mTravelDetailsBean?.share_info?.link, mTravelDetailsBean?.share_info?.title, mTravelDetailsBean?.share_info?.desc, null)
                        }
                    })
        } else if (share == ShareDialog.SHARE_PYQ) {
            Glide.with(this)
                    .asBitmap()
                    .load(mTravelDetailsBean?.share_info?.imgUrl)
                    .into(object : SimpleTarget<Bitmap>(100, 100) {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            WeiXinApi.shareToWX(this@TravelDetailsActivity, 1, mTravelDetailsBean?.share_info?.link, mTravelDetailsBean?.share_info?.title, mTravelDetailsBean?.share_info?.desc, bitmap)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            WeiXinApi.shareToWX(this@TravelDetailsActivity, 1, mTravelDetailsBean?.share_info?.link, mTravelDetailsBean?.share_info?.title, mTravelDetailsBean?.share_info?.desc, null)
                        }
                    })
        } else if (share == ShareDialog.SHARE_WB) {
            Glide.with(this)
                    .asBitmap()
                    .load(mTravelDetailsBean?.share_info?.imgUrl)
                    .into(object : SimpleTarget<Bitmap>(100, 100) {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            WeiBoApi.shareToWeiBo(this@TravelDetailsActivity, mTravelDetailsBean?.share_info?.title, mTravelDetailsBean?.share_info?.desc, bitmap, mTravelDetailsBean?.share_info?.link)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            WeiBoApi.shareToWeiBo(this@TravelDetailsActivity, mTravelDetailsBean?.share_info?.title, mTravelDetailsBean?.share_info?.desc, null, mTravelDetailsBean?.share_info?.link)
                        }
                    })
        } else if (share == ShareDialog.SHARE_QQ) {
            QQApi.shareToQQ(this@TravelDetailsActivity, 0, mTravelDetailsBean?.share_info?.link, mTravelDetailsBean?.share_info?.title, mTravelDetailsBean?.share_info?.desc, mTravelDetailsBean?.share_info?.imgUrl, null)
        }
    }

    // Returns both tab rows to black text with hidden underlines. Callers then highlight one tab,
    // so an INVISIBLE underline is how onScrollChange tells that a tab is not yet selected.
    private fun resetMenuStyle() {
        tv_recommend.setTextColor(ContextCompat.getColor(this, R.color.text_black))
        tv_characteristic.setTextColor(ContextCompat.getColor(this, R.color.text_black))
        tv_tips.setTextColor(ContextCompat.getColor(this, R.color.text_black))
        v_recommend.visibility = View.INVISIBLE
        v_characteristic.visibility = View.INVISIBLE
        v_tips.visibility = View.INVISIBLE

        tv_recommend1.setTextColor(ContextCompat.getColor(this, R.color.text_black))
        tv_characteristic1.setTextColor(ContextCompat.getColor(this, R.color.text_black))
        tv_tips1.setTextColor(ContextCompat.getColor(this, R.color.text_black))
        v_recommend1.visibility = View.INVISIBLE
        v_characteristic1.visibility = View.INVISIBLE
        v_tips1.visibility = View.INVISIBLE
    }

    // Stores the bean first so that later taps can read it. Every guide field comes from
    // guide_list[0] and is filled only when that list is non-empty, so with no guides the address,
    // agency, guide card and service texts keep their layout values.
    override fun getTravelDetailsSuccess(bean: TravelDetailsBean) {
        mTravelDetailsBean = bean
        //banner
        banner.setImages(bean.all_pics)
        banner.start()
        //集合地
        if (bean.guide_list.isNotEmpty()) {
            tv_travelStartAddress.text = bean.guide_list[0].map_name
            tv_travelAgency.text = bean.guide_list[0].agency
        }
        //详情
        tv_travelNum.text = bean.details.number
        tv_travelAddress.text = bean.details.title
        // The price is shown with a ￥ prefix. Example: present_price "299" becomes "￥299".
        tv_travelPrice.text = "￥${bean.details.present_price}"
        mTravelTagAdapter.setNewData(bean.details.tags)
        mTravelTagAdapter.notifyDataSetChanged()
        //评论
        tv_commentScore.text = bean.comment.arr_score
        tv_commentTravel.text = bean.comment.order_num + "人出游"
        tv_commentNum.text = "(${bean.comment.count_comment})"
        mAllCommentAdapter.setNewData(bean.comment.data)
        mAllCommentAdapter.notifyDataSetChanged()
        if (bean.guide_list.isNotEmpty()) {
            mGuideId = bean.guide_list[0].id
            Glide.with(this)
                    .load(bean.guide_list[0].headimg)
                    .apply(RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.ic_img_default)
                            .error(R.mipmap.ic_img_default)
                    )
                    .into(civ_guideHeader)
            // Only "1" and "0" change the icon; any other value leaves the layout's default image.
            when (bean.guide_list[0].sex) {
                "1" -> iv_sex.setImageResource(R.mipmap.my_btn_boys)
                "0" -> iv_sex.setImageResource(R.mipmap.my_btn_girls)
            }
            tv_guideName.text = bean.guide_list[0].name
            tv_guideAddress.text = bean.guide_list[0].place
            // The guide's score is parsed from its text for the rating bar, and the same text is
            // shown next to it.
            rb_guideScore.rating = bean.guide_list[0].score.toFloat()
            tv_guideScore.text = bean.guide_list[0].score
            tv_guideVolume.text = "成交量：${bean.guide_list[0].volume}"
            mGuideTagAdapter.setNewData(bean.guide_list[0].tags)
            mGuideTagAdapter.notifyDataSetChanged()
            tv_startAddress.text = bean.guide_list[0].map_name
        }
        //旅游日期
        mScheduleTagAdapter.setNewData(bean.arr_date)
        mScheduleTagAdapter.notifyDataSetChanged()
        if (bean.guide_list.isNotEmpty()) {
            //服务
            tv_agency.text = bean.guide_list[0].agency
            tv_gencyDescribe.text = bean.guide_list[0].service_content
            tv_serviceTime.text = bean.guide_list[0].service_time
        }
        // Each HTML field is passed through WebViewUtils.scale and written back into the bean,
        // then loaded with a null base URL as UTF-8 HTML.
        bean.details.rec_travel = WebViewUtils.scale(bean.details.rec_travel)
        wb_recommend.loadDataWithBaseURL(null, bean.details.rec_travel, "text/html", "UTF-8", null)
        bean.details.line_feature = WebViewUtils.scale(bean.details.line_feature)
        wb_characteristic.loadDataWithBaseURL(null, bean.details.line_feature, "text/html", "UTF-8", null)
        bean.details.notes = WebViewUtils.scale(bean.details.notes)
        wb_tips.loadDataWithBaseURL(null, bean.details.notes, "text/html", "UTF-8", null)
        // The label shows collected only when is_collection is exactly "1"; collectionSuccess
        // later toggles it from this text.
        tv_collection.text = if (bean.details.is_collection == "1") "已收藏" else "收藏"
        // Goes back to the top once all the content is set, so the tab highlight starts at the
        // recommend section.
        nestedScrollView.scrollTo(0, 0)
    }

    // RESULT_OK lets the caller know the collection state changed. The label flips by comparing
    // its current text, so the text on screen is the only record of the state.
    override fun collectionSuccess() {
        setResult(Activity.RESULT_OK)
        tv_collection.text = if (tv_collection.text == "收藏") "已收藏" else "收藏"
    }

    // JavaScript is turned back on here and off again in onStop, so page scripts run only while
    // the screen is visible.
    override fun onStart() {
        super.onStart()
        mRecommendWebSettings.javaScriptEnabled = true
        mCharacteristicWebSettings.javaScriptEnabled = true
        mTipsWebSettings.javaScriptEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // pauseTimers and resumeTimers act on every WebView in the process, not only these three.
        // They pair with onPause, which runs before the next screen resumes, so a page opened from
        // here, or this one on return, is never left paused.
        wb_recommend.resumeTimers()
        wb_characteristic.resumeTimers()
        wb_tips.resumeTimers()
        wb_recommend.onResume()
        wb_characteristic.onResume()
        wb_tips.onResume()
    }

    override fun onPause() {
        super.onPause()
        wb_recommend.onPause()
        wb_characteristic.onPause()
        wb_tips.onPause()
        wb_recommend.pauseTimers()
        wb_characteristic.pauseTimers()
        wb_tips.pauseTimers()
    }

    // This matches onStart: JavaScript is off while the activity is stopped.
    override fun onStop() {
        super.onStop()
        mRecommendWebSettings.javaScriptEnabled = false
        mCharacteristicWebSettings.javaScriptEnabled = false
        mTipsWebSettings.javaScriptEnabled = false
    }

    // Each WebView is cleared with empty HTML, its history is dropped and it is detached from its
    // parent before destroy(). All of this runs before super.onDestroy.
    override fun onDestroy() {
        //推荐
        wb_recommend.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        wb_recommend.clearHistory()
        (wb_recommend.parent as ViewGroup).removeView(wb_recommend)
        wb_recommend.destroy()
        //特色
        wb_characteristic.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        wb_characteristic.clearHistory()
        (wb_characteristic.parent as ViewGroup).removeView(wb_characteristic)
        wb_characteristic.destroy()
        //提示
        wb_tips.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        wb_tips.clearHistory()
        (wb_tips.parent as ViewGroup).removeView(wb_tips)
        wb_tips.destroy()

        super.onDestroy()
    }

    // These initializers run at construction, before init() calls openLoadAnimation and binds
    // them, even though they are declared last. The item_tag layout is shared by the two tag
    // adapters.
    private var mTravelTagAdapter = TravelTagAdapter(R.layout.item_tag)
    private var mAllCommentAdapter = TravelAllCommentAdapter(R.layout.item_all_comment)
    private var mGuideTagAdapter = GuideTagAdapter(R.layout.item_tag)
    private var mScheduleTagAdapter = ScheduleTagAdapter(R.layout.item_date)
}
