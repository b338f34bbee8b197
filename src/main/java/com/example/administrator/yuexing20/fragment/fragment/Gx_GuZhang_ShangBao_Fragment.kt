/*
 * Runs a screen for reporting a vehicle fault: the user enters a plate number and an explanation,
 * picks a fault type from a four-column grid and picks up to four images. Each resume refetches
 * the fault types through the shared presenter. The fragment also implements the view contract it
 * hands to the presenter, so its callbacks receive server replies and its getters supply the
 * request body, image files and image part names. The selected fault entity, pathList and
 * pathListString are shared between the click handlers, onActivityResult and those getters. A
 * report cannot be sent until a picker result has filled both image lists.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.Gx_GuZhang_ShangBao_fCon
import com.example.administrator.yuexing20.fragment.httpEnty.CarFailureItemListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.Gx_GuZhangBase_Ent
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.Gx_CheKuang_Leixing_Adapter
import com.example.administrator.yuexing20.fragment.myview.Gx_WeiHuTuPian_Adapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.fragment.presenter.Gx_GuZhang_ShangBao_fPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.imnjh.imagepicker.SImagePicker
import java.io.File
import org.json.JSONObject

class Gx_GuZhang_ShangBao_Fragment : BaseFragment<Gx_GuZhang_ShangBao_fCon.IView, Gx_GuZhang_ShangBao_fPre>(), RlvItemClickListener1<Gx_CheKuang_Leixing_Adapter.ViewHoder>, Gx_GuZhang_ShangBao_fCon.IView {




    /**
     * One fragment instance and one presenter are held process-wide; createPresenter hands back
     * this same presenter instead of building a new one.
     */
    companion object {
        var insctence = Gx_GuZhang_ShangBao_Fragment()
        var gx_GuZhang_ShangBao_fPre = Gx_GuZhang_ShangBao_fPre()
    }

    /**
     * Stays null until a fault type is tapped, and onClick refuses to submit while it is null.
     */
    private var carFailureItemListEnt: CarFailureItemListEnt? = null
    private lateinit var gx_CheKuang_Leixing_Adapter: Gx_CheKuang_Leixing_Adapter

    private lateinit var gx_WeiHuTuPian_Adapter: Gx_WeiHuTuPian_Adapter
    /**
     * The image files and their part names are kept as parallel lists, and both are replaced
     * together on each picker result.
     */
    private var pathList :MutableList<File> = ArrayList()
    private var pathListString:MutableList<String> = ArrayList()
    override fun saveCarMaintaiRecordFileName(): MutableList<String> {
        return pathListString
    }

    override fun saveCarMaintaiRecordFiles(): MutableList<File> {
        return pathList
    }


    /**
     * The loader closes for every code; on 200 the host activity is finished; the message is
     * shown in every case.
     */
    override fun saveCarMaintaiRecord(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code == 200) {
            BaseApplication.insctence.finishActivity()
        }
        showToast(t.msg)
    }
    /**
     * Builds the report body from the current form; an empty explanation is sent as a fixed
     * default text, and memberInfoId is read from the stored preference "id".
     */
    override fun saveCarMaintaiRecord(): JSONObject {

       var obj  = JSONObject()
        obj.put("licenseNumber",requireView().findViewById<EditText>(R.id.gx_guzhang_shangbao_chepaihao_et).text)

        val explanation = if (requireView().findViewById<EditText>(R.id.gx_guzhang_shangbao_shuoming_et).text.isNullOrEmpty()) {
            "未添加说明"
        } else {
            requireView().findViewById<EditText>(R.id.gx_guzhang_shangbao_shuoming_et).text.toString()
        }
        obj.put("explanation",explanation)
        // Sent as null when no fault type is selected, though onClick blocks that case before
        // submitting.
        obj.put("carFailureItemId",carFailureItemListEnt?.id)
        obj.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id") )
        obj.put("source","1")


        return obj
    }

    /**
     * Closes the loader if it is open, then either fills the grid or clears all stored preferences
     * and opens the login screen for codes 2001 and 2000.
     */
    override fun findCarFailureItemList(t: HttpInEnty<Gx_GuZhangBase_Ent>) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        // An empty or missing list on 200 returns here; other codes reach the login redirect below.
        if(t.code == 200 && t.data?.carFailureItemList.isNullOrEmpty()){
            showToast("暂无车况类型")
            return
        }

        when {
            t.code == 200 -> {
                // The early return above has already handled a null or empty list on 200, so the
                // list here holds at least one item.
                gx_CheKuang_Leixing_Adapter.setData(t.data?.carFailureItemList!!)
                gx_CheKuang_Leixing_Adapter.notifyDataSetChanged()
            }
            t.code == 2001 -> {
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(LogInActivity::class.java, true, null)
            }
            t.code == 2000 -> {
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(LogInActivity::class.java, true, null)
            }
        }

        // Shown for every code that passes the empty-list check, including the login redirects.
        ToastUtils.showShortToast(context!!, t.msg)
    }

    /**
     * Any exception from closing the loader or showing the message is swallowed, so a failure
     * reply cannot crash the screen.
     */
    override fun onFiled(string: String?) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(string)
        } catch (e: Exception) {

        }
    }


    /**
     * Only tag 0 selects a fault type; the entity is read from the tag stored on the holder's text
     * view, then the adapter gets the position and redraws.
     */
    override fun onItemeClick(viewHolder: Gx_CheKuang_Leixing_Adapter.ViewHoder, position: Int, tag: Int) {
        if (tag == 0) {
            carFailureItemListEnt = viewHolder.yuding_quyu_tv.tag as CarFailureItemListEnt
            gx_CheKuang_Leixing_Adapter.setPosstion(position)

            gx_CheKuang_Leixing_Adapter.notifyDataSetChanged()
        }
    }


    /**
     * Posts event 5024 with the host activity's class name, then refetches the fault type list on
     * every resume unless the network is down.
     */
    override fun onResume() {
        super.onResume()
        EventBusUtils.post(5024, mActivity.javaClass.simpleName)
        if (!isNetConnectUtil.isConnected(context)) {
            ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
            return
        } else {
            if (!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("正在查询账户", false)
            gx_GuZhang_ShangBao_fPre.findCarFailureItemList(this)
        }

    }

    override fun createPresenter(): Gx_GuZhang_ShangBao_fPre {
        return gx_GuZhang_ShangBao_fPre
    }

    override fun initData() {

    }

    override fun initMyView(view: View) {
        (requireView().findViewById<Button>(R.id.gx_guzhang_shangbao_btn)).setOnClickListener(this)




        //车况类型
        requireView().findViewById<RecyclerView>(R.id.gx_guzhang_shangbao_rlv).layoutManager = GridLayoutManager(context, 4)
        gx_CheKuang_Leixing_Adapter = Gx_CheKuang_Leixing_Adapter(context)
        requireView().findViewById<RecyclerView>(R.id.gx_guzhang_shangbao_rlv).adapter = this.gx_CheKuang_Leixing_Adapter
        gx_CheKuang_Leixing_Adapter.setOnItemClickListener(this)


        //维护图片

        requireView().findViewById<RecyclerView>(R.id.gx_guzhang_shangbao_tupian_rlv).layoutManager = GridLayoutManager(context, 4)
        // The file list starts with one entry built from an empty path, while pathListString stays
        // empty, so onClick rejects submission until the picker returns.
        pathList = ArrayList()
        pathList.add(File(""))
        gx_WeiHuTuPian_Adapter = Gx_WeiHuTuPian_Adapter(context!!, mutableListOf(""))

        requireView().findViewById<RecyclerView>(R.id.gx_guzhang_shangbao_tupian_rlv).adapter =gx_WeiHuTuPian_Adapter


        // Tapping any image cell opens the multi-image picker, capped at four images in rows of
        // four.
        gx_WeiHuTuPian_Adapter.setOnItemtClickListener(object : RlvItemClickListener1<Gx_WeiHuTuPian_Adapter.ViewHodelr> {
            override fun onItemeClick(viewHolder: Gx_WeiHuTuPian_Adapter.ViewHodelr, position: Int, tag: Int) {
                this@Gx_GuZhang_ShangBao_Fragment.position = position

                SImagePicker
                        .from(this@Gx_GuZhang_ShangBao_Fragment)
                        .maxCount(4)
                        .rowCount(4)
                        .pickMode(1)
                        // the result arrives in onActivityResult with request code 106
                        .forResult(106)
            }

        })


    }



    override fun initView(): Int {
        return R.layout.fragment_gx__gu_zhang__shang_bao_

    }


    /**
     * Checks run in order, and the first failing one shows its message and stops: plate number,
     * fault type, both image lists, then network.
     */
    override fun onClick(v: View) {

        when (v) {

            (requireView().findViewById<Button>(R.id.gx_guzhang_shangbao_btn)) -> {
                val chepaihao=requireView().findViewById<EditText>(R.id.gx_guzhang_shangbao_chepaihao_et).text.toString()
                if (chepaihao.isEmpty()){
                    ToastUtils.showShortToast(context!!, "请输入要上报的车牌号")
                    return
                }
                if (carFailureItemListEnt==null){
                    ToastUtils.showShortToast(context!!, "请选择故障项")
                    return
                }
                // Both sides of the non-short-circuit or are evaluated; either list being empty
                // blocks the report.
                if (pathList.isEmpty() or pathListString.isEmpty()){
                    showToast("请添加上报图片")
                    return
                }
                if (!isNetConnectUtil.isConnected(context)) {
                    ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
                    return
                } else {
                    if (!InitLoginingDlg.isShowing()) InitLoginingDlg.showLoginingDlg("正在上报故障", false)
                    // The loader shown above stays up until saveCarMaintaiRecord or onFiled closes
                    // it.
                    gx_GuZhang_ShangBao_fPre.saveCarMaintaiRecord(this)
                }
            }
        }
    }

    private var position: Int? = -1

    /**
     * Only a successful result for request 106 is handled; other codes and cancelled picks leave
     * the image lists unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                106 -> {
                    // A missing intent or missing extra throws here.
                    val paths = data?.getStringArrayListExtra("EXTRA_RESULT_SELECTION")!!
                     pathList = ArrayList<File>()
                    pathListString=ArrayList<String>()
                    // Part names are numbered from 1, so three chosen paths give pictureUrl1 to
                    // pictureUrl3.
                    for ((index,path )in paths.withIndex()) {
                       pathList.add(File(path))
                        pathListString.add("pictureUrl${index+1}")
                    }
                    // When fewer than four images are chosen, one more File built from an empty
                    // path is appended together with one more part name.
                    if (pathList.size <4){
                        pathList.add(pathList.size,File(""));
                        pathListString.add("pictureUrl${pathList.size+1}")
                    }
                    gx_WeiHuTuPian_Adapter.setTag(0)
                     // The adapter gets the raw picked paths, not the file list, so it never shows
                     // the extra entry appended to pathList.
                     gx_WeiHuTuPian_Adapter.setData(paths)
                    gx_WeiHuTuPian_Adapter.notifyDataSetChanged()

                }


            }
        }
    }

}
