/*
 * Receives a callback request's outcome: the raw body, plus an error message on failure.
 */
package com.velrinix.keepcool.utils.myokgo;

public interface StrCallback {
    void requestOk(String str);
    void requestError(String str,String msg);
}
