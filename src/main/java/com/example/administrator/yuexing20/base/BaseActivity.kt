/*
 * Gives each screen the same setup and teardown around a presenter. onCreate hides the title and
 * colours the status and navigation bars. It then loads the subclass's getView() layout, builds
 * the presenter through createPresenter() and attaches the activity to it as its view, then calls
 * initView and then initData. onDestroy detaches the presenter again. onResume and onPause prepare
 * and release a shared loading dialog, and helper methods start activities, show toasts and swap
 * fragments in a container.
 */
package com.example.administrator.yuexing20.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.Window
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.github.zackratos.ultimatebar.UltimateBar

/**
 * acitvity基类 ---------P----------逻辑
 */
abstract class BaseActivity<V, T : BasePresenter<V>?> : FragmentActivity(), View.OnClickListener
{
    lateinit var activity: Activity

    var mPresenter: T? = null


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // This must run before setContentView below, because window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        activity = this@BaseActivity
        UltimateBar.newColorBuilder()
            .statusColor(UiUtils.getColor(R.color.colr_21))
            .applyNav(true)
            .navColor(UiUtils.getColor(R.color.mainTopBg))
            .build(activity)
            .apply()
        // activity 栈清理
        if (javaClass.simpleName == MainActivity::class.java.simpleName)
        {
            // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this MainActivity
            // finishes at once. Returning skips layout and presenter setup, so mPresenter stays
            // null and onDestroy does not call detachView.
            if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0)
            {
                finish()
                return
            }
        }

        setContentView(getView())
        mPresenter = createPresenter()
        if (mPresenter != null)
        {
            // The presenter receives this activity as its view of type V, so subclasses are
            // expected to implement V.
            mPresenter!!.attachView(this as V)
        }
        initView(savedInstanceState)
        initData()
    }

    override fun onResume()
    {
        super.onResume()
        // Records the class name of the most recently resumed screen in the shared companion
        // field.
        tag = javaClass.simpleName
        // The dialog is set up for this activity when none exists or when it is not showing.
        // onPause closes and releases it, so the next resume sets it up again.
        if (InitLoginingDlg.mLogIningDlg == null)
        {
            InitLoginingDlg.initLoginingDlg(this)
        }
        if (!InitLoginingDlg.isShowing())
        {
            InitLoginingDlg.initLoginingDlg(this)
        }
    }

    override fun onPause()
    {
        super.onPause()
        if (InitLoginingDlg.isShowing())
        {
            InitLoginingDlg.closeLoginingDlg()
        }
        InitLoginingDlg.unInitLoginingDlg()
    }

    /**
     * 界面布局id
     */
    protected abstract fun getView():
            Int

    /**
     * 初始化view
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 逻辑处理
     */
    abstract fun createPresenter(): T

    /**
     * 显示toast
     *
     */
    fun showToast(msg: String?)
    {
        ToastUtils.showShortToast(
            this,
            if (msg == null || msg.isEmpty()) "网络异常，请稍后重试" else msg
        )
    }

    /**
     * activity跳转
     * flags true 新建任务并清空任务栈
     * false 默认模式
     */
    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, bundle: Bundle?)
    {
        val intent = Intent(this, targetActivityClass).apply()
        {
            if (flags)
            {
                // setFlags replaces any flags already on the intent. NEW_TASK together with
                // CLEAR_TASK empties the task, so the target becomes its only activity.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            bundle?.let { putExtras(bundle) }
        }
        startActivity(intent)
    }

    /**
     * activity跳转存在返回页
     * flags true 新建任务并清空任务栈
     * false 默认模式
     */
    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, code: Int, bundle: Bundle?)
    {
        val intent = Intent(this, targetActivityClass).apply()
        {
            if (flags)
            {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            bundle?.let { putExtras(bundle) }
        }
        startActivityForResult(intent, code)
    }

    override fun onDestroy()
    {
        super.onDestroy()
        if (mPresenter != null)
        {
            mPresenter!!.detachView()
        }
    }

    /**
     * fragment 切换
     */
    fun uploadFragmentView(framLayoutId: Int, instance: Fragment, isBackSta: Boolean)
    {
        // A fragment that is not yet added replaces whatever is in the container, and the change
        // goes on the back stack only when isBackSta is true. A fragment that is already added is
        // only shown, not added again.
        if (!instance.isAdded)
        {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(framLayoutId, instance)
            if (isBackSta)
            {
                ft.addToBackStack(null)
            }
            ft.commitAllowingStateLoss()
        }
        else
        {
            supportFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    /**
     * fragment 添加
     */
    fun addFragmentView(framLayoutId: Int, instance: Fragment)
    {
        if (!instance.isAdded)
        {
            supportFragmentManager.beginTransaction().add(framLayoutId, instance)
                .commitAllowingStateLoss()
        }
        else
        {
            supportFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    companion object
    {
        // One value shared by all instances, and overwritten on each onResume.
        var tag: String? = null
    }
}
