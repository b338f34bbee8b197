/*
 * Callbacks for changes to a list of ParkListEnt, to the selected ParkListEnt, and to a center,
 * given as a nullable string or with no argument.
 */
package com.example.administrator.yuexing20.fragment.myview.adapter_listener

import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt

interface TingCheChangListener {

    fun onChengListener(parkList: List<ParkListEnt>)//修改停车场列表

    fun onChengXuanZhongListener(parkListEnt: ParkListEnt)//修改选中的停车场参数

    fun onChengCenterListener(center: String?)

    fun onChengCenterListener()
}
