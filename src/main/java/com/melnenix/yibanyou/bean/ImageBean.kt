/*
 * Holds a single image string that starts empty.
 */
package com.melnenix.yibanyou.bean

class ImageBean {
    var image: String = ""
}
