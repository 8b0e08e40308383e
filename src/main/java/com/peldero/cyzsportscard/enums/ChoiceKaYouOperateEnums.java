package com.peldero.cyzsportscard.enums;

/**
 * Describe:选择卡友操作类型
 */
public enum ChoiceKaYouOperateEnums {
    /**
     * Where @-mention candidates come from: fans, followed users, or a keyword search.
     */
    CHOICE_MY_FANS, //选择我的粉丝
    CHOICE_MY_ATTENTION,    //选择我的关注
    SEARCH;    //查找关注的或粉丝中与要@的关键字
}
