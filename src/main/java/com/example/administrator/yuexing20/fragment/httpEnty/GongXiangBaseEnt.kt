/*
 * Carries one response payload for the shared-car screens: car and park lists, maintenance items,
 * tasks and steps, price rules, orders, cost details and a run of string fields, each defaulting
 * to an empty list, a new object or an empty string. It implements Parcelable so the whole payload
 * can travel through a Parcel, for example inside an Intent or Bundle. writeToParcel flattens the
 * properties in declaration order, and the secondary constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order. Both must therefore change
 * together whenever a property is added, removed or moved.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable
import com.example.administrator.gongxiang1.fragment.myview.CarMaintenanceItemListEnt
import com.example.administrator.gongxiang1.fragment.myview.CarMaintenanceStepsListEnt
import com.example.administrator.gongxiang1.fragment.myview.CarMaintenanceTasksListEnt
import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt.CostDetailsEnt

//共享汽车返回实体类
data class GongXiangBaseEnt(
        var shareCarList: MutableList<ShareCar>? = mutableListOf(),  //可用共享车辆
        var parkList: MutableList<ParkListEnt>? = mutableListOf(),
        var carMaintenanceItemList: MutableList<CarMaintenanceItemListEnt>? = mutableListOf(),
        var carMaintenanceTasksList: MutableList<CarMaintenanceTasksListEnt>? = mutableListOf(),
        var carMaintenanceStepsList: MutableList<CarMaintenanceStepsListEnt>? = mutableListOf(),
        var shareCarPriceRule: ShareCarPriceRule? = ShareCarPriceRule(),//套餐信息
        var shareCarPriceRules: MutableList<ShareCarPriceRule>? = mutableListOf(),//套餐信息，列表
        var shareCar: ShareCarX? = ShareCarX(),//车辆信息
        var evaluationContentList: MutableList<PingJiaEnt>? = mutableListOf(),//评论信息
        var memberMaintainIncomeList: MutableList<MemberMaintainIncomeListEnt>? = mutableListOf(),//收益列表
        var shareCarOrder: ShareCarOrder? = ShareCarOrder(),//行程中用车订单信息
        var costDetails: CostDetailsEnt? = CostDetailsEnt(),//结算订单费用信息
        var cancelReasonList: MutableList<FindCancellReasonList>? = mutableListOf(),//取消订单原因
        var shareCarCostDetails: ShareCarCostDetailsEnt? = ShareCarCostDetailsEnt(),//行程中订单费用信息
        var carMaintenanceTasks: CarMaintenanceTasksEnt? = CarMaintenanceTasksEnt(),//维修订单信息
        var carMaintainOrder: CarMaintainOrderEnt? = CarMaintainOrderEnt(),//维修订单详情
        var distance: String? = "",
        var carRewardItemsList: MutableList<FindCarRewardItemsListEnt>? = mutableListOf(),
        var noSettlement: String? = "",
        var settlement: String? = "",
        var memberIntegration: String? = "",
        var needIntegrate: String? = "",
        var carCashPledge: String? = "",
        var bzzzik: String? = "",
        var iDcard: String? = "",
        var cashPledgeAuthentication: String? = "",
        var maintainAuthentication: String? = "",
        var driversAuthentication: String? = "",
        var cardAuthentication: String? = "",
        var authentication: String? = "",
        var carPhoneUrl: String? = "",
        var carInsurance: String? = "",
        var favourablePrice: String? = "",
        var coordinatePoint: String? = ""
) : Parcelable {
    // Reads values by position, in exactly the order writeToParcel writes them, so one step out of
    // line shifts every later read and breaks unparcelling. Typed lists are rebuilt through each
    // element's CREATOR, while the four lists written with writeList are filled by readList using
    // the element class's loader. A list written as null comes back here as an empty ArrayList
    // rather than null, because readList adds nothing when it reads a negative length.
    constructor(source: Parcel) : this(
            source.createTypedArrayList(ShareCar.CREATOR),
            source.createTypedArrayList(ParkListEnt.CREATOR),
            source.createTypedArrayList(CarMaintenanceItemListEnt.CREATOR),
            ArrayList<CarMaintenanceTasksListEnt>().apply { source.readList(this, CarMaintenanceTasksListEnt::class.java.classLoader) },
            source.createTypedArrayList(CarMaintenanceStepsListEnt.CREATOR),
            source.readParcelable<ShareCarPriceRule>(ShareCarPriceRule::class.java.classLoader),
            source.createTypedArrayList(ShareCarPriceRule.CREATOR),
            source.readParcelable<ShareCarX>(ShareCarX::class.java.classLoader),
            ArrayList<PingJiaEnt>().apply { source.readList(this, PingJiaEnt::class.java.classLoader) },
            source.createTypedArrayList(MemberMaintainIncomeListEnt.CREATOR),
            source.readParcelable<ShareCarOrder>(ShareCarOrder::class.java.classLoader),
            source.readParcelable<CostDetailsEnt>(CostDetailsEnt::class.java.classLoader),
            ArrayList<FindCancellReasonList>().apply { source.readList(this, FindCancellReasonList::class.java.classLoader) },
            source.readParcelable<ShareCarCostDetailsEnt>(ShareCarCostDetailsEnt::class.java.classLoader),
            source.readParcelable<CarMaintenanceTasksEnt>(CarMaintenanceTasksEnt::class.java.classLoader),
            source.readParcelable<CarMaintainOrderEnt>(CarMaintainOrderEnt::class.java.classLoader),
            source.readString(),
            ArrayList<FindCarRewardItemsListEnt>().apply { source.readList(this, FindCarRewardItemsListEnt::class.java.classLoader) },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()) {
    }

    // with(dest) lets each write call act on the Parcel, and the function's Unit result is simply
    // that of the last writeString.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeTypedList writes a length and then each element through its own writeToParcel; a
        // null list is written as length -1, and createTypedArrayList returns null for it.
        writeTypedList(shareCarList)
        writeTypedList(parkList)
        writeTypedList(carMaintenanceItemList)
        // Written with writeList, so every element carries its own type marker; it must stay
        // paired with readList in the constructor, not createTypedArrayList.
        writeList(carMaintenanceTasksList)
        writeTypedList(carMaintenanceStepsList)
        // Flag 0 requests no special write behaviour; writeParcelable stores the class name first
        // so readParcelable can locate the matching CREATOR, and a null value reads back as null.
        writeParcelable(shareCarPriceRule, 0)
        writeTypedList(shareCarPriceRules)
        writeParcelable(shareCar, 0)
        writeList(evaluationContentList)
        writeTypedList(memberMaintainIncomeList)
        writeParcelable(shareCarOrder, 0)
        writeParcelable(costDetails, 0)
        writeList(cancelReasonList)
        writeParcelable(shareCarCostDetails, 0)
        writeParcelable(carMaintenanceTasks, 0)
        writeParcelable(carMaintainOrder, 0)
        // distance sits between the nested objects and carRewardItemsList, matching the single
        // readString at that point in the constructor.
        writeString(distance)
        writeList(carRewardItemsList)
        // The remaining sixteen strings follow in declaration order, matching the sixteen trailing
        // readString calls; writeString accepts null, and readString returns it as null.
        writeString(noSettlement)
        writeString(settlement)
        writeString(memberIntegration)
        writeString(needIntegrate)
        writeString(carCashPledge)
        writeString(bzzzik)
        writeString(iDcard)
        writeString(cashPledgeAuthentication)
        writeString(maintainAuthentication)
        writeString(driversAuthentication)
        writeString(cardAuthentication)
        writeString(authentication)
        writeString(carPhoneUrl)
        writeString(carInsurance)
        writeString(favourablePrice)
        writeString(coordinatePoint)
    }

    // Returns 0 because none of the fields holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GongXiangBaseEnt> = object : Parcelable.Creator<GongXiangBaseEnt> {
            override fun createFromParcel(source: Parcel): GongXiangBaseEnt {
                // Delegates to the secondary constructor, which consumes the Parcel from its
                // current read position.
                return GongXiangBaseEnt(source)
            }

            override fun newArray(size: Int): Array<GongXiangBaseEnt?> {
                // Every slot starts as null, which is why the element type is nullable.
                return arrayOfNulls(size)
            }
        }
    }
}
