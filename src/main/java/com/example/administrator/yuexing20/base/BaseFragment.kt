package com.example.administrator.yuexing20.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils

/**
 * fragment基类 ---------P----------逻辑
 * onClick stays the abstract method of View.OnClickListener.
 */
abstract class BaseFragment<V, T : BasePresenter<V>> : Fragment(), View.OnClickListener
{
    lateinit var mActivity: Activity

    var mPresenter: T? = null

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        mPresenter = createPresenter()
        mPresenter!!.attachView(this as V)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(initView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The view exists from here on, so getView() and synthetics work in initMyView.
        initMyView(view)
        initData()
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
     * 界面布局id
     */
    abstract fun initView(): Int

    /**
     * 初始化view (called once the fragment's view exists)
     */
    abstract fun initMyView(view: View)

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 逻辑处理
     */
    abstract fun createPresenter(): T

    /**
     * The support library 28 Fragment has no requireView().
     */
    fun requireView(): View = view!!

    /**
     * 显示toast
     */
    fun showToast(msg: String?)
    {
        // A null or empty message falls back to the network-error text.
        ToastUtils.showShortToast(
            mActivity,
            if (msg == null || msg.isEmpty()) "网络异常，请稍后重试" else msg
        )
    }

    /**
     * activity跳转
     * flags true 新建任务并清空任务栈
     */
    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, bundle: Bundle?)
    {
        startActivity(newIntent(targetActivityClass, flags, bundle))
    }

    /**
     * activity跳转存在返回页: started from this fragment, so its onActivityResult gets the result.
     */
    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, code: Int, bundle: Bundle?)
    {
        startActivityForResult(newIntent(targetActivityClass, flags, bundle), code)
    }

    private fun newIntent(targetActivityClass: Class<*>, flags: Boolean, bundle: Bundle?): Intent
    {
        val intent = Intent(mActivity, targetActivityClass)
        if (flags)
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        bundle?.let { intent.putExtras(it) }
        return intent
    }

    /**
     * fragment 切换, on the host activity's fragment manager.
     */
    fun uploadFragmentView(framLayoutId: Int, instance: Fragment, isBackSta: Boolean)
    {
        (mActivity as BaseActivity<*, *>).uploadFragmentView(framLayoutId, instance, isBackSta)
    }
}
