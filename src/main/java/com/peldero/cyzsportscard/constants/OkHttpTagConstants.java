/*
 * Holds request tags: integers 101 to 106 and strings for login, binding, verification code,
 * registration and password change.
 */
package com.peldero.cyzsportscard.constants;

public class OkHttpTagConstants {
    public static final int CCALBUM_SHOP_TAG=101;
    public static final int CCALBUM_CARDFANS_TAG=102;
    public static final int USER_INFO_TAG=103;//获取用户基本信息的标识
    public static final int ALBUM_UPLOAD_TAG=104;

    public static final int ADD_FOCUS_TAG=105;

    public static final int CANCEL_FOCUS_TAG=106;

    /**
     * String tags are separate from the integer ones, and each value is distinct within its set.
     */
    public static final String ACCOUNT_LOGIN_TAG="account_login";
    public static final String VERIFY_CODE_LOGIN_TAG="verify_code_login";
    public static final String BIND_PHONE_TAG="bind_phone";
    public static final String THIRD_LOGIN_TAG="third_login";
    public static final String GET_VERIFICATION_CODE_TAG="verify_code";
    public static final String REGISTER_TAG="register";
    public static final String MODIFY_PWD_TAG="modify_pwd";

}
