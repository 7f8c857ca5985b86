/*
 * Contract for a loading indicator that callers can show and dismiss.
 */
package com.velrinix.keepcool.base;

public interface ILoadingView {

    /**
     * 加载框显示
     */
    public void show();

    /**
     * 加载框隐藏
     */
    public void dismiss();

}
