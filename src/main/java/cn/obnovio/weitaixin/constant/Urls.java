/*
 * Builds the table of server endpoint strings that the rest of the app reads for its network
 * calls. A small set of base hosts is chosen once, during class initialization, by the single flag
 * Control.isTrue. When the flag is false, each base takes the first alternative of its
 * conditional; when it is true, each takes the second. Every derived endpoint is one of those
 * bases plus a fixed path, concatenated in declaration order during that same initialization, so
 * it keeps whatever value the base held at that moment. A few image, socket and share addresses
 * are plain literals and do not depend on the flag at all.
 */
package cn.obnovio.weitaixin.constant;

/**
 * Holds only static fields and no methods. The first use of a non-constant field triggers class
 * initialization, which runs every initializer below from top to bottom exactly once.
 */
public class Urls {
    /**
     * The three fields here are compile-time constants because they are static final and set from
     * literals. Java copies their values into callers when those callers compile, so reading them
     * does not initialize this class. A changed value reaches only callers that are recompiled.
     */
    public static final String MONITOR_IMAGE_URL = "https://media.appvendor.example/upload/tjsm.jpg";
    public static final String MONITOR_IMAGE_URL_FETAL = "https://media.appvendor.example/upload/staticPage/2019/12/23/zr_operation_info.png";
    /**
     * The socket endpoint is a fixed literal and is not switched by Control.isTrue, unlike the
     * bases that follow.
     */
    public static final String SOCKET_URL = "http://dev.appvendor-test.example:8098/webSocketServer";

    /**
     * Set by the same flag: 2 when Control.isTrue is false and 0 when it is true. It is evaluated
     * once at class initialization, so changing the flag afterwards does not recompute it.
     */
    public static int miniprogramType = !Control.isTrue ? 2 : 0;
    /**
     * Each base from here down is a ternary on !Control.isTrue, so its first literal applies when
     * the flag is false and its second when it is true. These bases are not final, so a later
     * assignment changes only direct reads of the field; endpoints already built from it keep the
     * old prefix. URL_HOSPITAL is used by USER_PIC alone.
     */
    public static String URL_HOSPITAL = !Control.isTrue ? "http://api.appvendor-test.example/BabyheartServer" : "https://legacy.appvendor.example/BabyheartServer";// 渠道链接地址
    /**
     * Prefix of the user, advice, hospital, feedback, version and single-service endpoints below.
     * Its two alternatives differ only in scheme and host; the trailing path is the same in both.
     */
    public static String URL_NEW = !Control.isTrue ? "http://api.appvendor-test.example/BabyheartServer" : "https://api.appvendor.example/BabyheartServer";// 服务端新接口
    public static String TRAN_URL = !Control.isTrue ? "http://dev.appvendor-test.example:8085" : "https://store.appvendor.example";
    public static String URL_CMS = !Control.isTrue ? "http://dev.appvendor-test.example:8096" : "https://cms.appvendor.example";// 内容获取
    /**
     * Prefix of the /shop/, /icterus and /icterusConsult endpoints, which include cart, order,
     * refund, coupon, balance and service calls.
     */
    public static String URL_SHOPAPI = !Control.isTrue ? "http://dev.appvendor-test.example:8095" : "https://storeapi.appvendor.example";
    /**
     * Every path appended to this base begins with "/?/api/", so the route after the host travels
     * in the query string rather than in the path.
     */
    public static String URL_QUANZI = !Control.isTrue ? "http://forum.appvendor-test.example" : "https://forum.appvendor.example";//帖子相关接口
    /**
     * In both alternatives this base is URL_ACTIVITY's host plus "/tools". Tools endpoints such as
     * "/message/getCount/" therefore resolve under that host's "/tools" path, while activity
     * endpoints sit directly on the host.
     */
    public static String URL_TOOLS = !Control.isTrue ? "http://dev.appvendor-test.example:8097/tools" : "https://utility.appvendor.example/tools";
    public static String URL_ACTIVITY = !Control.isTrue ? "http://dev.appvendor-test.example:8097" : "https://utility.appvendor.example";
    public static String URL_HANDBOOK = !Control.isTrue ? "http://dev.appvendor-test.example:8088" : "http://dev.appvendor-test.example:8088";
    public static String URL_QRCODE = !Control.isTrue ? "https://staging.appvendor.example" : "https://clinic.appvendor.example";
    /**
     * Ends with a slash, while URL_WEB_SHARE_QZDETAILS begins without one, so joining the two
     * produces exactly one separator.
     */
    public static String URL_WEB_SHARE = !Control.isTrue ? "http://links.appvendor.example/" : "https://links.appvendor.example/";
    public static String URL_QWZ = !Control.isTrue ? "http://dev.appvendor-test.example:9003/qwz/api" : "https://consult.appvendor.example/qwz/api";
    /**
     * The four QWZ strings are prefixes, not addresses. Each pair differs only by the marker the
     * flag selects; QWZ_CHAT, for example, is "test_" when the flag is false and "pro_" when it is
     * true.
     */
    public static String QWZ_LOGIN = !Control.isTrue ? "test_pre_" : "pro_pre_";
    public static String QWZ_CHAT = !Control.isTrue ? "test_" : "pro_";
    public static String QWZ_HD = !Control.isTrue ? "hd_test_" : "hd_pro_";
    public static String QWZ_CHAT_CY = !Control.isTrue ? "cy_test_" : "cy_pro_";
    /**
     * A relative page path that ends in "threadid=", so a thread id appended directly becomes that
     * parameter's value. For example, URL_WEB_SHARE + this + "42" ends in
     * "/recordShare/circleShare.html?threadid=42".
     */
    public static String URL_WEB_SHARE_QZDETAILS = !Control.isTrue ? "recordShare/circleShareTest.html?threadid=" : "recordShare/circleShare.html?threadid=";
    /**
     * Mutable, initialized to 0, and not derived from Control.isTrue.
     */
    public static int SDK_APPID = 0;
    public static String PHP = !Control.isTrue ? "http://support.appvendor-test.example" : "https://support.appvendor.example";//php接口
    /**
     * Unlike the other bases, this one ends with a slash, so the Jd_shop paths further down are
     * appended without a leading slash.
     */
    public static String JD_SHOP = !Control.isTrue ? "http://dev.appvendor-test.example:8082/" : "https://mall.appvendor.example/";

    /**
     * Derived endpoints from here on read their base when the class initializes. This one uses the
     * qualified form Urls.URL_TOOLS, which Java accepts even before the field's declaration. If
     * this line were moved above URL_TOOLS it would still compile, but it would read null and
     * become "null/message/msgSecondLevel". Unqualified references such as URL_CMS on the next
     * lines would fail to compile if moved above their base.
     */
    public static final String MESSAGE_NOTIFACTION_SECOND_LIST = Urls.URL_TOOLS + "/message/msgSecondLevel";
    public static final String MESSAGE_NOTIFACTION_SECOND_LIST_DELETE = Urls.URL_TOOLS + "/message/delMessage";
    public static final String GET_BANNER_LIST = URL_CMS + "/cms/mamibb/bannerList";//轮播图片列表信息


    public static final String GET_PRODUCT_LIST = Urls.URL_CMS + "/cms/sleep/product/list";//商品列表接口

    /**
     * Ends with a slash so a following segment attaches without one.
     */
    public static final String USER_PIC = Urls.URL_HOSPITAL + "/upload/";//获取用户头像地址

    /**
     * Several endpoints in this class end with "/" and others do not. The trailing slash is part
     * of the stored string, so code that appends to these values has to follow each field's own
     * form.
     */
    public static final String CHECK_RISK_SCORE = Urls.URL_NEW + "/riskscore/checkRiskScore/";//检测评测状态
    public static final String SYSTEM_CONSTANT = URL_NEW + "/serverService/getConstants";//获取系统常量
    public static final String USER_INFO = URL_NEW + "/v2/user/getUserinfo";//获取用户详细信息
    public static final String uploadThemePic = URL_NEW + "/user/uploadthemePic/";
    public static final String UPDATE_HEADPIC = URL_NEW + "/user/uploadheadpic/";//修改头像
    public static final String LOGIN = URL_NEW + "/user/login/token";//登录
    public static final String UPDATE_PASSWORD = URL_NEW + "/user/updatepass/";//修改密码
    public static final String RESET_PASSWORD = URL_NEW + "/user/repass/";//忘记密码

    public static final String MESSAGEPLATFORM = URL_NEW + "/messageplatform/new/";//动态列表数据
    public static final String MESSAGEPLATFORM2 = URL_NEW + "/messageplatform/newchange/";//动态列表数据
    /**
     * Despite the MESSAGEPLATFORM prefix in its name, this field points at the
     * /sms/sendMessage/upgrade route.
     */
    public static final String MESSAGEPLATFORM2_REGIST = URL_NEW + "/sms/sendMessage/upgrade";//获取验证码
    public static final String MESSAGEPLATFORM2_identityCheck = URL_NEW + "/v2/user/identityCheck";//身份校验
    public static final String SYSTEM_ANNOUNCEMENT = URL_NEW + "/sys/msg/notice";//公告通知，获取最新通知
    public static final String MESSAGEPLATFORMUPDATEFLAG = URL_NEW + "/messageplatform/updateFlag/";
    public static final String REGISTER = URL_NEW + "/v2/user/register";//普通用户注册
    public static final String NEW_GET_HOSPITAL_DATA = URL_NEW + "/hospitalApi/list";//分院列表
    public static final String UPDATEUSERHOS = URL_NEW + "/hospitalApi/updateUserHos";//修改医院
    public static final String UPDATEUSERHDHOS = URL_NEW + "/hospitalApi/updateUserHosForHD";//修改医院员黄疸
    public static final String NEW_GET_DOCTOR_DATA = URL_NEW + "/doctorApi/doctorList";//医生列表
    public static final String NEW_GET_CITY_DATA = URL_NEW + "/areaApi/cityList";//城市列表
    public static final String UPDATE_INFO_NICKY = URL_NEW + "/user/updateinfoWithNicky/";//更改孕妇手机号 昵称
    public static final String URL_NEW_EDIT = URL_NEW + "/app/user/perfectInfo";//完善资料
    public static final String POST_ASK_DOCTOR = URL_NEW + "/v2/user/askdoctor/";//问医生页面提交信息
    public static final String NEW_ASK_DOC = URL_NEW + "/app/advice/askDoctor";//问医生页面提交信息新接口
    public static final String ASK_DOC_CHECK = URL_NEW + "/app/advice/chanjian/check";//产检校验
    public static final String NEW_GET_SERVICEDETAIL = Urls.URL_SHOPAPI + "/shop/service/serviceDetail";//分院详情业务
    /**
     * Same route as NEW_GET_SERVICEDETAIL except for the added "v2_2_1" segment. The version lives
     * in the literal path, so moving to another version means editing this string.
     */
    public static final String GET_SERVICEDETAIL_NEW = Urls.URL_SHOPAPI + "/shop/service/v2_2_1/serviceDetail";//分院详情业务
    public static final String NEW_GET_DDRESSLIST = Urls.URL_SHOPAPI + "/shop/address/list";// 获取收货地址列表
    public static final String NEW_GET_SETDEFADDRESS = Urls.URL_SHOPAPI + "/shop/address/setDef";//设置默认地址
    public static final String NEW_POST_UPDATEADDRESS = Urls.URL_SHOPAPI + "/shop/address/update";//更新收获地址
    public static final String NEW_POST_CREATEADDRESS = Urls.URL_SHOPAPI + "/shop/address/create";//添加收获地址
    public static final String NEW_GET_CART_LIST = Urls.URL_SHOPAPI + "/shop/cart/cartList";//获取购物车列表
    public static final String NEW_POST_CART_ALTER = Urls.URL_SHOPAPI + "/shop/cart/modifyCount";//修改购物车数量
    public static final String NEW_POST_CART_DELETE = Urls.URL_SHOPAPI + "/shop/cart/delCart";//删除购物车商品
    public static final String NEW_GET_CONFIRMRECEIVE = Urls.URL_SHOPAPI + "/shop/order/confirmReceive";//确认收货
    public static final String NEW_GET_CANCELORDER = Urls.URL_SHOPAPI + "/shop/order/cancelOrder";//取消订单
    public static final String NEW_GET_ACTIVESERVICE = Urls.URL_SHOPAPI + "/shop/service/activeService";//激活业务
    public static final String NEW_GET_ORDERLIST = Urls.URL_SHOPAPI + "/shop/order/orderList";//订单列表
    public static final String NEW_GET_ORDERDETAIL = Urls.URL_SHOPAPI + "/shop/order/orderDetail";//订单详情
    public static final String NEW_GET_COUPONLIST = Urls.URL_SHOPAPI + "/shop/coupon/couponList";//优惠劵列表
    public static final String NEW_GET_BINDCOUPON = Urls.URL_SHOPAPI + "/shop/coupon/bindCoupon";//绑定优惠劵
    public static final String NEW_GET_BALANCE = Urls.URL_SHOPAPI + "/shop/account/balanceNew";//获取余额
    public static final String NEW_GET_EXPENSERECORD = Urls.URL_SHOPAPI + "/shop/account/expenseRecord";//获取余额消费记录
    public static final String NEW_GET_GOODSLIST_DATA = Urls.URL_SHOPAPI + "/shop/product/productList";//获取产品列表
    public static final String NEW_POST_CART_ADD = Urls.URL_SHOPAPI + "/shop/cart/addCart";//加入购物车
    public static final String NEW_GET_GOODSDATAIL = Urls.URL_SHOPAPI + "/shop/product/productDetail";//获取产品详情
    public static final String NEW_GET_CREAT_ORDER = Urls.URL_SHOPAPI + "/shop/product/adviceProductItem";//创建订单
    public static final String NEW_GET_CREAT_AURIGO_ORDER = Urls.URL_SHOPAPI + "/shop/product/adviceProductHD";//创建黄疸订单
    public static final String NEW_GET_ADDRESS = Urls.URL_SHOPAPI + "/shop/address/getAddress";//省市区列表
    public static final String NEW_POST_GOPAY = Urls.URL_SHOPAPI + "/shop/service/createService";//创建业务
    public static final String NEW_GET_CONTINUEPAY = Urls.URL_SHOPAPI + "/shop/order/continuePay";//继续支付
    public static final String NEW_GET_SERVICE_DETAIL_DATA = Urls.URL_SHOPAPI + "/shop/product/adviceProductDetail";//问医生产品详情
    public static final String NEW_GET_CHECK_SERVICE = Urls.URL_SHOPAPI + "/shop/service/checkOpenService";//判断产品是否限制购买
    public static final String NEW_GET_MESSAGELIST = Urls.URL_SHOPAPI + "/shop/message/messageList";//获取消息中心列表
    public static final String NEW_POST_READSTATE = Urls.URL_SHOPAPI + "/shop/message/readState";//读取消息详情确定已读消息标记
    public static final String NEW_GET_SERVICEREFUNDADDRESS = Urls.URL_SHOPAPI + "/shop/refund/serviceRefundAddress";//获取业务退款申请描述状态
    public static final String NEW_POST_SELFSERVICE = Urls.URL_SHOPAPI + "/shop/refund/selfService/apply";//业务乙方协议申请退款
    public static final String NEW_GET_ORDERREFUNDADDRESS = Urls.URL_SHOPAPI + "/shop/refund/orderRefundAddress";//获取订单申请退款打开页面获取物流和订单详情接口
    public static final String NEW_POST_APPLY = Urls.URL_SHOPAPI + "/shop/refund/order/apply";//订单申请退款
    public static final String NEW_GET_PROCESS = Urls.URL_SHOPAPI + "/shop/refund/order/process";//获取订单进度
    public static final String NEW_POST_SENDSERVICE_APPLY = Urls.URL_SHOPAPI + "/shop/refund/sendService/apply";//甲方协议申请退款
    public static final String NEW_GET_SERVICE_APPLY = Urls.URL_SHOPAPI + "/shop/refund/service/process";//业务申请退款进度查询
    public static final String NEW_GET_ACCEPTREJECT = Urls.URL_SHOPAPI + "/shop/refund/acceptReject";//接受或拒绝退单
    /**
     * Sits among the shop endpoints but is built on URL_NEW, so it follows that base's host rather
     * than URL_SHOPAPI's.
     */
    public static final String NEW_POST_ADDEMERGENCYLINK = Urls.URL_NEW + "/user/addEmergencyLink";//更改丈夫等人信息
    public static final String NEW_POST_GOPAY_PUTONG = Urls.URL_SHOPAPI + "/shop/order/createOrder";//创建普通订单

    /**
     * Both list endpoints carry a "v2_2_8" segment, while the keyword and load-more endpoints that
     * follow have none. The two loadMore fields differ only by the extra "/module" segment.
     */
    public static final String GET_MAMI_CLASSROOM_COURSELIST = URL_CMS + "/cms/mamibb/v2_2_8/articleList";//课程列表
    public static final String GET_MAMI_ZDK_COURSELIST = URL_CMS + "/cms/mamibb/v2_2_8/zdkanList";//课程列表
    public static final String GET_MAMI_ZDK_GETKEYWORDS = URL_CMS + "/cms/mamibb/getKeywords";//获取关键词
    public static final String GET_MAMI_CLASSROOM_MAMI_MOREARTICLE = URL_CMS + "/cms/mamibb/loadMore";//列表更多
    public static final String GET_MAMI__MAMI_MOREARTICLE = URL_CMS + "/cms/mamibb/module/loadMore";//列表更多
    public static final String WEB_PRE_ARTICLE = URL_CMS + "/appvendor/ketang/collectLog";//采集课程
    /**
     * WEB_CACLE_ARTICLE, GET_CLASSROOM_DELCOLLECTLOG and ZSHOSPITAL_DELETE_BROWSELOG all hold the
     * same string, URL_CMS + "/cms/ketang/delCollectLog". They are separate fields, so editing one
     * leaves the other two pointing at the old route.
     */
    public static final String WEB_CACLE_ARTICLE = URL_CMS + "/cms/ketang/delCollectLog";//取消采集课程
    public static final String MY_PERSONAGE_COLLECTLOGLIST = URL_CMS + "/cms/ketang/v2_2_1/collectLogList";//个人采集列表
    public static final String GET_CLASSROOM_DELCOLLECTLOG = URL_CMS + "/cms/ketang/delCollectLog";//删除我的收藏

    public static final String GET_findSNAndFuWei = URL_NEW + "/advice/findSNAndFuWei";//查找宫缩和胎位
    public static final String POST_UPLOADADVICEDATA = URL_NEW + "/advice/uploadAdviceData";//上传问医生相关数据
    public static final String POST_UPLOADTAIYIN = URL_NEW + "/advice/uploadTaiyin";//上传胎音
    public static final String GET_DOCTORREPLY = URL_NEW + "/advice/doctorReply";//查看医师回复
    public static final String SAVE_REPLY_CONFIRM = URL_NEW + "/advice/save_reply_confirm";//保存已读 未读状态
    public static final String GET_ADVICEINFOLIST = URL_NEW + "/advice/adviceInfoList";//问医一级列表
    public static final String GET_ADVICEINFODETAIL = URL_NEW + "/advice/adviceInfoDetail";//问医二级列表
    /**
     * Cost and payment for the advice flow go through URL_SHOPAPI, while the advice data calls
     * just above go through URL_NEW, so the two halves of the flow can resolve to different hosts.
     */
    public static final String NEW_GET_ADVICECOST = URL_SHOPAPI + "/shop/service/adviceCost";//问医费用
    public static final String NEW_GET_ADVICECOSTPAY = URL_SHOPAPI + "/shop/service/adviceCostPay";//问医付费
    /**
     * The pt settings and fetal-move endpoints here, like the growth, vaccine, feed, sleep and
     * defecate groups below, are all on URL_TOOLS.
     */
    public static final String NEW_GET_TIMELIST_DATA = URL_TOOLS + "/pt/ptSettingList";//时间列表
    public static final String NEW_GET_DETAIL_DATA = URL_TOOLS + "/pt/ptSettingInfo";//获取设置详情
    public static final String NEW_POST_FETAL_DATA = URL_TOOLS + "/fetalmove/record";//保存胎动数据
    public static final String NEW_GET_FETAL_RECORDLIST = URL_TOOLS + "/fetalmove/recordList";//获取胎动记录
    public static final String NEW_POST_UPDATEPTCALL = URL_TOOLS + "/pt/saveOrUpdatePtCall";//保存或更新设置
    //业务
    public static final String NEW_POST_BABYPROCESS = URL_TOOLS + "/baby/process";//养育历程
    public static final String GETFETALMOVENUM = URL_TOOLS + "/fetalmove/getFetalMoveNum";//当天胎动记录次数
    public static final String GETBORNINFO = URL_TOOLS + "/baby/getBornInfo";//获取宝宝出生信息
    public static final String NEW_GET_ISONLINESERVICE = URL_SHOPAPI + "/shop/service/isOnlineService";//是否在线业务


    /**
     * A full literal not built from any base, so Control.isTrue has no effect on it. It ends with
     * "uid=", so a user id appended directly becomes that parameter's value.
     */
    public static String SHARE_TO_DOWNLOAD = "https://invite.appvendor.example/?ac=share&op=sharefordownload&from_share=1&type=1&uid=";//微信分享好友
    /**
     * These derived endpoints are not final, yet they are still evaluated once here. A later
     * assignment to URL_NEW does not update them, although each one can be reassigned on its own.
     */
    public static String BABY_INFO_UPLOAD = URL_NEW + "/v2/user/editBaby";
    public static String STAGE_SWITCH = URL_NEW + "/v2/user/transStatus";
    public static String AMEND_USER_INFO = URL_NEW + "/v2/user/updateUserinfo";//修改用户信息
    /*
     * 宝贝界面
     * */
    public static final String YUER_SAVEGROWTHDATA = URL_TOOLS + "/growth/saveGrowthData";//保存生长数据
    public static final String YUER_VACCINELIST = URL_TOOLS + "/vaccine/vaccineList";//疫苗预防提示
    public static final String YUER_VACCINE_TIME = URL_TOOLS + "/vaccine/saveVaccinePush";//保存疫苗推送时间
    public static final String YUER_FINDGROWTHLISTBYTIME = URL_TOOLS + "/growth/findGrowthListByTime";//获取身长和体重数据
    public static final String YUER_FINDCHARTLIST = URL_TOOLS + "/growth/findChartList";//身长体重图表信息
    public static final String YUER_VACCINEDETAILS = URL_TOOLS + "/vaccine/vaccineDetails";//疫苗记录列表
    public static final String YUER_SAVEVACCINESETTING = URL_TOOLS + "/vaccine/saveVaccineSetting";//保存推送提醒
    //喂养记录
    public static final String YUER_SAVEFEEDRECORD = URL_TOOLS + "/feed/saveFeedRecord";//保存初始化
    public static final String YUER_FINDFEEDBYMONTH = URL_TOOLS + "/feed/findFeedByMonth";//查询一周记录
    public static final String YUER_FINDFEEDDAILYCOUNT = URL_TOOLS + "/feed/findDailyCount";//总数集记录
    //睡眠记录
    public static final String YUER_SLEEPSAVERECORD = URL_TOOLS + "/sleeping/saveRecord";//保存睡眠数据
    public static final String YUER_findsleepbymonth = URL_TOOLS + "/sleeping/findSleepByMonth";//查询一周睡眠记录
    public static final String YUER_FINDSLEEPDAILYCOUNT = URL_TOOLS + "/sleeping/findDailyCount";//总数集记录
    //排便记录
    public static final String YUER_DEFECATESAVERECORD = URL_TOOLS + "/defecate/saveRecord";//保存排便记录
    public static final String YUER_FINDDEFECATEBYMONTH = URL_TOOLS + "/defecate/findDefecateByMonth";//查询一周排便记录
    public static final String YUER_DEFECATEFINDDAILYCOUNT = URL_TOOLS + "/defecate/findDailyCount";//总数集记录
    //修改昨天记录
    public static final String YUER_SLEEPINGUPDATERECORD = URL_TOOLS + "/sleeping/updateRecord";//修改睡眠记录
    public static final String YUER_FEEDUPDATEFEEDRECORD = URL_TOOLS + "/feed/updateFeedRecord";//修改喂养记录
    public static final String YUER_DEFECATEUPDATERECORD = URL_TOOLS + "/defecate/updateRecord";//修改排便记录

    public static final String MSG_NOTIFICATION = URL_TOOLS + "/message/msgFirstLevel";//消息列表通知主页
    public static final String MSG_NOTIFICATION_MSGASKQUESTIONLIST = URL_TOOLS + "/message/msgAskQuestionList";//消息问医生列表
    public static final String MSG_NOTIFICATION_MessgaeShareList = URL_TOOLS + "/message/messgaeShareList/";//消息分享
    /**
     * These reply endpoints go to URL_QUANZI even though they sit among URL_TOOLS message
     * endpoints, so they follow the forum host and its "/?/api/" routing.
     */
    public static final String MSG_REPLY_LIST = URL_QUANZI + "/?/api/article/new_reply_list/";//消息淘帖子列表
    public static final String MSG_REPLY = URL_QUANZI + "/?/api/article/reply_comment_app/";//淘帖子中回复

    public static final String GRWOTH_PINGLUN = URL_QUANZI + "/?/api/article/comment_list_news/";//生长发育评论列表
    public static final String DEL_GRWOTH_PINGLUN = URL_QUANZI + "/?/api/article/delete_comment/";//生长发育列表删除评论
    /**
     * GRWOTH_ONE_PINGLUN equals PUBLISH_COMMENT_QUANZI, GRWOTH_TWO_PINGLUN equals
     * REPLY_COMMENT_QUANZI, and DEL_GRWOTH_PINGLUN equals DELETE_COMMENT_QUANZI. The two groups
     * therefore reach the same routes through independent fields.
     */
    public static final String GRWOTH_ONE_PINGLUN = URL_QUANZI + "/?/api/article/publish_comment/";//生长发育列表评论
    public static final String GRWOTH_TWO_PINGLUN = URL_QUANZI + "/?/api/article/reply_comment/";//生长发育列表评论
    public static final String GRWOTH_GET_TWO_PINGLUN = URL_QUANZI + "/?/api/article/comment_list_two/";//生长发育列表二级评论列表
    public static final String GRWOTH_GET_ONE_PINGLUNDZ = URL_QUANZI + "/?/api/article/get_dz/";//生长发育列表评论点赞

    public static final String MSG_TIEZI_DELETE = URL_TOOLS + "/message/delForumMessage";//论坛消息删除
    public static final String MSG_TIEZI_READED = URL_TOOLS + "/message/readMsg";//论坛消息设置已读
    /**
     * The setting and state-query endpoints end with a slash, while the delete and read endpoints
     * above do not.
     */
    public static final String SET_TIEZI_SWITCH = URL_TOOLS + "/message/settingMsg/";//帖子消息设置
    public static final String GET_TIEZI_SWITCH_STATE = URL_TOOLS + "/message/getMsgSetting/";//获取帖子消息状态


    /**
     * The hospital content endpoints are on URL_CMS, but they mix "/cms/hospital/" and
     * "/cms/ketang/" paths. The category and delete entries use the ketang path.
     */
    public static final String ZSHOSPITAL_MAIN_LIST = URL_CMS + "/cms/hospital/pergantSchool";//获取资深医院顶部页面列表
    public static final String ZSHOSPITAL_MAIN_HEADER = URL_CMS + "/cms/hospital/index";//获取资深医院页面头模
    public static final String ZSHOSPITAL_GETHOSPITALCATEGORY = URL_CMS + "/cms/ketang/getHospitalCategory";//获取资深医院文章类别列表
    public static final String ZSHOSPITAL_COLLECTION_LIST = URL_CMS + "/cms/hospital/hpCollectLogList";//获取资深医院收藏列表
    public static final String ZSHOSPITAL_BREED_LIST = URL_CMS + "/cms/hospital/pergantArticle";//获取种草类列表
    public static final String ZSHOSPITAL_SAVE_BROWSELOG = URL_CMS + "/cms/hospital/saveBrowseLog";//保存文章浏览日志
    public static final String ZSHOSPITAL_DELETE_BROWSELOG = URL_CMS + "/cms/ketang/delCollectLog";//取消文章收藏
    public static final String ZSHOSPITAL_GET_CHECK_LIST = URL_CMS + "/cms/hospital/assessLog";//获取评估列表
    public static final String ZSHOSPITAL_COMMIT_QUESTION = URL_CMS + "/cms/hospital/recordAssess";//提交调查问卷


    public static final String UMENG_TAG_URL = URL_TOOLS + "/message/setTaiDongTag";//设置胎宝宝标签
    public static final String LOCATION_TAG_URL = URL_NEW + "/service/getInside/";//定位
    /**
     * The string already carries a fixed query string on URL_QRCODE, so any further parameter must
     * be joined with "&", not "?". Both alternatives of URL_QRCODE use https.
     */
    public static final String QRCODE_URL = URL_QRCODE + "/?hid=1&m=serviceapi&ac=service&op=openbyqrcode";//微信小程序初始化二维码
    public static final String ASK_DOC_LOAD_INFO = URL_NEW + "/v2/user/getLinkMobile/";//获取用户医生最新电话和微信
    /**
     * Both activity endpoints use URL_ACTIVITY directly, so they skip the "/tools" segment that
     * URL_TOOLS adds on the same host.
     */
    public static final String ACTIVITY_IMG_URL = URL_ACTIVITY + "/appvendor/advertImg";//活动图片地址
    public static final String ACTIVITY_CENTER = URL_ACTIVITY + "/activity/activityAll";//活动中心地址


    /**
     * Built on URL_NEW, so a build with the other flag value checks versions against the other
     * host.
     */
    public static final String UPDATE_VERSION_URL = URL_NEW + "/serverService/checkVersion";//检查是否强制更新app


    /**
     * The feedback endpoints are on URL_NEW, while the unread count for feedback and replies,
     * FBK_MSG_COUNT_URL, is on URL_TOOLS.
     */
    public static final String TYPE_LIST_URL = URL_NEW + "/feedback/getTypeList";//获取反馈类型列表
    public static final String SUBMIT_FEED_BACK = URL_NEW + "/feedback/addFeedback";//提交反馈信息
    public static final String FEED_BACK_LIST = URL_NEW + "/feedback/getFaq";//获取常见问题列表
    public static final String HISTORY_FEED_BACK = URL_NEW + "/feedback/record/list";//获取反馈历史记录


    //生长如日部分
    public static final String BABY_GrowthDetailT = URL_TOOLS + "/baby/getGrowthDetail/";//获取生长详情
    /**
     * The growth-diary read endpoints from BABY_GrowthDetailT through BABY_GetGrowthIntimacy end
     * with a slash. The description, record, topic and delete endpoints after them do not.
     */
    public static final String BABY_GetGrowthFamily = URL_TOOLS + "/baby/getGrowthFamily/";//获取生长家庭成员
    public static final String BABY_COMMENT = URL_TOOLS + "/baby/commentRecordGrowth/";//添加评论或点赞评论
    public static final String BABY_GetBabyList = URL_TOOLS + "/baby/getBabyList/";//获取宝宝列表
    public static final String BABY_GetRelation = URL_TOOLS + "/baby/getRelation/";//获取宝宝关系
    public static final String BABY_GETGROWTHLIST = URL_TOOLS + "/baby/new_getGrowthList/";//获取生长如日列表
    public static final String BABY_GetGrowthIntimacy = URL_TOOLS + "/baby/getGrowthIntimacy/";//条件获取生长如日列表
    public static final String BABY_DEV_LIST = URL_TOOLS + "/baby/growthDes";//宝宝发育描述列表
    public static final String MOM_CHANGE_LIST = URL_TOOLS + "/mama/growthDes";//妈妈生长列表
    public static final String BABY_RECORDGROWTH = URL_TOOLS + "/baby/recordGrowth";//记录生长如日
    public static final String BABY_FATIEGROWTH = URL_TOOLS + "/baby/createTopic";//发帖
    public static final String BABY_DELGROWTHRECORD = URL_TOOLS + "/baby/delGrowthRecord";//删除生长记录
    public static final String BABY_DEL_PIC = URL_TOOLS + "/baby/delGrowthRecordPic";//删除图片


    //意见反馈部分
    public static final String FBK_MSG_COUNT_URL = URL_TOOLS + "/message/getCount/";//获取未读帖子回复 淘帖未读消息 反馈信息条数


    /**
     * A separate route from POST_ASK_DOCTOR and NEW_ASK_DOC, although all three are on URL_NEW.
     */
    public static final String UPLOAD_DATA_ASKDOC = URL_NEW + "/v2/user/askdoctorForInside";//上传问医生的相关数据
    public static final String CONCEIVE_URl = URL_TOOLS + "/baby/v2_2_8/process";//怀孕反馈

    public static final String REC_ARTICLE_LIST = URL_CMS + "/cms/mamibb/recommend/articleList";//孕育推荐列表


    /**
     * Holds the literal templates {id} and {useType}. Nothing in this class substitutes them, so
     * they remain in the string until the code that reads the field replaces them.
     */
    public static final String USEFUL_URl = URL_TOOLS + "/mama/setUse/{id}/{useType}";//有用/没用

    public static final String COLLECT_NUM_URL = URL_CMS + "/cms/ketang/getPvAndColNum/";//查询课堂收藏数量

    /**
     * A single URL_TOOLS route whose name carries a "_new" suffix inside the path itself.
     */
    public static final String INDEX_DIALOG_URL = URL_TOOLS + "/dialog/showDialog_new";//弹框显示


    /**
     * The circle endpoints use two path families, "/?/api/article/" and "/?/api/article_news/",
     * for example for the detail and topic-list calls. A route moved between them has to be edited
     * in the literal.
     */
    public static final String QUANZI_ART_LIST = URL_QUANZI + "/?/api/article/cicle_article_list/";//兴趣圈列表信息
    public static final String ADD_QUANZI = URL_QUANZI + "/?/api/article/join_cicle/";//加入兴趣圈
    public static final String EXIT_QUANZI = URL_QUANZI + "/?/api/article/logout_cicle/";//退出兴趣圈
    public static final String ZHIDING_QUANZI = URL_QUANZI + "/?/api/article/setting_for_article/";//置顶帖子
    public static final String DELETE_QUANZI = URL_QUANZI + "/?/api/article/delete_article/";//删除帖子
    public static final String YINCANG_QUANZI = URL_QUANZI + "/?/api/article/update_thread_show/";//隐藏帖子
    public static final String DELETE_COMMENT_QUANZI = URL_QUANZI + "/?/api/article/delete_comment/";//删除评论
    public static final String GAG_USER_ID_QUANZI = URL_QUANZI + "/?/api/article/gag_user_id/";//禁言用户


    public static final String E_VOTE_QUANZI = URL_QUANZI + "/?/api/article/e_vote/";//帖子投票类型
    public static final String COMMENT_VOTE_QUANZI = URL_QUANZI + "/?/api/article/comment_vote/";//回复的投票
    public static final String E_FAVORITE_QUANZI = URL_QUANZI + "/?/api/article/e_favorite/";//收藏帖子文章
    /**
     * Posting from the circle uses this forum route, while BABY_FATIEGROWTH posts through a
     * URL_TOOLS route; the two are separate strings on different bases.
     */
    public static final String PUBLISH_ARTICLE_QUANZI = URL_QUANZI + "/?/api/article/publish_article_new/";//发帖
    public static final String ARTICLE_DETAIL_QUANZI = URL_QUANZI + "/?/api/article_news/article_detail/";//帖子详情
    public static final String ONLY_LZ_QUANZI = URL_QUANZI + "/?/api/article/only_lz/";//只看楼主
    public static final String COMMENT_LIST_ONE_QUANZI = URL_QUANZI + "/?/api/article/comment_list_one_news/";//一级评论列表
    public static final String COMMENT_LIST_TWOS_QUANZI = URL_QUANZI + "/?/api/article/comment_list_twos/";//二级评论列表
    public static final String PUBLISH_COMMENT_QUANZI = URL_QUANZI + "/?/api/article/publish_comment/";//评论回复
    public static final String REPLY_COMMENT_QUANZI = URL_QUANZI + "/?/api/article/reply_comment/";//回复评论


    /**
     * The list and count of the user's own posts are separate routes. They differ only by the
     * "_count" suffix.
     */
    public static final String GET_TIE_MY_LIST = URL_QUANZI + "/?/api/article/my_circle/";//我发布的帖子
    public static final String GET_TIE_MY_NUM = URL_QUANZI + "/?/api/article/my_circle_count/";//我发布的帖子数量
    public static final String GET_TIEZI_HOT = URL_QUANZI + "/?/api/article/get_topic_hot/";//获取帖子热点

    /**
     * Like the other non-final derived fields, this one is computed once from URL_NEW's value at
     * initialization.
     */
    public static String CAN_ASK_URL = URL_NEW + "/v2/user/can_ask";//孕妇基本信息变更后询问
    public static final String COLLECT_SIGN = URL_CMS + "/cms/ketang/getCollectNum/";//文章收藏数量
    public static final String MODEL_DISPLAY = URL_NEW + "/v2/user/model_other";//查看各版本的数据
    /**
     * This and the contract, question, cancellation, AI report and store-link endpoints below use
     * PHP as their base. PHP is its own flag-selected host, separate from URL_CMS, even where the
     * path begins with "/cms/".
     */
    public static final String ARTICLE_PINLUN = PHP + "/cms/cms_api";//课堂文章评论列表

    public static final String HE_TONG_STATUS = PHP + "/get_contract/";//获取医院签约状态
    public static final String HE_TONG_STATUS_HD = PHP + "/order_contract_is_open/";//获取黄疸签约状态
    public static final String MY_QUESTION_ANS = PHP + "/my_questions_news/";//我的问题回复列表
    /**
     * Fetches a list of redemption addresses from URL_NEW instead of building one here.
     */
    public static final String INTEGRAL_URL = URL_NEW + "/service/url/list";//获取积分兑换地址

    public static final String SUBJECT_QUANZI = URL_QUANZI + "/?/api/article_news/get_all_topic_list/";//圈子所有的主题列表
    public static final String AI_ASK_URL = URL_NEW + "/v2/user/isOpenAiHospital";//获取AI问医状态
    public static final String ACCOUNT_CANCELLATION = PHP + "/account_cancellation/";//注销账户申请
    public static final String ACCOUNT_CANCELLATION_JUDGE = PHP + "/account_cancellation_judge/";//注销账户判断接口
    public static final String APP_USER_IS_CANCELLATION = PHP + "/app_user_is_cancellation/";//判断用户是否已注销

    /**
     * The /icterus and /icterusConsult endpoints are on URL_SHOPAPI, and segments such as
     * "updatebaby", "DataList" and "deleteDate" use mixed casing. URI paths are case-sensitive
     * under the URI standard, so these literals must keep their exact case to match the server
     * routes.
     */
    public static final String ADD_AURIGO_BABY = URL_SHOPAPI + "/icterus/addBaby";//添加病例宝宝
    public static final String UPDATE_AURIGO_BABY = URL_SHOPAPI + "/icterus/updatebaby";//编辑病例宝宝信息
    public static final String BABY_LIST = URL_SHOPAPI + "/icterus/babyList";//病例宝宝列表
    public static final String UPDATE_AURIGO_DATA = URL_SHOPAPI + "/icterus/uploadData";//上传宝宝数据
    public static final String AURIGO_DATA_LIST = URL_SHOPAPI + "/icterus/DataList";//黄疸数据信息
    public static final String AURIGO_DATA_DEL = URL_SHOPAPI + "/icterus/deleteDate";//删除黄疸数据信息
    public static final String AURIGO_DATA_DEL_BABY = URL_SHOPAPI + "/icterus/deletebaby";//删除宝宝
    public static final String AURIGO_RISK_INFO = URL_SHOPAPI + "/icterus/riskInfo";//获取风险评估或出院信息
    public static final String AURIGO_UPDATE_RISK_INFO = URL_SHOPAPI + "/icterus/updatebabyRisk";//上传风险评估或出院信息
    public static final String AURIGO_IS_ASK_QUESTION = URL_SHOPAPI + "/icterus/isAskQustion";//是否允许提问
    public static final String AURIGO_GET_DOCTOR_INFO = URL_SHOPAPI + "/icterusConsult/getDoctorInfo";//黄疸获取医生信息
    public static final String AURIGO_CREAT_QUESTION = URL_SHOPAPI + "/icterusConsult/createHDQuestion";//黄疸提交订单和宝宝信息
    public static final String AURIGO_QUESTION_LIST = URL_SHOPAPI + "/icterusConsult/user/questionList";//问题列表
    /**
     * Despite the DATA_DEL_DATA name, this field points at the question-delete route under
     * /icterusConsult.
     */
    public static final String AURIGO_DATA_DEL_DATA = URL_SHOPAPI + "/icterusConsult/questionDelete";//删除黄疸问题
    public static final String AURIGO_QUESREFUND = URL_SHOPAPI + "/icterusConsult/applyQuestionRefund";//退款申请
    public static final String AURIGO_QUES_STATE = URL_SHOPAPI + "/icterusConsult/getQuestionStatus";//问题状态
    /**
     * The expiry, read-flag and renewal endpoints use /shop/service/ paths on URL_SHOPAPI rather
     * than the /icterus paths above.
     */
    public static final String AURIGO_SERVICEEXPIRETIPS = URL_SHOPAPI + "/shop/service/hdServiceExpireTips";//黄疸服务过期提示
    public static final String AURIGO_SERVICEEXPIRETIP_READ = URL_SHOPAPI + "/shop/service/hdServiceExpireTipsRead";//黄疸服务过期提示已读
    public static final String AURIGO_SERVICE_RENEW = URL_SHOPAPI + "/shop/service/hdServiceRenewPrice";//黄疸续费 价格
    public static final String AURIGO_SERVICE_RENEW_PAY = URL_SHOPAPI + "/shop/service/hdServiceRenew";//黄疸服务续费

    /**
     * Ends with a slash, like the other PHP-based endpoints.
     */
    public static final String AiReport = PHP + "/AiReport/";//生成AI报告

    public static final String SHOW_AI = URL_NEW + "/advice/isShowAi";//AI显示

    /**
     * The video endpoint is on URL_CMS and has no trailing slash.
     */
    public static final String VIDEO = URL_CMS + "/cms/video/home/video";//推荐视频
    /**
     * Each Jd_shop path starts without a slash and ends with one. Joined to JD_SHOP, this gives
     * exactly one separator before "jd/shop/login/" and leaves room to append a further segment.
     */
    public static final String Jd_shop = JD_SHOP + "jd/shop/login/";//商城登录
    public static final String Jd_shop_Vip = JD_SHOP + "jd/shop/vip/";//免单首页
    public static final String Jd_shop_createVip = JD_SHOP + "jd/shop/createVip/";//创建免单
    public static final String Jd_shop_display = JD_SHOP + "jd/shop/display/";//免单订单详情
    public static final String Jd_shop_account = JD_SHOP + "jd/shop/haveRebate/";//免单账户查询

    /**
     * Store link lookup and the advice-log record both go through PHP, while SHOP_PIC between them
     * goes through URL_CMS.
     */
    public static final String shoppingCentreLink = PHP + "/shoppingCentreLink/";//查询京东跳转
    public static final String SHOP_PIC = URL_CMS + "/cms/ketang/shopPic/";//商城图片
    public static final String appAdviceLogAdd = PHP + "/appAdviceLogAdd/";//京东跳转记录

    /**
     * The two single-service order endpoints are on URL_NEW, not URL_SHOPAPI like the other order
     * endpoints, so they follow URL_NEW's host for either flag value.
     */
    public static final String SingleService = URL_NEW + "/singleService/createOrder";//创建单个业务订单
    public static final String SingleOrderList = URL_NEW + "/singleService/orderList";//单个业务订单列表
}
