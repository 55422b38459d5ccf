/*
 * Full-screen viewer that pages through a list of image URLs and can save the current image to
 * disk. init reads the list and start position from the intent, sets a position label, and
 * attaches a pager whose pages are zoomable PhotoViews loaded by Glide. A tap on a page finishes
 * the activity, while a long press opens a confirm dialog. Its OK asks for storage permission,
 * then downloads the current image through Glide, copies it into the app's material folder and
 * notifies the media scanner. mIndex is set from the intent, updated on each page change and read
 * when saving.
 */
package com.melnenix.yibanyou.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnenix.yibanyou.BaseApplication
import com.melnenix.yibanyou.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.widget.HintDialog
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import java.io.File
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_img.*
import uk.co.senab.photoview.PhotoView

/**
 * 显示图片、保存图片
 */
class ImgActivity : BaseMvpViewActivity(), View.OnClickListener, ViewPager.OnPageChangeListener, View.OnLongClickListener,
        HintDialog.HintDialogCallBack {
    /**
     * Created once in init and reused for every long press; its callback is this activity.
     */
    private lateinit var mHintDialog: HintDialog

    companion object {
        const val EXTRA_IMG = "img"//图片数组
        const val EXTRA_INDEX = "mIndex"//当前下标
    }

    /**
     * Index into mImgs of the page on screen; the label shows it one-based, so index 2 of 5 images
     * reads 3/5.
     */
    private var mIndex = 0
    private var mImgs: ArrayList<String>? = null
    override fun init() {
        StatusBarUtils.apply(this, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or window.attributes.flags
        }
        mHintDialog = HintDialog(this)
        mHintDialog.setHint("保存图片到本地？")
        mHintDialog.setHintDialogCallBack(this)

        mIndex = intent.getIntExtra(EXTRA_INDEX, 0)
        mImgs = intent.getStringArrayListExtra(EXTRA_IMG)
        tv_postion.text = "${mIndex + 1}/${mImgs?.size}"
        viewPager.adapter = SamplePagerAdapter()
        viewPager.addOnPageChangeListener(this)
        // Set after the adapter and listener are attached, so the pager opens on the requested
        // image and mIndex follows later swipes.
        viewPager.currentItem = mIndex
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        tv_postion.text = "${position + 1}/${mImgs?.size}"
        mIndex = position
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_img
    }

    override fun onClick(v: View) {
        finish()
    }

    override fun onLongClick(v: View?): Boolean {
        mHintDialog.show()
        // Returning true consumes the long press, so the click listener does not also fire and
        // close the viewer.
        return true
    }

    //保存图片
    override fun hintDialogCallBack(dialog: Dialog?, isOk: Boolean) {
        if (isOk) {
            // Saving waits for the write-storage permission; a denial sends the user to the app's
            // settings page instead.
            PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            saveImg()
                        }

                        override fun onDenied() {
                            ToastUtils.showLong("已拒绝相关权限，请授权后重试")
                            PermissionUtils.launchAppDetailsSettings()
                        }
                    }).request()
        }
    }

    private fun saveImg() {
        val dirPath = BaseApplication.mDirPath + File.separator + "material"
        // A millisecond timestamp names each file, so repeated saves of the same image create
        // separate copies.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val filePath = dirPath + File.separator + fileName
        if (FileUtils.createOrExistsDir(dirPath)) {
            // downloadOnly fetches the image as a File with no view involved; preload below starts
            // the request only after the listener is set.
            val downloadOnly = Glide.with(this).downloadOnly()
            downloadOnly.load(mImgs?.get(mIndex))
            downloadOnly.listener(object : RequestListener<File> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                    ToastUtils.showLong("保存失败")
                    // Returning false lets Glide carry on with its own failure handling after the
                    // toast.
                    return false
                }

                override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // The downloaded file is copied, not moved, to the timestamped path built
                    // above.
                    val des = File(filePath)
                    // A failed copy is reported as a failed save.
                    if (resource != null && FileUtils.copyFile(resource, des)) {
                        //更新图库
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = Uri.fromFile(des)
                        sendBroadcast(intent)

                        ToastUtils.showLong("保存成功")
                    } else {
                        ToastUtils.showLong("保存失败")
                    }
                    return false
                }
            })
            downloadOnly.preload()
        }
    }

    private inner class SamplePagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return mImgs?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val imageView = PhotoView(container.context)
            imageView.setOnClickListener(this@ImgActivity)
            imageView.setOnLongClickListener(this@ImgActivity)
            Glide.with(this@ImgActivity).load(mImgs?.get(position) ?: "")
                    .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                    .into(imageView)
            // The page view is both added to the container and returned as the key object, which
            // is why destroyItem casts it back to View and isViewFromObject compares by identity.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

}
