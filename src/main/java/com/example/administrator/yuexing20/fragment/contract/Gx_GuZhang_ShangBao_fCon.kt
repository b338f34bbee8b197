/*
 * Declares the contract for the fault report screen, with two requests. findCarFailureItemList
 * takes no request JSON at all, only a callback yielding HttpInEnty<Gx_GuZhangBase_Ent>.
 * saveCarMaintaiRecord needs a JSONObject plus name and file lists, and the view exposes these
 * through three separate methods.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import java.io.File
import org.json.JSONObject

//故障上报 fragment
class Gx_GuZhang_ShangBao_fCon {

    interface IModel {
        //查看会员共享车故障接口
        fun findCarFailureItemList(onHttpCallBack: OnHttpCallBack<HttpInEnty<Gx_GuZhangBase_Ent>>)

        /**
         * The lists come before the JSONObject here, the reverse of the verification contract's
         * uploads. Their types match saveCarMaintaiRecordFileName and saveCarMaintaiRecordFiles.
         */
        fun saveCarMaintaiRecord(
            mutableListFileName: List<String>,
            mutableLists: List<File>,
            jsonObject: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
        )
    }

    interface IView {
        //查看会员共享车故障接口
        fun findCarFailureItemList(t: HttpInEnty<Gx_GuZhangBase_Ent>)

        fun onFiled(string: String?)

        /**
         * Unlike the verification contract's upload lists, these are non-null, so the view must
         * always return a list, which may be empty.
         */
        fun saveCarMaintaiRecordFileName(): List<String>
        fun saveCarMaintaiRecordFiles(): List<File>
        //会员共享车故障上报接口
        fun saveCarMaintaiRecord(t: HttpInEnty<Data>)

        fun saveCarMaintaiRecord(): JSONObject
    }

    interface IPre {
        //查看会员共享车故障接口
        fun findCarFailureItemList(iView: IView)

        //会员共享车故障上报接口
        fun saveCarMaintaiRecord(iView: IView)
    }

}
