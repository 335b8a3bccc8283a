/*
 * Carries an int code, which defaults to 0, alongside the string fields msg, uuid and img.
 */
package com.dorvero.examassist.network.data;

public class CaptchaData {

    public int code;
    public String msg;
    public String uuid;
    public String img;
}
