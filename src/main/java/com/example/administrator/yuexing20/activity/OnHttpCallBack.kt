package com.example.administrator.yuexing20.activity

/**
 * Result of one model request, handed back to its presenter.
 */
interface OnHttpCallBack<T>
{
    fun onSuccessful(t: T)

    fun onFaild(errorMsg: String?)
}
