/*
 * Declares an empty class with no fields or behavior of its own.
 */
package com.melnenix.yibanyou.bean

class PointPayBean
