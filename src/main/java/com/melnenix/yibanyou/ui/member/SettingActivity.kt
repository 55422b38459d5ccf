/*
 * Runs the account settings screen, which shows the user's avatar, nickname and sex and lets each
 * be changed. init creates the dialogs, wires the click handlers and asks the presenter for the
 * user profile. The presenter answers through getUserInfoSuccess or modifyUserInfoSuccess; both
 * store the avatar URL and nickname in SPUtils and refresh the views. Choices made in the sex
 * dialog, the photo dialog or the nickname screen become modifyUserInfo calls. Avatar and nickname
 * results come back through onActivityResult, and confirming the logout dialog hands control to
 * MainActivity.
 */
package com.melnenix.yibanyou.ui.member

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.ModifyUserInfoBean
import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.UserContract
import com.melnenix.yibanyou.presenter.UserPresenter
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.ui.login.ForgetPassowordActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.HeadPhotoDialog
import com.xx.baseuilibrary.widget.HintDialog
import com.xx.baseuilibrary.widget.SexDialog

import kotlinx.android.synthetic.main.activity_setting.*

import java.io.File

class SettingActivity : BaseMvpActivity<UserContract.Model, UserContract.View, UserPresenter>()
        , UserContract.View, HeadPhotoDialog.PhotoDialogCallBack, SexDialog.SexTypeDialogCallBack
        , HintDialog.HintDialogCallBack, View.OnClickListener {


    // Request code that lets onActivityResult tell the nickname screen's result apart from the
    // picture selector's PictureConfig.CHOOSE_REQUEST.
    private val REQUEST_MODIFY_USER_NAME = 100
    // All three dialogs are created in init and used only through ?. calls, so a click before init
    // does nothing.
    private var mHeadPhotoDialog: HeadPhotoDialog? = null
    private var mSexDialog: SexDialog? = null
    private var mHintDialog: HintDialog? = null

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun createPresenter(): UserPresenter {
        return UserPresenter()
    }

    // Dialogs and callbacks are set up before the listeners are attached, so a click never finds a
    // null dialog. The profile request comes last.
    override fun init() {
        setTitle("设置")
        mHeadPhotoDialog = HeadPhotoDialog(this, this)
        mSexDialog = SexDialog(this)
        mSexDialog?.setSexTypeDialogCallBack(this)
        mHintDialog = HintDialog(this)
        mHintDialog?.setHint("确定要退出登录?")
        mHintDialog?.setHintDialogCallBack(this)

        linearLayout_password.setOnClickListener(this)
        linearLayout_sex.setOnClickListener(this)
        linearLayout_nickname.setOnClickListener(this)
        linearLayout_portrait.setOnClickListener(this)
        bt_out.setOnClickListener(this)

        getPresenter().getUserInfo(true)
    }

    // Stores the avatar URL and nickname in SPUtils, then shows them. Glide falls back to
    // ic_img_default while loading and on error.
    override fun getUserInfoSuccess(bean: UserBean) {
        val spUtils = SPUtils.getInstance()
        spUtils.put(Constant.AccountsKey.KEY_HEAD_IMG, bean.userInfo.headimg)      //头像
        spUtils.put(Constant.AccountsKey.KEY_NICK_NAME, bean.userInfo.nickname)    //昵称

        Glide.with(this)
                .load(bean.userInfo.headimg)
                .apply(RequestOptions().centerCrop().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(iv_portrait)

        tv_nickname.text = bean.userInfo.nickname

        // Sex codes map to labels. For example, "2" shows 女, and any code other than "1" or "2"
        // shows "---". sexTypeDialogCallBack later reads this label back.
        when (bean.userInfo.sex) {
            "1" -> tv_sex.text = "男"
            "2" -> tv_sex.text = "女"
            else -> tv_sex.text = "---"
        }
    }

    // Same refresh as getUserInfoSuccess, but the fields are read straight off ModifyUserInfoBean
    // rather than a nested userInfo.
    override fun modifyUserInfoSuccess(bean: ModifyUserInfoBean) {
        val spUtils = SPUtils.getInstance()
        spUtils.put(Constant.AccountsKey.KEY_HEAD_IMG, bean.headimg)      //头像
        spUtils.put(Constant.AccountsKey.KEY_NICK_NAME, bean.nickname)    //昵称

        Glide.with(this)
                .load(bean.headimg)
                .apply(RequestOptions().centerCrop().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(iv_portrait)

        tv_nickname.text = bean.nickname

        when (bean.sex) {
            "1" -> tv_sex.text = "男"
            "2" -> tv_sex.text = "女"
            else -> tv_sex.text = "---"
        }
    }

    // Finds the clicked row by comparing the view with each synthetic view reference.
    override fun onClick(v: View?) {
        if (v == linearLayout_nickname) {
            val intent = Intent(this, NickNameActivity::class.java)
            // Passes the nickname currently shown; onActivityResult reads the new one back under
            // the same extra key.
            intent.putExtra(NickNameActivity.EXTRA_NICK_NAME, tv_nickname.text)
            startActivityForResult(intent, REQUEST_MODIFY_USER_NAME)
        } else if (v == linearLayout_password) {
            val intent = Intent(this, ForgetPassowordActivity::class.java)
            // Started with the "modify" action and no request code, so no result returns to this
            // screen.
            intent.action = "modify"
            startActivity(intent)
        } else if (v == linearLayout_portrait) {
            mHeadPhotoDialog?.show()
        } else if (v == linearLayout_sex) {
            mSexDialog?.show()
        } else if (v == bt_out) {
            mHintDialog?.show()
        }
    }

    // Turns the current label back into a dialog type, so picking the sex already shown sends
    // nothing.
    override fun sexTypeDialogCallBack(dialog: Dialog?, type: Int) {
        // An unknown sex ("---") matches neither dialog type, so either pick sends a request.
        val sexType: Int

        //对话框的 type：1 为女，2 为男；与当前性别相同时不提交
        sexType = if (tv_sex.text.equals("男")) {
            SexDialog.TYPE_MAN
        } else if (tv_sex.text.equals("女")) {
            SexDialog.TYPE_GIRL
        } else {
            0
        }

        if (type == sexType) {
            return
        }

        // Sends the server code that getUserInfoSuccess reads back. For example, with the label at
        // 男, picking TYPE_GIRL calls modifyUserInfo(null, "2", null). Any other type is ignored.
        when (type) {
            SexDialog.TYPE_GIRL -> {
                getPresenter().modifyUserInfo(null, "2", null)
            }
            SexDialog.TYPE_MAN -> {
                getPresenter().modifyUserInfo(null, "1", null)
            }
        }
    }


    // Type 1 opens the gallery and type 2 the camera; any other type does nothing. Both need
    // storage permission, and both open a single-image picker with a fixed 1:1 crop that returns
    // under PictureConfig.CHOOSE_REQUEST.
    override fun onClickCallBack(dialog: Dialog?, type: Int) {
        when (type) {
            1 -> {  /*相册*/
                PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                PictureSelector.create(this@SettingActivity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .selectionMode(PictureConfig.SINGLE)
                                        .enableCrop(true)
                                        .rotateEnabled(false)
                                        .withAspectRatio(1, 1)
                                        .forResult(PictureConfig.CHOOSE_REQUEST)
                            }

                            override fun onDenied() {
                                // On denial, the app's system settings page opens and a toast asks
                                // the user to grant permission and retry.
                                PermissionUtils.launchAppDetailsSettings()
                                showToast("已拒绝相关权限，请授权后重试")
                            }
                        })
                        .request()
            }
            2 -> {  /*拍照*/
                // The camera path needs camera and storage permission; the gallery path needs only
                // storage.
                PermissionUtils.permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .callback(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                PictureSelector.create(this@SettingActivity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .selectionMode(PictureConfig.SINGLE)
                                        .enableCrop(true)
                                        .rotateEnabled(false)
                                        .withAspectRatio(1, 1)
                                        .forResult(PictureConfig.CHOOSE_REQUEST)
                            }

                            override fun onDenied() {
                                PermissionUtils.launchAppDetailsSettings()
                                showToast("已拒绝相关权限，请授权后重试")
                            }
                        })
                        .request()
            }
        }


    }

    // Only a confirmed dialog acts. The screen starts MainActivity with a logout action and
    // finishes itself.
    override fun hintDialogCallBack(dialog: Dialog, isOk: Boolean) {
        if (isOk) {
            val intent = Intent(this, MainActivity::class.java)
            intent.action = "com.melnenix.yibanyou.logout"
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is dropped, so cancelling the nickname screen or the
        // picker changes nothing.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == REQUEST_MODIFY_USER_NAME) {
            // Shows the returned nickname, or empty text when data or the extra is null. This
            // updates only the view, not SPUtils.
            tv_nickname.text = data?.getStringExtra(NickNameActivity.EXTRA_NICK_NAME) ?: ""
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {// 图片选择结果回调
            // The picker was opened in single mode with cropping, so the cropped path of the first
            // item is sent as the new avatar file. modifyUserInfoSuccess then refreshes the image.
            val selectList = PictureSelector.obtainMultipleResult(data)
            val localMedia = selectList[0]
            val cutPath = localMedia.cutPath
            val file = File(cutPath)

            getPresenter().modifyUserInfo(null, null, file)
        }
    }
}
