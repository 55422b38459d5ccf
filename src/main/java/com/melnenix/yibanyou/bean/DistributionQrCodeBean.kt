/*
 * Holds a user's QR code, invitation details and share_info, which gives the title, description,
 * image, link and type of a share entry.
 */
package com.melnenix.yibanyou.bean

class DistributionQrCodeBean {

    var headimg : String = ""
    var nickname : String = ""
    var qr_code : String = ""
    //邀请码
    var invite_code : String = ""
    var invite_url : String = ""
    var share_info : ShareInfo = ShareInfo()

    class ShareInfo {
        var title : String = ""
        var desc : String = ""
        var imgUrl : String = ""
        var link : String = ""
        var type : String = ""
    }
}
