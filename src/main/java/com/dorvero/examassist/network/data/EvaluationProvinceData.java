/*
 * Holds an int number, a province string, and lon and lat as float values that default to 0.
 */
package com.dorvero.examassist.network.data;

public class EvaluationProvinceData {

    public int number;
    public String province;
    public float lon;
    public float lat;
}
