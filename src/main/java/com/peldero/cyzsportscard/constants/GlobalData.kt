/*
 * Holds one process-wide integer flag, starting at 0, with static accessors callable from Java.
 */
package com.peldero.cyzsportscard.constants

object GlobalData {
    var isWxPay = 0
    @JvmStatic
    fun setIsWxPay(isWxPay: Int) {
        GlobalData.isWxPay = isWxPay
    }
    @JvmStatic
    fun getIsWxPay(): Int {
       return GlobalData.isWxPay
    }
}
