/*
 * Groups one order into three nested parts, status, ordered item and delivery contact, each
 * created up front with empty-string fields.
 */
package com.melnenix.yibanyou.bean

class AgentOrderDetailsBean {

    /**
     * Parts start non-null, so fields read without null checks.
     */
    var details: DetailsBean = DetailsBean()
    var arr_order: ArrOrderBean = ArrOrderBean()
    var logistics_info: LogisticsInfoBean = LogisticsInfoBean()

    class DetailsBean {

        var add_time: String = ""
        var logistics_status: String = ""
    }

    class ArrOrderBean {

        var obj_id: String = ""
        var image: String = ""
        var num: String = ""
        var name: String = ""
        var slogan: String = ""
        var obj_unit_rice: String = ""
    }

    class LogisticsInfoBean {

        var consignee: String = ""
        var phone: String = ""
        var address: String = ""
    }
}
