/*
 * Holds a response status as an integer code and a message string.
 */
package com.velrinix.keepcool.activity.sign;

class BindWxRsp {

    int code;

    String msg;

}
