/*
 * Holds string constants for the server endpoints, web pages and share links the app uses, grouped
 * by feature. Each constant is built by adding a path to one of three host prefixes: BASE_URL for
 * "/api/..." calls, WEB_BASE_URL for web pages such as terms and rules, and SHARE_BASE_URL for
 * share links. A few constants are full literal URLs on other hosts instead. The class keeps no
 * state and needs no call order. Every field is a static final String set from string literals or
 * their concatenation, so each one is a compile-time constant. The compiler copies these values
 * into the classes that use them, so a change here takes effect only after those classes are
 * recompiled too. Some different names resolve to the same path. For example,
 * CC_MYPUBLISH_LIST_URL and CC_MY_KABO_LIST_URL both end in "/api/circle/my-list", so changing one
 * of them leaves the other unchanged.
 */
package com.peldero.cyzsportscard.constants;

/**
 * @desc 存放链接的类
 */
public class UrlConstants {

    //公网
    public static final String BASE_URL = "https://app.example"; //baseurl
    private static final String SHARE_BASE_URL = "http://share.example"; //share_baseurl
    /**
     * This private prefix has no trailing slash, so every path added to it starts with "/". It is
     * the base for ABOUT_US_URL, SERVER_TERMS_URL, TRADING_RULES_URL, EARNEST_DESC_WEB_URL and
     * JF_SIGN_RULE_WEB_URL, among others. Changing it moves all of those pages at once and leaves
     * the BASE_URL endpoints untouched.
     */
    private static final String WEB_BASE_URL = "https://rule.example"; //web_baseurl

/*

跟账号和登录相关的接口

*/

    // 账号密码登录
    public static final String ACCOUNT_LOGIN_URL = BASE_URL + "/api/user/password-login";
    //验证码登录获取验证码接口
    public static final String GET_VERIFICATION_CODE_URL = BASE_URL + "/api/code/getcode";
    // 检查验证码是否在有效期
    public static final String VERIFICATION_CODE_URL = BASE_URL + "/api/code/validate";
    // 校验验证码
    public static final String N_CHECK_VERIFY_CODE_URL = BASE_URL + "/api/code/checkcode";
    // 绑定手机号码
    public static final String BIND_PHONE_NUMBER_URL = BASE_URL + "/api/user/third/bind-phone";
    // 验证码登录
    public static final String VERIFY_CODE_URL = BASE_URL + "/api/user/code-login";
    // 微信登录
    public static final String WECHAT_LOGIN_URL = BASE_URL + "/api/user/wx-login";
    // qq登录
    public static final String QQ_LOGIN_URL = BASE_URL + "/api/user/qq-login";
    // 微博登录
    public static final String WEIBO_LOGIN_URL = BASE_URL + "/api/user/wb-login";
    // 注册
    public static final String REGISTER_URL = BASE_URL + "/api/user/code-regis";
    // 获取其他人信息接口
    public static final String GET_OTHER_INFO_URL = BASE_URL + "/api/user/getother";
    // 获取个人信息
    public static final String USER_INFO_URL = BASE_URL + "/api/user/get/info";
    // 找回支付密码
    public static final String LOOK_FOR_PAY_PWD_URL = BASE_URL + "/api/user/change-payPassword";
    // 设置密码
    public static final String MODIFY_USER_LOGIN_PWD_URL = BASE_URL + "/api/user/modify-password";
    // 用户修改昵称
    public static final String MODIFY_USER_NICKNAME_URL = BASE_URL + "/api/user/modify-name";
    // 用户修改头像
    public static final String MODIFY_USER_AVATAR_uRL = BASE_URL + "/api/user/modify-pic";
    // 进入app后上传使用时间
    public static final String APP_USE_COUNT_URL = BASE_URL + "/api/user/set-endtime";
    // 关于我们
    public static final String ABOUT_US_URL = WEB_BASE_URL + "/about-us";
    // 注销账号
    public static final String CLEAR_ACCOUNT_URL = BASE_URL + "/api/user/cancel-account";
    // 获取融云token
    public static final String GET_RONG_CLOUND_TOKEN_URL = BASE_URL + "/api/rong/get/rong-token";
    //todo 第三方登录后：调用此接口进行第三方绑定
    public static final String BIND_ACCOUNT_URL = BASE_URL + "/api/user/third/bind";
    //todo 用户主动解绑第三方
    public static final String UNBIND_ACCOUNT_URL = BASE_URL + "/api/user/cancel-third";
    //todo 获取用户支付宝账户信息
    public static final String USER_ALIPAY_ACCOUNT_INFO = BASE_URL + "/api/user/getaliinfo";
    //todo 支付宝账号认证接口（进第一层）
    public static final String ALIPAY_ACCOUNT_AUTH = BASE_URL + "/api/user/aliinfo-add";
    //todo 新的设置支付宝账号接口(进第二层)
    public static final String NEW_APLIPAY_ACCOUNT_AUTH_URL = BASE_URL + "/api/pay/alipay/certify";
    //todo 卡金提现接口
    public static final String KAJIN_CASH_OUT_URL = BASE_URL + "/api/cash/apply";
    // 卡金提现记录
    public static final String KAJIN_CASH_OUT_RECORD_URL = BASE_URL + "/api/cash/list";
    //todo 获取用户登陆注册协议
    public static final String SERVER_TERMS_URL = WEB_BASE_URL + "/service-terms";
    //todo 获取用户隐私政策
    public static final String PRIVACY_POLICY_URL = WEB_BASE_URL + "/tcup-secret";
    //todo 获取安全保障
    public static final String GUARANTEE_URL = WEB_BASE_URL + "/assure";
    //todo 获取交易协议
    public static final String TRADING_XIEYI_URL = WEB_BASE_URL + "/tcup-agreement";
    // 交易规则
    public static final String TRADING_RULES_URL = WEB_BASE_URL + "/trading-rules";
    //todo 账户安全页面提交提交隐私协议
    public static final String SUBMIT_PRiVOCY_POLICY_URL = BASE_URL + "/api/user/agree-sceret";
    //todo 修改账户登录密码
    public static final String MODIFY_PWD_URL = BASE_URL + "/api/user/change-password";
    //todo 修改用户绑定手机
    public static final String CHANGE_PHONE_NUMBER_URL = BASE_URL + "/api/user/change/phone";
    //todo 设置签名
    public static final String SIGNATURE_URL = BASE_URL + "/api/user/edit-signature";
    //todo 用户通知开关修改接口
    public static final String NOTIFY_SWITCH_URL = BASE_URL + "/api/user/updatePush";
    //todo 添加黑名单接口
    public static final String ADD_BLACK_BILL_URL = BASE_URL + "/api/report/black-user";
    //todo 移除黑名单接口
    public static final String REMOVE_BLACK_BILL_URL = BASE_URL + "/api/report/unblack";
    //todo 黑名单列表接口
    public static final String BLACK_BILL_LIST_URL = BASE_URL + "/api/report/black-list";
    // 举报用户
    public static final String SUBMIT_REPORT_USER_URL = BASE_URL + "/api/report/report-user";
    //todo 屏蔽或者解除广告回调消息
    public static final String AD_TOGGLE_URL = BASE_URL + "/api/report/ad-control-message";
    //todo 常见问题
    public static final String COMMON_QUESTIONS_URL = WEB_BASE_URL + "/tcup-questions";
    // 提交帮助与建议
    public static final String SUBMIT_HELP_AND_SUGGESTION_URL = BASE_URL + "/api/suggest/add";
    //todo 设置支付密码
    public static final String SETTING_PAY_PWD_URL = BASE_URL + "/api/user/set-payPassword";
    //todo 修改支付密码
    public static final String MODIFY_PAY_PWD_URL = BASE_URL + "/api/user/modify-payPassword";
    //todo 获取客服常见问题
    public static final String TC_SERVER_QUESTIONS_URL = BASE_URL + "/api/user/get_questions";
    //todo 上传用户通知消息开关接口
    public static final String PC_PUSH_NOTIFY_TOGGLE_URL = BASE_URL + "/api/user/message-manage";
    //todo 检验某个用户的消息通知开关状态
    public static final String PC_PUSH_NOTIFY_STATUES_URL = BASE_URL + "/api/user/message-status";
    //todo 获取用户身份认证信息
    public static final String IDENTIFY_AUTH_INFO_URL = BASE_URL + "/api/userAccount/getAccount";
    //todo 获取热修复补丁信息
    public static final String SOPHIX_PATCH_INFO_URL = BASE_URL + "/api/report/android";
    //todo 普通会员身份认证
    public static final String IDCAR_AUTH_URL = BASE_URL + "/api/userAccount/certification";
    //todo 资讯页面
    public static final String ZIXUN_URL = WEB_BASE_URL + "/zixunone";
    //todo 发送紧急通知信息接口
    public static final String URGENT_NOTIFY_MSG_URL = BASE_URL + "/api/report/urgency-message";
    //todo 获取紧急通知
    public static final String URGENT_MSG_URL = BASE_URL + "/api/report/getMessage";
    //todo 常用语添加接口
    public static final String CONVERSATION_COMMON_WORD_URL = BASE_URL + "/api/report/auto-reply";
    //todo 常用配置
    public static final String FREQUENT_CONFIGURATION = BASE_URL + "/api/report/frequent-configuration";
    // 会员中心列表
    public static final String VIP_CENTER_LIST_uRL = BASE_URL + "/api/vip/list";




/*

跟自媒体圈相关的接口

*/

    //todo 发表帖子
    public static final String CC_PUBLISH_URL = BASE_URL + "/api/circle/release-circle";

    //todo 近期热评接口
    public static final String CC_HOT_COMMENT_URL = BASE_URL + "/api/circle/hot-comment";

    //todo 最新列表接口（包括秀卡）
    public static final String CC_NEWEST_OR_SHOW_CARD_LIST_URL = BASE_URL + "/api/circle/list";

    // 秀卡列表（新）
    public static final String N_CC_SHOW_CARD_LIST_URL = BASE_URL + "/api/circle/get-circles";

    // 置顶
    public static final String N_CC_TOPPING_URL = BASE_URL + "/api/circle/topping";

    // 管理员编辑
    public static final String CC_NEWEST_EDIT_URL = BASE_URL + "/api/circle/admin-edit";

    //todo 资讯列表
    public static final String CC_ZIXUN_LIST_URL = BASE_URL + "/api/circle/get-circle-msgs";

    //todo 首页轮播图接口
    public static final String CC_SHOWCARD_BANNER_URL = BASE_URL + "/api/circle/banners";

    //todo 点赞取消赞接口
    public static final String CC_ZAN_OR_CANCEL_URL = BASE_URL + "/api/circle/thumbs-up";

    //todo 秀卡发帖时的标签接口
    public static final String SHOW_CARD_TOPIC_TAG_URL = BASE_URL + "/api/circle/circle-tags";

    //todo 提交天财圈评论接口
    public static final String CC_SUBMIT_COMMENT_URL = BASE_URL + "/api/circle/release-comm";

    //todo 《我的发布》列表
    public static final String CC_MYPUBLISH_LIST_URL = BASE_URL + "/api/circle/my-list";

    // 我的卡播列表
    public static final String CC_MY_KABO_LIST_URL = BASE_URL + "/api/circle/my-list";

    // 发布数量
    public static final String CC_PUBLISH_COUNT_URL = BASE_URL + "/api/circle/count";

    //todo 天财圈分享成功后调接口使分享数+1
    public static final String CARD_CIRCLE_SHARE_ADD_COUNT_URL = BASE_URL + "/api/circle/share-count";

    //todo 话题大咖列表接口
    public static final String TOPIC_SPOKESMAN_URL = BASE_URL + "/api/circle/circle-topic";

    //todo 新-天财圈-热门话题（搜索框下面的）
    public static final String CC_HOT_TOPIC_LIST_URL = BASE_URL + "/api/circle/get-topic";

    //todo 帖子和秀卡列表
    public static final String CC_TIEZI_AND_SHOWCARD_LIST_URL = BASE_URL + "/api/circle/other-list";

    //todo 待审核贴子删除秀卡删除
    public static final String CC_DELETE_TIEZI_OR_SHOW_CARD_URL = BASE_URL + "/api/circle/delete";

    //todo 天财圈评论或者回复删除接口
    public static final String CC_DELETE_COMMENT_OR_REPLY_URL = BASE_URL + "/api/circle/delete-comment";

    //todo 秀卡卡豆排行列表
    public static final String CC_SHOWCARD_RANDING_LIST_URL = BASE_URL + "/api/circle/circleBean-list";

    //todo 秀卡打赏豆子接口
    public static final String CC_REWARD_BEAND_URL = BASE_URL + "/api/circle/award-bean";

    //todo 路演列表接口
    public static final String CC_ZHIBO_URL = BASE_URL + "/api/circle/direct-show";

    //todo 关注列表接口
    public static final String CC_FOUCS_LIST_URL = BASE_URL + "/api/circle/focus-list";

    // 我关注的圈子列表（新）
    public static final String PC_MY_FOCUS_CC_LIST_URL = BASE_URL + "/api/circle/my-focus-new";

    //todo 关注取消关注接口
    public static final String CC_FOUCS_OR_CANCEL_URL = BASE_URL + "/api/circle/bars-focus";

    //todo 资讯预览人数
    public static final String ZIXUN_PREVIEW_COUNT_URL = BASE_URL + "/api/news/detail";

    //todo 资讯分享计数
    public static final String ZIXUN_SHARE_BACK_URL = BASE_URL + "/api/news/share-count";

    // 资讯列表
    public static final String ZIXUN_LIST_URL = BASE_URL + "/api/news/news-list";

    // 发现页分类
    public static final String CC_DISCOVER_HEADER_URL = BASE_URL + "/api/news/discover-cates";

    // 发现页列表
    public static final String CC_DISCOVER_LIST_URL = BASE_URL + "/api/news/discover-list";

    // 发布文章
    public static final String CC_PUBLISH_ARTICLE_URL = BASE_URL + "/api/news/release-article";

    // 上传文章图片
    public static final String CC_UPLOAD_ARTICEL_PICS_URL = BASE_URL + "/api/news/image-upload";

    // 我的文章列表
    public static final String CC_MY_ARTICLE_LISTURL = BASE_URL + "/api/news/my-article";

    // 删除文章
    public static final String CC_DEL_ARTICLE_URL = BASE_URL + "/api/news/delete-article";

    // 文章分享地址
    public static final String CC_ARTICLE_SHARE_URL = SHARE_BASE_URL + "/share/article/index.html";

    //todo VS对碰
    public static final String N_CC_PK_VOTE_URL = BASE_URL + "/api/circle/initiate-vote";

    //todo 投票
    public static final String CC_PUBLISH_VOTE_URL = BASE_URL + "/api/circle/post-vote";

    //todo 天财圈回复评论
    public static final String CC_REPLY_COMMENT_USER_URL = BASE_URL + "/api/circle/answer-comment";

    //todo 评论中的回复列表
    public static final String CC_REPLY_COMMENT_TOTAL_LIST_URL = BASE_URL + "/api/circle/replies-in-comment";

    //todo 圈子详情列表
    public static final String CC_CIRCKE_SECOND_LIST_URL = BASE_URL + "/api/circle/bars-detail";

    // 圈子活跃排行
    public static final String CC_CIRCLE_ACTIVE_RANDING_URL = BASE_URL + "/api/circle/bars-active";

    // 圈子最新列表
    public static final String CC_CIRCLE_NEWEST_LIST_URL = BASE_URL + "/api/circle/bars-list-new";

    // 搜索圈子
    public static final String CC_CIRCLE_SEARCH_URL = BASE_URL + "/api/circle/search-bars";

    // 投诉通知列表
    public static final String CC_COMPLAINT_NOTIFY_LIST_URL = BASE_URL + "/api/circle/complaint-list";

    //todo 取天财圈卡砣排行榜每日动态变化排名前五的人
    public static final String CC_FOCUS_TOP_RANKING_LIST_URL = BASE_URL + "/api/circle/focus-users";

    //todo 天财圈分享说明
    public static final String CARD_CIRCLE_SHARE_URL = SHARE_BASE_URL + "/post.html?circleId=";

    //todo 天财圈秀卡排行榜每日动态变化排名前五
    public static final String CC_SHOWCARD_TOP_RANKING_LIST_URL = BASE_URL + "/api/circle/award-show";

    //todo 天财圈秀卡总榜前50
    public static final String CC_SHOWCARD_TOP_SCORE_LIST_URL = BASE_URL + "/api/circle/receive-bean";

    //todo 天财圈活动
    public static final String CC_HUODONG_LIST_URL = BASE_URL + "/api/circle/event-list";

    //todo 天财圈推荐圈子
    public static final String CC_RECOMMEND_CIRCLE_URL = BASE_URL + "/api/circle/recommend-bars";

    //todo 推荐用户
    public static final String CC_RECOMMEND_USER_URL= BASE_URL + "/api/circle/recommend-users";

    //todo 获取我的圈子列表
    public static final String CC_MY_CIRCLE_LIST_URL= BASE_URL + "/api/circle/focus-bars-list";

    //todo 获取圈子的一级分类
    public static final String CC_CIRCLE_PARENT_URL= BASE_URL + "/api/circle/parent-bars";

    //todo 天财圈详细接口
    public static final String CC_TIEZI_DETAIL_URL= BASE_URL + "/api/circle/detail";

    //todo 获取圈子的二级，三级的列表
    public static final String CC_CIRCLE_CHILD_URL = BASE_URL + "/api/circle/bars-list";

    // 卡播视频列表
    public static final String CC_KABO_LIST_URL = BASE_URL + "/api/circle/video-list";

    // 卡播分享地址
    public static final String CC_KABO_URL = SHARE_BASE_URL + "/share/video/index.html";

    // 卡播视频播放数+1
    public static final String KABO_VIDEO_ADD_COUNT_URL = BASE_URL + "/api/circle/add-video-view";

    // 发布求卡
    public static final String CC_PUBLISH_APPLY_CARD_URL = BASE_URL + "/api/circle/release-seek-card";

    // 发布珍藏
    public static final String CC_PUBLISH_PERCIOUS_COLLECTION_URL = BASE_URL + "/api/circle/release-collections";

    // 珍藏列表
    public static final String CC_PERCIOUS_COLLECTION_LIST_URL = BASE_URL + "/api/circle/get-collection-msgs";

    // 珍藏审核
    public static final String CC_PERCIOUS_COLLECTION_AUDIT_URL = BASE_URL + "/api/circle/process-collection";

    // 珍藏鉴赏标签
    public static final String CC_PER_COLLECTION_APPRECIATE_TAGS_URL = BASE_URL + "/api/circle/get-collection-label";

    // 智库作者主页
    public static final String CC_THINK_TANK_AUTHOR_PAGE_URL = BASE_URL + "/api/circle/tank-msgs";

    // 智库用户
    public static final String CC_THINK_TANK_USERS_URL = BASE_URL + "/api/circle/tank-user-msg";

    // 卡友访问列表
    public static final String CC_CARD_FANS_VISIT_URL = BASE_URL + "/api/advertise/interview-list";

    //todo 相册列表
    public static final String CC_ALBUM_LIST_URL = BASE_URL + "/api/photo/photo-list";

    //todo 相册列表（新）
    public static final String N_CC_ALBUM_LIST_URL = BASE_URL + "/api/photo/album-list";

    // 相册头部列表
    public static final String CC_ALBUM_HEADER_LIST_URL = BASE_URL + "/api/photo/all-list";

    //todo 相册详情
    public static final String CC_ALBUM_DETAIL_LIST_URL = BASE_URL + "/api/photo/detail";

    //todo 点赞取消赞
    public static final String CC_ALBUM_ZAN_OR_CANCEL_URL = BASE_URL + "/api/photo/album-thumbs";

    //todo 卡友动态详情
    public static final String CC_KAYOU_DYNAMIC_DETAIL_URL = BASE_URL + "/api/photo/dynamic-detail";

    //todo 卡友动态列表
    public static final String CC_ALBUMT_DYNAMIC_LIST_URL = BASE_URL + "/api/photo/dynamic-list";

    //todo 别人的卡友相册
    public static final String CC_OTHER_ALBUMT_LIST_URL = BASE_URL + "/api/photo/photo-other";

    //todo 查看自己上传的相册
    public static final String CC_MY_ALBUM_LIST_URL = BASE_URL + "/api/photo/my-photos";

    //todo 查看自己上传的相册记录
    public static final String CC_MY_ALBUM_RECORD_LIST_URL = BASE_URL + "/api/photo/photo-record";

    //todo 创建相册上传图片或者修改相册的图片
    public static final String N_SC_ALBUM_UPLOAD_PHOTOS = BASE_URL + "/api/photo/upload-photo-new";

    //todo 创建相册
    public static final String N_SC_CREATE_ALBUM_URL = BASE_URL + "/api/photo/build-photo";

    //todo 修改相册
    public static final String N_SC_MODIFY_ALBUM_URL = BASE_URL + "/api/photo/modify-photo";

    //todo 修改相册封面
    public static final String CC_MODIFY_ALBUM_COVER_URL = BASE_URL + "/api/photo/update-coverImage";

    //todo 删除相册中的照片或相册
    public static final String CC_ALBUM_DELETE_PHOTO_URL = BASE_URL + "/api/photo/photo-delete";

    //todo 编辑相册(添加和编辑)
    public static final String CC_ALBUM_EDIT_URL = BASE_URL + "/api/photo/photo-edit";

    //todo 创建相册的条件
    public static final String CC_ALBUM_CREATE_CONDITION_URL = BASE_URL + "/api/photo/condition";

    //todo 查看可创建相册商户
    public static final String CC_ALBUM_SHOP_AUTH = BASE_URL + "/api/photo/shop-identity";

    //todo 上传原图
    public static final String CC_ALBUM_UPLOAD_URL = BASE_URL + "/api/photo//upload-photo";

    //todo 查询相册的所有评论
    public static final String ALBUM_EMALUATE_LIST_URL = BASE_URL + "/api/photo/get-album-comments";

    //todo 相册回复某人
    public static final String ALBUM_REPLY_COMMENT_USER_URL = BASE_URL + "/api/photo/reply-comment";

    //todo 相册评论或者回复删除接口
    public static final String CC_ALBUM_DELETE_COMMENT_OR_REPLY_URL = BASE_URL + "/api/photo/delete-album-comment";

    //todo 相册提交评论接口
    public static final String ALBUM_SUBMIT_COMMENT_URL = BASE_URL + "/api/photo/album-comment";

    //todo 相册评论中的回复
    public static final String CC_ALBUM_REPLY_COMMENT_LIST_URL = BASE_URL + "/api/photo/replies-album-in-comment";

    // 相册弹幕列表
    public static final String ALBUM_DANMU_LIST_URL = BASE_URL + "/api/photo/comment-list";

    // 相册发送弹幕
    public static final String ALBUM_SEND_DANMU_URL = BASE_URL + "/api/photo/release-comment";

    /*

    ALIPAY

    */

    //todo 支付宝支付
    public static final String ALIPAY_DATA_URL = BASE_URL + "/api/pay/alipay/prepay";



    /*

    WXPAY

    */

    //todo 微信支付
    public static final String WXPAY_DATA_URL = BASE_URL + "/api/pay/wxpay/prepayWx";



    /*

    跟收藏相关的接口

    */

    //todo 获取个人收藏列表
    public static final String SM_COLLECTION_lIST_URL = BASE_URL + "/api/collection/person-colllist";
    //todo 加入收藏或取消收藏
    public static final String SM_COLLECTION_OR_CANCEL_URL = BASE_URL + "/api/collection/coll-uncoll";
    //todo 判断是否已收藏
    public static final String SM_IS_COLLECTION_URL= BASE_URL + "/api/collection/is-collection";
    // 卡友收藏列表
    public static final String PC_KAYOU_COLLECTION_LIST_URL = BASE_URL + "/api/collection/others-colllist";
    // 个人卖卡收藏列表
    public static final String TRANS_PERSONAL_COLLECTION_LIST = BASE_URL + "/api/collection/person-sell-colllist";


    /*

    跟收获地址相关的接口

    */

    //todo 获取默认地址
    public static final String DEFAULT_RECEIVE_ADDRESS_URL = BASE_URL + "/api/address/get-default";
    //todo 添加
    public static final String ADD_RECEIVE_ADDRESS = BASE_URL + "/api/address/save";
    //todo 修改
    public static final String MODIFY_RECEIVE_ADDRESS_URL = BASE_URL + "/api/sellorder/modify-address";
    //todo 地址列表
    public static final String GET_RECEIVE_ADDRESS_LIST_URL = BASE_URL + "/api/address/get-adress";
    //todo 删除收货地址
    public static final String DELETE_RECEIVE_ADDRESS_URL = BASE_URL + "/api/address/del-adress";






    /*

    交易类的接口，详情在交易详情中

    */

    //todo 发布特区卖卡（新）
    public static final String TRADE_PUBLISH_SPECIAL_AREA_NEW_URL = BASE_URL + "/api/sell/release-category-special";

    //todo 筛选系列列表
    public static final String TRADE_FILTER_SERIES_LIST_URL = BASE_URL + "/api/sell/get-ip-categorys";

    //todo 重新上下架接口
    public static final String TRANS_EDIT_OR_UPSHELF_NEW_URL = BASE_URL + "/api/sell/release-edit-app";

    // 编辑或上架
    public static final String TRANS_EDIT_OR_UPSHELF_URL = BASE_URL + "/api/sell/release-edit";

    // 修改
    public static final String TRANS_MODIFY_URL = BASE_URL + "/api/sell/modify";

    // 下架
    public static final String TRANS_DOWN_SEHLF_URL = BASE_URL + "/api/sell/down";

    // 我的仓库
    public static final String TRANS_MY_STORE_URL = BASE_URL + "/api/sell/sellDown-list";

    // 我的仓库数量
    public static final String URL_MY_STORE_COUNT = BASE_URL + "/api/sell/sellDown-list-count";

    // 仓库删除
    public static final String TRANS_STORE_DELETE_URL = BASE_URL + "/api/sell/delete-store";

    // 仓库一键删除
    public static final String STORE_ONEKEY_DELETE_URL = BASE_URL + "/api/sell/delete-store";

    // 仓库一键上架
    public static final String STORE_ONEKEY_SHELF_URL = BASE_URL + "/api/sell/up-store";

    //todo 热销卖家
    public static final String TRADE_HOT_SALER_LIST_URL = BASE_URL + "/api/sell/hot-seller";

    // 热销卖家banner
    public static final String TRADE_HOT_SALER_BANNER_URL = BASE_URL + "/api/mallProduct/hotseller-adver";

    //todo 热销商品列表
    public static final String HOT_SALER_TRADE_LIST_URL = BASE_URL + "/api/sell/hot-selling";

    //todo 担保规则
    public static final String GUARANTEE_RULE_URL = BASE_URL + "/api/sell/pledge-rule";

    //todo 交易区大厅
    public static final String TRADE_HOME_PRODUCT_LIST_URL = BASE_URL + "/api/sell/home-tradings";
    //todo 获取特区类型  新的秀卡
    public static final String TRADE_SPECIAL_AREA_LIST_NEW_URL = BASE_URL + "/api/sell/special-new-area";
    //todo 批量竞价（新）
    public static final String TRANS_BATCH_JINGJIA_NEW_URL = BASE_URL + "/api/sell/sell-bidding-batch";
    //todo 判断是否可批量出价
    public static final String TRADE_BATCH_CHUJIA_URL = BASE_URL + "/api/sell/judge-bidding-batch";
    //todo 非匿名查询当前是否能进价或议价
    public static final String TRANS_JINGJIA_YIJIA_JUDGE_URL = BASE_URL + "/api/sell/judge-bidding";
    //todo 提交进价（新的秀卡）
    public static final String TRANS_SUBMIT_JINGJIA_NEW_URL = BASE_URL + "/api/sell/sell-bidding-anonymous";
    // 提交竞价
    public static final String TRANS_SUBMIT_JINGJIA_URL = BASE_URL + "/api/sell/sell-bidding";
    // 最高出价
    public static final String TRANS_HIGHEST_BIDDING_URL = BASE_URL + "/api/sell/highest-bidding";
    // 竞价详情列表
    public static final String TRANS_AUCTION_DETAIL_LIST_URL = BASE_URL + "/api/sell/sellbidding-detail";
    // 设置自动出价
    public static final String TRADE_SET_AUTO_CHUJIA_URL = BASE_URL + "/api/sell/sell-automatic-bidding";
    // 自动出价列表
    public static final String TRADE_AUTO_CHUJIA_LIST_URL = BASE_URL + "/api/sell/user-automatic-list";

    // 提交议价
    public static final String TRANS_SUBMIT_BARGAINING_URL = BASE_URL + "/api/sell/bargaining-commit";
    // 我的议价（买）列表
    public static final String TRANS_BARGAINING_BUY_LIST_URL = BASE_URL + "/api/sell/bargaining-commit-list";
    // 我的议价（卖）列表
    public static final String TRANS_BARGAINING_SALE_LIST_URL = BASE_URL + "/api/sell/bargaining-list";
    // 议价详情
    public static final String TRANS_BARGAIN_DETAIL_URL = BASE_URL + "/api/sell/bargaining-details";
    // 卖家议价详情列表
    public static final String TRADE_SALE_BARGAIN_DETAIL_LIST_URL = BASE_URL + "/api/sell/seller-bargainingDetail";
    // 卖家回价列表
    public static final String TRANS_SELLER_HUIJIA_LIST_URL = BASE_URL + "/api/sell/bargaining-seller";
    // 卖家是否同意议价
    public static final String TRANS_MYBARGAINING_SALE_IS_AGREE_URL = BASE_URL + "/api/sell/is-agree";

    //todo 商品列表接口
    public static final String TRANS_PRODUCT_LIST_URL = BASE_URL + "/api/sell/selllist";
    //todo 获取特区类型
    public static final String TRADE_SPECIAL_AREA_LIST_URL = BASE_URL + "/api/sell/special_area";
    //todo 获取弹幕特区卖卡产品列表分页
    public static final String TRANS_SPECAIL_BUBBLE_PRODUCT_LIST_URL = BASE_URL + "/api/sell/classification-sell";
    //todo 获取第二级特区分类接口
    public static final String TRADE_SPECAIL_AREA_SECOND_LIST = BASE_URL + "/api/sell/special_sell";
    //todo 即将截拍页面
    public static final String TRANS_WILL_END_PRODUCT_LIST_URL = BASE_URL + "/api/sell/trade-closing";
    //todo 商品详情
    public static final String TRANS_PRODUCT_DETAIL_URL = BASE_URL + "/api/sell/selldetail";
    // 卖家信息
    public static final String TRANS_SELLER_INFO_URL = BASE_URL + "/api/user/sellUser";
    // 卖卡分享地址
    public static final String TRANS_SHARE_URL = SHARE_BASE_URL + "/sellTrading.html?sellId=";
    // 相似卡片列表
    public static final String TRANS_SIMILAR_CARD_LIST_URL = BASE_URL + "/api/sell/sell-similar";
    // 相似求卡列表
    public static final String TRANS_SIMILAR_CARD_APPY_LIST_URL = BASE_URL + "/api/sell/sell-seek";
    // 互相求卡列表
    public static final String TRANS_APPLY_CARD_EACHE_OTHER_LIST_URL = BASE_URL + "/api/sell/sell-begFor-list";
    // 卡友买卡或卖卡列表
    public static final String TRANS_KAYOU_BUY_OR_SALE_LIST_URL = BASE_URL + "/api/sell/selluser-list";
    // 买卡列表
    public static final String TRANS_BUY_CARD_LIST_URL = BASE_URL + "/api/sell/usersellbuy-list";
    // 卖卡列表
    public static final String TRANS_SALE_CARD_LIST_URL = BASE_URL + "/api/sell/usersellshow-list";
    // 价格范围
    public static final String TRANS_PRICE_SCOPE_URL = BASE_URL + "/api/sell/price-scope";
    //todo 查找是否是特区卖卡，以及类型
    public static final String SPECAIL_AREA_TYPE_BY_BUBLE = BASE_URL + "/api/sell/check_special";

    //todo 新-查找是否是特区卖卡，以及类型
    public static final String SPECAIL_AREA_TYPE_BY_BUBLE_NEW_URL = BASE_URL + "/api/sell/check-new-special";

    //todo 天团群体接口
    public static final String TEAM_TRANS_PRODUCT_LIST_URL = BASE_URL + "/api/sell/team-sell-list";

    //todo 新-天团群体卖卡列表
    public static final String TRADING_TEAM_NEW_URL = BASE_URL + "/api/sell/trading-team-list";

    //todo 上传交易区头部卖卡信息接口
    public static final String TRANS_SUBIMT_FILL_IN_CARD_CONTENT_URL = BASE_URL + "/api/sell/release-sell";

    //todo 新-上传交易区头部卖卡信息接口
    public static final String TRANS_SUBIMT_FILL_IN_CARD_CONTENT_NEW_URL = BASE_URL + "/api/sell/release-trading-info";

    //todo 点击秀卡自动填充接口
    public static final String TRANS_FILL_IN_CARD_TYPE_URL = BASE_URL + "/api/sell/list";

    //todo 点击秀卡自动填充接口(新)
    public static final String TRANS_CARD_TYPE_NEW_URL = BASE_URL + "/api/sell/trading-category-list";

    // 卡片分类第一行
    public static final String TRANS_CARD_TYPE_FIRST_ROW_URL = BASE_URL + "/api/sell/get-classification-ip";

    // 球员卡图片
    public static final String TRADE_PLAYER_CARD_PIC_URL = BASE_URL + "/api/scan/get-basic-card";

    // 扫图识别
    public static final String SCAN_PIC_RECOGNITION_URL = "https://scan.example/api/player/imageRetrieval";

    // 扫图识别球员信息
    public static final String SCAN_PIC_SPORTMAN_INFO_URL = "https://scan.example/api/player/beststat";

    //todo 首页-交易区banner
    public static final String TRADE_AREA_TOP_BANNER_URL = BASE_URL + "/api/sell/trade-adver";

    // 卖卡banner
    public static final String TRANS_BANNER_URL = BASE_URL + "/api/sell/sell-adver";

    // 通用广告banner
    public static final String N_ADERT_BANNER_COMMON_URL = BASE_URL + "/api/sell/advert-list";

    // 合作列表
    public static final String TRADE_COOPERATE_LIST_URL = BASE_URL + "/api/sell/cooperate-adverts";

    //todo 特区页面banner接口
    public static final String TRADE_SPECAIL_BANNER_URL = BASE_URL + "/api/sell/special-area-adverts";

    //todo 搜索用户
    public static final String TRADE_SHOPINGMALL_SEARCH_URL = BASE_URL + "/api/user/search-user";

    //todo 获取入驻商家头像
    public static final String TRADE_PT_AVATARS_URL = BASE_URL + "/api/groupPurchase/getGroupHotMerchant";

    //todo 获取卖卡热搜记录

    public static final String TRANS_HOT_SEARCH_BY_USERID = BASE_URL + "/api/sell/hot-search";
    //todo 根据关键字和userId取交易区的列表
    public static final String TRANS_SEARCH_BY_USER_URL = BASE_URL + "/api/sell/user-search";

    //todo 查询系列列表
    public static final String PT_SERIES_LIST_URL = BASE_URL + "/api/groupPurchase/getBubbleGroupList";

    //todo 选队卡密列表
    public static final String PT_RANDOM_SELECT_TEAM_CARD_SECRECT_LIST_URL = BASE_URL + "/api/groupPurchase/getGroupCardList";

    //todo 随机组团列表
    public static final String PT_RANDOM_GROUP_LIST_URL = BASE_URL + "/api/groupPurchase/getPurchaseTeamInfo";

    //todo 剩余队伍卡密列表
    public static final String PT_REMAIN_TEAM_RANDOM_CARD_SECRECT_LIST_URL = BASE_URL + "/api/groupPurchase/getRandomTeamInfo";

    //todo 拼团结果报告
    public static final String PT_RESULT_LIST_URL = BASE_URL + "/api/groupPurchase/viewReport";

    //todo 上传幸运卡密
    public static final String PT_UPLOAD_REPORT_URL = BASE_URL + "/api/groupPurchase/submitReport";

    //todo 待上传卡密列表
    public static final String PT_WAIT_UPLOAD_CARD_SECRET_LIST_URL = BASE_URL + "/api/groupPurchase/getPurchaseReports";

    // 卡密列表
    public static final String PC_CARD_SECRETE_LIST_URL = BASE_URL + "/api/groupPurchase/getCards";

    // 用户购买的卡密
    public static final String PT_USER_BUY_CARDS_SECRET = BASE_URL + "/api/groupPurchase/getUserBuyCards";

    //todo 拼团商品详情
    public static final String PT_PRODUCT_DETAIL_URL = BASE_URL + "/api/groupPurchase/getPurchaseDetails";

    //todo 拼团订单列表
    public static final String PT_ORDER_LIST_URL = BASE_URL + "/api/groupPurchase/getGroupOrderList";

    //todo 拼团订单详情
    public static final String PT_ORDER_DETAIL_URL = BASE_URL + "/api/groupPurchase/groupDetail";

    // 取消拼团订单
    public static final String PT_CANCEL_ORDER_URL = BASE_URL + "/api/groupPurchase/cancelGroupOrder";

    //todo 生成订单
    public static final String PT_GENERATE_ORDER_URL = BASE_URL + "/api/groupPurchase/generateOrder";

    //todo 获取可用优惠券的列表
    public static final String PT_CAN_USE_COUPONS_LIST_URL = BASE_URL + "/api/groupPurchase/getGroupCoupons";

    //todo 查看组团折扣
    public static final String PT_ZUDUIL_DATA_URL = BASE_URL + "/api/groupPurchase/getOrganizeTeam";

    //todo 优惠券支付
    public static final String PT_COMMON_COUPON_PAY_URL = BASE_URL + "/api/groupPurchase/payByCoupons";

    // 拼团支付宝支付
    public static final String PT_ALIPAY_URL = BASE_URL + "/api/pay/alipay/groupprepay";

    // 拼团微信支付
    public static final String PT_WECHAT_PAY_URL = BASE_URL + "/api/pay/wxpay/groupprepayWx";

    //todo 即将结束或新人专区
    public static final String PT_WILLEND_OR_NEWER_AREA_URL = BASE_URL + "/api/groupPurchase/getGroupPurchases";

    //todo 拼团主列表
    public static final String PT_PRODUCT_MAIN_LIST_URL = BASE_URL + "/api/groupPurchase/getGroupPurchaseList";

    // 拼团banner
    public static final String PT_BANNER_DATA_URL = BASE_URL + "/api/mallProduct/group-adver";

    // 商家中心列表
    public static final String PT_SALER_CENTER_LIST_URL = BASE_URL + "/api/groupPurchase/merchantCenters";

    // 拼团与商城热门商品搜索
    public static final String PT_SM_SEARCH_HOT_PRODUCT_LIST_RL = BASE_URL + "/api/groupPurchase/getGroupAndMallInfo";

    // 拼团特别列表
    public static final String PT_SPECAIL_LIST_RL = BASE_URL + "/api/groupPurchase/getGroupCarouselSaleing";

    // 拼团详情分享地址
    public static final String PT_DETAIL_SHARE_URL = SHARE_BASE_URL + "/buytogether.html?groupId=";

    //todo get请求获取该用户收藏过的卡密
    public static final String PT_CARD_STORE_LIST_URL = BASE_URL + "/api/groupPurchase/getUserGroupImages";

    //todo 该专辑具体图片列表分页
    public static final String PT_CARD_STORE_DETAIL_URL = BASE_URL + "/api/groupPurchase/getGroupImageDetail";

    //todo 确认收货接口
    public static final String PT_CONFIRM_RECEIVE_GOODS_URL = BASE_URL + "/api/groupPurchase/confirmReceipt";

    //todo 拼团物流信息
    public static final String SM_PT_LOGISTICS_INFO_URL = BASE_URL + "/api/groupPurchase/find-group-Logistics";

    //todo 视频特效
    public static final String PT_VIDEO_EFFECT_URL = BASE_URL + "/api/groupPurchase/getSpecialEffects";

    //todo  查询拼团弹幕信息
    public static final String PT_DANMU_LIST_URL = BASE_URL + "/api/groupPurchase/getGroupCarousel";

    //todo 检查是否能创建拼团卖卡,让商户填写地址，号码等
    public static final String PT_CREATE_LIVE_URL = BASE_URL + "/api/groupPurchase/createLive";

    //todo 属于这种订单状态为待发货的订单.点击发起拼团
    public static final String PT_CUMULATIVE_URL = BASE_URL + "/api/groupPurchase/accumulateGroupOrder";


    //todo 修改物流单号
    public static final String TRANS_MODIFY_LOGISTICS_NO_URL = BASE_URL + "/api/sellorder/update-logisticswrite";

    // 填写物流单号
    public static final String TRANS_SUBMIT_LOGISTICS_NO_URL = BASE_URL + "/api/sellorder/logisticswrite";

    // 物流公司列表
    public static final String TRANS_LOGINSTICS_COMPANY_URL = BASE_URL + "/api/sellorder/wclcompanylist";

    // 物流信息
    public static final String TRANS_LOGISTICS_INFO_URL = BASE_URL + "/api/sellorder/find-sell-Logistics";

    //todo 取消投诉
    public static final String TRANS_CANCEL_COMPLAINT = BASE_URL + "/api/sellorder/undo-complaints";

    //todo 发起投诉
    public static final String TRANS_COMPLAINT_BUYER = BASE_URL + "/api/sellorder/publish-complaints";

    //todo 接拍卖家判定出价接口
    public static final String TRANS_JUDET_SELL_URL = BASE_URL + "/api/sell/judge-sell";

    //todo 延长收货时间
    public static final String TRADE_DELAY_DELIVER_TIME_URL = BASE_URL + "/api/sellorder/delay-confirmOrder";

    //todo 一键分享卖卡列表
    public static final String TRADE_ONE_KEY_SHARE_URL = SHARE_BASE_URL + "/sellList/index.html";

    //todo 新-金额区间与名称查询卖卡列表
    public static final String TRADE_PRICE_RANGE_URL = BASE_URL + "/api/sell/price-volatility";

    //todo 提醒发货
    public static final String TRANS_REMAIND_DELIVERY_URL = BASE_URL + "/api/sellorder/remind-delivery";

    // 提醒付款
    public static final String TRANS_REMIND_PAY_URL = BASE_URL + "/api/sellorder/remind-pay";

    // 订单列表
    public static final String TRANS_ORDER_LIST_URL = BASE_URL + "/api/sellorder/sellOrder-list";

    // 订单列表（新）
    public static final String TRANS_ORDER_LIST_NEW_URL = BASE_URL + "/api/sellorder/sellOrder-list-new";

    // 订单详情
    public static final String TRANS_ORDER_DETAIL_URL = BASE_URL + "/api/sellorder/sellOrder-detail";

    // 订单数量
    public static final String TRANS_ORDERS_COUNT_URL = BASE_URL + "/api/sellorder/findSellOrders";

    // 订单数量（新）
    public static final String TRANS_ORDERS_COUNT_NEW_URL = BASE_URL + "/api/sellorder/countSellOrders";

    // 订单数量（新2）
    public static final String TRANS_ORDERS_COUNT_NEW2_URL = BASE_URL + "/api/sellorder/countSellOrders-new";

    // 非议价生成订单
    public static final String TRANS_CREATE_NOT_YIJING_ORDER_URL = BASE_URL + "/api/sellorder/createOrder-price";

    // 确认订单
    public static final String TRANS_CONFIRM_ORDER_URL = BASE_URL + "/api/sellorder/confirm-order";

    // 合并订单
    public static final String TRANS_MERGE_ORDER_URL = BASE_URL + "/api/sellorder/conso-order";

    // 累计订单
    public static final String TRANS_CUMULATE_URL = BASE_URL + "/api/sellorder/cumulate-order";

    // 修改运费
    public static final String TRANS_MODIFY_freight_URL = BASE_URL + "/api/sellorder/updatefreight";

    // 撤销订单
    public static final String TRANS_REVOKE_ORDER_URL = BASE_URL + "/api/sellorder/revoke-order";

    // 买家处理撤销订单
    public static final String TRANS_BUYER_RESOLVE_REVOKE_ORDER_URL = BASE_URL + "/api/sellorder/resolve-revokeOrder";

    // 删除订单
    public static final String TRADE_DELETE_ORDER_URL = BASE_URL + "/api/sellorder/delete-order";

    // 确认线下付款
    public static final String TRANS_CONFIRM_OFFLINE_PAY_URL = BASE_URL + "/api/sellorder/confirm-downLine";

    // 卖家确认收款
    public static final String SALER_CONFIRM_RECEIVE_MONEY_URL = BASE_URL + "/api/sellorder/confirm-downLine-seller";

    // 买家评价
    public static final String TRANS_BUYER_EVALUATE_URL = BASE_URL + "/api/sellorder/evaluOrder";

    // 卖家评价
    public static final String TRANS_SALE_EVALUATE_URL = BASE_URL + "/api/sellorder/evaluOrder-seller";

    // 多订单评价
    public static final String TRADE_MUILT_ORDER_EVALUATE_URL = BASE_URL + "/api/sellorder/evaluate-order";

    // 订单列表一键好评
    public static final String ORDER_LIST_ONKEY_GOOD_EVALUATE_URL = BASE_URL + "/api/sellorder/one-evaluate-order";

    // 申请调解
    public static final String TRADE_MEDIATE_APPLY_URL = BASE_URL + "/api/sellorder/apply_mediation";

    // 纠纷列表
    public static final String TRADE_DISPUTE_LIST_URL = BASE_URL + "/api/sellorder/sell-over-dispute";

    // 纠纷详情
    public static final String TRADE_DISPUTE_DETAIL_URL = BASE_URL + "/api/sellorder/sell-dispute-detail";

    // 纠纷取消投诉
    public static final String TRADE_DISPUTE_CANCEL_COMPLAINT_URL = BASE_URL + "/api/sellorder/cancel-complaint";

    // 异常卡金列表
    public static final String MY_EXCETION_KAJIN_LIST_URL = BASE_URL + "/api/sellorder/freezeCash-list";

    // 交易支付宝支付
    public static final String TRANS_ALIPAY_URL = BASE_URL + "/api/pay/alipay/sellprepay";

    // 交易微信支付
    public static final String TRANS_WXPAY_URL = BASE_URL + "/api/pay/wxpay/sellprepayWx";

    // 交易卡金支付
    public static final String TRANS_KAJIN_PAY_URL = BASE_URL + "/api/pay/sellorder/balance";

    // 多订单支付宝支付
    public static final String TRADE_MULTI_ORDER_ALIPAY = BASE_URL + "/api/pay/alipay/sellallpay";

    // 多订单微信支付
    public static final String TRADE_MULTI_ORDER_WXPAY = BASE_URL + "/api/pay/wxpay/sellallpayWx";

    //todo 秀卡分类
    public static final String TRANS_SHOWCARD_CATEGORY_URL = BASE_URL + "/api/circle/show-category";

    //todo 卡豆充值列表接口
    public static final String KADOU_RECHARGE_LIST_URL = BASE_URL + "/api/card/buylist";

    // 卡豆充值生成订单
    public static final String KADOU_RECHARGE_CREATE_ORDER_URL = BASE_URL + "/api/trading/create-android";

    //todo 卡豆消费记录列表接口
    public static final String KADOU_CONSUM_RECORD_LIST_URL = BASE_URL + "/api/circle/bean-consume";

    //todo 卡豆支付宝充值接口
    public static final String KADOU_ALIPAY_URL = BASE_URL + "/api/pay/alipay/kaalipay";

    //todo 卡豆微信充值接口
    public static final String KADOU_WXPAY_URL = BASE_URL + "/api/pay/wxpay/kdwxpay";

    //todo 卡豆转账接口
    public static final String KADOU_TRANSFORM_URL = BASE_URL + "/api/circle/trans-bean";

    //todo 转账交易记录
    public static final String KR_JIAOYI_RECORD_LIST_URL = BASE_URL + "/api/trading/list";




/*

保证金相关的接口

*/

    // 保证金说明
    public static final String EARNEST_DESC_WEB_URL = WEB_BASE_URL + "/about-deposit";

    // 保证金信息
    public static final String EARNEST_INFO_URL = BASE_URL + "/api/deposit/get-deposit";

    // 保证金生成订单
    public static final String EARNEST_GENERATE_ORDER_URL = BASE_URL + "/api/deposit/deposit-pay";

    // 保证金支付宝支付
    public static final String EARNEST_ALIPAY_URL = BASE_URL + "/api/pay/alipay/deposit-pay-ali";

    // 保证金微信支付
    public static final String EARNEST_WECHAT_PAY_URL = BASE_URL + "/api/pay/wxpay/deposit-pay-wx";




/*

典当相关的接口

*/

    // 典当列表
    public static final String PAWN_LIST_URL = BASE_URL + "/api/pawn/list";

    // 上传典当信息
    public static final String PAWN_UPLOAD_INFO_URL = BASE_URL + "/api/pawn/upload-pawn";

    // 典当认证
    public static final String PAWN_IDENTIFY_URL = BASE_URL + "/api/pawn/account-centify";

    // 典当认证条件
    public static final String PAWN_IDENTIFY_CONDITION_URL = BASE_URL + "/api/pawn/centify-condition";

    // 典当消息记录
    public static final String PAWN_MSG_RECORD_URL = BASE_URL + "/api/pawn/message-record";




/*

群聊相关的接口

*/

    // 创建群的条件
    public static final String KL_JUDGE_CREATE_GROUP_CONDITION_URL = BASE_URL + "/api/groupChat/groupChat-condition";

    // 创建群
    public static final String KL_CREATE_GROUP_URL = BASE_URL + "/api/groupChat/release-groupChat";

    // 我的群列表
    public static final String KL_MY_GROUP_LIST_URL = BASE_URL + "/api/groupChat/groupChat-list";

    // 推荐群列表
    public static final String KL_RECOMMEND_GROUP_LIST_URL = BASE_URL + "/api/groupChat/groupChat-recommend";

    // 群详情
    public static final String KL_GROUP_DETAIL_URL = BASE_URL + "/api/groupChat/groupChat-detail";

    // 群验证
    public static final String KL_GROUP_VALIDATE_URL = BASE_URL + "/api/groupChat/groupChat-validate";

    // 申请加群
    public static final String KL_APPLY_JION_GROUP_URL = BASE_URL + "/api/groupChat/groupChat-apply";

    // 处理加群申请
    public static final String KL_HANDLE_GROUP_APPLY_URL = BASE_URL + "/api/groupChat/groupChat-resolve";

    // 群申请列表
    public static final String KL_GROUP_APPLY_LIST_URL = BASE_URL + "/api/groupChat/apply-list";

    // 群申请通知
    public static final String KL_GROUP_APPLY_NOTIRY_URL = BASE_URL + "/api/groupChat/apply-group";

    // 群申请用户列表
    public static final String KL_GROUP_APPLY_USER_LIST_URL = BASE_URL + "/api/groupChat/group-applyList";

    // 删除并退出群
    public static final String KL_DEL_AND_QUIT_GROUP_URL = BASE_URL + "/api/groupChat/groupChat-quit";

    // 解散群
    public static final String KL_KAYOU_DISTAND_GROUP_URL = BASE_URL + "/api/groupChat/dismiss";

    // 关闭群邀请
    public static final String OFF_GROUP_INVITE_URL = BASE_URL + "/api/groupChat/invite-close";

    // 修改群公告
    public static final String KL_MODIFY_GROUP_BULLETIN_URL = BASE_URL + "/api/groupChat/modify-announce";

    // 修改群头像
    public static final String KL_MODIFY_GROUP_HEADER_AVATAR_URL = BASE_URL + "/api/groupChat/modify-headPic";

    // 修改群名称
    public static final String KL_MODIFY_GROUP_NAME_URL = BASE_URL + "/api/groupChat/modify-groupName";

    // 修改群消息免打扰状态
    public static final String KL_CHANGE_GROUP_MSG_NOTIFY_STATE = BASE_URL + "/api/groupChat/message-free";

    public static final String KL_GROUP_MSG_DISTURB_URL = "";

    // 关注和粉丝列表
    public static final String KL_ATTENTION_AND_FANS_LIST_URL = BASE_URL + "/api/groupChat/fans-focus";

    // 聊天搜索用户
    public static final String KL_SEACH_USER_URL = BASE_URL + "/api/user/search-user-chat";

    // 红包条件
    public static final String KL_RED_PACKET_CONDITION_URL = BASE_URL + "/api/groupChat/packet-condition";

    // 红包条件（新）
    public static final String KL_RED_PACKET_CONDITION_NEW_URL = BASE_URL + "/api/groupChat//packet-condition-new";

    // 发卡豆红包
    public static final String KL_SEND_BEANS_RED_PACKET_URL = BASE_URL + "/api/groupChat/send-packet";

    // 领红包
    public static final String KL_GET_RED_PACKET_URL = BASE_URL + "/api/groupChat/get-packet";

    // 卡豆红包详情
    public static final String KL_BEANS_RED_PACKET_DETAIL_URL = BASE_URL + "/api/groupChat/packet-detail";




/*

信息相关的接口

*/

    //todo 系统消息列表
    public static final String SYSTEM_MSG_LIST_URL = BASE_URL + "/api/message/getmessage";




        /*

    跟金额相关的接口

    */

    //todo 用户等级
    public static final String USER_LEVEL_URL = BASE_URL + "/api/user/find-level";
    //todo 用户影响力
    public static final String USER_INFLUENCE_URL = BASE_URL + "/api/user/get/influence";
    //todo 买家影响力
    public static final String BUYER_INFLUENCE_URL = BASE_URL + "/api/user/buyer-influence";
    //todo 卡金账单记录列表
    public static final String KAJIAN_BILL_LIST_uRL = BASE_URL + "/api/user/find-balance-record";



        /*

    跟积分相关的接口

    */

    // 每日签到
    public static final String JF_EVERYDAY_SIGN_URL = BASE_URL + "/api/points/user-signIn";
    // 签到活动详情
    public static final String JF_SIGN_ACT_DETAIL_URL = BASE_URL + "/api/points/sign-detail";
    // 签到规则
    public static final String JF_SIGN_RULE_WEB_URL = WEB_BASE_URL + "/points";
    // 积分等级
    public static final String JF_POINTS_LEVEL_URL = BASE_URL + "/api/points/points-level";
    // 积分记录列表
    public static final String JF_RECORDS_LIST_URL = BASE_URL + "/api/points/userPoints-record";
    // 兑换积分
    public static final String JF_EXCHANGE_POINTS_URL = BASE_URL + "/api/points/exchange-points";
    // 过期积分
    public static final String JF_EXPIRE_POINTS_URL = BASE_URL + "/api/points/expire-points";
    // 积分抽奖
    public static final String JF_GET_PRIZE_URL = "http://points.example";
    // 积分规则
    public static final String JF_SHOP_JF_RULE_URL = BASE_URL + "/api/points/points-rule";
    // 积分商品列表
    public static final String JF_SHOP_PRODUCT_LIST_URL = BASE_URL + "/api/points/point-products";
    // 积分商城全部商品
    public static final String JF_SHOP_ALL_LIST_URL = BASE_URL + "/api/points/all-products";
    // 积分商城可兑换商品
    public static final String JF_SHOP_AVALIABLE_LIST_URL = BASE_URL + "/api/points/available-products";
    // 积分商城预览商品
    public static final String MY_JF_SHOP_LIST_URL = BASE_URL + "/api/points/preview-products";
    // 积分商城订单列表
    public static final String JF_SHOP_ORDER_LIST_URL = BASE_URL + "/api/points/orders-list";
    // 积分兑换
    public static final String JF_SHOP_EXCHANGE_URL = BASE_URL + "/api/pay/mallOrder/points";
    // 积分兑换支付
    public static final String JF_EXCHARGE_PAY_URL = BASE_URL + "/api/pay/mallOrder/points";
    // 创建积分加金额订单
    public static final String CREATA_POINTS_AND_MONEY_ORDER_URL = BASE_URL + "/api/mallProductOrder/create-point-order";



        /*

    跟商城相关的接口

    */

    //todo 商城广告列表
    public static final String SM_BANNER_LIST_URL = BASE_URL + "/api/mallProduct/shop-adver";
    //todo 商城购物车列表接口
    public static final String SM_SHOP_CART_LIST_URL = BASE_URL + "/api/mallProductOrder/cartList";
    //todo 加入购物车接口
    public static final String SM_ADD_SHOPPING_CART_URL = BASE_URL + "/api/mallProductOrder/addCart";
    //todo 购物车数量接口
    public static final String SM_CART_COUNT_URL = BASE_URL + "/api/mallProductOrder/cartCount";
    //todo 商城订单数量接口
    public static final String SM_ORDER_COUNT_URL = BASE_URL + "/api/mallProductOrder/findOrders";
    //todo 商城物流信息接口
    public static final String SM_LOGISTICS_INFO_URL = BASE_URL + "/api/mallProductOrder/find-Logistics";
    //todo 商城修改购物车商品的product数量
    public static final String SM_SHOPCART_PRODUCT_NUM_URL = BASE_URL + "/api/mallProductOrder/modify-num";
    //todo 商城生成购物车订单列表
    public static final String SM_CREATE_SHOPCART_ORDER_URL = BASE_URL + "/api/mallProductOrder/create-cart-order";
    // 商城生成订单
    public static final String CREATA_SM_ORDER_URL = BASE_URL + "/api/mallProductOrder/create-shoporder";
    //todo 管理购物车
    public static final String SM_COLLECTION_OR_DEL_URL = BASE_URL + "/api/mallProductOrder/manageCart";
    //todo 商品详情接口
    public static final String SM_PRODUCT_DETAIL_URL = BASE_URL + "/api/mallProduct/product-detail";
    //todo 生成用户卡金支付接口
    public static final String SM_KAJIN_PAY_URL = BASE_URL + "/api/pay/mallorder/balance";
    // 球员基金支付
    public static final String SM_PLAYER_FOUNDS_PAY_URL = BASE_URL + "/api/pay/mallOrder/funds";
    // 球员基金账单列表
    public static final String SM_PLAYER_FUNDS_BILLS_LIST_URL = BASE_URL + "/api/user/find-fund-record";
    // 球员基金商品列表
    public static final String SM_PLAYER_FUND_PRODUCT_LIST_URL = BASE_URL + "/api/mallProduct/fund-product-list";
    //todo 确认收货
    public static final String SM_CONFIRM_RECEIVE_GOODS_URL = BASE_URL + "/api/mallProductOrder/putProductOrder";
    //todo 商城退单接口
    public static final String SM_CANCEL_ORDER_URL = BASE_URL + "/api/mallProductOrder/cancelOrder";
    //todo 商城中使用优惠码退单接口
    public static final String SM_CANCEL_ORDER_WITH_COUPONS_URL = BASE_URL + "/api/mallProductOrder/cancelOrder-coupons";
    //todo 提醒卖家发货接口
    public static final String SM_REMIND_SEND_GOODS_URL = BASE_URL + "/api/mallProductOrder/apply-delivery";
    //todo 产品评价
    public static final String SM_EVALUATE_ORDER_URL = BASE_URL + "/api/mallProductOrder/order-comment";
    //todo 商品订单详情接口
    public static final String SM_ORDER_DETAIL_URL = BASE_URL + "/api/mallProductOrder/orderDetail";
    //todo 商品列表接口
    public static final String SM_PRODUCT_LIST_URL = BASE_URL + "/api/mallProduct/product-list";
    //todo 商城订单列表
    public static final String SM_ORDER_LIST_URL = BASE_URL + "/api/mallProductOrder/shop-OrderList";


    //todo 商城里商家分类
    public static final String SM_CHANGCHENG_LIST_URL = BASE_URL + "/api/shop/shoplist";

    //todo 商城品牌分类
    public static final String SM_PRODUCT_XILIE_LIST_URL = BASE_URL + "/api/mallProduct/product-catelist";

    //todo 经销商列表
    public static final String SM_JINGXIAOSHANG_LLIST_URL = BASE_URL + "/api/shop/suppshoplist";

    //todo 店铺轮播图
    public static final String SM_SHOP_BANNER_URL = BASE_URL + "/api/mallProduct/shop-banners";

    //todo 精英商城中点击评论查看评论列表接口
    public static final String SM_EVALUATE_lIST_URL = BASE_URL + "/api/mallProduct/product-comment";

    //todo 查找商城所有的分类接口
    public static final String SM_ZG_CATEGORY_LIST_URL = BASE_URL + "/api/mallProduct/get-mall-category";

    //todo 待定占位图片
    public static final String SM_DAIDING_PIC_URL = "http://oss.example/images/eb7fc262-02a5-4527-9901-25305c4f12e3.png";

    //todo 删除订单
    public static final String SM_DELETE_ORDER_URL = BASE_URL + "/api/mallProductOrder/delOrder";

    //todo 商品分享地址
    public static final String SM_SHARE_URL = SHARE_BASE_URL + "/product.html?id=";

    //todo 优惠券数量
    public static final String SM_COUPONS_COUNT_URL = BASE_URL + "/api/coupons/count";

    //todo 我关注卡友列表
    public static final String MY_ATTENTOIN_LIST_URL = BASE_URL + "/api/fan/my-focus";

    //todo 我的粉丝列表
    public static final String MY_FANS_LIST_URL = BASE_URL + "/api/fan/my-fans";

    //todo 取消关注（粉丝）
    public static final String CANCEL_MY_GUANZHU = BASE_URL + "/api/fan/cancel-focus";

    //todo 关注
    public static final String MY_FANS_GUANZHU_URL = BASE_URL + "/api/fan/to-focus";

    //todo 优惠券的列表
    public static final String MY_COUPON_LIST_URL = BASE_URL+  "/api/coupons/list";

    //todo 每日领取优惠券
    public static final String PT_DAY_GET_COUPONS_LIST_URL = BASE_URL +  "/api/coupons/getDailyCoupon";

    // 优惠券兑换
    public static final String COUPON_EXCHANGE_URL = BASE_URL + "/api/coupons/use";
}
