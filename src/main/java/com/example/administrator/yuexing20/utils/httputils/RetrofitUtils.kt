/*
 * Builds a single Retrofit proxy for APIService once, on first use of this object, and exposes
 * helpers that turn a path and a request JSON into an RxJava 1 Observable of the parsed reply.
 * Every helper follows the same route: pick the base, prefix it to the path, read the token, call
 * the proxy, then move the work to the IO scheduler and the delivery to the main thread. The
 * Observables are cold, so nothing is sent until a caller subscribes, and each subscription sends
 * its own request. The upload helpers add multipart file parts through one shared builder.
 */
package com.example.administrator.yuexing20.utils.httputils

import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Requests of the models. Each helper wraps the APIService method with the same reply type,
 * adds the stored token, runs on an IO thread and delivers on the main thread.
 * The full URL goes in @Url: APIService.https + path, or APIService.httpsGongXiang + path for the
 * share-car helpers (the "...1" twins and the helpers only share-car screens use). Both bases are
 * read at call time.
 */
object RetrofitUtils {

    // @Url always carries an absolute URL, so this base is never used.
    private val apiService: APIService = Retrofit.Builder()
        .baseUrl("http://127.0.0.1/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(APIService::class.java)

    // The stored login token, "" when there is none.
    private fun token() = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "token")

    /**
     * Plain string concatenation: no slash is added or removed, so a path must fit the base
     * exactly as both are written.
     */
    private fun mainUrl(path: String) = APIService.https + path

    /**
     * Same rule as mainUrl but on the share-car base; choosing the wrong helper sends the request
     * to the other base.
     */
    private fun shareUrl(path: String) = APIService.httpsGongXiang + path

    /**
     * subscribeOn puts the blocking network call on an IO thread, and observeOn moves results and
     * errors to the main thread; without the second, a subscriber touching views would run off the
     * main thread. Nothing runs until something subscribes.
     */
    private fun <T> Observable<T>.onMain(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    // One form-data part per (name, file) pair; a file that cannot be read is left out.
    private fun parts(names: List<String>, files: List<File>): List<MultipartBody.Part> =
        names.zip(files).filter { it.second.isFile && it.second.canRead() }.map {
            // Each part uses the file's own name as its filename and streams the file as
            // application/octet-stream when the request is written. zip stops at the shorter list,
            // so three names with two files give at most two parts. Names are fixed before
            // filtering: if the second of three complaint paths is not a readable file, the parts
            // sent are pictureUrl1 and pictureUrl3.
            MultipartBody.Part.createFormData(it.first, it.second.name,
                RequestBody.create(MediaType.parse("application/octet-stream"), it.second))
        }

    /**
     * The token and the URL are read when this is called, not at subscription, so an Observable
     * made before login and subscribed after still carries the old token.
     */
    fun retrofitUtils(url: String, user: JSONObject) = apiService.httpReqPost(mainUrl(url), token(), user).onMain()

    /**
     * Share-car twin of retrofitUtils: same APIService method, other base.
     */
    fun retrofitUtils1(url: String, user: JSONObject) = apiService.httpReqPost(shareUrl(url), token(), user).onMain()

    /**
     * Differs from retrofitUtils only in the APIService method it calls, and so in the reply type.
     */
    fun retrofitUtilsString(url: String, user: JSONObject) = apiService.httpReqPostString(mainUrl(url), token(), user).onMain()

    fun retrofitUtilsString1(url: String, user: JSONObject) = apiService.httpReqPostString(shareUrl(url), token(), user).onMain()

    fun retrofitUtilsFindCallContactEnt(url: String, user: JSONObject) =
        apiService.httpReqPostFindCallContactEnt(mainUrl(url), token(), user).onMain()

    /**
     * Share-car base only; there is no main-base version of this helper.
     */
    fun gongXiangBaseEnt(url: String, user: JSONObject) = apiService.gongXiangBaseEnt(shareUrl(url), token(), user).onMain()

    // Share-car cancel reasons, read as GongXiangBaseEnt.
    fun findCancelReasonLis1(url: String, user: JSONObject) = apiService.gongXiangBaseEnt(shareUrl(url), token(), user).onMain()

    /**
     * Main-base counterpart of findCancelReasonLis1 above, but through a different APIService
     * method and so a different reply type.
     */
    fun findCancelReasonList(url: String, user: JSONObject) = apiService.findCancelReasonList(mainUrl(url), token(), user).onMain()

    fun findEvaluationContentList(url: String, user: JSONObject) =
        apiService.findEvaluationContentList(mainUrl(url), token(), user).onMain()

    fun tingCheBaseEnt(url: String, user: JSONObject) = apiService.tingCheBaseEnt(mainUrl(url), token(), user).onMain()

    fun tingCheEnt(url: String, user: JSONObject) = apiService.tingCheEnt(mainUrl(url), token(), user).onMain()

    fun tingCheEnt2(url: String, user: JSONObject) = apiService.tingCheEnt2(mainUrl(url), token(), user).onMain()

    fun parkListEnt(url: String, user: JSONObject) = apiService.parkListEnt(shareUrl(url), token(), user).onMain()

    fun zuCheBaseEnt(url: String, user: JSONObject) = apiService.zuCheBaseEnt(mainUrl(url), token(), user).onMain()

    fun zuCheBaseListEnt(url: String, user: JSONObject) = apiService.zuCheBaseListEnt(mainUrl(url), token(), user).onMain()

    fun couponListEnt(url: String, user: JSONObject) = apiService.couponListEnt(mainUrl(url), token(), user).onMain()

    /**
     * Same APIService method as couponListEnt; only the base differs.
     */
    fun couponListEnt1(url: String, user: JSONObject) = apiService.couponListEnt(shareUrl(url), token(), user).onMain()

    fun UpdateMemberIntegrationEnt(url: String, user: JSONObject) =
        apiService.UpdateMemberIntegrationEnt(mainUrl(url), token(), user).onMain()

    /**
     * Same request as UpdateMemberIntegrationEnt, sent to the share-car base.
     */
    fun UpdateMemberIntegrationEnt1(url: String, user: JSONObject) =
        apiService.UpdateMemberIntegrationEnt(shareUrl(url), token(), user).onMain()

    fun weiChatPlayEnt(url: String, user: JSONObject) = apiService.weiChatPlayEnt(mainUrl(url), token(), user).onMain()

    fun getActualPrice(url: String, user: JSONObject) = apiService.getActualPrice(mainUrl(url), token(), user).onMain()

    fun findPriceRule(url: String, user: JSONObject) = apiService.findPriceRule(mainUrl(url), token(), user).onMain()

    // The request JSON arrives as text.
    fun getEstimatedPrice(url: String, user: String) = apiService.getEstimatedPrice(mainUrl(url), token(), user).onMain()

    fun saveAlarmCenter(url: String, user: JSONObject) = apiService.saveAlarmCenter(mainUrl(url), token(), user).onMain()

    fun aroundSearchCar(url: String, user: JSONObject) = apiService.aroundSearchCar(mainUrl(url), token(), user).onMain()

    /**
     * No main-base findAroundSearch helper exists here; aroundSearchCar above is a different
     * APIService method.
     */
    fun findAroundSearch1(url: String, user: JSONObject) = apiService.findAroundSearch(shareUrl(url), token(), user).onMain()

    fun addErrandsOrderEnt(url: String, user: JSONObject) = apiService.addErrandsOrderEnt(mainUrl(url), token(), user).onMain()

    fun paoTuiBaseEnt(url: String, user: JSONObject) = apiService.paoTuiBaseEnt(mainUrl(url), token(), user).onMain()

    fun findItemInForMationEnt(url: String, user: JSONObject) =
        apiService.findItemInForMationEnt(mainUrl(url), token(), user).onMain()

    fun receiptInfoOrderListEnt(url: String, user: JSONObject) =
        apiService.receiptInfoOrderListEnt(mainUrl(url), token(), user).onMain()

    fun findReceiptInfoListEnt(url: String, user: JSONObject) =
        apiService.findReceiptInfoListEnt(mainUrl(url), token(), user).onMain()

    fun findcomplainInfoListEnt(url: String, user: JSONObject) =
        apiService.findcomplainInfoListEnt(mainUrl(url), token(), user).onMain()

    fun findcomplainInfoDetails(url: String, user: JSONObject) =
        apiService.findcomplainInfoDetails(mainUrl(url), token(), user).onMain()

    fun memberIntegrationDetailListEnt(url: String, user: JSONObject) =
        apiService.memberIntegrationDetailListEnt(mainUrl(url), token(), user).onMain()

    fun findCostDetails(url: String, user: JSONObject) = apiService.findCostDetails(mainUrl(url), token(), user).onMain()

    fun findCarRentalOrderList(url: String, user: JSONObject) =
        apiService.findCarRentalOrderList(mainUrl(url), token(), user).onMain()

    fun findMemberOrderEnt(url: String, user: JSONObject) = apiService.findMemberOrderEnt(mainUrl(url), token(), user).onMain()

    fun findMemberOrderList(url: String, user: JSONObject) = apiService.findMemberOrderList(mainUrl(url), token(), user).onMain()

    /**
     * Share-car twin of findMemberOrderList.
     */
    fun findMemberOrderList1(url: String, user: JSONObject) = apiService.findMemberOrderList(shareUrl(url), token(), user).onMain()

    /**
     * shareCarOrderListEnt and shareCarPriceRuleEnt have no twin; they always use the share-car
     * base.
     */
    fun shareCarOrderListEnt(url: String, user: JSONObject) = apiService.shareCarOrderListEnt(shareUrl(url), token(), user).onMain()

    fun shareCarPriceRuleEnt(url: String, user: JSONObject) = apiService.shareCarPriceRuleEnt(shareUrl(url), token(), user).onMain()

    // No request JSON.
    fun gx_GuZhangBase_Ent(url: String) = apiService.gx_GuZhangBase_Ent(shareUrl(url), token()).onMain()

    /**
     * Complaint pictures: the files at filesPath, as parts pictureUrl1..N.
     */
    fun updatecomplainInfoIcon(url: String, user: JSONObject, filesPath: List<String>) =
        apiService.updateDriverInfoHead(mainUrl(url), token(), user,
            parts(filesPath.indices.map { "pictureUrl${it + 1}" }, filesPath.map { File(it) })).onMain()

    /**
     * Share-car uploads: files[i] as the part named fileNames[i].
     */
    fun updatecomplainInfoIcon(url: String, user: JSONObject, fileNames: List<String>, files: List<File>) =
        apiService.updateDriverInfoHead(shareUrl(url), token(), user, parts(fileNames, files)).onMain()

    /**
     * A single upload to the share-car base. If the file is missing or unreadable, parts returns
     * an empty list and the request still goes out with the JSON and no file part.
     */
    fun updateDriverInfoHead(url: String, user: JSONObject, partName: String, file: File) =
        apiService.updateDriverInfoHead(shareUrl(url), token(), user, parts(listOf(partName), listOf(file))).onMain()
}
