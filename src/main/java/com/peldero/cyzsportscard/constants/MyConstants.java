/*
 * Collects the app's fixed values in one holder: top-level int codes, limits and SDK identifier
 * strings, plus nested interfaces that group related status codes, sort codes and string keys by
 * feature. There are no methods and no mutable state. Each field has a literal initializer, so
 * each is a compile-time constant that Java copies into the classes reading it, and a changed
 * value reaches a caller only once that caller is recompiled. Many groups reuse the same small
 * integers with different meanings, so a number means something only together with the group it
 * came from.
 */
package com.peldero.cyzsportscard.constants;

/**
 * desc : 项目中的常量
 */
public class MyConstants {

    /**
     * DIALOG_WINDOW_WIDTH and N_DIALOG_WINDOW_WIDTH differ by one (281 against 280) but are
     * independent constants, so changing one leaves the other as it is.
     */
    public static final int DIALOG_WINDOW_WIDTH = 281;
    public static final int N_DIALOG_WINDOW_WIDTH = 280;
    /**
     * The request and return codes declared directly in MyConstants, as opposed to those inside
     * nested interfaces, take each value from 101 to 203 exactly once, with 111 here among them.
     * The next free value is therefore 204. Reusing a taken number would make two results
     * indistinguishable wherever both are handled together.
     */
    public static final int GET_PERMISSION_REQUEST_CODE = 111;
    /**
     * The value 100 recurs as a separate limit in PT_REMARK_MAX_LENGTH,
     * SALE_CARD_MAX_TITLE_LENGTH, LABLE_MAX_COUNT, BATCH_AUTION_MAX_COUNT and
     * ConstantValues.TRANS_EVALUATE_MAX_INPUT_SIZE. Raising this one leaves those at 100.
     */
    public static final int REJECT_WORD_LIMIT = 100;
    public static final int FREIGHT_STANDARD = 18;//邮费标准
    public static final int MINI_PROGRAM_TYPE = 0;     //正式版
    /**
     * The text ends in room_id=$, so the room_id query value is the single character $ unless the
     * code using this path replaces it.
     */
    public static final String WECHAT_LIVE_VIDEO_LOOK_BACK_PATH = "pages/index/index?room_id=$";


    /**
     * SM_PT is 1 and SM_ZG is 2, the same order as JFShopTabs and the reverse of JFTabTypes.
     */
    public interface SMTabTypes {
        public static final int SM_PT = 1;
        public static final int SM_ZG = 2;
    }

    /**
     * These run 0 to 3 without gaps, the form of a zero-based index, so inserting a tab in the
     * middle means renumbering every later entry to keep that form.
     */
    public interface PCPersonalTabs {
        public static final int TRADE_TAB = 0;
        public static final int CARD_CIRCLE_TAB = 1;
        public static final int ALBUM_TAB = 2;
        public static final int APPLY_CARD_TAB = 3;
    }

    //拼团订单选项卡
    public interface PTOrderTabs {
        /**
         * Tab positions 0 to 4 form a numbering separate from PTOrderTypes. Both give ALL 0 and a
         * waiting-for-payment state 1, but from 2 on they diverge (PAID_TAB is 2 while
         * PTOrderTypes.PINGOU is 2), so moving between them needs an explicit mapping.
         */
        public static final int ALL_ORDER_TAB = 0;
        public static final int WAIT_PAY_TAB = 1;
        public static final int PAID_TAB = 2;
        public static final int WAIT_SEND_TAB = 3;
        public static final int SEND_FINISHED_TAB = 4;
    }

    /**
     * The values are declared out of numeric order (3, 2, 4). The 3 and 4 here line up with
     * PTSalerCenterTypes, where PINGOU is 3 and FINISH is 4.
     */
    public interface PTProductTypes {
        public static final int PINTUAN = 3;
        public static final int WAIT_DELIVER = 2;
        public static final int FINISH = 4;
    }

    /**
     * Each sort has an ascending and a descending code, and ascending is always the descending
     * code plus one: price 3 over 2, progress 5 over 4. PTSeriesSortsParams numbers the same four
     * sorts 0 to 3 with descending first, so values from one group can't be passed where the other
     * is expected.
     */
    public interface PTProductSortsParams {
        public static final int PRICE_POSITIVE = 3;//升
        public static final int PRICE_REVERSE = 2;//降
        public static final int PROGRESS_POSITIVE = 5;//升
        public static final int PROGRESS_REVERSE = 4;//降
    }

    /**
     * This follows the same pattern as PTProductSortsParams, ascending 1 and descending 0. An int
     * that was never assigned holds 0 in Java and so reads as TIME_REVERSE.
     */
    public interface PTProductSorts {
        public static final int TIME_POSITIVE = 1;//升
        public static final int TIME_REVERSE = 0;//降
    }

    //拼团直播状态
    public interface PTLiveStatues {
        /**
         * WAIT_LIVE is 0, so an int status field left at its Java default already reads as waiting
         * to go live.
         */
        public static final int WAIT_LIVE = 0;//待直播
        public static final int LIVING = 1;//直播中
        public static final int LIVE_END = 2;//直播结束
    }

    /**
     * This group uses 0 and 2 to 5 and leaves 1 unassigned, so a lookup over consecutive values
     * from 0 would find nothing at 1.
     */
    public interface PTSalerCenterTypes {
        public static final int ALL = 0;
        public static final int WAIT_PUBLISH = 2;//待发布
        public static final int PINGOU = 3;// 拼购中
        public static final int FINISH = 4;//拼购结束
        public static final int FAIL = 5;//拼购失败
    }

    /**
     * These run 0 to 6 without gaps. The 3 here is PINGOU_END, while in PTProductTypes and
     * PTSalerCenterTypes 3 is the in-progress state, so these values can't be mixed with those
     * groups.
     */
    public interface PTOrderTypes {
        public static final int ALL = 0;
        public static final int WAIT_PAY = 1;
        public static final int PINGOU = 2;
        public static final int PINGOU_END = 3;
        public static final int PINGOU_FAIL = 4;
        public static final int ALREADY_REFUND = 5;
        public static final int PT_CANCEL_ORDER = 6;
    }

    public interface PTQRCodeTypes {
        public static final int WECHAT = 1;
        public static final int TIKTOK = 2;
    }

    public interface PTWillEndOrNewerArea {
        public static final int WILL_END = 1;
        public static final int NEWER_AREA = 2;
    }

    /**
     * Any lookup by one of these keys matches on the string text, not the constant name. Renaming
     * a constant is therefore harmless, but editing its string leaves data stored under the old
     * text unreachable.
     */
    public interface SPKeys {
        public static final String IS_LOGIN = "is_login";
        public static final String LOGIN_WAY = "login_way";
        public static final String USERNAME = "username";
        public static final String ACCOUNTS = "accounts";
        public static final String PWD = "password";
        /**
         * The string here is user_cache_time, while IntentKeys.CACHE_USER_TIME is cache_time. The
         * two share a name but address different entries.
         */
        public static final String CACHE_USER_TIME = "user_cache_time";
        public static final String IS_SHOW_FREEZE_ACCOUNT_DIALOG = "is_show_freeze_account_dialog";
        public static final String LOCAL_DATE = "local_date";
        public static final String IS_GLOBAL_GRAY = "is_global_gray";

        public static final String AD_TOGGLE = "ad_toggle";//是否显示广告
        public static final String USER_JSON_DATA = "user_json_data";//保存用户信息
        public static final String KL_FLOAT_BTN_XY = "float_btn_xy";
        /**
         * The constant name is spelled FRIST while its text is is_first_install. The text is what
         * any store matches on.
         */
        public static final String IS_FRIST_INSTALL = "is_first_install";
        /**
         * The trade, SM and CC search histories use three different keys and stay apart. The PT
         * and SM new-cache keys below are further distinct strings, so code reading only the new
         * keys never sees entries kept under sm_search_cache.
         */
        public static final String TRADE_SEARCH_KEYS_CACHE = "search_cache";
        public static final String SM_SEARCH_KEYS_CACHE = "sm_search_cache";
        public static final String CC_SEARCH_KEYS_CACHE = "cc_search_cache";
        //拼团新的搜索机制，新缓存
        public static final String PT_SEARCH_KEYS_NEW_CACHE = "pt_search_new_cache";
        //商城/拼团搜索机制改变后的新缓存
        public static final String SM_SEARCH_KEYS_NEW_CACHE = "sm_search_new_cache";
        public static final String COUPON_SEARCH_KEYS_CACHE = "coupon_search_keys_cache";
        public static final String KL_SEARCH_KEYS_CACHE = "kl_search_cache";

        /**
         * The app version and the patch version are kept under separate keys, app_version_code and
         * local_patch_version, so updating one leaves the other unchanged.
         */
        public static final String LOCAL_APP_VERSION_CODE = "app_version_code";
        public static final String LOCAL_PATCH_VERSION_CODE = "local_patch_version";

        public static final String SOPHIX_REQUEST_COUNT = "sophix_count";

        public static final String APPLY_CARD_INFO = "apply_card_info";

        public static final String SOPHIX_SECRET = "shopix_secret";
        public static final String MSA_OAID = "msa_oaid";

        public static final String LOCAL_CACHE_CARD_INFO = "cache_card_info";

        public static final String THINK_TANK_UPDATE_TIME = "think_tank_update_time";


        public static final String TRADE_PUBLISH_IS_AGREE_RULE = "trade_is_agree_rule";
        public static final String AUTO_BIDDING_TYPE = "auto_bidding_type";//自动出价类型

        //记录用户是否显示过拍卖首次出价提示
        public static final String IS_SHOWN_FIRST_BARGAIN_PUBLISH_NOTICE = "is_shown_first_bargain_publish_notice";//记录用户是否显示过拍卖首次出价提示
        public static final String PT_VIDEO_EFFECT_COUNT = "pt_video_effect_count";

        //检测用户是否显示过用户隐私协议条款
        public static final String IS_AGREE_PRIVACY_RULE = "is_agree_privacy_rule";
        public static final String IS_ALLOW_NOTIFY = "is_allow_notify";
        //验证登录的时候是否阅读过登录协议
        public static final String IS_AGREE_LOGIN_RULE = "is_agree_login_rule";

        /**
         * The text reads is_show_welcom_page without the final e. An entry saved earlier can be
         * found again only by that exact spelling.
         */
        public static final String IS_SHOW_WELCOME_PAGE = "is_show_welcom_page";//是否显示欢迎页面
        public static final String USE_GUID_IS_KNOWN = "use_guid_is_known";//使用指南是否已了解
        public static final String LAUNCHER_PIC_COUNT_FLAG = "launcher_pic_count_flag";//启动图片的版本标记

    }

    /**
     * JF_ZG is 1 and JF_PT is 2 here, while JFShopTabs swaps them (JF_PT 1, JF_ZG 2). A value
     * taken from one interface means the other tab if read through the other.
     */
    public interface JFTabTypes {
        public static final int JF_ZG = 1;
        public static final int JF_PT = 2;
    }

    /**
     * 整个项目通用的常量
     */
    public interface IntentValues {
        /**
         * AUTH is a String, while the int codes below run from 1 to 16 with each value used once,
         * so a new int code here would take 17.
         */
        public static final String AUTH = "auth";  //路由的auth
        /**
         * TC_GOV_SERVER_T and TC_GOV_SERVER_C hold the same strings as GovSeverUserIds.SERVER_T
         * and SERVER_C. The copies are independent, so editing one pair without the other makes
         * them differ.
         */
        public static final String TC_GOV_SERVER_T = "39064";  //政府的大号
        public static final String TC_GOV_SERVER_C = "39065";  //官方客服账号

        public static final int TRASAZTION = 1;  //订单详情ID
        public static final int GUAREENTEE = 2;  //担保交易
        public static final int SERVER_TERMS = 3;  //服务条款
        public static final int ABOUT_US = 4;  //关于我们

        public static final int ADD_ADDRESS = 5;  //添加新的收货地址

        public static final int EDIT_RECEIVE_ADDR = 6;  //编辑收货地址
        public static final int SELECTE_ADDR = 7;  //选择收货地址
        public static final int REFRESH = 8;  //刷新余额
        public static final int SHOOPINGMAL_SERVER = 9;  //购物商城服务协议
        public static final int SYS_NOTIFY = 10;  //系统消息
        public static final int PRIVATE_NOTIFY = 11;  //私信消息
        public static final int PRIVATE_AND_GROUP = 12;  //私信与群组
        public static final int PAY_MANAGER = 13;  //支付管理
        public static final int DISCOVER = 14;  //发现
        public static final int SCHEME_LAUNCHER = 15;  //从分享跳入启动页面
        public static final int SHOOPINGMAL_PT_SERVER = 16;  //拼团服务协议

    }

    /**
     * 登录方式
     */
    public interface LoginWays {
        /**
         * The declaration order is 0, 2, 1, 3, 4, but the five values are distinct. WEIXIN is 0,
         * which is also what an unassigned int holds.
         */
        public static final int WEIXIN = 0;  //微信登录
        public static final int QQ = 2;  //QQ登陆
        public static final int WEIBO = 1;  //微博登录
        public static final int ACCOUNT_PWD = 3;  //账号登录
        public static final int PHONE_NUM = 4;  //手机号登录

    }


    public static final int IGNOR_COMPRESS_IMAGE_SIZE = 500; //图片压缩的忽略大小
    /**
     * 141 is part of the 101 to 203 block of top-level codes.
     */
    public static final int FORGET_PWD_BACK_CODE = 141;             ///< 忘记密码返回

    /**
     * 125 is part of the same 101 to 203 block, so it is already taken by
     * SELECTE_ADDR_REQUEST_CODE.
     */
    public static final int SELECTE_ADDR_REQUEST_CODE = 125; ///< 选择地址请求码
    public static final int AUTH_SUCCESS_REQUEST_CODE = 106; ///< 实名认证成功
    public static final int KABO_PUBLISH_REQ_CODE = 183; ///< 卡播列表发布
    public static final int PUBLISH_ARTICLE_REQ_CODE = 184; ///< 发布文章活动
    public static final int IDCARD_AUTH_REQUEST_CODE = 105;  ///< 身份证上传

    public static final String WECHAT_MINI_PROGRAM = "YOUR_WECHAT_MINI_PROGRAM_ID";
    public static final String WX_APPID = "YOUR_WX_APPID"; ///< 微信APPID

    /**
     * 自定义广播的Action
     */
    public interface BReceiverActions {
        ///< 支付结果广播
        public static final String PAY_RESULT_ACTION = "wx_pay_result_action";
    }

    public static final String BUYLY_APP_ID = "YOUR_BUGLY_APP_ID";  ///< Bugly的APPID

    /**
     * 自定义广播的Action
     */
    public interface BroadcaseActions {
        ///< 融云连接广播
        public static final String RC_CONNECTION_ACTION = "rongyun_conn";
        //从群聊天室添加成员后再刷新群信息数据
        public static final String UPDATE_GROUP_INFO_ACTION = "com.peldero.update.groupinfo";
    }

    public static final String SOBOT_APPKEY = "YOUR_SOBOT_APPKEY";  //智齿SDK的APPKEY

    /**
     * CREATE_ALBUM_REQUEST_CODE (167) and ALBUM_MANAGE_DETAIL_REQUEST_CODE (166) are adjacent
     * values declared in descending order, and both fall in the 101 to 203 block.
     */
    public static final int CREATE_ALBUM_REQUEST_CODE = 167;      ///< 添加专辑的请求码
    public static final int ALBUM_MANAGE_DETAIL_REQUEST_CODE = 166;      ///< 专辑管理、专辑详情---专辑图片请求码（编辑、删除返回标记请求码）

    /**
     * From here the codes climb by one from 173 to 203. 183 and 184 are declared near the top of
     * the class, and 185 to 188 are listed out of order, so after 203 nothing in this run is left
     * unused.
     */
    public static final int UPDATE_PHOTO_REQ_CODE = 173;  //导航回来后的更新界面
    public static final int TC_ALBUM_REQ_CODE = 174;  //相册请求码
    public static final int CREATE_GROUP_REQ_CODE = 175;  //卡友桌出发到创建卡友桌界面
    public static final int CHOICE_KAYOUT_REQ_CODE = 176;  //跳转到选择标签界面
    public static final int KL_DEL_KAYOUT_REQ_CODE = 177;  //更改标签的请求码
    public static final int HANDLE_GROUP_APPLY_REQ_CODE = 178;  ///< 处理群申请的请求码
    public static final int KALIAO_LOGIN_CODE = 179;  //卡聊登录
    public static final int MODIFY_GROUP_NAME_REQ_CODE = 180;  //修改群的名字
    public static final int MODIFY_GROUP_BULLETIN_REQ_CODE = 181;  //修改群公告
    public static final int TRANS_ALL_ORDERS_REQ_CODE = 182;  //交易订单筛选跳转
    public static final int GO_PAWN_REQ_CODE = 185;  ///跳转到质押
    public static final int MODIFY_PHONE_NUM_REQ_CODE = 188;  ///手机号的修改
    public static final int REBIND_PHONE_NUM_REQ_CODE = 187;  ///手机号重新绑定
    public static final int TRANS_COMPLAINT_SALER_REQUEST_CODE = 186;      ///< 卖家投诉
    public static final int RECORD_VIDEO_BY_FFMEG_REQUEST_CODE = 189;      ///< FFMEG录制视频
    public static final int SUBMIT_REPORT_CONTENT_REQ_CODE = 190;  ///跳转到提交举报内容
    public static final int PT_JUMP_DETAIL_REQ_CODE = 191;
    public static final int PERSONAL_INFO_REQ_CODE = 192;  //进入个人信息
    public static final int SPLIT_EVALUATE_REQ_CODE = 193;  //拆单评价
    public static final int N_CC_PUBLISH_OTHER_REQ_CODE = 194;  //发布其他类型
    public static final int N_CC_PIC_TEXT_REQ_CODE = 195;  ///图文发布
    public static final int UPDATE_LOGISTICS_INFO_REQ_CODE = 196;  ///更新物流信息
    public static final int MODIFY_LOGISTICS_REQ_CODE = 197;  ///修改物流信息页面
    public static final int DISPUTE_DETAIL_REQ_CODE = 198;  ///纠纷详情页面
    public static final int EARNEST_REQ_CODE = 199;  ///进入定金页
    public static final int REQUEST_SETTING_NOTIFICATION = 200;//请求设置消息提醒页面
    public static final int USE_COUPON_REQ_CODE = 201;//使用优惠券
    public static final int SHOPPING_LOGIN_CODE = 202;//商城登录
    public static final int SCAN_PIC_BACK_REQ_CODE = 203;//查看图片后返回

    /**
     * The values sit in three bands: 1000, 10001 to 10013, and 201 to 206. Android reserves -1, 0
     * and 1 as RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER, and none of those appear here.
     * The 201 to 203 results equal the request codes USE_COUPON_REQ_CODE, SHOPPING_LOGIN_CODE and
     * SCAN_PIC_BACK_REQ_CODE. A returned result carries its request code and result code
     * separately, so they don't clash, but comparing a result code against a request constant
     * would match those three.
     */
    public interface ResultCodes {
        /**
         * UPDATE_ALBUM_COVER is 1000, not part of the 10001 to 10013 run that follows, so the next
         * free value in that run is 10014.
         */
        public static final int UPDATE_ALBUM_COVER = 1000;//更新专辑封面
        public static final int DELETE = 10001;//删除
        public static final int COMMENT_BACK_RES_CODE = 10002;//评论后返回
        public static final int DISTAND_GROUP = 10003;//解散群
        public static final int QUIT_GROUP = 10004;//退出群
        public static final int DELETE_ALBUM = 10005;//删除专辑
        public static final int DELETE_PHOTO = 10006;//删除图片
        public static final int TRANDE_DEL_ORDER = 10007;//交易删除订单
        public static final int RECHARGE_SUCCESS_CODE = 10008;//充值成功
        public static final int EXCHANGE_COUPON_REQ_CODE = 10009;//兑换优惠券
        public static final int COMPLAINT_BACK_CODE = 10010;//投诉后返回
        public static final int PUBLISH_SUCCEES_RESULT_CODE = 10011;//发布成功
        public static final int MULTI_ORDER_EVALUATE_SUCCESS_RES_CODE = 10012;//多订单评价成功
        public static final int COMPLAINT_CANCEL_SUCCESS_RES_CODE = 10013;//取消投诉成功
        /**
         * PAY_SUCCESS_BACK_CODE through CUMULATIVE_BACK_CODE run from 201 to 206 in steps of one,
         * so another back code in this run would take 207.
         */
        public static final int PAY_SUCCESS_BACK_CODE = 201;//支付成功后跳转
        public static final int MODIFY_FREIGHT_BACK_CODE = 202;//修改邮费后返回
        public static final int FILL_SEND_GOODS_BACK_CODE = 203;//填写发货信息后返回
        public static final int CONFIRM_RECEIVE_GOODS_BACK_CODE = 204;//确认收货后返回
        public static final int EVALUATE_BACK_CODE = 205;//写评论成功后跳转
        public static final int CUMULATIVE_BACK_CODE = 206;
    }

    public static final String SOPHIX_APPID = "YOUR_SOPHIX_APPID";    ///< 阿里热更新的APPID
    public static final String SOPHIX_APP_SECRET = "YOUR_SOPHIX_APP_SECRET";    ///<阿里热更新的APPKEYSECERT
    public static final String SOPHIX_APP_RSA_SECRET = "YOUR_SOPHIX_APP_RSA_SECRET";
    public static final String UM_APPKEY = "YOUR_UMENG_APPKEY";            ///< 友盟
    public static final String AD_NATIVE_EXPRESS_KEY = "YOUR_AD_NATIVE_EXPRESS_KEY";  ///< 优量汇Key
    public static final String AD_SPLASH_KEY = "YOUR_AD_SPLASH_KEY";  ///< 优量汇开屏的Key
    public static final String CJ_AD_APP_KEY = "YOUR_CJ_AD_APP_KEY";///< 创见appKey
    /**
     * DEFAULT_SHOP_ID and TC_DEFAULT_SHOP_ID are both 1 but are separate constants, so changing
     * one default leaves the other at 1.
     */
    public static final int DEFAULT_SHOP_ID = 1;   ///< 默认的发布卡片的ShopId
    public static final int TC_DEFAULT_SHOP_ID = 1;   ///< 默认的圈子帖子发布的群组ID
    /**
     * The robot id is held as a String, so matching it against a numeric id needs a conversion
     * first. For example, String.valueOf(1) gives "1", which equals TC_ROBOT_ID.
     */
    public static final String TC_ROBOT_ID = "1";   ///< 机器人的ID
    public static final String TC_ROBOT_ALIAS = "TC";   ///< 机器人的别名
    /**
     * The text is_show_header is also the value of IntentKeys.IS_SHOW_HEADER, so the two constants
     * address the same extra and can be used interchangeably only while both keep that text.
     */
    public static final String IS_SHOW_HEADER = "is_show_header";   ///< 专辑详情是否显示专辑头部
    /**
     * The constant is named IS_FROM_TRADE_AREA, but its text is is_trade_area. Only the text
     * counts when the key is matched.
     */
    public static final String IS_FROM_TRADE_AREA = "is_trade_area";   ///< 是否来自交易区
    public static final String RC_APP_KEY = "YOUR_RC_APP_KEY";   ///< 融云APPKEY
    public static final int SPORT_WEAR_ID = 475;   ///< 球衣的ID
    public static final int ADD_RECEIVE_ADRR_REQUEST_COCE = 107;      ///< 添加收货地址请求码
    public static final int AUTH_REQUEST_CODE = 101;                  ///< 认证请求码
    public static final int MODIFY_NICKNAME_REQUEST_CODE = 104;             ///< 修改用户昵称的请求码
    public static final int ABLUM_REQUESTCODE = 103;                 ///< 专辑的请求码
    public static final int TAKE_PHOTO_REQUESTCODE = 102;                 ///< 拍照的请求码
    public static final int RECEIVE_ADDR_EDIT_REQUEST_CODE = 108;      ///< 编辑收获地址请求码
    public static final int EXTERNAL_STORAGE_PERMISSION_CODE = 110;//检测sd卡读写权限
    public static final int CAMERA_PERSSION_REQUEST_CODE = 109;      ///< 拍照权限请求码
    public static final int JUMP_PERSION_INFO_REQUEST_CODE = 114; ///<跳转个人信息
    public static final int JUMP_DETAIL_REQUEST_CODE = 144; ///<跳转详情
    /**
     * The text album_id equals IntentKeys.ALBUM_ID, so either constant reads an extra written with
     * the other.
     */
    public static final String ALBUM_ID = "album_id"; ///<专辑ID
    public static final int BATCH_AUTION_MAX_COUNT = 100;          ///< 批量拍卖的最大数量
    public static final int BATCH_AUTION_INPUT_MAX_PRICE = 100;          ///< 批量拍卖输入的最大价格
    public static final int BATCH_AUCTION_SELLE_COUNT_LIMITED = 3;          ///< 批量拍卖的卖出数量限制
    /**
     * 99 is the largest two-digit number, so a count capped at it always shows in at most two
     * digits.
     */
    public static final int CORNER_MAX_COUNT = 99;          ///< 角标最大显示数量
    /**
     * 99999999 fits in int, whose maximum is 2147483647. A sum of such amounts held in an int does
     * not: 21 times 99999999 is 2099999979 and still fits, while 22 times is 2199999978 and
     * overflows.
     */
    public static final int MAX_APPLY_CARD_PRICE = 99999999;          ///< 求购的最大算金额的99999999
    /**
     * This is the same eight-nine value as MAX_APPLY_CARD_PRICE, set separately, so the sale and
     * apply ceilings can be changed independently.
     */
    public static final int MAX_SALE_PRICE = 99999999;          ///<可输入方法占售金额最多为9999999
    /**
     * MAX_SELECT_PICS_COUNT (9) and CC_MAX_SELECT_PICS_COUNT (6) are separate caps, and a change
     * to one does not move the other.
     */
    public static final int MAX_SELECT_PICS_COUNT = 9;          ///< 可以发布文章图片最多的九张
    public static final int CC_MAX_SELECT_PICS_COUNT = 6;          ///< 可以发布卡播的最多的照片
    public static final int ALBUM_HOME_REQUEST_CODE = 170;          ///< 导航之后的回调
    public static final int LABLE_MAX_COUNT = 100;          //  卡播标签最多长度;
    public static final int KAYOU_PHOTO_DYNAMIC_REQ_CODE = 168;          //  打开卡聊中的相册中的配置相册标题请求回调
    public static final int KAYOU_ALBUM_OPERATE_REQ_CODE = 169;          //  交易操作图片后的请求回调
    public static final int KAYOU_ALBUM_DETAIL_REQ_CODE = 171;          //  相册图片经理后的回调
    public static final int UPLOAD_PIC_REQUEST_CODE = 165;                 ///< 上传图片的请求码
    /**
     * If a title is measured with String.length(), the count is in UTF-16 units. A limit of 20
     * then admits 20 common Chinese characters, but only 10 characters outside the Basic
     * Multilingual Plane, such as many emoji.
     */
    public static final int ALBUM_TITLE_MAX_LENGTH = 20;                 ///< 专辑标题最大长度
    ///< 专辑上传图片
    public static final int ALBUM_UPLOAD_IMAGES = 164;
    ///< 签到请求码
    public static final int SIGN_REQUEST_CODE = 163;
    ///< 加入购物车返回
    public static final int ADD_SHOPCART_BACK_CODE = 161;
    ///< 跳转到卡友信息
    public static final int JUMP_KAYOU_INFO_CODE = 162;
    ///< 商品详情下架
    public static final int DOWN_SHELF_RESULT_CODE = 160;
    ///< 商城视屏录制
    public static final int RECORD_VIDEO_REQUEST_CODE = 159;
    ///< 跳转到热门评论界面
    public static final int HOT_COMM_DETAIL_REQUEST_CODE = 158;
    ///< 扫描请求码
    public static final int SCAN_REQUEST_CODE = 157;
    ///< 跳转到议价列表界面
    public static final int BARGAIN_LIST_REQUEST_CODE = 156;
    ///< 点击列表跳转商品详情
    public static final int DETAIL_REQUEST_CODE = 155;

    ///<跳转到详情列表页
    public static final int DETAIL_LIST_REQUEST_CODE = 154;
    ///< 跳转到卡豆转赠页面
    public static final int BEAN_TRANSFORM_REQUEST_CODE = 153;
    ///< 商品详情编辑跳转上架
    public static final int UPSHELF_EDIT_REQUEST_CODE = 152;
    ///< 修改支付密码
    public static final int GO_MODIFY_CODE = 151;
    ///< 商品详情跳转预览大图
    public static final int SECOND_LEVEL_REQUEST_CODE = 150;
    ///< 修改收获地址后返回
    public static final int EDIT_RESULT_CODE = 149;
    ///< 在商场中点击卡片进入卡片编辑
    public static final int SHOW_CARD_EDIT_REQEUST_CODE = 148;
    ///< 跳转到帖子编辑
    public static final int TIEZI_EDIT_REQUEST_CODE = 147;
    ///< 订单详情跳转到其他页面
    public static final int ORDER_DETAIL_REQUEST_CODE = 145;
    ///< 点击我的消息列表跳入详情
    public static final int SYS_MSG_DETAIL_REQUEST_CODE = 143;
    ///< 竞拍跳转
    public static final int TRANS_GO_AUCTION_REQUEST_CODE = 142;
    ///< 修改支付密码请求码
    public static final int MODIFY_PAY_PWD_CODE = 140;
    ///< 设置支付密码的回退
    public static final int SETTING_PAY_REQUEST_CODE = 139;
    ///< 支付后的回退
    public static final int PAY_BACK_REQUEST_CODE = 138;
    ///< PC端扫码登录
    public static final int PC_LOGIN_CODE = 137;
    ///< 卡圈登录
    public static final int CARD_CIRCLE_LOGIN_CODE = 136;
    ///< 登陆之后返回
    public static final int LOGIN_BACK_REQUEST_CODE = 135;
    ///< 发布帖子的请求
    public static final int CC_PUBLISH_REQUEST_CODE = 133;
    ///< 编辑资料界面的请求码
    public static final int EDITOR_REQUEST_CODE = 146;
    ///<  帖子跳到详情页面
    public static final int CC_DETAIL_REQUEST_CODE = 134;
    ///< 设置界面
    public static final int SETTING_REQUEST_CODE = 132;
    ///< 填写物流信息
    public static final int FILL_IN_LOGISTICES_REQUEST_CODE = 131;
    ///< 支付宝账号认证界面回调码
    public static final int ALIPAY_ACCOUNT_AUTH_REQUEST_CODE = 129;
    ///< 交易卡牌详情界面的请求码
    public static final int TRANS_CARD_DETAIL_REQUEST_CODE = 130;
    ///< 交易评价界面的requestCode码
    public static final int TRANS_EVALUATE_REQUEST_CODE = 128;
    ///< 认证成功所跳入的界面
    public static final int ALIPAY_AUTH_SUCCESS_REQ_CODE = 172;
    ///< 投诉买家的请求码
    public static final int TRANS_COMPLAINT_BUYER_REQUEST_CODE = 127;
    ///< 议价
    public static final int TRANS_GO_BARGAINING_REQUEST_CODE = 126;
    ///< 求购卡牌
    public static final int TRANS_APPLY_CARD_RCODE = 124;
    ///< 发售卡牌
    public static final int TRANS_SALE_CARD_RCODE = 123;
    ///< 卡金提现成功回调
    public static final int CASH_OUT_SUCCESS_CODE = 122;
    ///< 卡金充值成功回调
    public static final int KAJIN_RECHARGE_REQUEST_CODE = 121;
    ///< 卡豆充值后支付成功回调
    public static final int KADOU_RECHARGE_BACK_REQUEST_CODE = 120;
    ///< 商城发布评论返回
    public static final int SM_EVALUATE_REQUEST_CODE = 119;
    ///< 商城订单列表进入订单详情
    public static final int SM_ORDER_DETAIL_REQUEST_CODE = 118;
    ///< 商城切换到全部订单
    public static final int SM_ALL_ORDER_CODE = 117;
    ///< 商城切换到待收货订单
    public static final int SM_WAIT_RECEIVE_ORDER_CODE = 116;
    ///< 商城切换到待付款订单
    public static final int SM_WAIT_PAY_ORDER_CODE = 115;
    ///< 跳转到我的关注请求码
    public static final int JUMP_MY_ATTENTION_REQUEST_CODE = 113;
    ///< 跳转至粉丝列表
    public static final int JUMP_MY_FANS_REQUEST_CODE = 112;

    public static final int BANNER_DELAY_TIME = 3000;
    /**
     * 52428800 is 50 × 1024 × 1024, which is fifty mebibytes if the length is counted in bytes,
     * and it fits comfortably in int.
     */
    public static final int MAX_SELECT_VIDEO_FILE_LENGTH = 52428800;//50M
    public static final int PT_REMARK_MAX_LENGTH = 100;//拼团的备注信息长度
    public static final int SALE_CARD_MAX_TITLE_LENGTH = 100;//发售卡牌标题最大长度
    public static final int SALE_CARD_MAX_DESC_LENGTH = 800;//发售卡牌描述最大长度

    /**
     * The search label cap of 20 equals ALBUM_TITLE_MAX_LENGTH only by value; they are unrelated
     * constants.
     */
    public static final int SM_PT_SEARCH_LABLE_MAX_COUNT = 20;//搜索标签最大数量
    /**
     * If all 8 characters are digits, the largest value that can be typed is 99999999, which
     * equals MAX_SALE_PRICE. A decimal point among the 8 lowers that ceiling.
     */
    public static final int PT_PRICE_SCOPE_LENGTH = 8;//价格区间输入长度
    /**
     * The class is named here as plain text, not as a class literal, so moving or renaming the
     * class is not caught by the compiler and leaves this string pointing at a name that no longer
     * exists.
     */
    public static final String CONVERSATION_NAME = "com.peldero.cyzsportscard.view.activity.ConversationActivity";

    /**
     * The values are 0, 1, 2 and 4 to 8, with 3 left unassigned. HOME_COLLABORATOR at 0 is also
     * what an unset int reads as.
     */
    public interface AdvertTypes {
        public static final int HOME_COLLABORATOR = 0;
        public static final int SM = 1;
        public static final int TRADE = 2;
        public static final int CARD_CIRCLE = 4;

        public static final int PT = 5;
        public static final int HOT_SALER = 6;

        public static final int HOME_ADERT = 7;
        public static final int HOME_ADERT_EXTERNAL = 8;
    }

    public interface AlbumUploadType {
        public static final int CREATE_ALBUM = 1;
        public static final int UPLOAD_PIC = 2;
    }

    //专辑搜索类型
    public interface CCAlbumSearchType {
        /**
         * SHOP is 1 and CARD_FANS is 2, while CCAlbumSearchTabType beside it starts at 0. Search
         * type and tab position are two numberings.
         */
        public static final int SHOP = 1;
        public static final int CARD_FANS = 2;
    }

    //专辑搜索选项卡
    public interface CCAlbumSearchTabType {
        /**
         * ALL is 0, so an unset int selects the all-results tab, and USER_NAME and ALBUM_NAME
         * follow at 1 and 2.
         */
        public static final int ALL = 0;
        public static final int USER_NAME = 1;
        public static final int ALBUM_NAME = 2;
    }

    //最新 热门 分类
    public interface NNewestOrHotTypes {
        /**
         * NEWEST is 0 here, 1 in CCNewestOrShowCardTypes and 2 in SCCircleTypes, so the same word
         * maps to three different numbers depending on the group.
         */
        public static final int NEWEST = 0;//最新 全部
        public static final int HOT = 1;//热门
    }

    public interface CollectionTyps {
        public static final int SHOPPING_MALL_TYPE = 1;
        public static final int JIAOYI_TYPE = 2;
    }

    public interface ShopOrderTypes {
        public static final int COMMON_SHOP_ORDER = 1;
        public static final int JF_SHOP_ORDER = 2;
    }

    /**
     * The server types put ALL_ORDER at 0, WAIT_PAY at 1 and WAIT_RECEIVE at 2, while
     * SMOrderTabTypes puts WAIT_PAY at 0, WAIT_RECEIVE at 1 and ALL_ORDER at 2. For example, tab 0
     * corresponds to server type 1, and a tab index passed unchanged as a server type would ask
     * for all orders instead.
     */
    public interface SMOrderServerTypes {
        public static final int ALL_ORDER = 0;
        public static final int WAIT_PAY = 1;
        public static final int WAIT_RECEIVE = 2;
        public static final int SEND_FINISHED = 3;
        public static final int ORDER_FINISHED = 4;
    }

    /**
     * OrderTypes and TradeOrderStatues give 1 to 6 the same sequence of states (pay, send,
     * receive, evaluate, finished, cancelled or revoked), but they are separate interfaces and can
     * drift apart if only one is edited.
     */
    public interface OrderTypes {
        public static final int WAIT_PAY = 1; ///< 商城待付款的状态码
        public static final int WAIT_SEND = 2; ///< 商城待发货的状态码
        public static final int WAIT_RECEIVE = 3; ///< 商城待收货的状态码
        public static final int WAIT_EVALUATE = 4; ///< 商城待评价的状态码
        public static final int FINISHED = 5; ///< 商城交易完成的状态码
        public static final int CANCEL = 6; ///< 商城已取消

    }

    /**
     * PRICE_POSITIVE is 3 and PRICE_REVERSE is 4 here, while PTProductSortsParams uses 3 ascending
     * and 2 descending. The ascending code agrees, but the descending one does not.
     */
    public interface SMProductTypes {
        public static final int XIAOLIANG = 1;
        public static final int XINPING = 2;
        public static final int PRICE_POSITIVE = 3;
        public static final int PRICE_REVERSE = 4;
        public static final int XILIE = 5;//系列筛序
    }

    /**
     * See SMOrderServerTypes for how these tab positions differ from the server-side order types.
     */
    public interface SMOrderTabTypes {
        public static final int WAIT_PAY = 0;
        public static final int WAIT_RECEIVE = 1;
        public static final int ALL_ORDER = 2;
    }

    public interface SMallTabTypes {
        public static final int GO_BUY = 1;
        public static final int PINTUAN = 2;
    }


    /**
     * DAY_GET_COUPON is 7 and MY_COUPON is 8 in this group, while PTCouponSearchType uses 1 and 2
     * for the same two names.
     */
    public interface SearchTypes {
        //交易大厅搜索
        public static final int TRANS_SEARCH = 1;
        public static final int SM_SEARCH = 2;
        public static final int PT_SEARCH = 3;
        public static final int CARD_CIRCLE_SEARCH = 4;
        public static final int KL_PERSONAL = 5;
        public static final int KL_GROUP = 6;
        public static final int DAY_GET_COUPON = 7;
        public static final int MY_COUPON = 8;
    }

    //卡圈搜索类型
    public interface CCSearchTypes {
        /**
         * The values run 1 to 17 without gaps. GOVERNMENT is 14 and THINK_TANK is 16 here, unlike
         * the CCZiXunTypes and CCZiXunTypesV3 numbers for the same names.
         */
        public static final int CIRCLE = 1;
        public static final int FOCUS = 2;
        public static final int SHOW_CARD = 3;
        public static final int NEWEST = 4;
        public static final int HUODONG = 5;
        public static final int ZHIBO = 6;
        public static final int KAMIFANG = 7;
        public static final int HANGQING = 8;
        public static final int TRADE = 9;
        public static final int SHOPPING_MALL = 10;
        public static final int DISCOVER = 11;
        public static final int ALBUM = 12;
        public static final int TOPIC = 13;
        public static final int GOVERNMENT = 14;
        public static final int HOT = 15;
        public static final int THINK_TANK = 16;
        public static final int PRE_COLLECTION_HALL = 17;
    }

    public interface ContainerTypes {
        public static final int PC_MYFOCUS = 1;
        public static final int PC_SHOWCARD_OR_ALB_DYNAMIC = 2;
        public static final int SC_TOPIC_DETAIL_TYPE = 3;
        public static final int CC_COMMUNITY_TYPE = 4;
    }

    public interface Whichs {
        public static final int PC_SALE_AUCTION = 1;
        public static final int PC_SALE_BARGAIN = 2;
        public static final int KL_GROUP_DETAIL = 3;
    }

    /**
     * An extra is found only by its exact, case-sensitive string, so a key's text, not its
     * constant name, links the sender and the receiver. Several names differ from their text:
     * NICKNAME is nick_name, IS_SELF is is_selef, PAY_RESULT is result and PT_GROUP_ID is
     * group_id.
     */
    public interface IntentKeys {
        public static final String PRODUCT_NAME = "product_name";
        public static final String LOGISTICS_COMPANY = "loginstics_name";
        public static final String TIME = "time";
        public static final String ORDER_TYPE = "order_type";
        public static final String TOTAL_PRICE = "total_price";
        public static final String MONEY = "money";
        public static final String DISPUTE_TYPE = "dispute_type";
        public static final String DISPUTE_IS_PROCESSED = "dispute_is_processed";
        public static final String HOME_CLASSIFY = "home_classify";

        /**
         * java.lang.String here and plain String elsewhere name the same type, since nothing in
         * this file declares another String.
         */
        public static final java.lang.String CONTENT = "content";
        public static final java.lang.String IS_BUYER = "is_buyer";
        public static final java.lang.String WHICH = "which";
        public static final java.lang.String POSITION = "position";
        public static final java.lang.String PATCH_STATE = "patch_state";
        public static final java.lang.String PRODUCT_ID = "product_id";
        public static final java.lang.String LOGISTICS_COMPANY_NAME = "logistics_company_name";
        public static final java.lang.String SELL_ORDER_TYPE = "sell_order_type";
        public static final String WEB_URL = "web_url";
        public static final String PAY_ORDER_NUM = "pay_order_num";
        public static final java.lang.String SELL_ID = "sell_id";
        public static final java.lang.String TITLE = "title";
        /**
         * The text reads last_cache_sever_time, and extras written or read through this constant
         * use that exact spelling.
         */
        public static final String LAST_CACHE_SERVER_TIME = "last_cache_sever_time";
        public static final String CACHE_USER_TIME = "cache_time";
        public static final String SELL_IDS = "sell_ids";
        public static final String ADDR_OPTION1 = "addr_option1";
        public static final String ADDR_OPTION2 = "addr_option2";
        public static final String ADDR_OPTION3 = "addr_option3";
        public static final java.lang.String SELL_ORDER_IDS = "sell_order_ids";
        public static final java.lang.String REMARK = "remark";
        /**
         * SELL_ORDER_NOS has the singular text sell_order_no, and SELL_NO uses the different text
         * sellNo, so they are two distinct extras.
         */
        public static final String SELL_ORDER_NOS = "sell_order_no";
        public static final String IMAGE_URL = "image_url";
        public static final String IS_SERVER = "isServer";
        public static final String USER_IDS = "userids";
        public static final String USER_NAMES = "usernames";
        public static final String IS_END = "is_end";
        public static final String PIC_URL = "pic_url";
        public static final String HOT_SALER_ID = "hot_saler_id";

        public static final String SPECAIL_ID = "specail_id";
        public static final String SPECAIL_BUBBLE = "specail_bubble";
        public static final String BUBBLE = "bubble";
        public static final String SPECAIL_SESSION_NAME = "specail_session_name";

        public static final String NICKNAME = "nick_name";
        public static final String SIGNATURE = "signature";
        public static final String SAFFILIATED_TEAM = "saffiliated_team";
        public static final String RC_BUNDLE = "rc_bundle";
        public static final String REMAIN_RANDOM_DATA = "remain_random_data";
        public static final String IS_PT_REMAIN_GROUP_RANDOM = "is_pt_remain_group_random";
        public static final String HOT_SALER_OPERATE = "hot_saler_operate";

        public static final String ALBUM_NAME = "albumName";
        public static final String IS_SELF = "is_selef";
        public static final String ALBUM_DESC = "albumDesc";
        public static final String SELL_NO = "sellNo";
        public static final String IS_CAN_USE_COUPONS = "is_can_coupons";
        public static final String IS_BANNER = "is_banner";
        public static final String SHOP_ORDER_TYPE = "shop_order_type";
        public static final String IS_COLLABORATOR = "is_collaborator";
        public static final String IS_ONE_RMB = "is_one_rmb";
        public static final String IS_USER_SEARCHE = "is_user_search";
        public static final String IS_REFRESH = "isRefresh";
        public static final String BACK_ZAN_COUNT = "back_zan_count";
        public static final String BACK_REPLEY_COUNT = "back_repley_count";
        public static final String BACK_COMM_COUNT = "back_comm_count";
        public static final String BACK_SHARE_COUNT = "back_share_count";
        public static final String BACK_IS_LIKE = "is_like";
        public static final String VIDEO_URL = "video_url";  ///< 卡播播放地址
        public static final String ALBUM_PIC = "album_pic";
        public static final String CARD_TYPE_ID = "card_type_id";
        public static final String GROUP_PIC = "group_pic";
        public static final String ALBUM_ID = "album_id";
        public static final String ALBUM_NUM = "album_num";
        public static final String MODEL = "model";
        public static final String ALBUM_COVER_IMAGE_URL = "cover_url";
        /**
         * IS_CARD_TYPE and CARD_TYPE both have the text card_type. In one Intent or Bundle they
         * address the same extra, so writing one replaces the other.
         */
        public static final String IS_CARD_TYPE = "card_type";
        public static final String SHOP_ID = "shop_id";
        public static final String AVATAR_URL = "avatar_url";
        public static final String SHOP_NAME = "shop_name";

        public static final String TYPE = "type";

        public static final String DESC = "desc";
        public static final String IS_COMMENT_OR_REPLY = "isCommOrReply";
        public static final String SALER_USER_ID = "saler_user_id";
        public static final String URL = "url";
        public static final String LEVEL = "level";
        public static final String SEARCH_TYPE = "searchType";
        public static final String TO_ACCOUNT_TIME = "to_account_time";
        public static final String TAG_ID = "tag_id";
        public static final String PT_GROUP_NO = "pt_group_no";
        public static final String PLAYERS_FOUNDS = "playerFunds";
        public static final String LIMITE_PRICE = "limit_price";
        public static final String DATA = "data";
        public static final String COUNT = "count";
        public static final String IS_ANONYMOUS = "is_anonymous";
        public static final String MAX_PRICE = "max_price";
        public static final String MIN_PRICE = "min_price";
        public static final String AllCommOrHotCommEnum = "allCommOrHotCommEnum";
        public static final String VENDOR = "vendor";
        public static final String CURRSUBTABTYPE = "currSubTabType";
        public static final String CATE_ID = "cateId";
        public static final String CircleId = "circleId";
        public static final String CircleIdOrCommId = "circleIdOrCommId";
        public static final String RepleyUserNameHint = "repleyUserNameHint";
        public static final String PreInputContent = "preInputContent";
        public static final String ToUserId = "toUserId";
        public static final String URI = "uri";
        public static final String IS_MODIFY_ALBUM = "is_album";
        public static final String IS_ALBUM_EVALUATE = "is_album_evaluate";
        public static final String IS_PRIVACY = "is_privacy";
        public static final String PHONE = "phone";
        public static final String USERID = "user_id";
        public static final String TARGET_NAME = "target_username";
        public static final String TARGET_ID = "target_id";
        public static final String IS_FROM_PT_DETAIL = "is_from_pt_detail";
        /**
         * PT_GROUP_ID is the generic text group_id, so any other extra named group_id in the same
         * Intent shares its slot.
         */
        public static final String PT_GROUP_ID = "group_id";
        public static final String WANT_BUY_COUNT = "want_buy_count";

        public static final String BALL_TEAM_ID = "ball_team_id";
        public static final String BUNDLE = "bundle";
        public static final String GROUP_NAME = "groupName";
        public static final String QUESTION_CONTENT = "question_content";
        public static final String QUESTION_TITLE = "question_title";
        public static final String JUMP_TYPE = "jump_type";
        public static final String WORD = "word";
        public static final String PRIVACY = "privacy";
        public static final String IS_GO_AUTH = "is_go_auth";
        public static final String COMPLAINT_STATES = "complaint_states";
        public static final String IS_ADMIN = "is_admin";
        public static final String PT_TAB_POSITION = "pt_tab_position";
        /**
         * This is the same text as IS_CARD_TYPE above.
         */
        public static final String CARD_TYPE = "card_type";
        public static final String GROUP_NUM = "group_num";
        public static final String MAX_CHOICE_PIC_COUNT = "max_choice_pic_count";
        /**
         * PAY_RESULT uses the short text result, which any other extra named result in the same
         * Bundle would also address.
         */
        public static final String PAY_RESULT = "result";
        public static final String WECHAT_QRCODE = "wechat_qrcode";
        public static final String TIKTOK_QRCODE = "tiktok_qrcode";
        public static final String PT_MERCHANT_ID = "merchant_id";
        public static final String SELL_PRICE = "sell_price";
        public static final String PC_PERSONAL_TAB = "pc_personal_tab";
        public static final String JF_POINTS = "points";
        public static final String SHOP_DESC = "shop_desc";
        public static final String IS_USE_ZHONGTI_IP_CARD_TYPE = "is_use_zhongti_ip_card_type";
        public static final String IS_LOGISTICS_EDITOR = "is_logistics_editor";
        public static final String PIC_PATH = "pic_path";
        public static final String LAST_SELECTED_ID = "last_selected_id";
        public static final String ALL_SELECTED_LIST = "all_selected_list";
        public static final String ALL_UNCKECK_LIST = "all_uncheck_list";
        public static final String IS_MY_KABO = "my_kabo";
        public static final String JUMP = "jump";
        public static final String IS_INTERNAL = "is_internal";
        public static final String PRICE = "price";
        public static final String COUPON_DESC = "coupon_desc";
        public static final String COUPON_MONEY = "coupon_money";
        public static final String KJ_FREEZE_CASH = "freeze_cash";
        public static final String TRADING_STATE = "trading_state";
        public static final String TRADING_STATUES = "trading_statues";
        public static final String TRADING_WAY = "trading_way";
        public static final String IS_MERCHANT = "is_merchant";
        public static final String IS_CHNCARD = "isChncard";
        public static final String IS_PAID_EARNEST = "is_paid_enarst";
        public static final String IS_TRADE_MAIN_PAGE_SEARCH = "is_trade_main_page";
        public static final String OPERATE_TYPE = "operate_type";
        public static final String DELIVER_TIME = "deliverTime";
        public static final String SELL_IS_MULTI_ORDER = "is_multi_order";
        public static final String IS_FROM_SMORDER_DETAIL = "is_order_detail";
        public static final String ROOM_ID = "room_id";
        public static final String CONVERSATION_TYPE = "conversation_type";
        public static final String IS_SCERET = "isSceret";
        public static final String IS_FORCE_LOGIN = "is_force_login";
        public static final String IS_FOCUS = "is_focus";
        public static final java.lang.String TOKEN = "token";
        public static final java.lang.String ALBUM_PRIVACY = "album_privacy";//专辑可见权限
        public static final String IS_SHOW_CARD_SECRET = "is_show_card_secret";
        public static final java.lang.String IS_FROM_PT = "is_from_pt";
        public static final java.lang.String IS_DOWN_PAY = "is_down_pay"; //是否是定金支付
        public static final java.lang.String IS_PRE_COLLECTION_HALL = "is_pre_collection_hall";
        public static final String IS_MY_ARTICLE = "is_my_article";          ///< 是否发布或保存文章的标记

        public static final String BACK_CARD_BEAN = "back_card_bean";
        public static final String BACK_IMAGE = "back_image";
        public static final String BACK_URL = "back_url";
        public static final String BACK_VIEW_COUNT = "view_count";
        public static final String BANNER_URL = "banner_url";
        public static final String BEAN_COUNT = "bean_count";
        /**
         * This text is upper case, CARD_TYPE_POSITION. Keys match case-sensitively, so
         * card_type_position would not find it.
         */
        public static final String CARD_TYPE_POSITION = "CARD_TYPE_POSITION";
        public static final String COLLABORATOR_USER_ID = "collaborator_user_id";
        public static final String ID = "id";
        public static final String IS_CUMULATE = "is_cumulate";
        public static final String IS_FIRST_ROW_CARD_TYPE = "is_first_card_type";
        public static final String IS_FROME_MYGROUP_LIST = "isFromeMyGroupList";
        public static final String IS_FROM_SHOP = "is_from_shop";
        public static final String IS_FROM_SYS_MSG_CLICK = "is_from_sys_msg_click";
        public static final String IS_FROM_USER_MAIN_PAGE = "is_from_user_main_page";
        public static final String IS_I_HAVE = "ihave";
        /**
         * The text is_login equals SPKeys.IS_LOGIN, but the two constants are used with separate
         * key spaces, so sharing text does not link them.
         */
        public static final String IS_LOGIN = "is_login";
        public static final String IS_SALER = "is_saler";
        public static final String IS_SALE_EDIT = "is_sale_edit";
        public static final String IS_SEARCH = "is_search";
        /**
         * This has the same text as the top-level MyConstants.IS_SHOW_HEADER.
         */
        public static final String IS_SHOW_HEADER = "is_show_header";
        public static final String IS_SUPER_PERMESSION = "is_super_permission";
        public static final String IS_USE = "is_use";
        public static final String KAYOU_USERID = "kayou_userid";
        public static final String ORDER_ID = "order_id";
        public static final String PAY_IS_SUCCESS = "pay_is_success";
        public static final String POSITIONS = "positions";
        public static final String TIEZI_USER_ID = "tiezi_user_id";
        public static final String UID = "uid";
    }

    public interface PublishTypes {
        public static final int TIE_ZI = 1;
        public static final int SHOW_CARD = 2;
        public static final int COMPLAINT = 3;
    }

    public interface CCCardTypes {
        public static final int CARD_CIRCLE = 1;
        public static final int SHOW_CARD = 2;
    }

    /**
     * AFFILIATED_TEAM is 5 in both this group and TransCateTypes, but the other fields are
     * shifted. CHANGSHANG is 1 here while TransCateTypes.MANUFATURE is 2, XILIEMING is 2 against
     * 3, and PUBLISH_YEAR is 3 against 4.
     */
    public interface TransFillinSaleCardType {
        public static final int AFFILIATED_TEAM = 5;
        public static final int CHANGSHANG = 1;
        public static final int XILIEMING = 2;
        public static final int PUBLISH_YEAR = 3;
    }

    /**
     * 订单状态分类
     */
    public interface TradeOrderStatues {
        /**
         * These are the same 1 to 6 steps as OrderTypes. PCBuyOrSaleStarCardOrderTypes matches
         * only the first four.
         */
        public static final int WAIT_PAY = 1; ///< 待付款
        public static final int WAIT_SEND_GOODS = 2; ///< 待发货
        public static final int WAIT_RECEVE_GOODS = 3; ///< 待收货
        public static final int WAIT_EVALUATE = 4; ///< 待评论
        public static final int ALREADY_FINISH = 5; ///< 交易完成
        public static final int REVOKE_ORDER = 6; ///< 已撤单
    }

    /**
     * The first four values agree with TradeOrderStatues, but finished is -1 here and revoked is
     * 7, while 5 means all orders and 6 already evaluated. A 5 from TradeOrderStatues read through
     * this group would therefore mean all orders instead of finished.
     */
    public interface PCBuyOrSaleStarCardOrderTypes {
        public static final int WAIT_PAY = 1; ///< 待付款
        public static final int WAIT_SEND_GOODS = 2; ///< 待发货
        public static final int WAIT_RECEVE_GOODS = 3; ///< 待收货
        public static final int WAIT_EVALUATE = 4; ///< 待评论
        public static final int ALREADY_FINISH = -1; ///< 交易完成
        public static final int REVOKE_ORDER = 7; ///< 已撤单
        public static final int ALL_ORDER = 5; ///< 全部
        public static final int ALREADY_EVLAUTE = 6; ///< 已评价
    }

    /**
     * BUY_NOW is 3 here, unlike TransSellStatus where YIKOUJIA is 2, so these trade-mode codes and
     * the sell-status codes can't be swapped.
     */
    public interface TransBargainOrAuctionTypes {
        public static final int BARGAIN = 1; ///< 议价
        public static final int AUCTION = 2; ///< 竞价
        public static final int BUY_NOW = 3; ///< 一口价
    }

    public interface TradeDisputeTypes {
        public static final int OTHER_COMPENT_ME = 1; ///<对方投诉我
        public static final int I_COMPLAINT_OTHERS = 2; ///<我投诉对方
    }

    /**
     * The values run 1 to 5 without gaps, and each card detail state has exactly one code.
     */
    public interface TransCardDetailType {
        public static final int TRANS_CAN_YIJIA = 1;//可议价
        public static final int TRANS_CAN_NOT_YIJIAN = 2;//不可议价
        public static final int TRANS_JINGJIA = 3;//竞价
        public static final int TRANS_HAVE_CARD = 4;//我已持有卡牌
        public static final int TRANS_ALREADY_FINISH = 5;//交易完成
    }

    public interface InfluenceTypes {
        public static final int GOOD_EVALUATE = 1; ///<好评
        public static final int BAD_EVALUATE = 2; ///<差评
        public static final int COMPLAINT = 3; ///<投诉
    }

    /**
     * The three logistics sources take 1 to 3, so a fourth source would take 4.
     */
    public interface LogisticsType {
        public static final int TRANSACTION = 1; ///< 交易大厅的物流信息
        public static final int SHOPPING_MALL = 2; ///< 购物商城的物流信息
        public static final int SHOP_MALL_PT = 3; ///< 购物商城拼团的物流信息
    }

    /**
     * REFUSE is 0 and AGREE 1 here, while BuyResoveRevokeOrderType uses AGREE 1 and REFUSE 2.
     * Agreement has the same value in both, refusal does not.
     */
    public interface AgreeOrRefuseTypes {
        public static final int REFUSE = 0; ///< 拒绝
        public static final int AGREE = 1; ///< 同意
    }

    public interface EvaluateTypes {
        public static final int SALER_EVALUATE = 1; ///<卖家评价 实际是评价买家
        public static final int BUYER_EVALUATE = 2; ///<买家评价 实际是评价卖家
    }

    public interface TransSellType {
        public static final int SALE_CARD = 1;//卖卡
        public static final int APPLY_CARD = 2;//求购
    }

    /**
     * These are the same 0 to 3 values and meanings as TransacationTabTypes, kept as a separate
     * interface.
     */
    public interface TransSellStatus {
        public static final int ALL = 0;
        public static final int JINGPAI = 1;// 竞拍中
        public static final int YIKOUJIA = 2;// 一口价
        public static final int END = 3;// 已结束
    }

    /**
     * The declaration order is 1, 2, 6, 3, 4, 5. The values 1 to 6 are each used once, so a new
     * fill type would take 7.
     */
    public interface TransFillCardType {
        public static final int SALE_CARD = 1; //发售卡牌
        public static final int APPLY_CARD = 2;//求购卡牌
        public static final int APPLY_CARD_I_HAVE = 6;//求购卡牌（我有）
        public static final int SALE_CARD_EDITOR = 3; //编辑发售卡牌
        public static final int SC_BARGAIN = 4; //议价卡牌
        public static final int SC_AUCTION = 5; //竞拍卡牌
    }

    public interface TradeInterOrExterCategoryTypes {
        public static final int INTERNAL = 1; // 国内
        public static final int EXTERNAL = 2;//国外
    }

    /**
     * This numbering differs from TransFillinSaleCardType except for AFFILIATED_TEAM at 5.
     */
    public interface TransCateTypes {
        public static final int BALL = 1;
        public static final int MANUFATURE = 2;
        public static final int XILIEMING = 3;
        public static final int PUBLISH_YEAR = 4;
        public static final int AFFILIATED_TEAM = 5;
    }

    public interface TransUserTypes {
        public static final int SELLER = 1;// 卖家
        public static final int BUYER = 2;// 买家
    }

    /**
     * GOVERNMENT is 2 here but 1 in CCZiXunTypes, while THINK_TANK is 4 in both. Code handling
     * both groups has to know which one a value came from.
     */
    public interface CCZiXunTypesV3 {
        public static final int GOVERNMENT = 2;//政府要闻
        public static final int COMMUNITY = 3;//平台动态
        public static final int THINK_TANK = 4;//智囊中心
    }

    public interface CCZiXunTypes {
        public static final int GOVERNMENT = 1;//政府要闻
        public static final int HOT = 2;//热门
        public static final int CARD_CIRCLE = 3;//卡片圈

        public static final int THINK_TANK = 4;//智囊中心
    }

    /**
     * NONE is -2, not 0 and not RequestModelType.NONE (-1), so an int left at its Java default of
     * 0 does not read as NONE.
     */
    public interface WebDetailTypes {
        public static final int ZIXUN = 1;//资讯
        public static final int CC_HUODONG = 2;//活动
        public static final int BANNER = 3;//banner
        public static final int CC_ARTICLE = 4;//帖子
        public static final int NONE = -2;//默认值
    }

    /**
     * KL_PERSONAL and KL_GROUP are 1 and 2 here but 5 and 6 in SearchTypes.
     */
    public interface NotifyClickJumpTypes {
        public static final int KL_PERSONAL = 1;//卡聊私聊
        public static final int KL_GROUP = 2;//卡聊群组
    }


    /**
     * The declaration order is 2, 3, 6, 5, 7, and 1 and 4 are unassigned in this filter group.
     */
    public interface CCContentFilterType {
        public static final int PICS_TEXT = 2;//图文
        public static final int VIDEO = 3;//视频
        public static final int HANGQING = 6;//行情
        public static final int XINPIN = 5;//新品
        public static final int NOTICE = 7;//消息通知
    }

    public interface CircleTypes {
        public static final int MY_CIRCLE = 1;//我的圈子
        public static final int RECOMMENED_CIRCLE = 2;//推荐的圈子
    }

    /**
     * GOING 1 and END 2 repeat in MyBargainTabTypes, and StoreTabTypes.END is also 2. These are
     * separate groups that happen to agree.
     */
    public interface MyAuctionTabTypes {
        public static final int GOING = 1;
        public static final int END = 2;
    }

    public interface MyBargainTabTypes {
        public static final int GOING = 1;//竞价中
        public static final int END = 2;//竞价结束
    }

    /**
     * PUBLISH_TIME is 2 in both this group and CCNewestSortTypes, but reply time is 3 here and 1
     * there.
     */
    public interface CCSortFilterType {
        public static final int HOT = 1;//热门
        public static final int PUBLISH_TIME = 2;//发布时间
        public static final int REPLY_TIME = 3;//回复时间
    }

    public interface CCNewestOrShowCardTypes {
        public static final int NEWEST = 1;//最新
        public static final int SHOW_CARD = 2;//晒卡
    }

    //最新列表排序方式
    public interface CCNewestSortTypes {
        public static final int REPLY_TIME_SORT = 1;//回复时间
        public static final int PUBLISH_TIME_SORT = 2;//发布时间
    }

    /**
     * SHOW_CARD is 2 here, as in CCCardTypes, PublishTypes and CCNewestOrShowCardTypes, while
     * SCCardTypes uses 2 for PICS.
     */
    public interface PCTieziOrShowCardTypes {
        public static final int TIEZI = 1;//帖子 含（晒卡）
        public static final int SHOW_CARD = 2;//晒卡
    }

    public interface SCCircleTypes {
        public static final int NEWEST = 2;//最新
        public static final int HOT = 3;//热门
    }

    /**
     * The values start at 2, so 1 is unassigned in this card type group.
     */
    public interface SCCardTypes {
        public static final int PICS = 2;//图片
        public static final int KABO_VIDEO = 3;//卡播视频
        public static final int VOTE = 4;//投票
    }

    /**
     * The four vote kinds run 1 to 4. The picture-and-text variants take 3 and 4 after the plain
     * PK and multi kinds.
     */
    public interface SCVoteType {
        public static final int VOTE_PK = 1;
        public static final int VOTE_MULT = 2;
        public static final int VOTE_PK_PICTEXT = 3;
        public static final int VOTE_MULTI_PICTEXT = 4;
    }

    /**
     * CCZongHeTypes and ZiXunNewTypes below both run 1 to 5, and by their comments agree on 1, 3
     * and 5. They are still separate interfaces and are edited independently.
     */
    public interface CCZongHeTypes {
        public static final int CULTURE = 1;//文化
        public static final int XINPIN = 2;//新品
        public static final int HANGQING = 3;//行情
        public static final int PINGJIE = 4;//点评
        public static final int KAZHAN = 5;//卡展
    }

    public interface ZiXunNewTypes {
        public static final int WENHUA = 1;//文化
        public static final int SHIJIE = 2;
        public static final int HANGQING_ = 3;//行情
        public static final int PINJI = 4;//评级
        public static final int KAZHAN = 5;//卡展
    }


    /**
     * Declared without modifiers, these interface fields are still implicitly public static final.
     */
    public interface ViewTags {
        /**
         * 记录GirdLayout数据的LayoutManager的Tag
         */
        int TAG_KEY_GRID_MANAGER = 1001;

        /**
         * 记录RecyclerView对应的Adapter的Tag
         */
        int TAG_KEY_RV_ADAPTER = 1002;

    }

    /**
     * Manual bidding is 1 and automatic bidding is 2, so an int left at 0 is neither.
     */
    public interface TradeAuctionChuJiaType {
        public static final int MANUAL = 1;//手动出价
        public static final int AUTO = 2;//自动出价
    }

    /**
     * These fields also have no modifiers and are implicitly public static final: a level
     * threshold of 3 and a sell count threshold of 100.
     */
    public interface AuctionNickLimitCons {
        int LEVEL_LIMITE = 3;//可以竞拍的最低的昵称等级
        int SELLCOUNTS_LIMITE = 100;//可竞拍的最低的卖出订单数
    }

    public interface TransMyAuctionTypes {
        public static final int SALE_CARD = 1; ///卖卡
        public static final int BUY_CARD = 2; ///买卡
    }

    /**
     * AGREE 1 and REFUSE 2 here. Compare AgreeOrRefuseTypes, where refusal is 0.
     */
    public interface BuyResoveRevokeOrderType {
        public static final int AGREE = 1; ///同意
        public static final int REFUSE = 2; ///拒绝
    }

    /**
     * Values 1 to 8 match TransSubTabTypes in order and meaning, and both use 10 for latest sold.
     * TransSubTabTypes also assigns 9, which this group leaves unused.
     */
    public interface TransOrderTypes {
        public static final int POPULITY = 1; ///人气排序
        public static final int WILL_END = 2; ///即将结束
        public static final int MOST_NEW_PUBLISH = 3; ///最新发布
        public static final int PRICE_POSITIVE = 4; ///价格正序
        public static final int PRICE_REVERSE = 5; ///价格反序
        public static final int TIME_POSITIVE = 6; ///时间正序
        public static final int TIME_REVERSE = 7; ///时间反序
        public static final int AUCTION_BARGAIN_MOEST = 8; ///竞拍次数最多
        public static final int LATEST_BID_SOLD = 10; ///最新成交
    }

    /**
     * This group adds 9, making 1 to 10 consecutive, unlike TransOrderTypes.
     */
    public interface TransSubTabTypes {
        public static final int POPULIRITY = 1; ///人气排序
        public static final int WILL_FINISH = 2; ///即将结束
        public static final int MOST_NEW_PUBLISH = 3; ///最新发布
        public static final int PRICE_SORT_POSITIVE = 4; ///价格正序
        public static final int PRICE_SORT_REVERSE = 5; ///价格反序
        public static final int TIME_SORT_POSITIVE = 6; ///时间正序
        public static final int TIME_SORT_REVERSE = 7; ///时间反序
        public static final int AUCTION_BARGAIN_COUNT_PERVERSE = 8;//竞拍次数 升序
        public static final int AUCTION_BARGAIN_COUNT_POSITIVEE = 9;//竞拍次数 降序
        public static final int LATEST_BID_SOLD = 10;//最新成交
    }


    public interface WhichSide {
        public static final int POSITIVE_SIDE = 1; ///正面
        public static final int REVERSE_SIDE = 2; ///反面
    }

    /**
     * The declaration order is not numeric: 83 sits between 64 and 65, and 68 comes before 67. The
     * highest value in use is 83, so the next new type takes 84.
     */
    public interface RequestModelType {
        /**
         * -1 is the default, outside the request ids that run from 1 to 83.
         */
        public static final int NONE = -1; ///默认值
        public static final int PERSONALINFO_MODIFY_AVATAR = 1; ///用户修改头像的请求类型
        public static final int PERSONALINFO_USER_DATA = 2; ///获取用户数据的请求类型
        public static final int MODIFY_NICKNAME = 3; ///修改用户昵称
        public static final int PERSONALINFO_MODIFY_PWD = 4; ///修改用户密码
        public static final int PERSOANL_IDENTIFY_AUTH = 5; ///用户身份认证
        public static final int ADD_RECEIVE_ADRESS = 6; ///用户添加新的收货地址
        public static final int RECEIVE_ADDRESS_LIST = 7; ///收货地址请求表
        public static final int GET_RECEIVE_ADDR_BY_ID = 8; ///用户修改收获地址
        public static final int DELETE_RECEIVE_ADDRESS = 9; ///删除用户收货地址
        public static final int MY_FANS_LIST = 10; ///用户查看自己粉丝
        public static final int MY_FANS_GUANZHU = 11; ///是否关注粉丝
        public static final int IDENTIFY_AUTH_INFO = 12; ///请求身份证信息
        public static final int MY_ATTENTION_LIST = 13; ///查看我关注的列表
        public static final int MY_ATTENTION_CANCEL = 14; ///取消关注
        public static final int NOTIFY_OPEN_OR_CLOSE = 15; ///通知开关
        public static final int HELP_AND_FEEDBACK = 16; //帮助与反馈
        public static final int GET_SYSTEM_LIST_URL = 17;  ///< 查看系统消息列表
        public static final int SM_CONFIRM_RECEIVE_GOODS = 18;  ///< 购物商城确认收货
        public static final int SM_PRODUCT_XILIE = 19;  ///< 购物详情的产品系列
        public static final int SM_PRODUCT_XINPIN = 20;  ///< 购物详情的产品新品
        public static final int SM_PRODUCT_XIAOLIANG = 21;  ///< 购物详情的产品销量
        public static final int SM_PRODUCT_JIAGE = 22;  ///< 购物详情的产品系列价格
        public static final int SM_ORDER_DETAIL_TYPE = 23;  ///< 订单详情
        public static final int SM_LOGISTICS_INFO_TYPE = 24;  ///< 物流信息
        public static final int SM_REMIND_SEND_GOODS = 25;  ///<提醒发货
        public static final int SM_DELETE_ORDER_TYPE = 26;  ///< 删除订单
        public static final int SM_SUBMIT_EVALUATE_TYPE = 27;  ///< 提交评论
        public static final int SM_EVALUATE_LIST_TG = 28;  ///< 查看评论列表
        public static final int SM_IS_COLLECTION_TAG = 29;  ///< 是否收藏过
        public static final int SM_COLLECTION_OR_CANCEL_TAG = 30;  ///< 收藏或者取消收藏成功
        public static final int PERSONAL_COLLECTION_TAG = 31;  ///< 个人收藏
        public static final int SHOPPING_MALL_TAG = 32;  ///< 购物商城列表
        public static final int SM_BANNER_TAG = 33;  ///< 购物商城banner
        public static final int SM_JINGXIAOSHANG_LIST_TAG = 34;  ///< 经销商列表
        public static final int SM_CHANGSHANG_LIST_TAG = 35;  ///< 厂商列表
        public static final int USER_LEVEL_TAG = 36;  ///< 用户等级
        public static final int KADOU_RECHARGE_LIST_TAG = 37;  ///< 卡豆充值列表
        public static final int KADOU_RECHARGE_CREATE_ORDER_TAG = 38;  ///< 卡豆充值创建订单
        public static final int KADOU_ALIPAY_TAG = 39;  ///< 卡豆充值支付宝支付接口
        public static final int KADOU_WXPAY_TAG = 40;  ///< 卡豆充值微信支付接口
        public static final int KD_RECHARGE_RECORD_TAG = 41;  ///< 卡豆充值记录
        public static final int SM_PRODUCT_XILIE_TAG = 42;  ///< 购物商城列表根据产品系列筛选
        public static final int kAJIN_CASH_OUT_TAG = 43;  ///< 卡金提现
        public static final int KAJIN_CHSH_OUT_RECORD_TAG = 44;  ///< 卡金提现记录

        public static final int TRANS_CATETYPE_TAG = 45; ///球类、厂商、系列名、发行年份
        public static final int TRAN_PUBLISH_CARD_TAG = 46;  ///< 发布我的卡牌的标志码
        public static final int TRANS_JUDET_SELL_TAG = 47;  ///< 判断是否可发售
        public static final int TRANS_PRODUCT_LIST_TAG = 48;  ///< 交易商品列表
        public static final int TRANS_DETAIL_TAG = 49;  ///< 交易详情
        public static final int TRANS_BANNER_TAG = 50;  ///< 交易banner
        public static final int LOGISTICES_COMPANY_TAG = 51;  ///< 物流公司list
        /**
         * Despite the REQUEST_CODE in its name, this 52 belongs to the 1 to 83 request-type
         * numbering, not to the 101 to 203 codes declared directly in MyConstants.
         */
        public static final int MODIFY_FREIGHT_REQUEST_CODE = 52;  ///< 修改邮费
        public static final int SM_ORDER_COUNT_TAG = 53;  ///< 商城订单数量
        public static final int CC_PUBLISH_COUNT_TAG = 54;  ///< 卡播发布次数
        public static final int CC_RECOMMEND_CIRCLE_TAG = 55;  ///< 推荐的圈子列表
        public static final int CC_MY_CIRCLE_TAG = 56;  ///< 我的圈子列表
        public static final int CC_FOUCS_OR_CANCEL_TAG = 57;  ///< 关注或者取消关注
        public static final int CC_CIRCLE_PARANT_LSIT_TAG = 58;  ///< 圈子父级列表
        public static final int CC_CIRCLE_CHILD_LIST_TAG = 59;  ///< 圈子子级列表
        public static final int SETTING_PAY_PWD = 60;  ///< 设置支付密码
        /**
         * The same name at the top level, MyConstants.MODIFY_PAY_PWD_CODE, is 140. The interface
         * prefix decides which value a reference gets.
         */
        public static final int MODIFY_PAY_PWD_CODE = 61;  ///< 修改密码
        public static final int LOOK_FOR_PAY_PWD_TAG = 62;  ///< 找回密码
        public static final int ORDERS_COUNT_TAG = 63;  ///< 获取在各种状态的订单数量
        public static final int CART_COUNT_TAG = 64;  ///< 购物车数量
        /**
         * 83 is declared here out of sequence and is the largest value in the group.
         */
        public static final int BALL_CARD_TYPE_TAG = 83;  ///< 球类卡片类型
        public static final int SC_TOPIC_TAG = 65;  ///< 话题
        public static final int TOPIC_SPOKESMAN_TAG = 66;  ///< 话题列表
        /**
         * 68 and 67 are declared in reverse order, and both values are used once.
         */
        public static final int KL_RECOMMEND_GROUP_TAG = 68;  ///< 推荐群列表
        public static final int KL_RECEOMMEND_USER_TAG = 67;  ///< 推荐好友
        public static final int CREATE_GROUP_CONDITION_TAG = 69;  ///< 创建群的条件
        public static final int UPDATE_GROUP_DATA_TAG = 70;  ///< 更改群的相关
        public static final int COMMON_WORD_TAG = 71;  ///< 常用词
        public static final int CANCEL_COUPON_TAB = 72;  ///< 取消优惠券
        public static final int TRADE_BALL_TYPE_TAG = 73;  ///< 发售、求购 条件筛选
        public static final int TRADE_PUBLISH_YEAR_TAG = 74;  ///< 发布年份
        public static final int TRADE_MANUFACTURE_TAG = 75; //厂商
        public static final int TRADE_SERIES_TAG = 76; //系列名
        public static final int TRADE_HOT_SALER_TAG = 77; //热卖中心
        public static final int TRADE_SPECAIL_AREA_TAG = 78; //专区
        public static final int KABO_VIDEO_ADD_COUNT_TAG = 79; //卡播增加数量
        public static final int RCLOUD_NOTIFICATION_REQ_CODE = 80; //融云通知中心
        public static final int EARNEST_MONEY_TAG = 81; //追加定金
        public static final int COLLABORATOR_TAG = 82; //合作商
    }

    public interface FansOrAttentionType {
        public static final int FANS = 1;
        public static final int ATTENTION = 2;
    }

    public interface ListShowTypes {
        public static final int LIST = 1; ///我卖出、求购、竞拍的中列表显示
        public static final int GRID = 2; ///我卖出、求购、竞拍的中网格显示
    }

    /**
     * WAIT_SHELF is 1 and END is 2, and neither is 0.
     */
    public interface StoreTabTypes {
        public static final int WAIT_SHELF = 1; ///待上架
        public static final int END = 2; ///已结束
    }

    /**
     * Create, add and remove take 1 to 3, so 0 is not an operation here.
     */
    public interface KLGroupOperateTypes {
        public static final int CREATE = 1;//创建
        public static final int ADD = 2;//新增
        public static final int REDUCE = 3;//删除
    }

    /**
     * The text is mixed case, UpdateGroupInfo, and a plain string comparison with equals only
     * matches that exact capitalization.
     */
    public interface RYMessgeOperateType {
        public static final String UPDATE_GROUPINFO = "UpdateGroupInfo";
    }

    /**
     * OFF is 1 and ON is 2, so a 0 read from an unset int matches neither state.
     */
    public interface KLGroupInviteTypes {
        public static final int OFF = 1; //邀请关闭;
        public static final int ON = 2; //邀请开启;
    }

    public interface KLGroupMsgDisturbTypes {
    }

    /**
     * The three red packet kinds take 1 to 3, each once.
     */
    public interface BeansRedPacketTypes {
        public static final int GROUP_LUCK = 1; //群拼手气红包;
        public static final int GROUP_COMMON = 2; //群拼普通红包;
        public static final int PERSONAL = 3; //个人红包;
    }

    /**
     * See JFTabTypes, which gives these two names the opposite values.
     */
    public interface JFShopTabs {
        public static final int JF_PT = 1;//拼团中的积分
        public static final int JF_ZG = 2;//直购中的积分
    }

    /**
     * 默认界面
     */
    public interface WhichTags {
        /**
         * 10001 equals ResultCodes.DELETE. The two live in separate interfaces, so the shared
         * number only matters if both are compared in the same place.
         */
        public static final int NShoppingMallFragment = 10001; //新拼团界面定位标志Tag
    }

    //底部选项卡
    public interface WhichsBottomTabs {
        /**
         * These are 1, 3, 5, 6 and 7, with 2 and 4 unassigned, so they are identifiers, not
         * consecutive tab positions.
         */
        public static final int TRANS = 1;
        public static final int SHOPPING_MALL = 3;
        public static final int PERSONAL_CENTER = 5;
        public static final int CC_KABO = 6;
        public static final int CARD_CIRCLE = 7;
    }

    /**
     * 交易对应的交易常量
     */
    public interface ConstantValues {
        /**
         * The trade evaluation input cap is 100 and the complaint cap 500. Only 2 pictures are
         * allowed per evaluation.
         */
        public static final int TRANS_EVALUATE_MAX_INPUT_SIZE = 100; //交易评价
        public static final int TRANS_EVALUATE_MAX_UPLOAD_PIC_COUNT = 2; //交易评价图片数量
        public static final int TRANS_COMPLAINT_MAX_INPUT_SIZE = 500; //交易投诉
    }


    /**
     * 交易列表中不同标签的读取参数
     */
    public interface TransacationTabTypes {
        /**
         * Declared without modifiers, these are implicitly public static final, and 0 to 3 match
         * TransSellStatus.
         */
        int ALL = 0; //所有的卡片
        int JINGPAI = 1;  //竞拍中的卡片
        int YIKOUJIA = 2;  //一口价的卡片
        int END = 3;  //已经结束的卡片
    }

    public interface GovSeverUserIds {
        /**
         * These hold the same strings as IntentValues.TC_GOV_SERVER_T and TC_GOV_SERVER_C, kept as
         * independent copies.
         */
        public static final String SERVER_T = "39064";  //政府的大号
        public static final String SERVER_C = "39065";  //官方客服账号
    }

    public interface TradeHomeListQueryType {
        /**
         * The declaration order is 1, 3, 2, 4. HOT_AUCTION is 2 and WILL_END is 3, so reading the
         * list top-down gives the wrong order.
         */
        public static final int AUCTION_HIGHEST = 1;//拍卖最高
        public static final int WILL_END = 3;//即将结束
        public static final int HOT_AUCTION = 2;//热门拍卖
        public static final int NEWEST_SHELF_UP = 4;//最新上架
    }

    public interface EarnestFlag {
        /**
         * Seller 1 and buyer 2 agree with TransUserTypes, but they are separate constants.
         */
        public static final int SALER = 1; // 标记 卖家支付定金
        public static final int BUYER = 2;// 标记 买家支付定金
    }

    public interface PTCouponSearchType {
        /**
         * DAY_GET_COUPON 1 and MY_COUPON 2 here correspond to 7 and 8 in SearchTypes.
         */
        public static final int DAY_GET_COUPON = 1;
        public static final int MY_COUPON = 2;
    }

    /**
     * Here descending comes first at each pair's lower value, the opposite of
     * PTProductSortsParams, where ascending is the higher code.
     */
    public interface PTSeriesSortsParams {
        public static final int PRICE_REVERSE = 0;//降
        public static final int PRICE_POSITIVE = 1;//升
        public static final int PROGRESS_REVERSE = 2;//降
        public static final int PROGRESS_POSITIVE = 3;//升
    }

    //分享启动的类型
    public interface SchemeLaucherTypes {
        /**
         * These launch types are strings, so they are compared with equals and not ==. Text such
         * as "1" does not equal the int 1.
         */
        public static final String TRAD_TYPE = "1";
        public static final String SM_TYPE = "2";
        public static final String SHOWCARD_TYPE = "3";
        public static final String TIEZI_TYPE = "4";
        public static final String WEB_TYPE = "5";
        public static final String ONE_KEY_SHARE = "6";
        public static final String KABO_SHARE_TYPE = "7";
        /**
         * This one entry is an int while its neighbours are strings. String.valueOf(8) gives "8",
         * which is how it compares against string type values.
         */
        public static final int ARTICLE_SHARE_TYPE = 8;
        public static final String SM_GROUP_TYPE = "9";
        public static final String SC_PK_TYPE = "10";
        public static final String SC_MULTI_VOTE_TYPE = "11";
    }

    //客服系统的配置
    public interface CaltaVexValues {
        public static final String ACCOUNT_ID = "YOUR_CALTAVEX_ACCOUNT_ID";
        public static final String CHART_ID = "YOUR_CALTAVEX_CHART_ID";
    }

    //客服系统的参数名
    public interface CaltaVexParams {
        /**
         * Parameter names mix camelCase (nickName, skillGroupId, visitorId) with snake_case
         * (receive_id). Each is matched exactly as written.
         */
        public static final String NICKNAME = "nickName";
        public static final String PHONE = "phone";
        public static final String RECEIVE_ID = "receive_id";
        public static final String SKILL_GROUPID = "skillGroupId";
        public static final String VISITOR_ID = "visitorId";
    }

    /**
     * The two tags are the distinct strings album_search and cc_album, and nothing else in this
     * class shares their text.
     */
    public interface EventBusRegisterTag {
        public static final String ALBUM_SEARCH = "album_search";
        public static final String CC_ALBUM = "cc_album";
    }

}
