/*
 * Collects a travel booking and submits it through the presenter. init must run first: it reads
 * the unit price, ids, selectable dates and display fields from the launching Intent, and it
 * builds the lateinit date dialog. The traveller count buttons, the coupon and insurance
 * checkboxes and the two picker results all feed one total. The submit button validates the form
 * and passes every field to SubmitTravelOrderPresenter.submitTravelOrder. On success the presenter
 * calls back into submitTravelOrderSuccess, which opens the order details and closes this screen.
 */
package com.melnenix.yibanyou.ui.travel

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.InsuranceBean
import com.melnenix.yibanyou.bean.MyCouponsBean
import com.melnenix.yibanyou.bean.SubmitTravelOrderBean
import com.melnenix.yibanyou.bean.TravelDetailsBean
import com.melnenix.yibanyou.contract.SubmitTravelOrderContract
import com.melnenix.yibanyou.presenter.SubmitTravelOrderPresenter
import com.melnenix.yibanyou.ui.my.MyCouponActivity
import com.melnenix.yibanyou.ui.order.OrderTravelDetailsActivity
import com.melnenix.yibanyou.widget.DateDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import java.math.BigDecimal

/**
 * 提交旅行预订单页面
 */
class SubmitTravelOrderActivity : BaseMvpActivity<SubmitTravelOrderContract.Model, SubmitTravelOrderContract.View,
        SubmitTravelOrderPresenter>(), SubmitTravelOrderContract.View, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, DateDialog.DateDialogCallBack {

    /**
     * The EXTRA keys name the Intent extras that init reads. The REQUEST codes tell the two picker
     * results apart in onActivityResult.
     */
    companion object {
        const val EXTRA_PRICE = "price"
        const val EXTRA_TRAVEL_ID = "travelId"
        const val EXTRA_GUIDE_ID = "guideId"
        const val EXTRA_DATE = "date"
        const val EXTRA_IMG = "img"
        const val EXTRA_TITLE = "title"
        const val EXTRA_ADDRESS = "address"
        const val REQUEST_INSURANCE = 100
        const val REQUEST_COUPON = 200
    }

    /**
     * Unit price kept as the raw extra string so countTotalPrice can build a BigDecimal from it
     * directly; it must parse as a number.
     */
    private var mPrice = ""
    private var mTravelId = ""
    private var mGuideId = ""
    /**
     * Stays empty until the date dialog reports a pick, and submit refuses to proceed while it is
     * blank.
     */
    private var mDate = ""
    /**
     * Both ids are set only by picker results, and each is sent only while its checkbox is
     * checked.
     */
    private var mInsuranceId = ""
    private var mCouponId = ""
    private lateinit var mDateDialog: DateDialog
    private lateinit var mData: List<TravelDetailsBean.ArrDateBean>

    private var mOrderNo = ""
    private var mPayType = 0
    /**
     * Coupon discount taken from the picked coupon's reduce_price; 0.0 until one is picked.
     */
    private var mCouponPrice = 0.0
    /**
     * Insurance price taken from the picked insurance; 0.0 until one is picked.
     */
    private var mInsurancePrice = 0.0
    /**
     * Total shown in tv_price and sent on submit. The count buttons, both checkboxes and both
     * pickers recompute it in countTotalPrice.
     */
    private var mTotalPrice = 0.0

    override fun createPresenter(): SubmitTravelOrderPresenter {
        return SubmitTravelOrderPresenter()
    }

    override fun init() {
        setTitle("提交订单")

        // A missing or blank price shows a toast and finishes the screen, and the return skips all
        // remaining setup.
        mPrice = intent.getStringExtra(EXTRA_PRICE) ?: ""
        if (mPrice.isBlank()) {
            showToast("旅游价格异常")
            finish()
            return
        }
        // The total starts at one unit price, ignoring the count view until countTotalPrice first
        // runs.
        mTotalPrice = mPrice.toDouble()

        mTravelId = intent.getStringExtra(EXTRA_TRAVEL_ID) ?: ""
        mGuideId = intent.getStringExtra(EXTRA_GUIDE_ID) ?: ""

        // Falls back to an empty list so the dialog always gets data; the cast below holds because
        // both branches are ArrayLists.
        mData = intent.getParcelableArrayListExtra(EXTRA_DATE) ?: ArrayList()
        mDateDialog = DateDialog(this)
        mDateDialog.setData(mData as ArrayList<TravelDetailsBean.ArrDateBean>)
        mDateDialog.setDateDialogCallBack(this)

        Glide.with(this)
                .load(intent.getStringExtra(EXTRA_IMG) ?: "")
                .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(findViewById<ImageView>(R.id.iv_thum))
        findViewById<TextView>(R.id.tv_name).text = intent.getStringExtra(EXTRA_TITLE) ?: ""
        findViewById<TextView>(R.id.tv_address).text = intent.getStringExtra(EXTRA_ADDRESS) ?: ""
        // Kotlin prints the Double as is, so a price of 200 shows as "￥200.0".
        findViewById<TextView>(R.id.tv_price).text = "￥$mTotalPrice"

        findViewById<RelativeLayout>(R.id.rl_date).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_subtraction).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_coupon).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_insurance).setOnClickListener(this)
        findViewById<Button>(R.id.bt_ok).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_coupon).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cb_insurance).setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View?) {
        // Each branch re-finds its view by id and matches on identity with the clicked view.
        when (v) {
            findViewById<RelativeLayout>(R.id.rl_date) -> {
                mDateDialog.show()
            }
            findViewById<ImageView>(R.id.iv_subtraction) -> {
                // The count is read back from the TextView, so that text must always hold an
                // integer.
                var num = findViewById<TextView>(R.id.tv_travelNum).text.toString().toInt()
                // Decrementing stops at 1, so this button never takes the count below one
                // traveller.
                if (num > 1) {
                    num -= 1
                    findViewById<TextView>(R.id.tv_travelNum).text = num.toString()
                    countTotalPrice()
                }
            }
            findViewById<ImageView>(R.id.iv_add) -> {
                var num = findViewById<TextView>(R.id.tv_travelNum).text.toString().toInt()
                // Incrementing has no upper bound.
                num += 1
                findViewById<TextView>(R.id.tv_travelNum).text = num.toString()
                countTotalPrice()
            }
            findViewById<RelativeLayout>(R.id.rl_coupon) -> {
                val i = Intent(this, MyCouponActivity::class.java)
                // The action carries this class's name into MyCouponActivity; the picked coupon
                // comes back under REQUEST_COUPON.
                i.action = SubmitTravelOrderActivity::class.java.name
                startActivityForResult(i, REQUEST_COUPON)
            }
            findViewById<RelativeLayout>(R.id.ll_insurance) -> {
                startActivityForResult(Intent(this, InsuranceActivity::class.java), REQUEST_INSURANCE)
            }
            // Checks run in order, and the first failure shows its toast and returns without
            // submitting.
            findViewById<Button>(R.id.bt_ok) -> {
                // Also stops a total that a large coupon has floored to 0.0.
                if (mTotalPrice <= 0) {
                    showToast("价格异常")
                    return
                }

                if (mDate.isBlank()) {
                    showToast("请选择出行日期")
                    return
                }

                val name = findViewById<EditText>(R.id.et_name).text.toString()
                if (name.isBlank()) {
                    showToast("请填写姓名")
                    return
                }

                val phone = findViewById<EditText>(R.id.et_cellPhone).text.toString()
                if (phone.isBlank()) {
                    showToast("请填写手机")
                    return
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    showToast("手机格式错误")
                    return
                }

                // The child option is sent as "1" when checked and "0" otherwise.
                val childFlag = if (findViewById<CheckBox>(R.id.cb_child).isChecked) "1" else "0"
                // An unchecked box sends an empty id even when a coupon or insurance was picked
                // earlier.
                val couponId = if (findViewById<CheckBox>(R.id.cb_coupon).isChecked) mCouponId else ""
                val insuranceId = if (findViewById<CheckBox>(R.id.cb_insurance).isChecked) mInsuranceId else ""

                // The total goes out as the Double's string, for example "399.0", matching what
                // tv_price shows.
                presenter.submitTravelOrder(mTravelId, mDate,
                        findViewById<TextView>(R.id.tv_travelNum).text.toString(), childFlag, mTotalPrice.toString()
                        , mGuideId, name, phone, couponId, insuranceId, findViewById<EditText>(R.id.et_remark).text.toString())
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Either checkbox toggling recomputes, so a discount or surcharge is added or removed as
        // soon as its box changes.
        countTotalPrice()
    }

    /**
     * Count × unit price, less the coupon while its box is checked, plus the insurance while its
     * box is checked. For example, count 2 at "199.5" gives 399.0. Subtracting the coupon is
     * floored at zero: a 50.0 coupon on a 30.0 total gives 0.0. The values go through toString
     * into BigDecimal so the arithmetic avoids binary rounding, and 179.9 + 0.1 gives 180.0.
     */
    private fun countTotalPrice() {
        var total = BigDecimal(findViewById<TextView>(R.id.tv_travelNum).text.toString()).multiply(BigDecimal(mPrice))
        if (findViewById<CheckBox>(R.id.cb_coupon).isChecked) {
            total = total.subtract(BigDecimal(mCouponPrice.toString())).max(BigDecimal.ZERO)
        }
        if (findViewById<CheckBox>(R.id.cb_insurance).isChecked) {
            total = total.add(BigDecimal(mInsurancePrice.toString()))
        }
        mTotalPrice = total.toDouble()
        findViewById<TextView>(R.id.tv_price).text = "￥$mTotalPrice"
    }

    /**
     * Only the date string is kept; position and num are ignored, and the total is not recomputed
     * here.
     */
    override fun dateDialogCallBack(dialog: Dialog?, position: Int, date: String, num: String) {
        mDate = date
        findViewById<TextView>(R.id.tv_data).text = date
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the earlier pick and the total unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_INSURANCE -> {
                    val bean = data?.getParcelableExtra<InsuranceBean.ListsBean>("data")
                    findViewById<TextView>(R.id.tv_insurance).text = bean?.name
                    mInsuranceId = bean?.id ?: ""
                    // A result without a bean clears the id and sets the price to 0.
                    mInsurancePrice = (bean?.price ?: "0").toDouble()
                }
                REQUEST_COUPON -> {
                    val bean = data?.getParcelableExtra<MyCouponsBean.Lists>("data")
                    mCouponId = bean?.id ?: ""
                    // A coupon without data counts as a 0.0 discount.
                    mCouponPrice = (bean?.data?.reduce_price ?: "0.0").toDouble()
                    findViewById<TextView>(R.id.tv_coupon).text = bean?.data?.name
                }
            }
            // A new pick changes the total at once while its box is checked.
            countTotalPrice()
        }
    }

    /**
     * Opens the details for the new order_id with state "0" and orderIsPay true. finish() then
     * removes the form, so Back does not return to it.
     */
    override fun submitTravelOrderSuccess(bean: SubmitTravelOrderBean) {
        val i = Intent(this, OrderTravelDetailsActivity::class.java)
        i.putExtra("orderId", bean.order_id)
        i.putExtra("orderState", "0")
        i.putExtra("orderIsPay", true)
        startActivity(i)
        finish()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_submit_travel_order
    }
}
