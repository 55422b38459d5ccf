/*
 * Declares an empty class with no fields, constructor arguments or members.
 */
package com.melnenix.yibanyou.bean

class BalancePayBean
