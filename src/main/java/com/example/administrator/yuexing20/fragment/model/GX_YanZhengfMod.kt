/*
 * Sends a member's verification and payment requests and hands each reply to the caller. Each
 * method posts the given JSONObject through a RetrofitUtils helper to a fixed path and subscribes
 * once. The first value goes to onSuccessful, or an error's text goes to onFaild, and then the
 * subscriber unsubscribes. Only paySign skips the null check on the value. The class keeps no
 * state, so calls are independent and may come in any order. The two photograph methods also pass
 * file names and files along with the JSON.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.GX_YanZhengfCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils

import java.io.File

import org.json.JSONObject

import rx.Subscriber

class GX_YanZhengfMod : GX_YanZhengfCon.IModel {
    /**
     * Posts user to "/findMemberCashPledgePay" and types the reply as GongXiangBaseEnt. Four
     * methods here share this helper and differ only in their path.
     */
    override fun findMemberCashPledgePay(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        RetrofitUtils.gongXiangBaseEnt("/findMemberCashPledgePay", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            // A null reply reaches neither onSuccessful nor onFaild, so the caller gets no
            // callback for it, though the subscriber still unsubscribes.
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribing after the first value drops any later value and the completion
                // signal, so each request yields at most one callback.
                unsubscribe()
            }
            // Left empty because success is already reported in onNext. A stream that completes
            // without a value therefore produces no callback at all.
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // If the throwable is null, Kotlin's toString on a nullable gives the text "null",
                // so onFaild is still called.
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

        })
    }

    override fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        // Same flow as findMemberCashPledgePay, but a dedicated RetrofitUtils helper parses the
        // reply as UpdateMemberIntegrationEnt.
        RetrofitUtils.UpdateMemberIntegrationEnt("/updateMemberIntegration", user).subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>() {
            override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

        })
    }

    override fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        // The reply is typed as a plain String payload inside HttpInEnty, where wChatpaySign uses
        // WeiChatPlayEnt.
        RetrofitUtils.retrofitUtilsString("/paySign", user).subscribe(object : Subscriber<HttpInEnty<String>>() {
            // The parameter is non-null, so the reply is forwarded without a check. Its String
            // payload is not inspected here.
            override fun onNext(t: HttpInEnty<String>) {

                onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }
            override fun onCompleted() {

            }
            override fun onError(e: Throwable?) {
                // Unlike every other method in these files, a null throwable leads to no onFaild
                // call, only to the unsubscribe.
                if (e != null) {
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()
            }
        })
    }

    override fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {
        // Posts to "/wxAppPaySign", whose text differs from the method name, and types the reply
        // as WeiChatPlayEnt.
        RetrofitUtils.weiChatPlayEnt("/wxAppPaySign", user).subscribe(object : Subscriber<HttpInEnty<WeiChatPlayEnt>>() {
            override fun onNext(t: HttpInEnty<WeiChatPlayEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()


            }

            override fun onCompleted() {
            }
            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

        })

    }

    override fun updateMemberDrivingLicencePhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Passes the JSON, fileNames and files to the same RetrofitUtils helper as
        // updateMemberCertificationPhotograph. Only the path differs between the two.
        RetrofitUtils.updatecomplainInfoIcon("/updateMemberDrivingLicencePhotograph", user, fileNames, files).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            // The reply is typed as Data rather than GongXiangBaseEnt, so callers of the
            // photograph methods read a different shape than the text-only updates.
            override fun onNext(t: HttpInEnty<Data>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()
            }
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

        })
    }


    override fun updateMemberCertification(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Text-only counterpart of updateMemberCertificationPhotograph. It sends no files and
        // reuses the gongXiangBaseEnt helper.
        RetrofitUtils.gongXiangBaseEnt("/updateMemberCertification", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()

            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }

        })

    }

    override fun updateMemberCertificationPhotograph(user: JSONObject, fileNames: List<String>, files: List<File>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Reuses the upload helper from updateMemberDrivingLicencePhotograph with the
        // "/updateMemberCertificationPhotograph" path. Any change to how files are sent affects
        // both methods.
        RetrofitUtils.updatecomplainInfoIcon("/updateMemberCertificationPhotograph", user, fileNames, files).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()

            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()

            }

        })
    }

    override fun updateMemberDrivingLicence(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Text-only counterpart of updateMemberDrivingLicencePhotograph, posting the JSON to
        // "/updateMemberDrivingLicence".
        RetrofitUtils.gongXiangBaseEnt("/updateMemberDrivingLicence", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()

            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()

            }

        })

    }

    override fun getAuthentication(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<GongXiangBaseEnt>>) {
        // Posts to "/getAuthentication" with the same single-callback flow and the same
        // GongXiangBaseEnt reply type.
        RetrofitUtils.gongXiangBaseEnt("/getAuthentication", user).subscribe(object : Subscriber<HttpInEnty<GongXiangBaseEnt>>() {
            override fun onNext(t: HttpInEnty<GongXiangBaseEnt>?) {
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                unsubscribe()

            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onFaild(e.toString())
                unsubscribe()
            }


        })

    }

}
