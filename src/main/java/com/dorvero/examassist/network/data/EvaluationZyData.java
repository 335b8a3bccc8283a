/*
 * Holds three strings and an int zyNmuber that defaults to 0 until assigned.
 */
package com.dorvero.examassist.network.data;

public class EvaluationZyData {

    public String code;
    public String zymc;
    public String zylmc;
    public int zyNmuber;
}
