/*
 * Holds url, msg and an int type, like EvaluationVipData but without Serializable.
 */
package com.dorvero.examassist.network.data;

public class VipData {

    public String url;
    public String msg;
    public int type;
}
