/*
 * Holds the server endpoint paths as compile-time string constants, almost all a single segment
 * that starts with "/". Because they are const val, the compiler copies each value into the code
 * that reads it, so an edit here reaches only recompiled callers. Used as an APIService @Url
 * argument, the leading slash makes a path resolve from the host root of the Retrofit base URL.
 * Names are unique, but values are not: two constants share one path, and several names differ
 * from their paths.
 */
package com.example.administrator.yuexing20.utils.httputils

/**
 * The object holds nothing but constants, so it needs no setup or call order; from Java each one
 * is a public static final field, read as UrlUtils.codeLogin.
 */
object UrlUtils {


    //登录相关接口
    const val verificationCode = "/verificationCode"//获取验证码
    /**
     * Every value is sent verbatim as a URL path, which URI rules treat as case-sensitive, so
     * "/codeLogin" and "/codelogin" are different paths.
     */
    const val codeLogin = "/codeLogin"//手机号与验证码登录
    const val passwordLogin = "/passwordLogin"//手机号与密码登录
    const val getCode = "/getCode"//获取短信验证码
    const val setPassword = "/setPassword"//设置登录密码
    const val updatePassword = "/updatePassword"//修改登录密码
    const val serviceAdd = "/serviceAdd"//一键救援
    const val updateMemberInfo = "/updateMemberInfo"//修改会员基本信息
    const val getDriverInfo = "/getDriverInfo"//获取司机信息
    /**
     * The constant's name differs from its value: the path sent is "/updateUserHead". It shares
     * only a name with the APIService method updateDriverInfoHead, which takes its path through
     * the url argument.
     */
    const val updateDriverInfoHead = "/updateUserHead"//更新用户头像
    const val updateParkCostDetailed = "/updateParkCostDetailed"//更新用户当前停车计费
    const val getForRemoteCar = "/getForRemoteCar"//搜索周边附近可用车辆
    const val findCarRentalList = "/findCarRentalList"//获取车辆租赁（分时）产品列表
    const val getAuthentication = "/getAuthentication"//开锁接口
    const val findMemberOrderList = "/findMemberOrderList"//获取会员正在进行中的订单
    const val findErrandOrderList = "/findErrandOrderList"//获取会员正在代驾订单
    const val wxAppPaySign = "/wxAppPaySign"//微信支付回调接口
    const val getUnlocking = "/getUnlocking"//解锁接口
    const val findCarInfo = "/findCarInfo"//获取车辆信息
    const val getEstimatedPrice = "/getEstimatedPrice"//预估费用接口
    const val getActualPrice = "/getActualPrice"//支付后更新实际费用接口
    const val findVerifyOrder = "/findVerifyOrder"//获取验证订单接口
    const val findMemberUnderwayOrder = "/findMemberUnderwayOrder"//获取用户当前进行中的订单信息
    const val findCarRentalOrderList = "/findCarRentalOrderList"//获取会员当前可用订单
    const val findMemberCarByMemberInfo = "/findMemberCarByMemberInfo"//获取会员车辆信息接口
    const val findCallContactList = "/findCallContactList"//获取会员常用联系人列表
    const val saveEmergencyContact = "/saveEmergencyContact"//添加/修改会员常用联系人
    const val findMemberAccount = "/findMemberAccount"//查询会员账户信息
    const val findMemberCirculationOrder = "/findMemberCirculationOrder"//获取租赁车流转信息
    const val getMemberOrderCirculation = "/getMemberOrderCirculation"//租赁车辆流转接口
    const val savePayment = "/savePayment"//车辆下单保存车辆支付流水
    const val findParkOrderByUser = "/findParkOrderByUser"//获取用户正在进行中的停车订单
    const val getTrunkOpen = "/getTrunkOpen"//行李箱开启服务
    /**
     * Carries the same comment as findEvaluationContentList but a different path, so the comment
     * cannot be used to choose between them.
     */
    const val findcarRentalEvaluateList = "/findcarRentalEvaluateList"//评价内容列表接口
    const val findMemberCashPledgePay = "/findMemberCashPledgePay"//会员压金缴纳
    const val findCarFailureItemList = "/findCarFailureItemList"//故障自动分类接口
    const val updateMemberCertification = "/updateMemberCertification"//上传会员认证信息
    const val getCaptivity = "/getCaptivity"//设防状态切换接口
    const val findParkById = "/findParkById"//查询停车订单信息接口
    const val findCarModelList = "/findCarModelList"//车辆品牌型号列表接口
    const val findHistoryDriverList = "/findHistoryDriverList"//获取会员代驾司机历史列表
    const val findFeedbackList = "/findFeedbackList"//根据订单信息查询反馈信息
    const val saveFeedback = "/saveFeedback"//添加订单反馈信息
    const val saveShareCarEvaluate = "/saveShareCarEvaluate"//共享车订单评价
    /**
     * Shares its comment's meaning with getDriverInfo but is a separate path.
     */
    const val findDriverInfo = "/findDriverInfo"//获取司机信息接口
    const val findFerence = "/findFerence"//获取推荐二维码接口
    const val findEvaluationContentList = "/findEvaluationContentList"//评价内容列表接口
    const val findRentalCarsList = "/findRentalCarsList"//顺风车历史出行列表接口
    const val savecomplainInfo = "/savecomplainInfo"//投诉订单反馈接口
    const val saveCancelOrderInfo = "/saveCancelOrderInfo"//投诉取消订单反馈接口
    const val findPriceRule = "/findPriceRule"//获取价格规则接口
    /**
     * Same comment as findAvailableReceiptInfoOrderList, with a different path.
     */
    const val findfindReceiptInfo = "/findfindReceiptInfo"//查找是否能抢单
    const val paySign = "/paySign"//支付回调接口
    const val findUnderwayParkOrder = "/findUnderwayParkOrder"//查询用户当前停车订单
    const val aroundSearchCar = "/aroundSearchCar"//搜索附近可用的代驾车辆（周边搜车接口）
    const val findServiceTypeList = "/findServiceTypeList"//获取服务类型接口
    const val findPayTypeList = "/findPayTypeList"//获取支付类型列表接口
    const val findAroundSearch = "/findAroundSearch"//附近查车接口
    const val findShareCarOrderUncompletedList = "/findShareCarOrderUncompletedList"//未完成的共享车订单
    const val findCostDetails = "/findCostDetails"//获取会员订单实际计费明细接口
    const val saveShareCarCancelInfo = "/saveShareCarCancelInfo"//保存租赁订单取消信息接口
    const val findCancelReasonList = "/findCancelReasonList"//获取订单取消原因接口
    const val affirmReturnCar = "/affirmReturnCar"//确认还车接口
    const val getErrandActualPrice = "/getErrandActualPrice"//获取并更新代驾计费接口(订单跟踪接口)
    const val getErrandRecover = "/getErrandRecover"//获取订单状态(恢复订单状态接口)
    const val findMemberIntegration = "/findMemberIntegration"//查询积分信息接口
    const val saveMemberReceiptInfo = "/saveMemberReceiptInfo"
    const val findFrequentlyAddress = "/findFrequentlyAddress"//查询常用地址接口
    const val updateCarRentalDetails = "/updateCarRentalDetails"//处理请求顺风车订单状态接口
    const val findReceiptInfoList = "/findReceiptInfoList"
    /*************共享汽车*****************/
    const val findShareCarList = "/findShareCarList" //获取共享车列表接口
    const val findShareCarNearbyList = "/findShareCarNearbyList" //搜索附近可使用的共享车辆
    const val findShareCarPriceRule = "/findShareCarPriceRule" //获取费率接口
    const val saveShareCarOrder = "/saveShareCarOrder" //保存共享车租赁订单接口
    const val updateShareCostDetails = "/updateShareCostDetails" //修改共享车租赁订单实际费用接口
    const val findParkArea = "/findParkArea" //会员查询停车区域接口
    const val findParkingSpace = "/findParkingSpace" //会员查询停车位接口
    const val saveParkOrder = "/saveParkOrder" //生成新的停车订单
    const val findShareCarCancelCount = "/findShareCarCancelCount" //会员取消订单次数接口
    const val saveParkComplaint = "/saveParkComplaint" //保存停车场投诉接口
    /**
     * Same value as findParkList further down, so both names reach one endpoint; changing one
     * without the other splits callers across two paths.
     */
    const val findParkLists = "/findParkList"//获取停车场列表信息

    const val findAvailableReceiptInfoOrderList = "/findAvailableReceiptInfoOrderList"//查找是否能抢单

    const val saveFeedbackIcon = "/saveFeedbackIcon"//保存反馈图片接口

    /**
     * Name and value differ; the path sent is "/detection".
     */
    const val logIng = "/detection"//切换登录状态接口detection

    const val deleteMemberCar = "/deleteMemberCar"//删除会员车辆(解绑车辆)
    /**
     * The only value with more than one segment; with a leading slash it also resolves from the
     * host root, giving /api/test.jhtml there.
     */
    const val quxiao = "/api/test.jhtml"
    const val findFeedback = "/findFeedback"//根据反馈信息ID查询反馈信息
    const val getVersions = "/getVersions"//版本更新信息

    const val saveCostDetails = "/saveCostDetails"//保存实际费用接口
    const val saveCarRentalOrder = "/saveCarRentalOrder"//保存分时产品订单
    const val findParkList = "/findParkList"//搜索周边停车场

    const val saveMemberOrde = "/saveMemberOrde"//租赁订单分享下单
    const val updateParkOrderStatus = "/updateParkOrderStatus"//更新停车订单状态
    const val updateMemberOrder = "/updateMemberOrder"//结束租赁订单保存逻辑接口
    const val updateMemberCertificationPhotograph = "/updateMemberCertificationPhotograph"//上传会员认证信息(人脸识别)
    const val updateMemberDrivingLicence = "/updateMemberDrivingLicence"//上传驾照图片升级
    const val updateMemberDrivingLicencePhotograph = "/updateMemberDrivingLicencePhotograph"//上传驾照升级認證資料接口
    const val findMemberCoupons = "/findMemberCoupons"//查询优惠券
    const val findShareCar = "/findShareCar"//获取共享车辆状态
    const val findCarRefuelRecord = "/findCarRefuelRecord"//查询加油记录
    const val addErrandsOrder = "/addErrandsOrder"//发布代驾订单接口
    /**
     * This and the next three keep lowercase letters ("complain", "Ference") that the path sends
     * as they stand.
     */
    const val findcomplainInfoList = "/findcomplainInfoList"
    const val findcomplainInfoDetails = "/findcomplainInfoDetails"
    const val updatecomplainInfoIcon = "/updatecomplainInfoIcon"
    const val saveFerence = "/saveFerence"
    const val findMemberIntegrationDetailList = "/findMemberIntegrationDetailList"//充值明细
    const val updateMemberIntegration = "/updateMemberIntegration"//赠送积分
    const val saveParkOrderEvaluate = "/saveParkOrderEvaluate" //保存停车场订单评价信息
    const val findCarRefuelRecordList = "/findCarRefuelRecordList" //加油记录查询
    const val findShareCarCostDetails = "/findShareCarCostDetails" //共享车费用明细查询接口
    const val findMemberDuringTrip = "/findMemberDuringTrip"//获取期间出行订单

    /**
     * From here to the end the constants are sorted by name, and each value is the name with a
     * leading slash, except findCouponList.
     */
    const val findCarRental = "/findCarRental"
    const val findCarRentalAndAreaList = "/findCarRentalAndAreaList"
    const val findCarRentalDetails = "/findCarRentalDetails"
    const val findCarRentalOrder = "/findCarRentalOrder"
    const val findCouponCodeList = "/findCouponCodeList"
    /**
     * Name and value differ; the path sent is "/findMemberCouponList".
     */
    const val findCouponList = "/findMemberCouponList"
    const val findEvaluationContent = "/findEvaluationContent"
    const val findItemInformation = "/findItemInformation"
    const val findMemberRefuelOrder = "/findMemberRefuelOrder"
    const val findPark = "/findPark"
    const val findParkCostDetailedByOrder = "/findParkCostDetailedByOrder"
    const val findParkOrderById = "/findParkOrderById"
    const val findReceiptInfoOrderList = "/findReceiptInfoOrderList"
    const val findReturnCarArea = "/findReturnCarArea"
    const val saveAlarmCenter = "/saveAlarmCenter"
    const val saveCallContact = "/saveCallContact"
    const val saveCarMaintaiRecord = "/saveCarMaintaiRecord"
    const val saveCarRefuelRecord = "/saveCarRefuelRecord"
    const val saveCarRentalEvaluate = "/saveCarRentalEvaluate"
    const val saveEvaluateInfo = "/saveEvaluateInfo"
    const val saveFrequentlyAddress = "/saveFrequentlyAddress"
    const val saveMemberCar = "/saveMemberCar"

}
