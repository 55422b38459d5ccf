/*
 * Fetches the goods categories through the presenter, then builds one tab per category. Each tab
 * holds a GoodsFragment whose arguments carry the category's typeId and isPurchase "1". The
 * fragments and titles go into a pager adapter linked to the TabLayout, so tab titles follow
 * category order.
 */
package com.melnenix.yibanyou.ui.goods

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.CommonFragmentPagerAdapter
import com.melnenix.yibanyou.bean.GoodsTypeBean
import com.melnenix.yibanyou.contract.SalePromotionContract
import com.melnenix.yibanyou.presenter.SalePromotionPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_sale_promotion.*

/**
 *  商场
 */
class ShoppingMallFragment : BaseMvpFragment<SalePromotionContract.Model, SalePromotionContract.View, SalePromotionPresenter>(),
    SalePromotionContract.View {

    override fun createPresenter() = SalePromotionPresenter()

    override fun init(view: View?) {
        presenter.getGoodsType()
    }

    override fun getGoodsTypeSuccess(bean: GoodsTypeBean) {
        val mTabTitleList: ArrayList<String> = arrayListOf()
        val mFragmentList: ArrayList<Fragment> = arrayListOf()

        bean.lists.forEach {
            mTabTitleList.add(it.name)
            val goodsFragment = GoodsFragment()
            goodsFragment.arguments = Bundle().apply {
                putString("typeId", it.id)
            }
            // This adds to the bundle set just above, so both typeId and isPurchase reach the
            // fragment.
            goodsFragment.arguments?.putString("isPurchase", "1")
            mFragmentList.add(goodsFragment)
        }

        val mAdapter =
            CommonFragmentPagerAdapter(childFragmentManager)
        viewPager.adapter = mAdapter
        // Keeps every category page in memory, so switching tabs does not recreate pages.
        viewPager.offscreenPageLimit = mFragmentList.size  // 当前页面的左以及右两边的页面数量
        tabLayout.setupWithViewPager(viewPager)
        // Titles and fragments are set after the tab link, and notifyDataSetChanged lets the tab
        // row pick them up.
        mAdapter.setTitle(mTabTitleList)
        mAdapter.setFragment(mFragmentList)
        mAdapter.notifyDataSetChanged()
    }

    override fun getFragmentLayoutId() = R.layout.fragment_sale_promotion
}
