package com.example.administrator.yuexing20.base

/**
 * presenter基类: holds the attached view between attachView and detachView.
 */
open class BasePresenter<V>
{
    var mView: V? = null

    fun attachView(view: V)
    {
        mView = view
    }

    fun detachView()
    {
        mView = null
    }
}
