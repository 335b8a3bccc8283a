package com.dorvero.examassist.network.data;

/**
 * A university found by name, with its code.
 */
public class YxOfNameYxdmData {

    public String yxmc;
    public String yxdm;
}
