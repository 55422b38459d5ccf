/*
 * Home screen that switches five bottom-navigation tabs by showing one fragment and hiding the
 * rest in a single container. mFragments and mMenuItemId are parallel arrays: position i holds the
 * fragment for menu item i. That position is also the fragment's tag, which init uses to recover
 * fragments after recreation. Only Home exists at start; the other tabs are created on first
 * selection, and the cart and profile tabs first require a stored login token.
 */
package com.melnenix.yibanyou.ui

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.ui.goods.GlobalBuyFragment
import com.melnenix.yibanyou.ui.goods.ShoppingCarFragment
import com.melnenix.yibanyou.ui.login.LoginRegistActivity
import com.melnenix.yibanyou.ui.my.MyFragment
import com.melnenix.yibanyou.ui.travel.DestinationFragment
import com.melnenix.yibanyou.ui.travel.HomeFragment
import com.melnenix.yibanyou.utils.BottomNavigationViewUtils
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_main.*

/**
 *App 首页
 *
 */
class MainActivity : BaseMvpViewActivity(), BottomNavigationView.OnNavigationItemSelectedListener {
    companion object {
        const val EXTRA_LOGOUT = "com.melnenix.yibanyou.logout"//退出登录
        const val EXTRA_LOGINVALI = "com.melnenix.yibanyou.loginvali"//登录失效
    }

    // Index 0 is filled eagerly so Home can be added in init; the null slots are filled lazily by
    // selectedFragemnt.
    private var mFragments: Array<Fragment?> = arrayOf(HomeFragment(), null, null, null, null)
    private val mMenuItemId = arrayOf(R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4)
    override fun init() {
        setImmerseToolBar()
        // Closes every other open activity, so none remains under the home screen.
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
        // After a recreation the fragment manager has brought back the open tabs, tagged with their
        // positions, so those are kept and Home is added only when it is not among them.
        mFragments.indices.forEach { supportFragmentManager.findFragmentByTag("$it")?.let { fragment -> mFragments[it] = fragment } }
        if (mFragments[0]?.tag == null) supportFragmentManager.beginTransaction().add(R.id.linearLayout, mFragments[0], "0").commit()
        BottomNavigationViewUtils.disableShiftMode(bottomNavigationView)
        bottomNavigationView.setOnNavigationItemSelectedListener(this)
        //设置推送别名
        val  cellPhone = SPUtils.getInstance(Constant.SettingKey.FILE_NAME).getString(Constant.SettingKey.KEY_CELL_PHONE)
        JPushInterface.setAlias(applicationContext,100,cellPhone)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setTitle("")
        setBackVisibility(false)
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        menuInflater.inflate(R.menu.navigation_main, menu)
    }

    override fun getActivityLayoutId() = R.layout.activity_main

    // Returning false keeps the previous tab highlighted, since the navigation view marks an item
    // selected only when the listener returns true.
    override fun onNavigationItemSelected(item: MenuItem) = selectedFragemnt(item.itemId, null)

    fun selectedFragemnt(itemId: Int, bundle: Bundle?): Boolean {
        // Only callers that pass a bundle move the highlight here; a tap arrives with null because
        // the navigation view moves it itself.
        if (bundle != null) {
            bottomNavigationView.selectedItemId = itemId
        }
        val transaction = supportFragmentManager.beginTransaction()
        for (index in 0 until mFragments.size) {
            val fragment = mFragments[index]
            if (mMenuItemId[index] == itemId) {
                // The first selection of a tab creates its fragment and adds it with its index as
                // tag; later selections only show it.
                if (fragment == null) {
                    when (index) {
                        0 -> mFragments[index] = HomeFragment()
                        1 -> mFragments[index] = DestinationFragment()
                        2 -> mFragments[index] = GlobalBuyFragment()
                        3 -> {
                            // Without a token the login screen opens and the method returns before
                            // commit, so nothing is created, hidden or shown.
                            if (SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "").toString().isBlank()) {
                                startActivity(Intent(this, LoginRegistActivity::class.java))
                                return false
                            }
                            mFragments[index] = ShoppingCarFragment()
                        }
                        4 -> {
                            if (SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN, "").toString().isBlank()) {
                                startActivity(Intent(this, LoginRegistActivity::class.java))
                                return false
                            }
                            mFragments[index] = MyFragment()
                        }
                    }
                    transaction.add(R.id.linearLayout, mFragments[index], "$index")
                }
                // Arguments are replaced on every selection, so a tap, which passes null, clears
                // any bundle given by an earlier call.
                mFragments[index]?.arguments = bundle
                transaction.show(mFragments[index])
            } else if (fragment != null) {
                // Every other tab that already exists is hidden, so exactly one fragment is
                // visible after commit.
                transaction.hide(fragment)
            }
        }
        transaction.commit()
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Both actions clear the whole account preferences file, including the token that the tabs
        // and the push receiver check, then open login and close this screen; the expired case
        // also shows a toast.
        when (intent?.action) {
            EXTRA_LOGOUT -> {
                SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).clear()
                startActivity(Intent(this, LoginRegistActivity::class.java))
                finish()
            }
            EXTRA_LOGINVALI -> {
                showToast("登录失效")
                SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).clear()
                startActivity(Intent(this, LoginRegistActivity::class.java))
                finish()
            }
        }
    }

}
