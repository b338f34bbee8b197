/*
 * Shows a member's verification state for identity, driving licence and a deposit (or a second
 * card status, depending on the tag argument), and runs the flows that change that state. Each
 * server call has a no-argument GX_YanZhengfCon.IView method that builds its JSON body and an
 * overload that takes the HttpInEnty reply, and every call goes through the shared companion
 * presenter. The two upload flows are chained: the photo upload reply starts the text submission,
 * whose reply asks for a fresh status, and only that status reply updates the rows. Deposit
 * payment goes through one confirm dialog into the WeChat SDK, the Alipay SDK on a worker thread,
 * or a toast. Fields written by clicks, image-picker results and the status reply are later read
 * by the body builders, so initMyView must build the dialog and popup before any of them run.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GX_YanZhengfCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.presenter.GX_YanZhengfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.imnjh.imagepicker.SImagePicker
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * The fragment is its own presenter view and its own click listener: every view wired with
 * setOnClickListener(this) in initMyView is dispatched through onClick below.
 */
class GX_YanZhengFragment : BaseFragment<GX_YanZhengfCon.IView, GX_YanZhengfPre>(), GX_YanZhengfCon.IView {
    /**
     * Read from arguments in initMyView. 6200 makes the deposit row show cardAuthentication, 6201
     * makes it show cashPledgeAuthentication and enables deposit payment, and any other value,
     * including null when there are no arguments, leaves that row alone.
     */
    private var GX_YanZhengFragmentTag: Int? = -1
    /**
     * Overwritten from arguments only in onResume under tag 6201; otherwise the -1 here is what
     * the pay bodies send.
     */
    private var shareCarId: Long? = -1
    private lateinit var renZhengView: View
    private lateinit var alertDialogView: View
    private lateinit var alertDialog: AlertDialog
    /**
     * Amount shown in the deposit popup and in every payment prompt. It stays "0" until a status
     * reply under tag 6201 reports cashPledgeAuthentication "0", and it may then become null if
     * the reply has no amount.
     */
    private var carCashPledge: String? = "0"
    /**
     * These three hold the EditText contents captured when a submit button is tapped, so the body
     * builders send exactly what passed validation.
     */
    private var renzheng_pop_child2_xingming_et = ""
    private var renzheng_pop_child2_shengfen_et = ""
    private var renzheng_pop_child1_bianhao_et = ""
    /**
     * Images chosen through the picker, filled by onActivityResult and null until then. The two
     * identity files pair with codes 8000 and 8001 and the two licence files with 8002 and 8003.
     */
    private var renzhen_paizhao_zheng_ivFile: File? = null
    private var renzheng_pop_chid1_zheng_ivFile: File? = null
    private var renzhen_paizhao_fan_ivFile: File? = null
    private var renzheng_pop_chid1_fu_ivFile: File? = null
    /**
     * Content views inflated once in initMyView and swapped into the popup's renzheng_pop_fl:
     * child2 holds the identity form, child1 the licence form and child3 the deposit payment
     * choices. Because they are reused, typed text and previews survive closing the popup.
     */
    private var renzheng_pop_child2: View? = null
    private var renzheng_pop_child1: View? = null
    private var renzheng_pop_child3: View? = null
    private lateinit var renZhengPopupWindow: PopupWindow
    /**
     * Built on the thread that creates the fragment, so the Alipay result posted from the worker
     * thread in paySign is handled on that thread's looper.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 0 is the value SDK_PAY_FLAG carries; no other message is acted on.
            if (msg.what == 0) {
                val jsonObject=msg.obj as JSONObject
                // A resultStatus of "9000" closes the popup and confirm dialog. Any other status
                // shows the SDK's memo text and leaves both open so the user can retry.
                if(jsonObject.getString("resultStatus")=="9000"){
                    dismisDialog()
                }else{
                    ToastUtils.showShortToast(context!!, jsonObject.getString("memo").toString())
                }
            }
        }
    }
    /**
     * Shared close step after a successful deposit payment. It touches both lateinit windows, so
     * it must not run before initMyView.
     */
    private fun dismisDialog() {
        if (renZhengPopupWindow.isShowing) {
            renZhengPopupWindow.dismiss()
        }
        alertDialog.dismiss()
    }

    /**
     * Created once when the class is first used and shared by every instance. createPresenter
     * hands out this same presenter, and every request in this class is sent through it.
     */
    companion object {
        var gX_YanZhengfPre: GX_YanZhengfPre = GX_YanZhengfPre()
        var insctence: GX_YanZhengFragment = GX_YanZhengFragment()
    }

    /**
     * Any failed request ends here: the blocking loader closes and a generic network toast shows.
     * Anything thrown while doing so is swallowed, so the failure callback never propagates.
     */
    override fun onFaild(errMsg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast("网络异常，请稍后重试")
        } catch (e: Exception) {

        }
    }


    override fun initData() {

    }

    /**
     * Deposit payment reply: the loader always closes, and code 200 also closes both windows. The
     * server's msg is toasted in both cases.
     */
    override fun findMemberCashPledgePay(t: HttpInEnty<GongXiangBaseEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if(t.code==200){
            dismisDialog()
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Body for the deposit payment request: source "1", the member id saved under preference key
     * "id", and shareCarId. For example, if onResume ran without tag 6201, shareCarId is still -1
     * here.
     */
    @Throws(JSONException::class)
    override fun findMemberCashPledgePay(): JSONObject {
        val paySign = JSONObject()
        paySign.put("source", "1")
        paySign.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        paySign.put("shareCarId", shareCarId)
        return paySign
    }

    /**
     * Body for the WeChat signing request, with the same three fields as the deposit body.
     */
    override fun wChatpaySign(): JSONObject {
        val wChatpaySign = JSONObject()
        wChatpaySign.put("source", "1")
        wChatpaySign.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        wChatpaySign.put("shareCarId", shareCarId)
        return wChatpaySign
    }

    /**
     * On 200 the reply must carry data with an appId, because the !! throws otherwise. The appId
     * is stored on BaseApplication, then registered with a fresh WeChat API instance. The PayReq
     * is sent only when the installed client's wxAppSupportAPI reaches the threshold. Below it no
     * request is made, and the user sees only the toast, since the loader is already closed.
     */
    override fun wChatpaySign(t: HttpInEnty<WeiChatPlayEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            ToastUtils.showShortToast(context!!, t.msg)
            BaseApplication.appId = t.data?.appId!!
            var wxaapi = WXAPIFactory.createWXAPI(context, null)
            wxaapi.registerApp(t.data?.appId)
            if (wxaapi.wxAppSupportAPI >= 620823808) {
                var payReq: PayReq = PayReq()
                payReq.appId = t.data?.appId   //t.data?.appId为微信分配的公众账号ID
                payReq.partnerId = t.data?.mch_id//t.data?.mch_id微信支付分配的商户号
                payReq.prepayId = t.data?.prepay_id//t.data?.prepay_id微信返回的支付交易会话ID
                payReq.packageValue = "Sign=WXPay"
                payReq.nonceStr = t.data?.nonceStr//t.data?.nonceStr随机字符串
                payReq.timeStamp = t.data?.timeStamp//t.data?.timeStamp时间戳
                payReq.sign = t.data?.paySign  //t.data?.paySign签名
                wxaapi.sendReq(payReq)
            }
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    /**
     * payV2 blocks until the Alipay UI returns, so it runs on a new thread. Its string result is
     * parsed into a JSONObject and handed to the handler, which reads resultStatus and memo back
     * on the handler's thread. A non-200 signing reply starts nothing and only toasts.
     */
    override fun paySign(t: HttpInEnty<String>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            val runnable = Runnable {
                val payTask = PayTask(mActivity)
                val result = payTask.payV2(t.data, true)
                val resultStaus=JSONObject(result)
                var msg=Message().apply {
                    what=SDK_PAY_FLAG
                    obj=resultStaus
                }
                handler.sendMessage(msg)
            }
            Thread(runnable).start()
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    /**
     * Must stay 0 to match the msg.what check in the handler.
     */
    private  var SDK_PAY_FLAG=0

    /**
     * Body for the Alipay signing request, with the same fields as the WeChat one.
     */
    override fun paySign(): JSONObject {
        val paySign = JSONObject()
        paySign.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        paySign.put("source", "1")
        paySign.put("shareCarId", shareCarId)
        return paySign
    }

    /**
     * On 200 both windows close and the toast reports data.needIntegral; for example, 30 gives
     * "支付成功，使用30个积分". Otherwise the server message is shown.
     */
    override fun updateMemberIntegration(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            dismisDialog()
            ToastUtils.showShortToast(context!!, "支付成功，使用${t.data?.needIntegral}个积分")
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    /**
     * Sends couponId and orderNum as -1 and no shareCarId, so this body does not depend on the tag
     * or on onResume.
     */
    @Throws(JSONException::class)
    override fun updateMemberIntegration(): JSONObject {
        val updateIntegral = JSONObject()
        updateIntegral.put("source", "1")
        updateIntegral.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        updateIntegral.put("couponId", -1)
        updateIntegral.put("orderNum", -1)
        return updateIntegral
    }


    /**
     * Upload field names, kept in the same index order as the files from
     * updateMemberCertificationPhotograph2: index 0 names the front image picked with 8000 and
     * index 1 the back image picked with 8001.
     */
    override fun updateMemberCertificationPhotograph1(): MutableList<String>? {
        val updateMemberCertificationPhotograph1= mutableListOf<String>()
        updateMemberCertificationPhotograph1.add("iDcardFrontUrl")
        updateMemberCertificationPhotograph1.add("iDcardContraryUrl")
        return updateMemberCertificationPhotograph1
    }
    /**
     * Both !! require the two identity images to be chosen. The identity submit click checks this
     * before it starts the upload.
     */
    override fun updateMemberCertificationPhotograph2(): MutableList<File>? {
        val updateMemberCertificationPhotograph2= mutableListOf<File>()
        updateMemberCertificationPhotograph2.add(renzhen_paizhao_zheng_ivFile!!)
        updateMemberCertificationPhotograph2.add(renzhen_paizhao_fan_ivFile!!)
        return updateMemberCertificationPhotograph2
    }

    /**
     * Second step of the identity chain. On 200 it asks for a fresh status and closes the loader
     * and popup; the loader then closes again in getAuthentication. The server message is toasted
     * either way.
     */
    override fun updateMemberCertification(t: HttpInEnty<GongXiangBaseEnt>) {
        if(t.code==200){
            gX_YanZhengfPre.getAuthentication(this)

            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
            if (renZhengPopupWindow.isShowing) {
                renZhengPopupWindow.dismiss()
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)

    }

    /**
     * Name and ID number as captured by the identity submit click, which already rejected empty
     * values.
     */
    override fun updateMemberCertification(): JSONObject {
        val json = JSONObject()
        json.put("source", "1")
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("userName", renzheng_pop_child2_xingming_et)
        json.put("iDcard", renzheng_pop_child2_shengfen_et)
        return json
    }

    /**
     * First step of the identity chain. On success the loader stays up while
     * updateMemberCertification runs, so it spans both requests; on failure the loader is closed
     * here. Since every step toasts, a fully successful chain shows three toasts: photo, info and
     * status.
     */
    override fun updateMemberCertificationPhotograph(t: HttpInEnty<Data>) {
        if(t.code==200){
            gX_YanZhengfPre.updateMemberCertification(this)
        }else{
            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Only member id and source; the images and their field names come from the Photograph1 and
     * Photograph2 methods.
     */
    override fun updateMemberCertificationPhotograph(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        json.put("source", "1")
        return json
    }

    /**
     * Licence field names, matching by index the files from updateMemberDrivingLicencePhotograph2:
     * front from code 8002, back from 8003.
     */
    override fun updateMemberDrivingLicencePhotograph1(): MutableList<String>? {
        val updateMemberDrivingLicencePhotograph1= mutableListOf<String>()
        updateMemberDrivingLicencePhotograph1.add("driversLicenseFrontUrl")
        updateMemberDrivingLicencePhotograph1.add("driversLicenseContraryUrl")
        return updateMemberDrivingLicencePhotograph1
    }
    /**
     * Both !! require the two licence images. The licence submit click checks for them before
     * uploading.
     */
    override fun updateMemberDrivingLicencePhotograph2(): MutableList<File>? {
        val updateMemberDrivingLicencePhotograph2= mutableListOf<File>()
        updateMemberDrivingLicencePhotograph2.add(renzheng_pop_chid1_zheng_ivFile!!)
        updateMemberDrivingLicencePhotograph2.add(renzheng_pop_chid1_fu_ivFile!!)
        return updateMemberDrivingLicencePhotograph2
    }




    /**
     * Second step of the licence chain, with the same handling as updateMemberCertification:
     * refresh the status, close the loader and popup, and toast.
     */
    override fun updateMemberDrivingLicence(t: HttpInEnty<GongXiangBaseEnt>) {
        if(t.code==200){
            gX_YanZhengfPre.getAuthentication(this)

            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
            if (renZhengPopupWindow.isShowing) {
                renZhengPopupWindow.dismiss()
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Sends the licence number captured by the submit click under key driversLicense.
     */
    override fun updateMemberDrivingLicence(): JSONObject {
        val updateMemberDrivingLicence= JSONObject()
        updateMemberDrivingLicence.put("source", "1")
        updateMemberDrivingLicence.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        updateMemberDrivingLicence.put("driversLicense", renzheng_pop_child1_bianhao_et)
        return updateMemberDrivingLicence
    }

    /**
     * First step of the licence chain. Success goes on to updateMemberDrivingLicence with the
     * loader still shown; failure closes the loader.
     */
    override fun updateMemberDrivingLicencePhotograph(t: HttpInEnty<Data>) {
        if(t.code==200){
            gX_YanZhengfPre.updateMemberDrivingLicence(this)
        }else{

            if (InitLoginingDlg.isShowing()) {
                InitLoginingDlg.closeLoginingDlg()
            }
        }
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Body for the licence photo upload: member id and source only.
     */
    override fun updateMemberDrivingLicencePhotograph(): JSONObject {
        val paySign = JSONObject()
        paySign.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        paySign.put("source", "1")
        return paySign
    }



    /**
     * Status reply: the loader closes unconditionally, and rows change only on code 200. Each
     * status string maps to a label and colour; "0" (rejected) and "3" (not started) keep the row
     * clickable for resubmission, while "1" and "2" disable it. Unlisted values leave a row as it
     * was.
     */
    override fun getAuthentication(t: HttpInEnty<GongXiangBaseEnt>) {
        InitLoginingDlg.closeLoginingDlg()
        if(t.code==200){
            // Under 6200 the deposit row's views display cardAuthentication instead of a deposit
            // state.
            if (GX_YanZhengFragmentTag == 6200) {
                when(t.data?.cardAuthentication){
                    "0"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).isClickable=true
                        requireView().findViewById<TextView>(R.id.yajin_tv).setTextColor(UiUtils.getColor(R.color.color_EA4235))
                        requireView().findViewById<TextView>(R.id.yajin_tv).text="未通过"
                    }
                    "1"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).isClickable=false
                        requireView().findViewById<TextView>(R.id.yajin_tv).setTextColor(UiUtils.getColor(R.color.colorTheme))
                        requireView().findViewById<TextView>(R.id.yajin_tv).text="已通过"
                    }
                    "2"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).isClickable=false
                        requireView().findViewById<TextView>(R.id.yajin_tv).setTextColor(UiUtils.getColor(R.color.color_d693c))
                        requireView().findViewById<TextView>(R.id.yajin_tv).text="审核中"
                    }
                    "3"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).isClickable=true
                        requireView().findViewById<TextView>(R.id.yajin_tv).setTextColor(UiUtils.getColor(R.color.color_d693c))
                        requireView().findViewById<TextView>(R.id.yajin_tv).text="去认证"
                    }
                }

            }

            // Under 6201 only "1" and "0" are handled. With "0" the amount is also copied into
            // carCashPledge and the child3 label: for example, "199" gives "￥199" there and in
            // later payment prompts.
            if (GX_YanZhengFragmentTag == 6201) {
                when(t.data?.cashPledgeAuthentication){
                    "1"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).isClickable=false
                        requireView().findViewById<TextView>(R.id.yajin_tv).setTextColor(UiUtils.getColor(R.color.colorTheme))
                        requireView().findViewById<TextView>(R.id.yajin_tv).text="已缴纳"
                    }
                    "0"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).isClickable=true
                        requireView().findViewById<TextView>(R.id.yajin_tv).setTextColor(UiUtils.getColor(R.color.color_d693c))
                        requireView().findViewById<TextView>(R.id.yajin_tv).text="未缴纳"
                        carCashPledge = t.data?.carCashPledge
                        renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yajin_tv).text = "￥${carCashPledge}"
                    }
                }

            }
                // The licence and identity rows are updated for every tag value once the code is
                // 200.
                when(t.data?.driversAuthentication){
                    "0"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_jiashirenzheng_ll).isClickable=true
                        requireView().findViewById<TextView>(R.id.jiashizheng_tv).setTextColor(UiUtils.getColor(R.color.color_EA4235))
                        requireView().findViewById<TextView>(R.id.jiashizheng_tv).text="未通过"
                    }
                    "1"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_jiashirenzheng_ll).isClickable=false
                        requireView().findViewById<TextView>(R.id.jiashizheng_tv).setTextColor(UiUtils.getColor(R.color.colorTheme))
                        requireView().findViewById<TextView>(R.id.jiashizheng_tv).text="已认证"
                    }
                    "2"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_jiashirenzheng_ll).isClickable=false
                        requireView().findViewById<TextView>(R.id.jiashizheng_tv).setTextColor(UiUtils.getColor(R.color.color_d693c))
                        requireView().findViewById<TextView>(R.id.jiashizheng_tv).text="审核中"
                    }
                    "3"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_jiashirenzheng_ll).isClickable=true
                        requireView().findViewById<TextView>(R.id.jiashizheng_tv).setTextColor(UiUtils.getColor(R.color.color_d693c))
                        requireView().findViewById<TextView>(R.id.jiashizheng_tv).text="未认证"
                    }
                }

                when(t.data?.authentication){
                    "0"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_shenfenrenzheng_ll).isClickable=true
                        requireView().findViewById<TextView>(R.id.shenfenrenzheng_tv).setTextColor(UiUtils.getColor(R.color.color_EA4235))
                        requireView().findViewById<TextView>(R.id.shenfenrenzheng_tv).text="未通过"
                    }
                    "1"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_shenfenrenzheng_ll).isClickable=false
                        requireView().findViewById<TextView>(R.id.shenfenrenzheng_tv).setTextColor(UiUtils.getColor(R.color.colorTheme))
                        requireView().findViewById<TextView>(R.id.shenfenrenzheng_tv).text="已认证"
                    }
                    "2"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_shenfenrenzheng_ll).isClickable=false
                        requireView().findViewById<TextView>(R.id.shenfenrenzheng_tv).setTextColor(UiUtils.getColor(R.color.color_d693c))
                        requireView().findViewById<TextView>(R.id.shenfenrenzheng_tv).text="审核中"
                    }
                    "3"->{
                        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_shenfenrenzheng_ll).isClickable=true
                        requireView().findViewById<TextView>(R.id.shenfenrenzheng_tv).setTextColor(UiUtils.getColor(R.color.color_d693c))
                        requireView().findViewById<TextView>(R.id.shenfenrenzheng_tv).text="未认证"
                    }
                }
            }
        // The server message is toasted even on success, so every refresh shows one toast.
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * shareCarId is added only under tag 6201, matching the only case in which onResume reads it.
     */
    override fun getAuthentication(): JSONObject {
        val getAuthentication = JSONObject()
        getAuthentication.put("source", "1")
        getAuthentication.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        if (GX_YanZhengFragmentTag == 6201) {
            getAuthentication.put("shareCarId", shareCarId)
        }
        return getAuthentication
    }

    /**
     * Returns the shared companion presenter instead of building a new one.
     */
    override fun createPresenter(): GX_YanZhengfPre {
        return gX_YanZhengfPre
    }

    /**
     * Runs on every resume, so statuses reload after returning from the image picker or a payment
     * app.
     */
    override fun onResume() {
        super.onResume()
        // Under 6201 this marks the deposit row with tag 0, the only value that lets its click
        // open the payment popup, and reads shareCarId before the status request so the body
        // carries it. It also posts event 5007 with the activity's simple class name.
        if (GX_YanZhengFragmentTag == 6201) {
            EventBusUtils.post(5007, mActivity::class.java.simpleName)
            requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).tag = 0
            requireView().findViewById<TextView>(R.id.gx_yanzheng_yanjin_tv).text = "押金缴纳"
            shareCarId = arguments?.getLong("shareCarId")
        }
        // With no network no request is made and the rows keep their previous text.
        if(isNetConnectUtil.isConnected(context)){
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在初始化数据，请稍后", false)
            }
            gX_YanZhengfPre.getAuthentication(this)
        }else{
            showToast("网络异常，请稍后重试")
        }
    }

    /**
     * Reads the tag and registers with EventBus, then wires every clickable view and builds the
     * confirm dialog and the popup with its three content views. The lateinit fields set here are
     * read by onResume, onClick and the reply callbacks.
     */
    override fun initMyView(view: View) {
        GX_YanZhengFragmentTag=arguments?.getInt("GX_YanZhengFragmentTag")
        EventBusUtils.register(this)
        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_jiashirenzheng_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_shenfenrenzheng_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).setOnClickListener(this)
        //支付对话框部分
        val alertDialogBuilder = AlertDialog.Builder(context!!)
        alertDialogView = View.inflate(context, R.layout.during_zhifudialog_view, null)
        // showZhifuAlert later replaces this queren_tv listener with a lambda bound to the chosen
        // payment tag, and onClick has no branch for it.
        alertDialogView.findViewById<TextView>(R.id.queren_tv).setOnClickListener(this)
        alertDialogView.findViewById<TextView>(R.id.fanhui_tv).setOnClickListener(this)
        alertDialogBuilder.setView(alertDialogView)
        alertDialog = alertDialogBuilder.create()
        //正在认证对话框部分
        renZhengView = View.inflate(context, R.layout.renzheng_pop, null)
        renZhengView.findViewById<ImageView>(R.id.renzheng_pop_iv_finsh).setOnClickListener(this)
        // -1 is MATCH_PARENT, so the popup covers the whole window in both directions.
        renZhengPopupWindow = PopupWindow(renZhengView, -1, -1)
        renZhengPopupWindow.isOutsideTouchable = true
        // Focusable together with INPUT_METHOD_NEEDED lets the EditTexts in child1 and child2
        // bring up the keyboard, and ADJUST_RESIZE shrinks the popup instead of covering it.
        renZhengPopupWindow.isFocusable = true
        renZhengPopupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        renZhengPopupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        renzheng_pop_child2 = View.inflate(context, R.layout.renzheng_pop_child2, null)
        renzheng_pop_child2!!.findViewById<Button>(R.id.renzheng_pop_child2_bt).setOnClickListener(this)
        renzheng_pop_child2!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_zheng_ll).setOnClickListener(this)
        renzheng_pop_child2!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_fan_ll).setOnClickListener(this)
        renzheng_pop_child1 = View.inflate(context, R.layout.renzheng_pop_child1, null)
        renzheng_pop_child1!!.findViewById<Button>(R.id.renzheng_pop_child1_lianxi_bt).setOnClickListener(this)
        renzheng_pop_child1!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_jiashizheng_zhu_ll).setOnClickListener(this)
        renzheng_pop_child1!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_jiashizheng_fu_ll).setOnClickListener(this)
        renzheng_pop_child3 = View.inflate(context, R.layout.renzheng_pop_child3, null)
        renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_child3_zhifu_lv).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_yajin_shuoming_ll).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_weixin_s).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_zhifubao_s).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yinhangka_s).setOnClickListener(this)
        renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yikatong_s).setOnClickListener(this)

    }
    /**
     * Canceled results and null data are ignored. Each request code 8000 to 8003 takes the first
     * selected path only, since the picker allows one, shows a 200 by 200 preview in the matching
     * ImageView and stores the file for upload. Any exception, such as a missing selection extra,
     * is swallowed and leaves the earlier file in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val selectionResult: ArrayList<String> = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION")!!
                    when (requestCode) {
                        8000 -> {
                            var file: File = File(selectionResult[0])
                            GlideUtils.uplodeLocalImage1(context!!, file, renzheng_pop_child2!!.findViewById<ImageView>(R.id.renzhen_paizhao_zheng_iv), 200, 200)
                            renzhen_paizhao_zheng_ivFile = File(selectionResult[0])
                        }
                        8001 -> {
                            var file: File = File(selectionResult[0])
                            GlideUtils.uplodeLocalImage1(context!!, file, renzheng_pop_child2!!.findViewById<ImageView>(R.id.renzhen_paizhao_fan_iv), 200, 200)
                            renzhen_paizhao_fan_ivFile = File(selectionResult[0])
                        }
                        8002 -> {
                            var file: File = File(selectionResult[0])
                            GlideUtils.uplodeLocalImage1(context!!, file, renzheng_pop_child1!!.findViewById<ImageView>(R.id.renzheng_pop_chid1_zheng_iv), 200, 200)
                            renzheng_pop_chid1_zheng_ivFile = File(selectionResult[0])
                        }
                        8003 -> {
                            var file: File = File(selectionResult[0])
                            GlideUtils.uplodeLocalImage1(context!!, file, renzheng_pop_child1!!.findViewById<ImageView>(R.id.renzheng_pop_chid1_fu_iv), 200, 200)
                            renzheng_pop_chid1_fu_ivFile = File(selectionResult[0])
                        }
                    }

                } catch (e: Exception) {

                }

            }
        }
    }

    /**
     * Reuses the one confirm dialog. The confirm listener is replaced on each call, so the last
     * payment option tapped decides what confirming does. The network check comes first so no
     * loader is left up when offline, and the dialog closes before the request starts.
     */
    private fun showZhifuAlert(zhifuTag: Int, message: String) {
        alertDialogView.findViewById<TextView>(R.id.duirzhifudailog_zhifu_tv).text = message
        alertDialog.show()
        alertDialogView.findViewById<TextView>(R.id.queren_tv)?.setOnClickListener {
            //手动调取微信支付宝支付接口.
            if(!isNetConnectUtil.isConnected(context)){
                ToastUtils.showShortToast(context!!, "网络异常,无法完成支付,请稍后重试")
                return@setOnClickListener
            }
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在加载安全支付环境", false)
            }
            alertDialog.dismiss()
            // 0 starts WeChat signing and 1 starts Alipay signing. 3 and 4 start no request and
            // show "暂未开通"; any other tag leaves the loader showing.
            when (zhifuTag) {
                0 -> {
                    gX_YanZhengfPre.wChatpaySign(this)
                }
                1 -> {
                    gX_YanZhengfPre.paySign(this)
                }
                3 -> {
                    if (InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.closeLoginingDlg()
                    }
                    ToastUtils.showShortToast(context!!, "暂未开通")
                }
                4 -> {
                    if (InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.closeLoginingDlg()
                    }
                    ToastUtils.showShortToast(context!!, "暂未开通")
                }
            }

        }
    }
    /**
     * MAIN_ORDERED always queues delivery on the main thread, even when the post comes from the
     * main thread. So a sticky event handed over at register time in initMyView runs only after
     * initMyView has built the dialog and popup that dismisDialog touches. Only a
     * "XingChengZhFragmentTag" event acts: what1 0 closes both windows, -2 shows a cancel toast,
     * and any other value does nothing. The event is removed, so one pay result acts once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    fun yanzhengEvent(xingchengEvent: MessageEvent<EventBusUEnt<Int>>) {
        if (xingchengEvent.msg?.what == "XingChengZhFragmentTag") {
            EventBus.getDefault().removeStickyEvent(xingchengEvent)
            if (xingchengEvent.msg?.what1 == 0) {
                dismisDialog()
            } else if (xingchengEvent.msg?.what1 == -2) {
                    showToast("取消支付")
            }
        }
    }
    /**
     * Undoes the EventBus registration made in initMyView, so each rebuilt view registers only
     * once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }
    /**
     * Each branch looks its view up again and compares it with v. The payment options only open
     * the confirm dialog; they do not pay directly.
     */
    override fun onClick(v: View?) {
        when {
            v == alertDialogView.findViewById<TextView>(R.id.fanhui_tv) -> {
                alertDialog.dismiss()
            }
            v == renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_weixin_s) -> {
                // The prompt uses carCashPledge as it stands now; before a 6201 status reply it
                // reads "0".
                showZhifuAlert(0, "使用微信支付${carCashPledge}元押金费用")
            }
            v == renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_zhifubao_s) -> {
                showZhifuAlert(1, "使用支付宝支付${carCashPledge}元押金费用")
            }
            v == renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yinhangka_s) -> {
                showZhifuAlert(3, "使用银行卡支付押金${carCashPledge}元费用")
            }
            v == renzheng_pop_child3!!.findViewById<TextView>(R.id.renzheng_pop_child3_yikatong_s) -> {
                showZhifuAlert(4, "使用一卡通支付押金${carCashPledge}元费用")
            }
            // The four photo slots open the picker for one image with a distinct request code,
            // which onActivityResult uses to choose the preview and the file field.
            v == renzheng_pop_child2!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_zheng_ll) -> {
                SImagePicker.from(this).maxCount(1).rowCount(4).pickMode(1).forResult(8000)
            }
            v == renzheng_pop_child2!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_fan_ll) -> {
                SImagePicker.from(this).maxCount(1).rowCount(4).pickMode(1).forResult(8001)
            }
            v == renzheng_pop_child1!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_jiashizheng_zhu_ll) -> {
                SImagePicker.from(this).maxCount(1).rowCount(4).pickMode(1).forResult(8002)
            }
            v == renzheng_pop_child1!!.findViewById<LinearLayout>(R.id.renzhen_paizhao_jiashizheng_fu_ll) -> {
                SImagePicker.from(this).maxCount(1).rowCount(4).pickMode(1).forResult(8003)
            }
            // Closes the popup without clearing entered text or chosen images.
            v == renZhengView.findViewById<ImageView>(R.id.renzheng_pop_iv_finsh) -> {
                if (renZhengPopupWindow.isShowing) {
                    renZhengPopupWindow.dismiss()
                }
            }
            // Licence submit: the number is captured first, then both photos are required, then a
            // non-empty number, then network. Only then does the upload chain start, with the
            // loader kept up until its last reply.
            v == renzheng_pop_child1!!.findViewById<Button>(R.id.renzheng_pop_child1_lianxi_bt) -> {
                renzheng_pop_child1_bianhao_et = renzheng_pop_child1!!.findViewById<EditText>(R.id.renzheng_pop_child1_bianhao_et).text.toString()
                if (renzheng_pop_chid1_fu_ivFile == null || renzheng_pop_chid1_zheng_ivFile == null) {
                    ToastUtils.showShortToast(context!!, "请先拍照驾驶证")
                    return
                }
                if (renzheng_pop_child1_bianhao_et.isNullOrEmpty()) {
                    ToastUtils.showShortToast(context!!, "请填写驾驶证编号")
                    return
                }
                if(isNetConnectUtil.isConnected(context)){
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在上传信息，请稍后", false)
                    }
                    gX_YanZhengfPre.updateMemberDrivingLicencePhotograph(this)
                }else{
                    ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                }
            }
            // Tapping this area of the deposit view just closes the popup.
            v == renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_child3_zhifu_lv) -> {
                if (renZhengPopupWindow.isShowing) {
                    renZhengPopupWindow.dismiss()
                }
            }
            // Identity submit, checked in the same order as the licence one: both photos, then
            // non-empty name and ID number, then network.
            v == renzheng_pop_child2?.findViewById<Button>(R.id.renzheng_pop_child2_bt) -> {

                renzheng_pop_child2_xingming_et = renzheng_pop_child2!!.findViewById<EditText>(R.id.renzheng_pop_child2_xingming_et).text.toString()
                renzheng_pop_child2_shengfen_et = renzheng_pop_child2!!.findViewById<EditText>(R.id.renzheng_pop_child2_shengfen_et).text.toString()
                if (renzhen_paizhao_zheng_ivFile == null || renzhen_paizhao_fan_ivFile == null) {
                    ToastUtils.showShortToast(context!!, "请先拍照身份证正反面")
                    return
                }
                if (renzheng_pop_child2_xingming_et.isNullOrEmpty() || renzheng_pop_child2_shengfen_et.isNullOrEmpty()) {
                    ToastUtils.showShortToast(context!!, "请登记身份证信息")
                    return
                }
                if(isNetConnectUtil.isConnected(context)){
                    if (!InitLoginingDlg.isShowing()) {
                        InitLoginingDlg.showLoginingDlg("正在上传信息，请稍后", false)
                    }
                    gX_YanZhengfPre.updateMemberCertificationPhotograph(this)
                }else{
                    ToastUtils.showShortToast(context!!, "网络异常，请稍后重试")
                }

            }
            // Opening a form clears renzheng_pop_fl first, because the reused child view may still
            // be attached and a view can have only one parent. The popup is dismissed and shown
            // again so it redraws with the new title and content.
            v == requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_shenfenrenzheng_ll) -> {
                renZhengView.findViewById<TextView>(R.id.renzheng_leixing_tv).text = "实名认证"
                renZhengView.findViewById<TextView>(R.id.renzheng_tishi_tv).text = "您的信息仅用于平台审核，绝不外泄。"
                renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).removeAllViews()
                renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).addView(renzheng_pop_child2)
                if (renZhengPopupWindow.isShowing) {
                    renZhengPopupWindow.dismiss()
                }
                if (!renZhengPopupWindow.isShowing) {
                    renZhengPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
            // Same steps as the identity row, but with the licence form child1 and its title.
            v == requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_jiashirenzheng_ll) -> {
                renZhengView.findViewById<TextView>(R.id.renzheng_leixing_tv).text = "驾驶证认证"
                renZhengView.findViewById<TextView>(R.id.renzheng_tishi_tv).text = "您的信息仅用于平台审核，绝不外泄。"
                renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).removeAllViews()
                renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).addView(renzheng_pop_child1)
                if (renZhengPopupWindow.isShowing) {
                    renZhengPopupWindow.dismiss()
                }
                if (!renZhengPopupWindow.isShowing) {
                    renZhengPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
            v == renzheng_pop_child3!!.findViewById<LinearLayout>(R.id.renzheng_yajin_shuoming_ll) -> {
                showToast("暂无说明")
            }
            // The row's tag is compared with the Int 0 that onResume stores under tag 6201; for
            // any other tag this click opens nothing.
            v == requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll) -> {
                if (requireView().findViewById<LinearLayout>(R.id.gx_yanzheng_yajin_ll).tag == 0) {
                    //需要押金充值
                    renZhengView.findViewById<TextView>(R.id.renzheng_leixing_tv).text = "押金"
                    renZhengView.findViewById<TextView>(R.id.renzheng_tishi_tv).text = "按原路径退还至您的支付账户"
                    renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).removeAllViews()
                    renZhengView.findViewById<FrameLayout>(R.id.renzheng_pop_fl).addView(renzheng_pop_child3)
                    if (renZhengPopupWindow.isShowing) {
                        renZhengPopupWindow.dismiss()
                    }
                    if (!renZhengPopupWindow.isShowing) {
                        renZhengPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    }
                }
            }
        }
    }

    /**
     * Layout resource id for this fragment's view.
     */
    override fun initView() = R.layout.fragment_gx__yan_zheng

}
