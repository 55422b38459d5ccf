/*
 * Fills each comment row of a travel detail with avatar, name, star rating, score, time, text and
 * up to nine pictures. Pictures go into the fixed slot ids in order, and every slot with no
 * picture is hidden, because rows are recycled and may still hold an earlier comment's images.
 * Tapping a slot collects this comment's picture URLs and starts ImgActivity with the tapped
 * slot's index.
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
import com.melnenix.yibanyou.bean.TravelDetailsBean
import com.melnenix.yibanyou.ui.ImgActivity

import de.hdodenhof.circleimageview.CircleImageView

class TravelAllCommentAdapter(layoutId: Int) : BaseQuickAdapter<TravelDetailsBean.CommentBean.DataBean, BaseViewHolder>(layoutId) {
    /**
     * Slot view ids, where mIds[i] shows picture i; their order decides picture order.
     */
    private var mIds = arrayListOf<Int>(R.id.iv_thum0, R.id.iv_thum1, R.id.iv_thum2, R.id.iv_thum3, R.id.iv_thum4, R.id.iv_thum5, R.id.iv_thum6, R.id.iv_thum7, R.id.iv_thum8)

    override fun convert(helper: BaseViewHolder, item: TravelDetailsBean.CommentBean.DataBean) {
        Glide.with(mContext).load(item.headimg).apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default)).into(helper.getView<CircleImageView>(R.id.ci_head))
        val picture = item.pics
        var mySize = picture.size
        if (mySize > 0) {
            // With 3 pictures, slots 0 to 2 are made visible and loaded, and slots 3 to 8 are set
            // to GONE; pictures past the ninth are never shown.
            for (i in 0..8) {
                if (i >= 0 && mySize > i) {
                    helper.getView<ImageView>(mIds[i]).visibility = View.VISIBLE
                    Glide.with(mContext).load(picture[i].img_url).apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default)).into(helper.getView<ImageView>(mIds[i]))
                } else {
                    helper.getView<ImageView>(mIds[i]).visibility = View.GONE
                }
            }
        } else {
            for (i in 0..8) {
                helper.getView<ImageView>(mIds[i]).visibility = View.GONE
            }
        }
        helper.setText(R.id.tv_name, item.nickname)
        // score_one feeds both the star bar, through toFloat, and the score text.
        helper.getView<RatingBar>(R.id.rb_grade).rating = item.score_one.toFloat()
        helper.setText(R.id.tv_score, item.score_one)
        helper.setText(R.id.tv_time, item.add_time)
        helper.setText(R.id.tv_comment, item.content)

        // Opens the image viewer on all pictures of this comment, starting at the tapped one
        for (i in 0..8) {
            // Each listener captures its own i, so tapping slot 2 opens the viewer at index 2 of
            // the list built from item.pics.
            helper.getView<ImageView>(mIds[i]).setOnClickListener {
                var list = arrayListOf<String>()
                for (bean in item.pics){
                    list.add(bean.img_url)
                }
                val intent = Intent(mContext, ImgActivity::class.java)
                intent.putExtra("mIndex", i)
                intent.putStringArrayListExtra("img", list)
                mContext.startActivity(intent)
            }
        }
    }
}
