package com.melnenix.yibanyou.bean

/**修改用户信息
 *
 */
data class ModifyUserInfoBean(
        var username: String = "",//用户名
        var password: String = "",//密码
        var sex: String = "",//性别
        var user_point: String = "",//积分
        var nickname: String = "",//会员昵称
        var pay_password: String = "",//支付密码
        var balance: String = "",//余额
        var age: String = "",//年龄
        var vip_id: String = "",//VIP
        var headimg: String = "",//头像
        var wx_headimg: String = "",//微信头像
        var qq_headimg: String = "",//qq头像
        var qq_openid: String = "",//QQ的openid
        var invite_code: String = "",//邀请码
        var overdue: String = "",//是否过期
        var collection_num: String = "",//关注数量
        var browse_records_num: String = ""//浏览记录
)
