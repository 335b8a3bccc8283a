/*
 * Holds url, msg and an int type, the same fields as VipData, but only this type is Serializable.
 */
package com.dorvero.examassist.network.data;

import java.io.Serializable;

public class EvaluationVipData implements Serializable {

    public String url;
    public String msg;
    public int type;
}
