/*
 * Shows the about screen. init first fills the logo and version from the app's own resources and
 * then asks the presenter for version details. versionSuccess receives the returned bean and
 * replaces both views with the server's logo URL and version string.
 */
package com.melnenix.yibanyou.ui.my

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.AboutUsBean
import com.melnenix.yibanyou.contract.VersionContract
import com.melnenix.yibanyou.presenter.VersionPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

class AboutUsActivity : BaseMvpActivity<VersionContract.Model, VersionContract.View, VersionPresenter>(), VersionContract.View {
    override fun createPresenter() = VersionPresenter()

    override fun getActivityLayoutId() = R.layout.activity_about_us

    override fun init() {
        setTitle("关于我们")

        // The bundled logo and the installed version name show until versionSuccess replaces them
        // with the server's values.
        findViewById<ImageView>(R.id.iv_logo).run {
            setImageResource(R.mipmap.ic_logo)
        }

        findViewById<TextView>(R.id.tv_code).run {
            text = AppUtils.getAppVersionName()
        }

        findViewById<RelativeLayout>(R.id.rl_clear).run {
            setOnClickListener { showToast("清除成功") }
        }

        // This request is made last, after both views hold local values, so the screen still shows
        // a logo and version if the call is slow or never reaches versionSuccess.
        presenter.getVersionMessage()

    }

    override fun versionSuccess(bean: AboutUsBean) {
        findViewById<ImageView>(R.id.iv_logo).run {
            // Glide.with(activity) ties the request to this activity's lifecycle. The default
            // image shows while loading and stays if the load fails, for example on an empty or
            // bad logo URL.
            Glide.with(this@AboutUsActivity)
                    .load(bean.about.logo)
                    .apply(RequestOptions().centerCrop().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default)).into(this)
        }

        findViewById<TextView>(R.id.tv_code).run {
            text = bean.about.version
        }
    }
}
