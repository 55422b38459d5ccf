/*
 * Collects feedback text and a contact that must look like a mobile number or an email. On submit,
 * each field is validated in turn and both are handed to presenter.feedBack. feedBackSuccess then
 * confirms and clears the form.
 */
package com.melnenix.yibanyou.ui.my

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.RegexUtils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.contract.FeedBackContract
import com.melnenix.yibanyou.presenter.FeedBackPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity

class FeedBackActivity : BaseMvpActivity<FeedBackContract.Model, FeedBackContract.View, FeedBackPresenter>(), FeedBackContract.View, View.OnClickListener {
    override fun createPresenter()=FeedBackPresenter()

    override fun getActivityLayoutId()= R.layout.activity_feedback

    override fun init() {
        setTitle("意见反馈")

        findViewById<Button>(R.id.bt_submit).run {
            setOnClickListener(this@FeedBackActivity)
        }
    }

    /**
     * The clicked view is compared against the submit button looked up again. Any other view
     * matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when(v){
            findViewById<Button>(R.id.bt_submit) -> {
                    val content = findViewById<EditText>(R.id.et_content).text.toString()
                    // isBlank rejects both empty and whitespace-only text, so input such as "   "
                    // stops here with a toast.
                    if(content.isBlank()){
                        showToast("请输入反馈")
                        return
                    }

                    val mailPhone = findViewById<EditText>(R.id.et_mailPhone).text.toString()
                    if(mailPhone.isBlank()){
                        showToast("请填写你的手机或邮箱")
                        return
                    }

                    // Input passes if either check accepts it, the loose mobile pattern or the
                    // email pattern. Text such as "abc" fails both and stops here.
                    if (!(RegexUtils.isMobileSimple(mailPhone) || RegexUtils.isEmail(mailPhone))){
                        showToast("手机或邮箱格式错误")
                        return
                    }

                    // The strings are passed untrimmed. The fields are cleared only later, in
                    // feedBackSuccess.
                    presenter.feedBack(content,mailPhone)
            }
        }
    }

    override fun feedBackSuccess() {
        showToast("提交成功")

        // After a success both fields are empty, so another tap on submit fails the blank check
        // instead of sending the same feedback again.
        findViewById<EditText>(R.id.et_content).setText("")
        findViewById<EditText>(R.id.et_mailPhone).setText("")
    }
}
