package com.zalravan.mft.base;

/**
 * Display callbacks shared by activities and fragments for loading, messages and error states.
 */
public interface BaseView {

    void showLoading();//显示加载框

    void hideLoading();//隐藏加载框

    void showToast(String error);//显示错误消息

    void showError(Throwable throwable);//显示错误消息

    void showNetError();//网络异常

    void showNoData();//无数据

    void showErrorText(String mgs);
}
