package com.melnenix.yibanyou.bean

/**
 * 微信用户信息
 *
 */
class WxUserinfoBean {
    /**
     * openid : OPENID
     * nickname : NICKNAME
     * sex : 1
     * language : zh_CN
     * city : 广州
     * province : 广东
     * country : 中国
     * headimgurl : http://thirdwx.qlogo.cn/mmopen/g3MonUZtNHkdmzicIlibx6iaFqAc56vxLSUfpb6n5WKSYVY0ChQKkiaJSgQ1dZuTOgvLLrhJbERQQ4eMsv84eavHiaiceqxibJxCfHe/46
     * privilege : ["PRIVILEGE1","PRIVILEGE2"]
     * unionid : o6_bmasdasdsad6_2sgVt7hMZOPfL
     */

    var sex: Int = 0
    /**
     * Fields keep the key names listed above. The privilege key has no field, so that value is not
     * kept.
     */
    var openid: String= ""
    var nickname: String= ""
    var language: String=""
    var city: String = ""
    var province: String=""
    var country: String= ""
    var headimgurl: String= ""
    var unionid: String=""

}
