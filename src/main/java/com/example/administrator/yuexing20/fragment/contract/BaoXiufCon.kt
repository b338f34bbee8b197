package com.example.administrator.yuexing20.fragment.contract

// Help centre (Gx_BangZhu_ZhongXin_Fragment): makes no request; IView is only a type argument.
class BaoXiufCon {
    interface IView
}
