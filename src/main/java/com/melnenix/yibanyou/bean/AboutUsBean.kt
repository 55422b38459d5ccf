/*
 * Holds about-us data as a wrapper around one nested AboutBean whose profile, protocol, contact
 * and shop fields are all strings that default to empty.
 */
package com.melnenix.yibanyou.bean

class AboutUsBean {
    /**
     * Starts as an empty AboutBean, so reading fields before any assignment gives empty strings.
     */
    var about: AboutBean = AboutBean()

    class AboutBean {
        var company_profile: String = ""
        var logo: String = ""
        var image: String = ""
        var user_protocol: String = ""
        var service_protocol: String = ""
        var scenic_sure_protocol: String = ""
        var service_url: String = ""
        var version: String = ""
        var telephone: String = ""
        var service_image: String = ""
        var weibo_uid: String = ""
        var weibo_article_id: String = ""
        var weibo_comment_code: String = ""
        var taobao_shop_id: String = ""
        var tmal_shop_id: String = ""
        var taobao_shop_url: String = ""
        var tmal_shop_url: String = ""
    }
}
