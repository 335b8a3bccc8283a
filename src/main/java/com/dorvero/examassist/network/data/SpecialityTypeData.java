/*
 * Pairs mldm and mlmc strings with an isSelected flag that starts false.
 */
package com.dorvero.examassist.network.data;

public class SpecialityTypeData {

    public String mldm;
    public String mlmc;

    public boolean isSelected;
}
