/*
 * Lets the user rate an order, write a review and attach pictures, then submits it in two stages.
 * Picked images live in mImages, which the grid adapter displays with a trailing null entry for
 * adding pictures. On submit each image is uploaded on its own through the presenter;
 * mPendingUploads counts down in orderEvaluateImageSuccess, and when it reaches zero the rating,
 * text and collected picture values are sent as one review. orderEvaluateSuccess then broadcasts
 * four actions and closes the screen.
 */
package com.melnenix.yibanyou.ui.order

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.OrderEvaluateAdapter
import com.melnenix.yibanyou.bean.OrderEvaluateImageBean
import com.melnenix.yibanyou.common.GifSizeFilter
import com.melnenix.yibanyou.common.Glide4Engine
import com.melnenix.yibanyou.contract.OrderEvaluateContract
import com.melnenix.yibanyou.presenter.OrderEvaluatePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerGridItemDecoration
import com.xx.baseutilslibrary.common.ImageChooseHelper
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import java.io.File

class OrderEvaluateActivity :
    BaseMvpActivity<OrderEvaluateContract.Model, OrderEvaluateContract.View, OrderEvaluatePresenter>(),
    OrderEvaluateContract.View,
    View.OnClickListener, RatingBar.OnRatingBarChangeListener, BaseQuickAdapter.OnItemClickListener {

    override fun createPresenter(): OrderEvaluatePresenter {
        return OrderEvaluatePresenter()
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }

    /**
     * Request code that ties the picker started in onItemClick to its result in onActivityResult.
     */
    private val REQUEST_MATISSE = 100
    private var mOrderId = ""
    /**
     * Uploads not yet confirmed; set in onClick and decremented per success, so a failed upload
     * leaves it above zero and the review is not sent.
     */
    private var mPendingUploads = 0
    /**
     * Picture values returned by uploads, in the order their success callbacks arrive; serialized
     * as a JSON array for the final request.
     */
    private val mUploadedPics = ArrayList<String>()
    private val mImages = ArrayList<Uri?>()
    private val mAdapter = OrderEvaluateAdapter(R.layout.item_order_evaluate)

    override fun init() {

        // A missing extra leaves the id empty rather than null; it is only used in the final
        // orderEvaluate call.
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""

        setTitle("评价")

        // Trailing null entry is the "add picture" slot
        mImages.add(null)
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerGridItemDecoration(this, R.drawable.divider_white_1)
        )
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        mAdapter.setNewData(mImages)
        mAdapter.notifyDataSetChanged()

        findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener(this)

        findViewById<Button>(R.id.bt_submit).setOnClickListener(this)
    }

    /**
     * Any value below 1 is pushed back to 1; that assignment fires this listener again, so the
     * label ends at "1.0" plus the suffix. A rating of 4.5 shows "4.5" plus the suffix.
     */
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        findViewById<TextView>(R.id.tv_score).text = "$rating" + "分"
        if (rating < 1) {
            ratingBar.rating = 1F
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Only the null slot reacts; tapping a picked picture does nothing. Both permissions must
        // be granted before the picker opens.
        if (adapter.getItem(position) as Uri? == null) {
            PermissionUtils.permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        // Images only, at most 9; the result comes back through onActivityResult
                        // with REQUEST_MATISSE.
                        Matisse.from(this@OrderEvaluateActivity)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .showSingleMediaType(true)
                            .maxSelectable(9)
                            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(Glide4Engine())
                            .forResult(REQUEST_MATISSE)
                    }

                    override fun onDenied() {
                        showToast("已拒绝相关权限，请授权后重试")
                    }
                })
                .request()
        }
    }

    /**
     * A new pick replaces the earlier selection instead of adding to it; the null slot is appended
     * again so the add tile stays last, and mImages is changed in place before the adapter is
     * notified.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_MATISSE) {
            val uriResult = Matisse.obtainResult(data)
            mImages.clear()
            for (item in uriResult) {
                mImages.add(item)
            }
            mImages.add(null)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<Button>(R.id.bt_submit)) {
            // Checks run in order: blank text first, then images; a size below 2 means only the
            // null slot is present.
            if (findViewById<EditText>(R.id.et_evaluate).text.toString().isBlank()) {
                showToast("请填写点评")
                return
            }
            if (mImages.size < 2) {
                showToast("至少上传一张图片")
                return
            }
            showLoadingDialog()
            // Clearing the list lets a second submit start fresh instead of mixing in results from
            // an earlier attempt.
            mUploadedPics.clear()
            // Number of pending uploads, excluding the trailing "add" slot
            mPendingUploads = mImages.size -1
            // With 3 images, size is 4 and mPendingUploads is 3. Indices 0 to 2 are uploaded and
            // i = 3, the null slot, returns.
            for (i in 0 until mImages.size) {
                if (i > mPendingUploads -1
                ) return
                presenter.orderEvaluateImage(
                    File(
                        ImageChooseHelper.getRealPathFromURI(
                            this,
                            mImages[i]
                        )
                    )
                )
            }
        }
    }

    /**
     * Each success lowers the counter by one; only the call that brings it to 0 sends the review,
     * with the rating as a Float string such as "4.0".
     */
    override fun orderEvaluateImageSuccess(bean: OrderEvaluateImageBean) {
        mPendingUploads -= 1
        mUploadedPics.add(bean.pics)
        if (mPendingUploads == 0) {
            presenter.orderEvaluate(
                mOrderId,
                findViewById<RatingBar>(R.id.ratingBar).rating.toString(),
                findViewById<EditText>(R.id.et_evaluate).text.toString(),
                Gson().toJson(mUploadedPics)
            )
        }
    }

    /**
     * Sends these four broadcast actions so any receivers registered for them can finish or
     * refresh, then closes this screen.
     */
    override fun orderEvaluateSuccess() {
        showToast("评价成功")
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsDetailsActivity.finish"))
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderGoodsFragment.refresh"))
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelDetailsActivity.finish"))
        sendBroadcast(Intent("com.melnenix.yibanyou.ui.order.OrderTravelFragment.refresh"))
        finish()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_order_evaluate
    }
}
