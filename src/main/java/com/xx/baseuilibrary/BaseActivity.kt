/*
 * Base activity that applies the status bar style, optionally inflates a layout and uses its
 * toolBar view as the action bar, and then hands control to the subclass's init.
 */
package com.xx.baseuilibrary

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import com.xx.baseutilslibrary.status_bar.StatusBarUtils

abstract class BaseActivity :AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.apply(this,true)
        // A layout id of 0 or less skips inflation, so init then runs with no content view.
        if (getActivityLayoutId()>0){
            setContentView(getActivityLayoutId())
            setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        }
        init()
    }

    protected abstract fun getActivityLayoutId(): Int

    protected abstract fun init()
}
