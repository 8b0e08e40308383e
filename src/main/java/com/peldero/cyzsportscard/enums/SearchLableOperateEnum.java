package com.peldero.cyzsportscard.enums;

/**
 * Describe:搜索历史标签操作的枚举
 */
public enum  SearchLableOperateEnum {
    /**
     * One constant per action on the stored search-history labels.
     */
    QUERY,  //查询
    SAVE,   //保存
    DELETE; //删除
}
