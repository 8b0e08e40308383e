/*
 * Response wrapper pairing a status code, messages, a success flag and three counters with one
 * HomeShopInfoData payload.
 */
package com.peldero.cyzsportscard.module.model

data class HomeShopInfo(
    val code: Int,
    val count: Int,
    val counted: Int,
    val data: HomeShopInfoData,
    val endCount: Int,
    val info: String,
    val msg: String,
    val success: Boolean,
    val waitCount: Int
)
