/*
 * Binds one review per list row from the goods-details comment data: avatar, nickname, score as
 * stars and as text, date, body, and the review's photos. The nine photo slots are fixed views
 * looked up through mIds. convert shows as many slots as there are photos and hides the rest, so a
 * recycled row never keeps an earlier review's images. Tapping any slot opens ImgActivity with all
 * of that review's photo URLs and the tapped slot's position.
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
import com.melnenix.yibanyou.bean.GoodsDetailsBean
import com.melnenix.yibanyou.ui.ImgActivity

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 描    述：活动详情评论适配器
 */

class GoodsCommentAdapter(layoutId: Int) : BaseQuickAdapter<GoodsDetailsBean.CommentBean.DataBean, BaseViewHolder>(layoutId) {

    /**
     * View ids of the nine photo slots in display order. Index i here is also the index into
     * item.pics and the position sent to the viewer, so the list must keep nine entries to match
     * the 0..8 loops below.
     */
    private var mIds: ArrayList<Int> = arrayListOf(R.id.iv_thum0, R.id.iv_thum1,
            R.id.iv_thum2, R.id.iv_thum3,
            R.id.iv_thum4, R.id.iv_thum5,
            R.id.iv_thum6, R.id.iv_thum7,
            R.id.iv_thum8)

    override fun convert(helper: BaseViewHolder, item: GoodsDetailsBean.CommentBean.DataBean) {
        // Glide loads asynchronously; the default image shows while loading and also when the
        // avatar fails to load.
        Glide.with(mContext)
                .load(item.headimg)
                .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(helper.getView<CircleImageView>(R.id.iv_thum))
        val size = item.pics.size
        if (size > 0) {
            // Example: with 3 photos, slots 0–2 are shown and loaded and slots 3–8 set GONE. With
            // more than nine photos, only the first nine appear.
            for (i in 0..8) {
                if (i in 0 until size) {
                    helper.getView<ImageView>(mIds[i]).visibility = View.VISIBLE
                    Glide.with(mContext)
                            .load(item.pics[i].img_url)
                            .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                            .into(helper.getView<ImageView>(mIds[i]))
                } else {
                    helper.getView<ImageView>(mIds[i]).visibility = View.GONE
                }
            }
        } else {
            // With no photos, every slot is hidden, because a reused row may still have some
            // visible.
            for (i in 0..8) {
                helper.getView<ImageView>(mIds[i]).visibility = View.GONE
            }
        }
        helper.setText(R.id.tv_title, item.nickname)
        // The same score_one value drives both the star rating, as a float, and the score text
        // next to it.
        helper.getView<RatingBar>(R.id.comment).rating = item.score_one.toFloat()
        helper.setText(R.id.tv_comment_score, item.score_one)
        helper.setText(R.id.tv_date, item.add_time)
        helper.setText(R.id.tv_comment, item.content)
        // Listeners go on all nine slots, hidden ones included, and are replaced on each bind so
        // they capture the current item.
        for (i in 0..8) {
            helper.getView<ImageView>(mIds[i])
                    .setOnClickListener {
                        // The URL list is built at tap time in the same order as the slots, so
                        // position i in the viewer matches the tapped slot.
                        val mComment = ArrayList<String>()
                        item.pics.forEach { bean ->
                            mComment.add(bean.img_url)
                        }
                        val intent = Intent(mContext, ImgActivity::class.java)
                        intent.putExtra("mIndex", i)
                        intent.putStringArrayListExtra("img", mComment)
                        mContext.startActivity(intent)
                    }
        }

    }
}
