/*
 * Builds a guide profile screen entirely from fixed values set in init. These cover the text
 * fields and rating, a wrapping tag list, a two-row play list and a comment list. Each list has
 * its own adapter field, layout manager and divider or flex settings, and nested scrolling is
 * turned off on all three. Back closes the screen, and the comment button opens
 * AllCommentActivity.
 */
package com.melnenix.yibanyou.ui.travel

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.GuidePlayAdapter
import com.melnenix.yibanyou.adapter.TagAdapter
import com.melnenix.yibanyou.adapter.TravelAllCommentAdapter
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_guide_info.*

/**
 * 描述：导游详情
 */
class GuideInfoActivity : BaseMvpViewActivity(), View.OnClickListener {

    // Tag labels that init feeds to the tag adapter.
    private val data = listOf("博物馆", "古堡之旅", "免税店", "无限风光", "阿里斯嘉维加斯", "导游讲解非常好")
    private val mGuideTagAdapter = TagAdapter(R.layout.item_tag)
    private val mGuidePlayAdapter = GuidePlayAdapter(R.layout.item_guide_play)
    // No data is set on this adapter in init, so the comment list starts empty.
    private val mAllCommentAdapter = TravelAllCommentAdapter(R.layout.item_all_comment)

    override fun getActivityLayoutId() = R.layout.activity_guide_info

    override fun init() {
        setImmerseToolBar()
        StatusBarUtils.apply(this, false)
        iv_sex.setImageResource(R.mipmap.my_btn_girls)
        tv_guideName.text = "阿明"
        tv_guidevolume.text = "成交量：8888"
        tv_guideId.text = "导游Id：6846446"
        tv_guideAge.text = "25岁"
        tv_guideAddress.text = "广州"
        tv_guideIntroduce.text = "你好，我叫 Amy，我来自印度尼西亚的巴厘岛，我在巴厘岛旅游公司，并有8年接待中国游客的经历，能解决相关问题，有因为有一个训练有素的团队，所以我保证您将获得最好的巴厘岛服务，并且让您的旅程在此更有趣，使您永远铭记！"
        tv_commentNum.text = "82条评价"
        rb_guideComment.rating = 4.5f
        // With ROW and WRAP, tags are laid out left to right, and a new line starts when the next
        // tag would not fit, so tags of different widths pack into rows.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW//主轴为水平方向，起点在左端
        layoutManager.flexWrap = FlexWrap.WRAP//按正常方向换行
        layoutManager.alignItems = AlignItems.STRETCH//元素在交叉轴方向上拉伸填满一行
        mGuideTagAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        rv_guideTag.adapter = mGuideTagAdapter
        rv_guideTag.layoutManager = layoutManager
        rv_guideTag.isNestedScrollingEnabled = false
        mGuideTagAdapter.setNewData(data)
        mGuideTagAdapter.notifyDataSetChanged()

        mGuidePlayAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        rv_guidePlay.adapter = mGuidePlayAdapter
        rv_guidePlay.layoutManager = LinearLayoutManager(this)
        rv_guidePlay.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_white_8, false, false))
        rv_guidePlay.isNestedScrollingEnabled = false
        // Two empty strings give the adapter two items, so two play rows appear.
        mGuidePlayAdapter.setNewData(listOf("", ""))
        mGuidePlayAdapter.notifyDataSetChanged()

        mAllCommentAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        rv_comment.adapter = mAllCommentAdapter
        rv_comment.layoutManager = LinearLayoutManager(this)
        rv_comment.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))
        rv_comment.isNestedScrollingEnabled = false

        iv_back.setOnClickListener(this)
        bt_comment.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                finish()
            }
            bt_comment -> {
                // This intent carries no extras and no action, so AllCommentActivity reads an
                // empty id and leaves its type code empty.
                startActivity(Intent(this, AllCommentActivity::class.java))
            }
        }
    }
}
