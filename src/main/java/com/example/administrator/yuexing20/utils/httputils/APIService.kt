/*
 * Declares the Retrofit endpoints the app calls over HTTP, where each method turns its arguments
 * into one request and returns an rx.Observable that emits the decoded response. Almost every
 * method takes its target as a @Url string and sends token and param as URL query parameters, so
 * even the POST calls carry their data in the query string. Only the @Body and @Multipart methods
 * fill a request body. Responses are decoded by whatever converters the Retrofit instance was
 * built with, mostly into HttpInEnty with a different type argument per endpoint. The companion
 * object holds three values read from BaseApplication.
 */
package com.example.administrator.yuexing20.utils.httputils

import com.example.administrator.gongxiang1.fragment.myview.ParkListEnt
import com.example.administrator.gongxiang1.fragment.myview.ShareCarPriceRuleEnt
import com.example.administrator.yuexing20.activity.User
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt2
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.AddErrandsOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberAccountEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.findCarInfoEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt

import org.json.JSONObject

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Observable

interface APIService {

    /**
     * Decodes the response straight into an org.json JSONObject, which needs an installed
     * converter able to produce that type. param becomes a query value through Retrofit's string
     * conversion, which by default is JSONObject.toString(). A param of {"a":1} therefore travels
     * URL-encoded as the text of the param= query value.
     */
    @POST
    fun httpReqJSON(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<JSONObject>

    /**
     * Same request shape as httpReqJSON, but the body must fit HttpInEnty<Data>, otherwise
     * conversion fails and the Observable errors.
     */
    @POST
    fun httpReqPost(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<Data>>


    @POST
    fun reqPost(@Url url: String, @Query("token") token: String, @Query("param")  param : JSONObject): Observable<ResponseBody>

    /**
     * param is a String and is sent as given, so the caller passes JSON text it has already
     * serialized. The reply decodes into User, not an HttpInEnty wrapper.
     */
    @POST
    fun reqPost1(@Url url: String, @Query("token") token: String, @Query("param")  param : String): Observable<User>


    /**
     * Sends requestBody verbatim with its own content type; no token or param query is added, so
     * anything the server needs must be in the body or the url.
     */
    @POST
    fun reqPost(@Url url: String, @Body requestBody: RequestBody): Observable<User>

    /**
     * The only GET here; both tdsourcetag and token go into the query string.
     */
    @GET
    fun reqget(@Url url: String, @Query("tdsourcetag")tdsourcetag: String, @Query("token") token: String): Observable<User>


    @Multipart
    @POST
    fun updateDriverInfoHead(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject, @Part partLis: List<MultipartBody.Part>): Observable<HttpInEnty<Data>>


    //账户信息
    @POST
    fun httpReqPostfindMemberAccountEnty(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindMemberAccountEnt>>

    //常用联系人
    @POST
    fun httpReqPostFindCallContactEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindCallContactEnt>>

    /**
     * Same shape as the others, with the wrapped payload typed as String.
     */
    @POST
    fun httpReqPostString(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<String>>

    //获取常用联系人信息列表
    @POST
    fun httpReqPostFindCallContactEnts(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindCallContactEnt>>>

    //历史联系人列表
    @POST
    fun httpReqPostHistoryDriverEntry(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<HistoryDriverEntry>>>

    //历史联系人列表1
    @POST
    fun historyDriverEntry(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<HistoryDriverEntry>>


    //获取物品信息
    @POST
    fun findItemInForMationEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindItemInForMationEnt>>

    @POST
    fun findPriceRule(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindPriceRuleEnt>>

    @POST
    fun saveAlarmCenter(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<SaveAlarmCenterEnt>>

    //获取服务类型

    @POST
    fun findServiceTypeList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindListEnt>>>

    //地图周边检索

    @POST
    fun findAroundSearch(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindAroundSearchEnt>>

    //上传代驾订单

    @POST
    fun addErrandsOrderEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<AddErrandsOrderEnt>>

   //搜索附近司机列表
    @POST
    fun aroundSearchCar(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<AroundSearchCar>>
    //预估费用

    @POST
    fun getEstimatedPrice(@Url url: String, @Query("token") token: String, @Query("param") param: String): Observable<HttpInEnty<JinEeEnt>>


    /**
     * Overloads the String-param getEstimatedPrice above with the same query key and result type.
     * The static type of param picks the overload, so a JSONObject is sent as its toString() text
     * and a String is sent unchanged.
     */
    @POST
    fun getEstimatedPrice(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<JinEeEnt>>


    //实际费用

    @POST

    fun getActualPrice(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<getActualPriceEnt>>


    @POST
    fun findcomplainInfoListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<findcomplainInfoListEnt>>

    @POST
    fun findcomplainInfoDetails(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindcomplainInfoDetailEnt>>

    /**
     * Decodes the payload as a JSON array; findMemberOrderEnt and findCarRentalOrderList use the
     * same element type as a single object, so the shape the server returns decides which method
     * can decode it.
     */
    @POST
    fun findMemberOrderList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindMemberOrderListEnt>>>

    @POST
    fun findMemberOrderEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>>

    //获取会员租赁订单
    @POST
    fun findCarRentalOrderList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindMemberOrderListEnt>>

    /**
     * Decodes the whole FindCostDetailsEnt; costDetailsEnt further down decodes only into its
     * nested CostDetailsEnt type.
     */
    @POST
    fun findCostDetails(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt>>

    //获取订单取消原因列表
    @POST
    fun findCancelReasonList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindCancellReasonList>>>

    @POST
    fun findMemberCarByMemberInfoEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>

    @POST
    fun findReceiptInfoListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<FindReceiptInfoListEnt>>>

    @POST
    fun receiptInfoOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<ReceiptInfoOrderListEnt>>

    @POST
    fun findReceiptInfoOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<findReceiptInfoOrderListEnt>>

    @POST
    fun findEvaluationContentList(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<PingJiaEnt>>>

    @POST
    fun tingCheEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<TingCheBaseEnt>>>

    @POST
    fun tingCheEnt2(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<TingCheBaseEnt2>>>

    @POST
    fun parkListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<ParkListEnt>>


    /**
     * Single-object form; zuCheBaseListEnt decodes the same type as a list.
     */
    @POST
    fun zuCheBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<ZuCheBaseEnt>>

    @POST
    fun httpReqPostfindCarInfoEnty(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<findCarInfoEnty>>

    @POST
    fun zuCheBaseListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<List<ZuCheBaseEnt>>>

    /**
     * Single TingCheBaseEnt, whereas tingCheEnt decodes a list of the same type.
     */
    @POST
    fun tingCheBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<TingCheBaseEnt>>

    //Gx订单反馈

    @POST
    fun findFeedEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindFeedEnts>>

    //Gx故障信息

    @POST
    fun gx_GuZhangBase_Ent(@Url url: String, @Query("token") token: String): Observable<HttpInEnty<Gx_GuZhangBase_Ent>>

    @POST
    fun gongXiangBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<GongXiangBaseEnt>>

    //Gx获取价格规则
    @POST
    fun shareCarPriceRuleEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<ShareCarPriceRuleEnt>>


    //Gx 查询共享车订单列表
    @POST
    fun shareCarOrderListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<ShareCarOrderListEnt>>


    //Gx 查询订单预计花费
    @POST
    fun costDetailsEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<FindCostDetailsEnt.CostDetailsEnt>>




    //微信 支付回调
    @POST
    fun weiChatPlayEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<WeiChatPlayEnt>>

    //跑腿
    @POST
    fun paoTuiBaseEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<PaoTuiBaseEnt>>


    //积分明细列表
    @POST
    fun memberIntegrationDetailListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<memberIntegrationDetailListEnt>>

    //更新会员积分
    @POST
    fun UpdateMemberIntegrationEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<UpdateMemberIntegrationEnt>>

    //优惠券列表
    @POST
    fun couponListEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<couponListEnt>>

    @POST
    fun memberReceiptEnt(@Url url: String, @Query("token") token: String, @Query("param") param: JSONObject): Observable<HttpInEnty<memberReceiptEnt>>



    /**
     * Properties of an interface's companion are reached as APIService.webHttps and so on, and are
     * initialized once when the companion is first used.
     */
    companion object {
        // Reads BaseApplication.webIP once at initialization; later changes there are not seen
        // here unless this var is reassigned, and reassigning it does not change BaseApplication.
        var webHttps = BaseApplication.webIP
        // Same one-time read of BaseApplication.IP.
        var https = BaseApplication.IP
        // Same one-time read of BaseApplication.gongXiangIP.
        var httpsGongXiang = BaseApplication.gongXiangIP
    }
}
