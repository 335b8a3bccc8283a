/*
 * Response envelope: status code, message, paging total and typed payload.
 */
package com.dorvero.examassist.network.retrofit;

public class NetData<T> {
    public int code;
    public String msg;
    public int total;
    public T data;
}
