/*
 * Holds two int fields, type and total, both 0 until assigned.
 */
package com.dorvero.examassist.network.data;

public class EvaluationTimeData {

    public int type;
    public int total;
}
