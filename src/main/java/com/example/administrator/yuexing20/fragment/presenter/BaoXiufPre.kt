package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.BaoXiufCon

// Help centre presenter: the screen makes no request.
class BaoXiufPre : BasePresenter<BaoXiufCon.IView>()
