/*
 * Fetches the goods categories and, once they arrive, builds one tab and one GoodsFragment page
 * for each category in the order received. Each page gets the category id and the purchase flag
 * "0" as arguments, so it loads only that category's goods.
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
import kotlinx.android.synthetic.main.fragment_sale_promotion.view.*

class SalePromotionFragment : BaseMvpFragment<SalePromotionContract.Model, SalePromotionContract.View, SalePromotionPresenter>(), SalePromotionContract.View {

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_sale_promotion
    }

    override fun createPresenter(): SalePromotionPresenter {
        return SalePromotionPresenter()
    }

    override fun init(view: View?) {
        presenter.getGoodsType()
    }

    override fun getGoodsTypeSuccess(bean: GoodsTypeBean) {
        val mTabs = ArrayList<String>()
        val mFragments = ArrayList<Fragment>()

        // An empty category list leaves the pager with no pages and no tabs.
        for (item in bean.lists) {
            mTabs.add(item.name)

            val goodsFragment = GoodsFragment()
            goodsFragment.arguments = Bundle().apply {
                putString(GoodsFragment.EXTRA_TYPE_ID, item.id)
                putString(GoodsFragment.EXTRA_IS_PURCHASE, "0")
            }
            mFragments.add(goodsFragment)
        }

        val pagerAdapter = CommonFragmentPagerAdapter(childFragmentManager)
        requireView().viewPager.adapter = pagerAdapter
        // Keeping all category pages alive means swiping away does not drop them. With zero
        // categories the ViewPager treats a limit below 1 as 1.
        requireView().viewPager.offscreenPageLimit = mFragments.size
        requireView().tabLayout.setupWithViewPager(requireView().viewPager)
        pagerAdapter.setTitle(mTabs)
        pagerAdapter.setFragment(mFragments)
        pagerAdapter.notifyDataSetChanged()
    }
}
