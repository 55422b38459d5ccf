/*
 * Runs the profile tab: it fetches the user record through UserPresenter, fills the header and
 * counters from it, and opens a separate activity for each tapped row. The fetch runs with true
 * once in init, and with false on every onResume, pull-to-refresh and successful profile edit. So
 * the screen is rebuilt from the server after the user comes back from any activity it launched.
 * Each successful fetch also writes selected user fields into the SPUtils accounts file, and the
 * is_purchase flag decides whether the agent-order row or the agent-apply row is visible.
 */
package com.melnenix.yibanyou.ui.my

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.ModifyUserInfoBean
import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.contract.UserContract
import com.melnenix.yibanyou.presenter.UserPresenter
import com.melnenix.yibanyou.ui.WebViewActivity
import com.melnenix.yibanyou.ui.address.AddressManageActivity
import com.melnenix.yibanyou.ui.agent.AgentApplyActivity
import com.melnenix.yibanyou.ui.agent.AgentOrderActivity
import com.melnenix.yibanyou.ui.distribution.DistributionMyActivity
import com.melnenix.yibanyou.ui.distribution.DistributionQrCodeActivity
import com.melnenix.yibanyou.ui.distribution.DistributionRewardActivity
import com.melnenix.yibanyou.ui.member.MemberActivity
import com.melnenix.yibanyou.ui.member.SettingActivity
import com.melnenix.yibanyou.ui.order.OrderAllActivity
import com.melnenix.yibanyou.ui.wallet.BalanceWalletActivity
import com.melnenix.yibanyou.ui.wallet.IntegralActivity
import com.melnenix.yibanyou.ui.wallet.IntegralWalletActivity
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_my.*

class MyFragment : BaseMvpFragment<UserContract.Model, UserContract.View, UserPresenter>(), UserContract.View, View.OnClickListener {
    /**
     * 创建P层
     * @return P
     */
    override fun createPresenter(): UserPresenter = UserPresenter()

    override fun getFragmentLayoutId(): Int = R.layout.fragment_my

    // Click listeners are bound before the first fetch, so every row is live while data loads; the
    // refresh listener only re-fetches, and the spinner is stopped in getUserInfoSuccess.
    override fun init(view: View?) {
        setTitle("我的")
        setBlueStyleTitle()
        setBackVisibility(false)
        StatusBarUtils.apply(activity, false)
        setOnClick()
        presenter.getUserInfo(true)
        swipeRefreshLayout.setOnRefreshListener { presenter.getUserInfo(false) }
    }

    // Re-fetching on every resume picks up any changes made in the activities this fragment opens.
    override fun onResume() {
        super.onResume()
        presenter.getUserInfo(false)
    }

    override fun getUserInfoSuccess(bean: UserBean) {
        // Only a pull-to-refresh leaves the spinner on, so this check does nothing for fetches
        // started from init or onResume.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        // context!! throws if the response arrives after the fragment is detached; a missing or
        // failing image falls back to ic_img_default.
        Glide.with(context!!)
                .load(bean.userInfo.headimg)
                .apply(RequestOptions().centerCrop().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(iv_head_portrait)
        // A blank nickname leaves whatever text the view already shows instead of clearing it,
        // while the fields below are always overwritten.
        if (bean.userInfo.nickname.isNotBlank()) tv_nickname.text = bean.userInfo.nickname
        tv_member.text = bean.userInfo.user_type
        tv_collect_num.text = bean.userInfo.collection_num
        tv_browse_num.text = bean.userInfo.browse_records_num
        tv_ticket_num.text = bean.userInfo.scenic_coupon_num


        // Only the exact string "1" shows the agent-order row; any other value shows the apply
        // row, so exactly one of the two is visible after each fetch.
        if(bean.userInfo.is_purchase == "1"){
             rl_myInsteadbuy.visibility = View.VISIBLE
            relativeLaoyoutt_buyapply.visibility=View.GONE
        }else{
            rl_myInsteadbuy.visibility = View.GONE
            relativeLaoyoutt_buyapply.visibility=View.VISIBLE
       }



        // Written on every success, replacing earlier values, so these keys hold the latest
        // fetched profile for any code that reads the accounts file.
        SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).apply {
            put(Constant.AccountsKey.KEY_HEAD_IMG, bean.userInfo.headimg)
            put(Constant.AccountsKey.KEY_NICK_NAME, bean.userInfo.nickname)
            put(Constant.AccountsKey.KEY_SEX, bean.userInfo.sex)
            put(Constant.AccountsKey.KEY_USER_TYPE, bean.userInfo.user_type)
            put(Constant.AccountsKey.KEY_USER_IMAGE, bean.userInfo.vip_image)
            put(Constant.AccountsKey.KEY_BALANCE, bean.userInfo.balance)
            put(Constant.AccountsKey.KEY_INTEGRAL, bean.userInfo.user_point)
        }
    }

    override fun modifyUserInfoSuccess(bean: ModifyUserInfoBean) {
        presenter.getUserInfo(false)
    }

    // Showing a hidden fragment does not call onResume, so the status bar style is applied again
    // here each time the tab becomes visible.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) StatusBarUtils.apply(activity, false)
    }

    // Every view registered here needs a matching branch in onClick, which dispatches by comparing
    // the clicked view with these same references.
    private fun setOnClick() {
        linearLayout_collect.setOnClickListener(this)
        linearLayout_coupon.setOnClickListener(this)
        linearLayout_browse.setOnClickListener(this)

        rl_travelOrder.setOnClickListener(this)
        rl_insteadbuyOrder.setOnClickListener(this)
        relativeLaoyoutt_feedback.setOnClickListener(this)
        rl_myInsteadbuy.setOnClickListener(this)
        relativeLaoyoutt_buyapply.setOnClickListener(this)
        relativeLaoyoutt_reward.setOnClickListener(this)
        relativeLaoyoutt_reward_my.setOnClickListener(this)

        relativeLaoyoutt_consume.setOnClickListener(this)


        relativeLaoyoutt_wallet.setOnClickListener(this)
        rl_integralWallet.setOnClickListener(this)
        relativeLaoyoutt_shipping.setOnClickListener(this)
        relativeLaoyoutt_aboutus.setOnClickListener(this)
        relativeLaoyoutt_service.setOnClickListener(this)

        tv_member.setOnClickListener(this)
        tv_member_grade.setOnClickListener(this)
        iv_head_portrait.setOnClickListener(this)
        iv_to_code.setOnClickListener(this)
    }

    // A clicked view with no branch here is ignored; each branch only starts an activity, and none
    // waits for a result.
    override fun onClick(v: View?) {
        when (v) {
            iv_head_portrait -> {
                val intent = Intent(context, SettingActivity::class.java)
                startActivity(intent)
            }
            tv_member -> {
                val intent = Intent(context, MemberActivity::class.java)
                startActivity(intent)
            }
            iv_to_code -> {
                val intent = Intent(context, DistributionQrCodeActivity::class.java)
                startActivity(intent)
            }
            tv_member_grade -> {
                val intent = Intent(context, IntegralActivity::class.java)
                startActivity(intent)
            }
            linearLayout_collect -> {
                val intent = Intent(context, MyCollectActivity::class.java)
                startActivity(intent)
            }

            linearLayout_browse -> {
                val intent = Intent(context, MyBrowseActivity::class.java)
                startActivity(intent)

            }
            linearLayout_coupon -> {
                val intent = Intent(context, MyCouponActivity::class.java)
                startActivity(intent)

            }
            rl_travelOrder -> {
                var intent = Intent(context, OrderAllActivity::class.java)
                // Both order rows open OrderAllActivity and differ only in the extra_current_item
                // value: 0 here and 1 for rl_insteadbuyOrder.
                intent.putExtra("extra_current_item", 0)
                startActivity(intent)
            }
            rl_insteadbuyOrder -> {
                var intent = Intent(context, OrderAllActivity::class.java)
                intent.putExtra("extra_current_item", 1)
                startActivity(intent)
            }
            // Only one of this row and relativeLaoyoutt_buyapply is visible at a time, as set from
            // is_purchase, so a user reaches either the agent orders or the agent application.
            rl_myInsteadbuy -> {
                var intent = Intent(context, AgentOrderActivity::class.java)
                startActivity(intent)
            }
            relativeLaoyoutt_buyapply -> {
                var intent = Intent(context, AgentApplyActivity::class.java)
                startActivity(intent)
            }
            relativeLaoyoutt_feedback -> {
                var intent = Intent(context, FeedBackActivity::class.java)
                startActivity(intent)
            }
            relativeLaoyoutt_reward -> {
                startActivity(Intent(context, DistributionRewardActivity::class.java))
            }
            relativeLaoyoutt_reward_my -> {
                startActivity(Intent(context, DistributionMyActivity::class.java))
            }
            relativeLaoyoutt_consume -> {
                var intent = Intent(context, MyConsumeActivity::class.java)
                startActivity(intent)
            }
            relativeLaoyoutt_wallet -> {
                startActivity(Intent(context, BalanceWalletActivity::class.java))
            }

            rl_integralWallet -> {
                startActivity(Intent(context, IntegralWalletActivity::class.java))
            }
            relativeLaoyoutt_shipping -> {
                var intent = Intent(context, AddressManageActivity::class.java)
                startActivity(intent)
            }
            relativeLaoyoutt_service -> {
                // The service link comes from the settings file, not from the user fetch above,
                // and this fragment never writes it.
                val serviceLink = SPUtils.getInstance(Constant.SettingKey.FILE_NAME).getString(Constant.SettingKey.KEY_SERVICE_LINK)
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(WebViewActivity.EXTRA_WEB_TYPE, WebViewActivity.TYPE_URL)
                intent.putExtra(WebViewActivity.EXTRA_WEB_URL, serviceLink)
                intent.putExtra(WebViewActivity.EXTRA_WEB_TITLE, "客服")
                startActivity(intent)
            }
            relativeLaoyoutt_aboutus -> {

            startActivity(Intent(context, AboutUsActivity::class.java))
            }
        }
    }
}
