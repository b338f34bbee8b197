/*
 * Declares only the model side of order evaluation: two reads of evaluation content and two saves.
 * One read replies with a GongXiangBaseEnt and the other with a list of PingJiaEnt, while both
 * saves reply with Data. Each request takes a JSONObject body and answers through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt
import org.json.JSONObject

// Evaluation of an order (main and share-car); implemented by EvaluateMod.
class EvaluateCon {
    interface IModel {
        fun findEvaluationContent(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>)
        fun saveShareCarEvaluate(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun saveEvaluateInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun findEvaluationContentList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>>)
    }
}
