/*
 * Shows the user's distribution QR code and lets them share or copy it. On start the presenter is
 * asked for the QR data. Its success callback fills the avatar, QR image, invite code and link,
 * and caches the share title, description, link and image. The click handler reads only those
 * cached fields, so any share made before the answer arrives gets empty strings and a null bitmap.
 */
package com.melnenix.yibanyou.ui.distribution

import android.graphics.Bitmap
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.api.QQApi
import com.melnenix.yibanyou.api.WeiBoApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.melnenix.yibanyou.bean.DistributionQrCodeBean
import com.melnenix.yibanyou.contract.DistributionQrCodeContract
import com.melnenix.yibanyou.presenter.DistributionQrCodePresenter
import com.melnenix.yibanyou.utils.ClipboardUtils
import com.xx.baseuilibrary.mvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_spread_qr_code.*

class DistributionQrCodeActivity : BaseMvpActivity<DistributionQrCodeContract.Model, DistributionQrCodeContract.View, DistributionQrCodePresenter>(),
    DistributionQrCodeContract.View, View.OnClickListener {
    private var mDistributionQrCodeBean: DistributionQrCodeBean? = null
    // Filled later by the Glide bitmap callback. It stays null until that load completes, and it
    // is passed unchanged to the WeiXinApi and WeiBoApi shares.
    private var mBitmap: Bitmap? = null
    // QQApi gets this URL instead of the decoded bitmap. The value is an empty string when
    // share_info or imgUrl is null.
    private var mBitmapUrl = ""
    private var mTitle = ""
    private var mDesc = ""
    private var mLink = ""

    override fun createPresenter(): DistributionQrCodePresenter {
        return DistributionQrCodePresenter()
    }

    override fun init() {
        title = "二维码分享"

        ll_wx.setOnClickListener(this)
        ll_pyq.setOnClickListener(this)
        ll_wb.setOnClickListener(this)
        ll_qq.setOnClickListener(this)
        tv_invitationCode.setOnClickListener(this)
        tv_url.setOnClickListener(this)

        // The result arrives in getDistributionQrCodeSuccess, which sets every field the click
        // handler reads.
        presenter.getDistributionQrCode()
    }

    override fun onClick(v: View?) {
        if (v == ll_wx) {
            // The two WeiXinApi buttons differ only in the second argument: 0 here and 1 for
            // ll_pyq.
            WeiXinApi.shareToWX(this, 0, mLink, mTitle, mDesc, mBitmap)
        } else if (v == ll_pyq) {
            WeiXinApi.shareToWX(this, 1, mLink, mTitle, mDesc, mBitmap)
        } else if (v == ll_wb) {
            // The share is attempted only when a launch intent exists for this package. Otherwise
            // a long toast is shown and nothing is shared.
            if (packageManager.getLaunchIntentForPackage("com.sina.weibo") != null) {
                WeiBoApi.shareToWeiBo(this, mTitle, mDesc, mBitmap, mLink)
            } else {
                ToastUtils.showLong("请先安装微博")
            }
        } else if (v == ll_qq) {
            QQApi.shareToQQ(this, 0, mLink, mTitle, mDesc, mBitmapUrl, null)
        } else if (v == tv_invitationCode) {
            // Copies whatever the TextView shows at the moment. That is the invite code once
            // loaded, or the layout's initial text before then.
            ClipboardUtils.copyText(tv_invitationCode.text)
            showToast("邀请码已复制")
        } else if (v == tv_url) {
            ClipboardUtils.copyText(tv_url.text)
            showToast("分享链接已复制")
        }
    }

    override fun getDistributionQrCodeSuccess(bean: DistributionQrCodeBean) {
        mDistributionQrCodeBean = bean

        Glide.with(this)
            .load(bean.headimg)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_img_default)
                    .error(R.mipmap.ic_img_default)
            )
            .into(civ_header)
        Glide.with(this)
            .load(bean.qr_code)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_img_default)
                    .error(R.mipmap.ic_img_default)
            )
            .into(iv_qrCode)

        tv_invitationCode.text = bean.invite_code
        tv_url.text = bean.invite_url

        // The share image is requested as a 105x105 bitmap. Its callback runs asynchronously, so
        // the string fields below are set first, and mBitmap may still be null when a share button
        // is tapped.
        Glide.with(this)
            .asBitmap()
            .load(mDistributionQrCodeBean?.share_info?.imgUrl)
            .into(object : SimpleTarget<Bitmap>(105, 105) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    mBitmap = resource
                }
            })
        // Each share value falls back to an empty string when share_info or that property is null.
        mBitmapUrl = mDistributionQrCodeBean?.share_info?.imgUrl ?: ""
        mTitle = mDistributionQrCodeBean?.share_info?.title ?: ""
        mDesc = mDistributionQrCodeBean?.share_info?.desc ?: ""
        mLink = mDistributionQrCodeBean?.share_info?.link ?: ""
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_spread_qr_code
    }
}
