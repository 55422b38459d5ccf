/*
 * Holds the pics value as one string, empty until assigned.
 */
package com.melnenix.yibanyou.bean

class OrderEvaluateImageBean {
    /**
     * pics :
     */
    var pics: String = ""
}
