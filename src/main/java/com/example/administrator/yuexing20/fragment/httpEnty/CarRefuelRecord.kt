package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Every parameter has a default, so a no-argument constructor exists. id defaults to -1, and
 * amounts, mileage and times stay strings for callers to parse.
 */
data class CarRefuelRecord(
    //amount : 加油量
    var amount: String?="",
    //createDate : 创建时间
    var createDate: String?="",
    //disposePeople : 处理人
    var disposePeople: String?="",
    //expense : 年费
    var expense: String?="",
    //expenseExplanation : 年费说明
    var expenseExplanation: String?="",
    //explanation : 加油说明
    var explanation: String?="",
    //fuelCharge : 油费
    var fuelCharge: String?="",
    //id : 加油记录id
    var id: Long?=-1,
    //mileage : 行驶里程
    var mileage: String?="",
    //modifyDate : 更新时间
    var modifyDate: String?="",
    //pictureUrl1 : 图片1路径
    var pictureUrl1: String?="",
    //pictureUrl2 : 图片2路径
    var pictureUrl2: String?="",
    //pictureUrl3 : 图片3路径
    var pictureUrl3: String?="",
    //pictureUrl4 : 图片4路径
    var pictureUrl4: String?="",
    //processingProgress : 处理进度
    var processingProgress: String?="",
    //processingTime : 处理时间
    var processingTime: String?=""
)
