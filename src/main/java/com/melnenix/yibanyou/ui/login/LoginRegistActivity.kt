/*
 * Shows the entry screen, offering register or login over a background image whose URL is cached
 * in the settings preferences. init displays the cached URL if there is one and always requests a
 * fresh image from the presenter. getImageSuccess saves the new URL and displays it only when no
 * cached image was shown, so a changed image otherwise appears on the next launch.
 */
package com.melnenix.yibanyou.ui.login

import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.ImageBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.LoginRegistContract
import com.melnenix.yibanyou.presenter.LoginRegistPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_login_regist.*

class LoginRegistActivity :
    BaseMvpActivity<LoginRegistContract.Model, LoginRegistContract.View, LoginRegistPresenter>(),
    LoginRegistContract.View, View.OnClickListener {


    override fun createPresenter() = LoginRegistPresenter()

    override fun getActivityLayoutId() = R.layout.activity_login_regist

    // True only when no cached image was loaded in init, which allows getImageSuccess to display
    // the fetched image right away.
    private var mIsSetImg = false

    override fun init() {
        setImmerseToolBar()

        //注册
        bt_regist.setOnClickListener(this)

        //登录
        bt_login.setOnClickListener(this)

        val img =
            SPUtils.getInstance(Constant.SettingKey.FILE_NAME).getString(Constant.SettingKey.KEY_LOGINREGIST_IMG, "")
        // A missing key yields "", which counts as blank and so sets mIsSetImg.
        if (!img.isBlank()) {
            Glide.with(this).load(img).transition(DrawableTransitionOptions.withCrossFade()).into(iv_thum)
        } else mIsSetImg = true

        presenter.getImage()

    }

    override fun onClick(v: View?) {
        when (v) {
            bt_regist -> {
                val intent = Intent(this, RegistActivity::class.java)
                startActivity(intent)
            }
            // Login finishes this screen, while register keeps it so that back returns here.
            bt_login -> {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }


    override fun getImageSuccess(bean: ImageBean) {

        // The URL is saved unconditionally, so the next init shows it from the cache.
        SPUtils.getInstance(Constant.SettingKey.FILE_NAME)
            .put(Constant.SettingKey.KEY_LOGINREGIST_IMG, bean.image)

        if (mIsSetImg) Glide.with(this).load(bean.image).transition(DrawableTransitionOptions.withCrossFade())
            .into(iv_thum)
    }
}
