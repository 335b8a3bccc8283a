/*
 * Holds a dictLabel string with three int fields, dictValue, dictCode and dictSort, each
 * defaulting to 0.
 */
package com.dorvero.examassist.network.data;

public class NewsTypeData {

    public String dictLabel;
    public int dictValue;
    public int dictCode;
    public int dictSort;
}
