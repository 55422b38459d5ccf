/*
 * Lets the user post a status update for an order as a required text plus a required image, then
 * sends both to the presenter. The order id comes from the launching intent. Tapping the image
 * opens a photo dialog, its choice asks for runtime permissions, and the image helper then runs
 * the gallery or camera flow. Results from that flow must be passed on through onActivityResult,
 * and the helper hands back a file in onFinish, which keeps it for upload and shows a preview. On
 * success the screen returns RESULT_OK and closes.
 */
package com.melnenix.yibanyou.ui.agent

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.AgentStateUpdateContract
import com.melnenix.yibanyou.presenter.AgentStateUpdatePresenter
import com.melnenix.yibanyou.utils.ImageUtils
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.HeadPhotoDialog
import com.xx.baseutilslibrary.common.ImageChooseHelper
import kotlinx.android.synthetic.main.activity_agent_state_update.*
import java.io.File

class AgentStateUpdateActivity : BaseMvpActivity<AgentStateUpdateContract.Model, AgentStateUpdateContract.View,
        AgentStateUpdatePresenter>(), AgentStateUpdateContract.View, HeadPhotoDialog.PhotoDialogCallBack,
        ImageChooseHelper.OnFinishChooseAndCropImageListener, View.OnClickListener{

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }

    private var mOrderId = ""

    private lateinit var mPhotoDialog: HeadPhotoDialog
    private var mFile: File? = null
    private lateinit var mImageChooseHelper: ImageChooseHelper

    override fun createPresenter(): AgentStateUpdatePresenter = AgentStateUpdatePresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_agent_state_update

    override fun init() {
        // A missing extra becomes an empty string, and that empty id is still passed to the
        // presenter on submit.
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""

        setTitle("更新代购状态")

        // The activity is both the context and the callback, so the user's choice in the dialog
        // arrives in onClickCallBack.
        mPhotoDialog = HeadPhotoDialog(this, this)

        // Images are cropped to 1000x1000 and written under a folder on external storage, and the
        // result is delivered to onFinish.
        mImageChooseHelper = ImageChooseHelper.Builder()
                .setUpActivity(this)
                .setAuthority("com.melnenix.yibanyou.fileprovider")
                .setDirPath("${Environment.getExternalStorageDirectory().absolutePath}${File.separator}com.melnenix.yibanyou")
                .isCrop(true)
                .setSize(1000, 1000)
                .setOnFinishChooseAndCropImageListener(this)
                .create()

        iv_img.setOnClickListener(this)
        bt_ok.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == iv_img) {
            mPhotoDialog.show()
        } else if (v == bt_ok) {
            val content = et_content.text.toString()
            // Blank text, including whitespace only, is rejected before the image check, so that
            // message is shown first.
            if (content.isBlank()) {
                showToast("请填写代购状态")
                return
            }
            // The copy into a local value lets the mutable property smart-cast to non-null for the
            // call below.
            val file = mFile
            if (file == null) {
                showToast("请添加状态图片")
                return
            }
            presenter.updateAgentState(mOrderId, content, file)
        }
    }

    override fun onClickCallBack(dialog: Dialog?, type: Int) {
        // Types other than 1 and 2 do nothing.
        when (type) {
            // pick from gallery
            1 -> {
                // Choosing from the gallery asks only for storage write permission, and the
                // chooser starts only after it is granted.
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        mImageChooseHelper.startImageChoose()
                    }

                    override fun onDenied() {
                        showToast("已拒绝相关权限，请授权后重试")
                    }

                }).request()
            }

            // take a photo
            2 -> {
                // Taking a photo needs both camera and storage permissions, and all of them must
                // be granted before the camera starts.
                PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                mImageChooseHelper.startCamearPic()
                            }

                            override fun onDenied() {
                                showToast("已拒绝相关权限，请授权后重试")
                            }

                        }).request()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded, and the helper decides whether it belongs to its own gallery,
        // camera or crop request.
        mImageChooseHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onFinish(bitmap: Bitmap?, file: File?) {
        // A null or zero-length file returns early, so the image chosen before and its preview
        // stay in place.
        if ((file?.length() ?: 0L) < 1L) {
            return
        }
        // The file kept for upload is the uncompressed one, while only the preview uses the
        // compressed bitmap.
        mFile = file
        file?.run {
            val compressImage = ImageUtils.compressImage(this)
            iv_img.setImageBitmap(compressImage)
        }
    }

    override fun updateAgentStateSuccess() {
        showToast("发布成功")
        // The result lets the calling screen know that the update was posted.
        setResult(Activity.RESULT_OK)
        finish()
    }

}
