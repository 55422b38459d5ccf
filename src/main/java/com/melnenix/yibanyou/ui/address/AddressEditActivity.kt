/*
 * Shows an existing delivery address for editing and saves the changes through
 * AddressAddPresenter, the same presenter and contract the add screen uses. init reads the record
 * from the launch intent, fills in the form and sets up the region picker. The confirm button runs
 * compile, which checks the fields, copies them into the record and calls addAddress with the
 * record's id. addAddressSuccess returns RESULT_OK with the activity's own intent and closes the
 * screen.
 */
package com.melnenix.yibanyou.ui.address

import android.app.Activity
import android.view.View

import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.contract.AddressAddContract
import com.melnenix.yibanyou.presenter.AddressAddPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_address_edit.*

class AddressEditActivity :
    BaseMvpActivity<AddressAddContract.Model, AddressAddContract.View, AddressAddPresenter>(),
    AddressAddContract.View, View.OnClickListener {
    companion object {
        /**
         * init reads the AddressBean.ListBean to edit under this key, so the launching intent has
         * to carry it.
         */
        const val EXTRA_DATA = "extra_data"
    }

    private val mPicker = CityPickerView()

    override fun createPresenter(): AddressAddPresenter = AddressAddPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_address_edit

    // Set in init from the intent and overwritten field by field in compile; reading it before
    // init runs throws.
    private lateinit var mBean: AddressBean.ListBean

    override fun init() {
        setTitle("编辑收货地址")
        mBean = intent.getParcelableExtra<AddressBean.ListBean>(EXTRA_DATA)
        et_consignee.setText(mBean.consignee)
        // Moves the cursor to the end of the prefilled name so typing continues from there.
        et_consignee.setSelection(et_consignee.text.length)
        et_phone.setText(mBean.phone)
        tv_province.text = mBean.province
        tv_city.text = mBean.city
        tv_district.text = mBean.district
        et_detailsAddress.setText(mBean.address)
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
                // A new choice replaces the prefilled region in all three labels at once.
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
            // 弹出 picker
            mPicker.showCityPicker()
        } else if (v == bt_ok) {
            compile()
        }
    }

    // Runs the same checks as AddressAddActivity.add, each stopping at the first failure, and then
    // writes the checked values back into mBean before the request.
    private fun compile() {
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
        // City and district are not tested, since the picker and the saved record both set them
        // together with province.
        if (province.isBlank()) {
            showToast("请选择所在地区")
            return
        }
        val detailsAddress = et_detailsAddress.text.toString()
        if (detailsAddress.isBlank()) {
            showToast("请填写详细地址")
            return
        }

        mBean.consignee = consignee
        mBean.phone = phone
        mBean.province = province
        mBean.city = city
        mBean.district = district
        mBean.address = detailsAddress
        // Sends the record's id in the first slot and its is_default value unchanged, because
        // compile reads no default flag from the form.
        presenter.addAddress(mBean.id, consignee, phone, province, city, district, detailsAddress, mBean.`is_default`)
    }

    override fun addAddressSuccess() {
        showToast("编辑成功")
        // Passes back the intent this activity was started with, together with RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
