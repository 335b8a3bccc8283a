/*
 * Holds an orderNo, an int state defaulting to 0, and six string fields including timestamp.
 */
package com.dorvero.examassist.network.data;

public class OrderData {

    public String orderNo;
    public int state;
    public String timestamp;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String appid;
    public String noncestr;
}
