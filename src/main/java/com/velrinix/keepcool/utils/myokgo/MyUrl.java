/*
 * Holds the request URLs used with the myokgo helpers, each a public static final String made by
 * appending a fixed path to BASE_URL. Every value is a compile-time constant expression, so Java
 * copies it into each class that reads it when that class is compiled; a changed base or path
 * takes effect only after those classes are rebuilt too. Paths follow /xrapi/<module>/<action>,
 * and actions such as initPay, initOrderAdd, saveLJGMDtOrder, getDtOrderList and getHotGoodsList
 * recur under several modules, so the module segment is what tells them apart. The class has no
 * methods or mutable state; callers just read the fields.
 */
package com.velrinix.keepcool.utils.myokgo;

/**
 * myokgo 路径设置
 */
public class MyUrl {

    /**
     * Shared prefix of every other constant here, so switching servers means editing only this
     * value, then recompiling every class that reads these fields.
     */
    public static final String BASE_URL = "https://app-server.example/ky-dev";

    //获取客户端版本号
    public static final String checkUpdate = BASE_URL + "/xrapi/login/checkUpdate";

    public static final String getBasePage = BASE_URL + "/xrapi/login/getBasePage";

    //协议
    public static final String AGREEMENT = BASE_URL + "/xrapi/login/getXieyi";


    /**
     * Names mix upper snake case, camel case and prefixed forms such as Team, ExerciseUrl and
     * dtGoods_PAYTYPE, so the path string is the steadier key when searching for an endpoint.
     */
    public static final String MINE_HOME = BASE_URL + "/xrapi/mine/initMine";

    public static final String YQM = BASE_URL + "/xrapi/mine/initYqm";

    /**
     * From here through REGISTER every path sits under the login module, as do checkUpdate,
     * getBasePage and AGREEMENT above.
     */
    public static final String CODE = BASE_URL + "/xrapi/login/getCode";   //   获得验证码

    public static final String LOGIN_CODE = BASE_URL + "/xrapi/login/loginCode";  //APP账号登录

    public static final String LOGIN_MIMA = BASE_URL + "/xrapi/login/loginMima";

    public static final String LOGIN_BY_WX = BASE_URL + "/xrapi/login/loginByWX";

    public static final String BIND_WX = BASE_URL + "/xrapi/login/bindWX";

    public static final String UPDATE_PASSWORD = BASE_URL + "/xrapi/login/updatePassword";

    public static final String REGISTER = BASE_URL + "/xrapi/login/register";

    public static final String HOME = BASE_URL + "/xrapi/home/initHome";

    /**
     * Team and MuserList are the only constants under the team module.
     */
    public static final String Team = BASE_URL + "/xrapi/team/initTeam";

    public static final String HOME_NOTICE = BASE_URL + "/xrapi/home/initNotice";

    public static final String HOME_NOTICE_DETALI = BASE_URL + "/xrapi/home/getNoticeDetail";

    /**
     * One of five exercise-module paths; the others are INIT_EXERCISE, KymList, saveExercise and
     * saveSc.
     */
    public static final String ExerciseUrl = BASE_URL + "/xrapi/exercise/getExerciseUrl";

    public static final String MEMBER_GOODS = BASE_URL + "/xrapi/member/getDtGoods";


    /**
     * The yePay paths pair up by name: PayParam with CoursePaySuccess for course payment, and
     * AppPayParam with appPaySuccess.
     */
    public static final String PayParam = BASE_URL + "/xrapi/yePay/getAppCoursePayParam";

    public static final String CoursePaySuccess = BASE_URL + "/xrapi/yePay/appCoursePaySuccess";

    /**
     * The dtGoods_ prefix notwithstanding, this path is under dtOrder; the other initPay paths are
     * member_PAYTYPE, PAYTYPE, project_PAYTYPE and flShop_PAYTYPE, one per module.
     */
    public static final String dtGoods_PAYTYPE = BASE_URL + "/xrapi/dtOrder/initPay";

    public static final String member_PAYTYPE = BASE_URL + "/xrapi/member/initPay";

    /**
     * aliPay and wxPay each offer a param path and a success path for course, teacher, card,
     * leader and plain app payment; most constants carry an aliPay_ or wxPay_ prefix, except
     * ALIPAY, WXPAY, ALIPAY_SUCCESS, WXPAY_SUCCESS and appLeaderPaySuccess.
     */
    public static final String aliPay_AppCoursePayParam = BASE_URL + "/xrapi/aliPay/getAppCoursePayParam";

    public static final String aliPay_CoursePaySuccess = BASE_URL + "/xrapi/aliPay/appCoursePaySuccess";

    public static final String wxPay_AppCoursePayParam = BASE_URL + "/xrapi/wxPay/getAppCoursePayParam";

    public static final String wxPay_CoursePaySuccess = BASE_URL + "/xrapi/wxPay/appCoursePaySuccess";

    /**
     * MY_BALANCE through WITHDRAWAL_BALANCE_DETAIL are the five cwYe-module paths.
     */
    public static final String MY_BALANCE = BASE_URL + "/xrapi/cwYe/initYe";

    public static final String BALANCE_DETAIL = BASE_URL + "/xrapi/cwYe/getCwYemxList";

    /**
     * Txmx further down also ends in initTxmx but lives under ctp, so the two are separate
     * endpoints.
     */
    public static final String WITHDRAWAL_BALANCE = BASE_URL + "/xrapi/cwYe/initTxmx";

    public static final String SAVE_WITHDRAWAL_BALANCE = BASE_URL + "/xrapi/cwYe/saveCwTxmx";

    public static final String WITHDRAWAL_BALANCE_DETAIL = BASE_URL + "/xrapi/cwYe/getCwTxmxList";

    public static final String ACTIVITY_HOME = BASE_URL + "/xrapi/project/initActivityHome";

    /**
     * First of the teacher-module paths, which run through TeacherCourseRecord apart from the ctp
     * and aliPay/wxPay entries in between.
     */
    public static final String TEACHER_HOME = BASE_URL + "/xrapi/teacher/initTeacherHome";

    public static final String MY_COURSE = BASE_URL + "/xrapi/teacher/getMyCourse";

    /**
     * Ctp through saveCwCtpTxmx are the five paths under the ctp module.
     */
    public static final String Ctp = BASE_URL + "/xrapi/ctp/initCtp";  //超推客

    public static final String CwCtpmxList = BASE_URL + "/xrapi/ctp/getCwCtpmxList";

    public static final String CtptxmxList = BASE_URL + "/xrapi/ctp/getCwCtptxmxList";

    public static final String Txmx = BASE_URL + "/xrapi/ctp/initTxmx";  //超推客

    public static final String saveCwCtpTxmx = BASE_URL + "/xrapi/ctp/saveCwCtpTxmx";  //超推客账号

    public static final String COURSE_LIST = BASE_URL + "/xrapi/teacher/getCourseList";

    public static final String LINK_DETALI = BASE_URL + "/xrapi/teacher/getLinkDetail";

    public static final String aliPay_AppTeacherPayParam = BASE_URL + "/xrapi/aliPay/getAppTeacherPayParam";

    public static final String aliPay_TeacherPaySuccess = BASE_URL + "/xrapi/aliPay/appTeacherPaySuccess";

    public static final String wxPay_AppTeacherPayParam = BASE_URL + "/xrapi/wxPay/getAppTeacherPayParam";

    public static final String wxPay_TeacherPaySuccess = BASE_URL + "/xrapi/wxPay/appTeacherPaySuccess";

    public static final String saveCourseRecord = BASE_URL + "/xrapi/teacher/saveCourseRecord";  //观看记录

    public static final String COURSE_DETAILS = BASE_URL + "/xrapi/teacher/getCourseDetail";  //课程详情

    /**
     * Unprefixed, but it is the teacher module's initPay, distinct from the other constants ending
     * in PAYTYPE.
     */
    public static final String PAYTYPE = BASE_URL + "/xrapi/teacher/initPay";

    public static final String TeacherCourse = BASE_URL + "/xrapi/teacher/getTeacherCourse";

    public static final String TEACHER_APPLY = BASE_URL + "/xrapi/teacher/saveTeacherApply";

    public static final String TeacherStatus = BASE_URL + "/xrapi/teacher/getTeacherStatus";

    public static final String TeacherCourseRecord = BASE_URL + "/xrapi/teacher/getTeacherCourseRecord";


    /**
     * VipCard and saveCardRecord are the two vipcard-module paths; the hyMuser card paths further
     * down are a separate set.
     */
    public static final String VipCard = BASE_URL + "/xrapi/vipcard/getVipCard";

    /**
     * The only constant under the file module.
     */
    public static final String FILE_UPLOAD = BASE_URL + "/xrapi/file/uploadMulti";

    /**
     * First of the nine dtGoods paths, which also include ORDER_ADD, KEEP_COOL_SAVE_ORDER and
     * HOT_GOODS_LIST.
     */
    public static final String KEEP_COOL_HOME = BASE_URL + "/xrapi/dtGoods/initKeepCoolHome";

    public static final String GOODS_TYPE_LIST = BASE_URL + "/xrapi/dtGoods/getDtTypeList";

    public static final String GOODS_LIST = BASE_URL + "/xrapi/dtGoods/getDtGoodsList";

    public static final String TYPE_GOODS_LIST = BASE_URL + "/xrapi/dtGoods/getGoodsListByTypeId";

    /**
     * Assessments are read here under dtGoods, while GET_ORDER_ASSESS and SAVE_ASSESS go to
     * dtOrder.
     */
    public static final String GOODS_ASSESS_LIST = BASE_URL + "/xrapi/dtGoods/getDtAssessList";

    public static final String GOODS = BASE_URL + "/xrapi/dtGoods/getDtGoods";

    public static final String ORDER_ADD = BASE_URL + "/xrapi/dtGoods/initOrderAdd";

    /**
     * saveLJGMDtOrder also appears under member (MEMBER_SAVE_ORDER), project (Project_ADD) and
     * flShop (FLSHOP_SAVE_ORDER).
     */
    public static final String KEEP_COOL_SAVE_ORDER = BASE_URL + "/xrapi/dtGoods/saveLJGMDtOrder";

    public static final String wxPay_CardPaySuccess = BASE_URL + "/xrapi/wxPay/appCardPaySuccess";

    public static final String aliPay_CardPaySuccess = BASE_URL + "/xrapi/aliPay/appCardPaySuccess";

    public static final String saveCardRecord = BASE_URL + "/xrapi/vipcard/saveCardRecord";   //新增会卡浏览记录

    public static final String INIT_EXERCISE = BASE_URL + "/xrapi/exercise/initExercise";

    public static final String saveLikeLecturer = BASE_URL + "/xrapi/project/saveLikeLecturer";

    public static final String KP_HOME = BASE_URL + "/xrapi/kp/initKpHome";

    public static final String HOT_GOODS_LIST = BASE_URL + "/xrapi/dtGoods/getHotGoodsList";

    public static final String MEMBER_HOT_GOODS_LIST = BASE_URL + "/xrapi/member/getHotGoodsList";

    public static final String MEMBER_SAVE_ORDER = BASE_URL + "/xrapi/member/saveLJGMDtOrder";

    public static final String wxPay_AppCardPayParam = BASE_URL + "/xrapi/wxPay/getAppCardPayParam";

    public static final String aliPay_AppCardPayParam = BASE_URL + "/xrapi/aliPay/getAppCardPayParam";

    public static final String AppPayParam = BASE_URL + "/xrapi/yePay/getAppPayParam";

    public static final String appPaySuccess = BASE_URL + "/xrapi/yePay/appPaySuccess";

    /**
     * Same action name as TeacherStatus above, but this one is under project rather than teacher.
     */
    public static final String getTeacherStatus = BASE_URL + "/xrapi/project/getTeacherStatus";   //去申请

    /**
     * getDtOrderList also appears under member (MEMBER_ORDER_LIST), projectOrder (PROJECT_ORDER)
     * and flShop (FLSHOP_ORDER_LIST).
     */
    public static final String KEEP_COOL_ORDER = BASE_URL + "/xrapi/dtOrder/getDtOrderList";

    public static final String KEEP_COOL_CANCEL_ORDER = BASE_URL + "/xrapi/dtOrder/cancelDtOrder";

    public static final String KEEP_COOL_DELETE_ORDER = BASE_URL + "/xrapi/dtOrder/deleteDtOrder";

    public static final String KEEP_COOL_LOGISTICS = BASE_URL + "/xrapi/dtOrder/getLogistics";

    /**
     * The six hyCart paths are this one, KEEP_COOL_ADD_CART, KEEP_COOL_UPDATE_CART_COUNT,
     * KEEP_COOL_SAVE_CART_ORDER, KEEP_COOL_DELETE_CART and KEEP_COOL_CART_ORDER_ADD.
     */
    public static final String KEEP_COOL_CART_LIST = BASE_URL + "/xrapi/hyCart/getHyCartList";

    public static final String KEEP_COOL_ADD_CART = BASE_URL + "/xrapi/hyCart/addHyCart";

    public static final String KEEP_COOL_UPDATE_CART_COUNT = BASE_URL + "/xrapi/hyCart/updateHyCartCount";

    public static final String GET_ORDER_ASSESS = BASE_URL + "/xrapi/dtOrder/getDtOrder";

    public static final String SAVE_ASSESS = BASE_URL + "/xrapi/dtOrder/saveDtAssess";

    public static final String ALIPAY = BASE_URL + "/xrapi/aliPay/getAppPayParam";  //会员支付

    public static final String WXPAY = BASE_URL + "/xrapi/wxPay/getAppPayParam";   //微信支付

    public static final String ALIPAY_SUCCESS = BASE_URL + "/xrapi/aliPay/appPaySuccess";  //支付宝回调

    public static final String WXPAY_SUCCESS = BASE_URL + "/xrapi/wxPay/appPaySuccess";  //微信回调

    public static final String KEEP_COOL_SAVE_CART_ORDER = BASE_URL + "/xrapi/hyCart/saveCARTOrder";

    public static final String SAVEATTENTION = BASE_URL + "/xrapi/project/saveAttention";   //关注

    public static final String aliPay_appLeaderPaySuccess = BASE_URL + "/xrapi/aliPay/appLeaderPaySuccess";  //支付宝回调    企蜂领袖
    
    public static final String wxPay_AppLeaderPayParam = BASE_URL + "/xrapi/wxPay/getAppLeaderPayParam";  //微信支付  企蜂领袖
    
    public static final String aliPay_AppLeaderPayParam = BASE_URL + "/xrapi/aliPay/getAppLeaderPayParam";  //支付宝支付 企蜂领袖

    public static final String LECTURERDETALI = BASE_URL + "/xrapi/project/getLecturerDetail";

    public static final String ProjectList = BASE_URL + "/xrapi/project/initProjectList";  //项目

    public static final String PROJECT_DETALI = BASE_URL + "/xrapi/project/getProjectDetail";

    public static final String APPLY_STATUS = BASE_URL + "/xrapi/project/getProjectStatus";

    public static final String SAVEAPPLY = BASE_URL + "/xrapi/project/saveApply";

    /**
     * The only constant under the projectOrder module.
     */
    public static final String PROJECT_ORDER = BASE_URL + "/xrapi/projectOrder/getDtOrderList";

    /**
     * KEEP_COOL_CANCEL_REFUND_ORDER at the end is the dtOrder path for withdrawing a request made
     * here.
     */
    public static final String APPLY_REFUND = BASE_URL + "/xrapi/dtOrder/applyRefundDtOrder";  //退款

    public static final String MEMBER_GOODS_LIST = BASE_URL + "/xrapi/member/getDtGoodsList";

    //地址
    public static final String Address = BASE_URL +"/xrapi/hyMuser/getHyAddress";   //预览

    /**
     * Address paths share the hyMuser module with updateMoren and the card paths below.
     */
    public static final String saveAddress = BASE_URL +"/xrapi/hyMuser/saveHyAddress";  //保存，编辑

    public static final String deleteAddress = BASE_URL +"/xrapi/hyMuser/deleteHyAddress";  //地址删除

    public static final String AddressList = BASE_URL +"/xrapi/hyMuser/getHyAddressList";

    public static final String updateMoren = BASE_URL +"/xrapi/hyMuser/updateMoren";

    //会卡

    public static final String Card = BASE_URL +"/xrapi/hyMuser/getHyCard";

    /**
     * These hyMuser card paths differ from the vipcard module's VipCard and saveCardRecord.
     */
    public static final String CardList = BASE_URL +"/xrapi/hyMuser/getHyCardList";

    public static final String saveCard = BASE_URL +"/xrapi/hyMuser/saveHyCard";

    public static final String deleteCard = BASE_URL +"/xrapi/hyMuser/deleteHyCard";

    public static final String project_GOODS = BASE_URL + "/xrapi/project/getDtGoods";

    public static final String MEMBER_ORDER_LIST = BASE_URL + "/xrapi/member/getDtOrderList";

    /**
     * project_ADD and Project_ADD differ only in the case of the first letter; Java treats them as
     * distinct fields, this one going to initOrderAdd and the next to saveLJGMDtOrder.
     */
    public static final String project_ADD = BASE_URL + "/xrapi/project/initOrderAdd";

    public static final String Project_ADD = BASE_URL + "/xrapi/project/saveLJGMDtOrder";

    public static final String project_PAYTYPE = BASE_URL + "/xrapi/project/initPay";

    /**
     * initOrderAdd also exists under dtGoods (ORDER_ADD), project (project_ADD), flShop (Shop_ADD)
     * and hyCart (KEEP_COOL_CART_ORDER_ADD).
     */
    public static final String member_ADD = BASE_URL + "/xrapi/member/initOrderAdd";

    /**
     * The seven flShop paths mirror the member module's seven actions: goods list, order list,
     * goods, initOrderAdd, saveLJGMDtOrder, initPay and hot goods list.
     */
    public static final String FLSHOP_GOODS_LIST = BASE_URL + "/xrapi/flShop/getDtGoodsList";

    public static final String FLSHOP_ORDER_LIST = BASE_URL + "/xrapi/flShop/getDtOrderList";

    public static final String FLSHOP_GOODS = BASE_URL + "/xrapi/flShop/getDtGoods";

    public static final String Shop_ADD = BASE_URL + "/xrapi/flShop/initOrderAdd";

    public static final String FLSHOP_SAVE_ORDER = BASE_URL + "/xrapi/flShop/saveLJGMDtOrder";

    public static final String flShop_PAYTYPE = BASE_URL + "/xrapi/flShop/initPay";

    public static final String FLSHOP_HOT_GOODS_LIST = BASE_URL + "/xrapi/flShop/getHotGoodsList";

    public static final String KymList = BASE_URL + "/xrapi/exercise/initKymList";

    public static final String saveExercise = BASE_URL + "/xrapi/exercise/saveExerciseKym";

    public static final String saveSc = BASE_URL + "/xrapi/exercise/saveSc";

    public static final String saveLikeProject = BASE_URL + "/xrapi/project/saveLikeProject";

    /**
     * Despite having no wxPay_ prefix, this is the wxPay success path named as the counterpart of
     * wxPay_AppLeaderPayParam.
     */
    public static final String appLeaderPaySuccess = BASE_URL + "/xrapi/wxPay/appLeaderPaySuccess";

    /**
     * Unlike most paths, this one carries no comment of its own; it is the team module's second
     * path, after Team.
     */
    public static final String MuserList = BASE_URL + "/xrapi/team/getHyMuserList";
    //申请两个添加总裁
    public static final String APPLY_FOR = BASE_URL + "/xrapi/project/saveProjectLeader";

    public static final String KEEP_COOL_DELETE_CART = BASE_URL + "/xrapi/hyCart/deleteHyCart";

    public static final String KEEP_COOL_CART_ORDER_ADD = BASE_URL + "/xrapi/hyCart/initOrderAdd";

    /**
     * Together with KEEP_COOL_SURE_ORDER below, one of the ten dtOrder paths, which start at
     * dtGoods_PAYTYPE.
     */
    public static final String KEEP_COOL_CANCEL_REFUND_ORDER = BASE_URL + "/xrapi/dtOrder/cancelRefundDtOrder";

    public static final String KEEP_COOL_SURE_ORDER = BASE_URL + "/xrapi/dtOrder/sureDtOrder";
}
