/*
 * Payload record in which every field is nullable, so callers must handle absent values; four
 * fields are typed Any? and carry no fixed type.
 */
package com.peldero.cyzsportscard.module.model

data class HomeShopInfoData(
    val classifyImage: String?,
    val otherImage: String?,
    val classifyName: String?,
    val classifyType: Int?,
    val configType: Int?,
    val createTime: String?,
    val id: Int?,
    val isChinese: Any?,
    val isDel: Int?,
    val parentId: Any?,
    val specialSessionName: Any?,
    val updateTime: String?,
    val userId: Any?
)
