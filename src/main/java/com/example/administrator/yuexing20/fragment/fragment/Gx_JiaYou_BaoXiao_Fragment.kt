/*
 * A fuel-reimbursement form for a shared-car order, with two modes selected by an integer tag from
 * the arguments. Tag 6901 gets the order from a sticky EventBus event and shows its vehicle number
 * in the trip view. Tag 6902 reads the car and order from Parcelable arguments and shows the plate
 * view. The user types an amount and an explanation and picks a receipt image from the gallery.
 * Submit validates these, then hands this view to the shared presenter, which can read the form as
 * JSON and the receipt as a File and reports back through saveCarRefuelRecord(t) or onFiled.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View

import com.example.administrator.gongxiang1.fragment.contract.Gx_JiaYou_BaoXiao_fCon
import com.example.administrator.gongxiang1.fragment.presenter.Gx_JiaYou_BaoXiao_fPre
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrderEnt
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent

import java.io.File

import kotlinx.android.synthetic.main.fragment_gx__jia_you__bao_xiao_.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class Gx_JiaYou_BaoXiao_Fragment : BaseFragment<Gx_JiaYou_BaoXiao_fCon.IView, Gx_JiaYou_BaoXiao_fPre>(), Gx_JiaYou_BaoXiao_fCon.IView {

    /**
     * Throws if no receipt has been picked; onClick refuses to submit while file is null, so a
     * submit from this screen always has one.
     */
    override fun saveCarRefuelRecordFile(): File {
        return file!!
    }


    /**
     * The loading dialog is closed first. Only code 200 leaves the screen, and drops the sent
     * receipt so the next claim needs its own; the message is shown either way.
     */
    override fun saveCarRefuelRecord(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200){
            file = null
            this@Gx_JiaYou_BaoXiao_Fragment.mActivity.onBackPressed()
        }
        // The fragment is detached after going back, so the toast uses the activity.
        ToastUtils.showShortToast(mActivity,t.msg)
    }

    /**
     * The amount goes in as the field's text without parsing, so the only check on it is the
     * non-empty check in onClick.
     */
    override fun saveCarRefuelRecord(): JSONObject {


        val paramObj = JSONObject()
        paramObj.put("shareCarOrderId",shareCarOrderId)
        paramObj.put("amount",gx_jiayou_baoxiao_xiaopiao_jine_bt.text)
        paramObj.put("explanation",gx_jiayou_baoxiao_shuoming_bt.text)
        return paramObj

    }

    /**
     * Any exception from closing the dialog or showing the toast is swallowed, so a failure
     * callback cannot crash the fragment.
     */
    override fun onFiled(msg: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(msg)
        }catch (e:java.lang.Exception){

        }
    }


    /**
     * Sticky delivery lets an event posted before register() in initMyView still arrive, on the
     * main thread. Only events whose what equals this class name and whose what1 is 7003 are used.
     * Their data replaces the order entity, which may be null, and so can leave the order id null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//粘性事件必须在订阅方法前加关键字sticky=true；
    fun gx_JiaYou_BaoXiao_FragmentEvent(massageEvent: MessageEvent<EventBusUEnt<ShareCarOrderEnt>>) {


        if (massageEvent.msg?.what == "Gx_JiaYou_BaoXiao_Fragment") {
            when (massageEvent.msg?.what1) {
                7003 ->{
                    shareCarOrderEnt = massageEvent.msg?.data
                    shareCarOrderId = shareCarOrderEnt?.shareCarOrder?.id
                    gx_jiayou_baoxiao_xingcheng_tv.text = shareCarOrderEnt?.shareCar?.vehicleNo

                }
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so event 5019 is posted again each time the screen returns to the
        // foreground.
        EventBusUtils.post(5019,mActivity.javaClass.simpleName)

        if (Gx_JiaYou_BaoXiao_FragmentTag == 6901){
            gx_jiayou_baoxiao_chepai_tv.visibility = View.GONE
            gx_jiayou_baoxiao_xingcheng_tv.visibility = View.VISIBLE
        }
        // The car and order are read from the arguments again on every resume. Any tag other than
        // 6901 or 6902 leaves both views as the layout defines them.
        if (Gx_JiaYou_BaoXiao_FragmentTag == 6902){
            gx_jiayou_baoxiao_chepai_tv.visibility = View.VISIBLE
            gx_jiayou_baoxiao_xingcheng_tv.visibility = View.GONE
            shareCar = arguments?.getParcelable<ShareCarX>("shareCar")
            shareCarOrder = arguments?.getParcelable<ShareCarOrder>("shareCarOrder")
            shareCarOrderId = shareCarOrder?.id
            gx_jiayou_baoxiao_chepai_tv.text = shareCar?.vehicleNo
        }
    }

    /**
     * Returns the companion's presenter, so every instance of this fragment shares one presenter
     * object.
     */
    override fun createPresenter(): Gx_JiaYou_BaoXiao_fPre {
        return gx_JiaYou_BaoXiao_fPre
    }

    override fun initMyView(view: View) {

        // Bundle.getInt gives 0 when the key is missing, and the safe call gives null when there
        // are no arguments; neither matches a handled mode.
        Gx_JiaYou_BaoXiao_FragmentTag = arguments?.getInt("Gx_JiaYou_BaoXiao_FragmentTag")

        // Registering here and unregistering in onDestroyView ties the EventBus subscription to
        // the view's lifetime.
        EventBusUtils.register(this)
        gx_jiayou_baoxiao_xingcheng_tv.setOnClickListener(this)
        gx_jiayou_baoxiao_iv.setOnClickListener(this)
        gx_jiayou_baoxiao_tijiao_bt.setOnClickListener(this)
        gx_jiayou_baoxiao_xiaopiao_jine_bt.setText("")
        gx_jiayou_baoxiao_shuoming_bt.setText("")
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusUtils.unregister(this)
    }

    override fun initData() {

    }
    /**
     * Both -1 and null mean no order has been chosen, and submit rejects both.
     */
    private var shareCarOrderId:Long? = -1//确定共享汽车订单ID
    private var file: File? = null
    private var shareCar:ShareCarX? = null
    private var shareCarOrder:ShareCarOrder? = null
    override fun initView(): Int {

        return R.layout.fragment_gx__jia_you__bao_xiao_
    }

    /**
     * Checks run in this order: order, amount, explanation, receipt, network. The first failure
     * shows its toast and stops. The loading dialog opened here is closed by
     * saveCarRefuelRecord(t) or onFiled.
     */
    override fun onClick(v: View) {
        when (v) {
            gx_jiayou_baoxiao_tijiao_bt -> {

                if (shareCarOrderId == -1L || shareCarOrderId == null){
                    ToastUtils.showShortToast(context!!,"请选择要报销的车辆")
                    return
                }
                if (gx_jiayou_baoxiao_xiaopiao_jine_bt.text == null || gx_jiayou_baoxiao_xiaopiao_jine_bt.text.isEmpty()){
                    ToastUtils.showShortToast(context!!,"请输入加油小票上的金额")
                    return
                }
                if (gx_jiayou_baoxiao_shuoming_bt.text == null || gx_jiayou_baoxiao_shuoming_bt.text.isEmpty()){
                    ToastUtils.showShortToast(context!!,"请输入简单描述问题，方便我们更好核实情况")
                    return
                }
                if (file == null){
                    ToastUtils.showShortToast(context!!,"请上传加油小票，能看清加油时间、加油量、金额等信息")
                    return
                }
                if (isNetConnectUtil.isConnected(context)){
                    if (!InitLoginingDlg.isShowing())InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后",false)

                    gx_JiaYou_BaoXiao_fPre.saveCarRefuelRecord(this)
                }else{
                    ToastUtils.showShortToast(context!!,"网络异常，请稍后重试")
                }
            }
            gx_jiayou_baoxiao_iv -> {
                try {
                    // Request code 105 is the one onActivityResult checks; an exception while
                    // starting the picker is ignored.
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    startActivityForResult(intent, 105)
                }catch (e:java.lang.Exception){

                }
            }
            gx_jiayou_baoxiao_xingcheng_tv -> {
                // Shows the shared Gx_BaoXiao_XingCheng_Fragment instance in the
                // gongxiang_a_fragment container.
                uploadFragmentView(R.id.gongxiang_a_fragment, Gx_BaoXiao_XingCheng_Fragment.insctence,true)


            }

        }


    }
    /**
     * Starts non-null, but the 7003 event can replace it with null.
     */
    private var shareCarOrderEnt: ShareCarOrderEnt? = ShareCarOrderEnt()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 105 && resultCode == Activity.RESULT_OK){

            // Assumes a RESULT_OK reply always carries an Intent; a null one throws here.
            val originalUri = data!!.data
            // Resolve the file path of the picked image
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = mActivity.contentResolver.query(originalUri, projection, null, null, null) ?: return
            // Only the first row of the query is read. No row, no data column or no path picks
            // nothing, and the cursor is closed either way.
            val index = cursor.getColumnIndex(projection[0])
            val path = if (cursor.moveToFirst() && index >= 0) cursor.getString(index) else null
            cursor.close()
            // When no path is found this returns early, so any receipt picked earlier stays in
            // file.
            file = File(path ?: return)
            GlideUtils.uplodeLocalImage(context!!, file!!, gx_jiayou_baoxiao_iv)

        }
    }

    /**
     * One fragment and one presenter are shared by the whole process. Because the same instance is
     * reused, fields such as file and shareCarOrderId keep their values between visits until they
     * are overwritten; file is cleared only by a 200 response.
     */
    companion object {
        var insctence: Gx_JiaYou_BaoXiao_Fragment = Gx_JiaYou_BaoXiao_Fragment()
        var gx_JiaYou_BaoXiao_fPre: Gx_JiaYou_BaoXiao_fPre = Gx_JiaYou_BaoXiao_fPre()
    }

    /**
     * -1 until initMyView reads the arguments; only 6901 and 6902 change the views in onResume.
     */
    private var Gx_JiaYou_BaoXiao_FragmentTag:Int? = -1

}
