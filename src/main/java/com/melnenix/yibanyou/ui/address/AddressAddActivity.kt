/*
 * Collects a new delivery address from the form and hands it to AddressAddPresenter to be saved.
 * init sets up a CityPickerView whose selection fills the province, city and district labels.
 * Tapping the region row hides the keyboard and opens that picker, and tapping the confirm button
 * runs add. add checks the fields in order and calls presenter.addAddress, and the success
 * callback addAddressSuccess closes the screen with RESULT_OK.
 */
package com.melnenix.yibanyou.ui.address

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.AddressAddContract
import com.melnenix.yibanyou.presenter.AddressAddPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_address_add.*

class AddressAddActivity :
    BaseMvpActivity<AddressAddContract.Model, AddressAddContract.View, AddressAddPresenter>(),
    AddressAddContract.View, View.OnClickListener {

    override fun createPresenter(): AddressAddPresenter = AddressAddPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_address_add

    // One picker is created with the activity and reused for every tap on the region row.
    private val mPicker = CityPickerView()

    override fun init() {
        setTitle("新增收货地址")
        // The picker gets this activity as its context before it is configured or shown.
        mPicker.init(this)
        //配置picker
        val cityConfig = CityConfig.Builder().build()
        cityConfig.title = "选择城市"
        cityConfig.defaultProvinceName = "广东省"
        cityConfig.defaultCityName = "深圳市"
        cityConfig.cancelTextColorStr = "#979797"
        cityConfig.confirmTextColorStr = "#4FA9F7"
        mPicker.setConfig(cityConfig)
        mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(
                province: ProvinceBean,
                city: CityBean,
                district: DistrictBean
            ) {
                // Clears the placeholder hint on the region row once a region has been chosen.
                tv_hint.hint = ""
                tv_province.text = province.name
                tv_city.text = city.name
                tv_district.text = district.name
            }

            override fun onCancel() {

            }
        })
        linearLayout_addres.setOnClickListener(this)
        bt_ok.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == linearLayout_addres) {
            //关闭软键盘
            currentFocus?.let { view ->
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(
                        view.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
            }
            // 弹出 picker
            mPicker.showCityPicker()
        } else if (v == bt_ok) {
            add()
        }
    }

    // Each check stops at the first empty field and shows that field's toast, so problems are
    // reported one at a time from top to bottom; text made only of whitespace counts as empty.
    private fun add() {
        val consignee = et_consignee.text.toString()
        if (consignee.isBlank()) {
            showToast("请填写收货人")
            return
        }
        val phone = et_phone.text.toString()
        if (phone.isBlank()) {
            showToast("请填写联系电话")
            return
        }
        val province = tv_province.text.toString()
        val city = tv_city.text.toString()
        val district = tv_district.text.toString()
        // Only province is tested, because the picker callback sets province, city and district
        // together.
        if (province.isBlank()) {
            showToast("请选择所在地区")
            return
        }
        val detailsAddress = et_detailsAddress.text.toString()
        if (detailsAddress.isBlank()) {
            showToast("请填写详细地址")
            return
        }
        // The checkbox is sent as a string flag: checked gives "1" and unchecked gives "0".
        val isDefault = if (cb_address.isChecked) "1" else "0"
        // The first argument is the id slot, which AddressEditActivity fills with the existing
        // record's id.
        presenter.addAddress("", consignee, phone, province, city, district, detailsAddress, isDefault)
    }

    override fun addAddressSuccess() {
        showToast("添加成功")
        // RESULT_OK tells the launching screen that an address was saved before this one closes.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
