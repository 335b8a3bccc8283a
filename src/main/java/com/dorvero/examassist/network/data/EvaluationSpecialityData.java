/*
 * Holds four string fields plus an isSelected flag that starts false because nothing here sets it.
 */
package com.dorvero.examassist.network.data;

public class EvaluationSpecialityData {

    public String pcmc;
    public String pcdm;
    public String yxmc;
    public String zymc;

    public boolean isSelected;
}
