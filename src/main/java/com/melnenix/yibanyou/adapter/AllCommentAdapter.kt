/*
 * Binds one review row: the reviewer avatar, up to nine picture thumbnails, the name, star rating,
 * time and text, and makes each thumbnail open the picture viewer. Thumbnail slots are fixed views
 * whose ids sit in mIds, and slot i shows pics[i].
 */
package com.melnenix.yibanyou.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.AllCommentBean
import com.melnenix.yibanyou.ui.ImgActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

/**
 * 评论 adapter
 */

class AllCommentAdapter(layoutId: Int) : BaseQuickAdapter<AllCommentBean.ListsBean, BaseViewHolder>(layoutId) {

    /**
     * Ids of the nine thumbnail slots in display order. An index here is both the picture it shows
     * and the start index sent to the viewer.
     */
    private val mIds = arrayListOf(R.id.iv_thum0, R.id.iv_thum1, R.id.iv_thum2, R.id.iv_thum3, R.id.iv_thum4, R.id.iv_thum5,
            R.id.iv_thum6, R.id.iv_thum7, R.id.iv_thum8)

    override fun convert(helper: BaseViewHolder, item: AllCommentBean.ListsBean) {
        var mUrl = item.headimg
        var mOptions = RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default)
        Glide.with(mContext).load(mUrl).apply(mOptions).into(helper.getView(R.id.iv_head) as CircleImageView)

        // 获取评论图片集合
        val mList = item.pics
        val size = mList.size
        if (size > 0) {
            // Every slot is set on each bind because rows are reused, so a slot left alone would
            // keep the previous review's picture. With 3 pictures, slots 0–2 load and show, and
            // slots 3–8 are hidden. Pictures past the ninth are not shown.
            for (i in 0..8) {
                if (i in 0..(size - 1)) {
                    helper.getView<ImageView>(mIds[i]).visibility = View.VISIBLE
                    mUrl = mList[i].img_url
                    mOptions = RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default)
                    Glide.with(mContext).load(mUrl).apply(mOptions).into(helper.getView(mIds[i]) as ImageView)
                } else {
                    helper.getView<ImageView>(mIds[i]).visibility = View.GONE
                }
            }
        } else {
            for (i in 0..8) {
                helper.getView<ImageView>(mIds[i]).visibility = View.GONE
            }
        }

        // 评论内容
        helper.setText(R.id.tv_name , item.nickname)
        // score_one feeds both the star bar, as a float, and the number text beside it.
        helper.getView<RatingBar>(R.id.rb_rating).rating = item.score_one.toFloat()
        helper.setText(R.id.tv_rate , item.score_one)
        helper.setText(R.id.tv_time, item.add_time)
        helper.setText(R.id.tv_comment, item.content)

        // 点击图片跳转到图片预览界面
        for (i in 0..8){
            // The URL list is built at tap time from this row's item. The viewer gets all pictures
            // in order and opens at slot i.
            helper.getView<ImageView>(mIds[i]).setOnClickListener {
                val mImgUrlList = ArrayList<String>()
                item.pics.forEach {
                    mImgUrlList.add(it.img_url)
                }

                val mIntent = Intent(mContext , ImgActivity::class.java)
                mIntent.putExtra("mIndex" , i)
                mIntent.putStringArrayListExtra("img" , mImgUrlList)
                mContext.startActivity(mIntent)
            }
        }
    }
}
