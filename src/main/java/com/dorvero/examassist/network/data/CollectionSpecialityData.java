/*
 * Holds six public string fields, zydm through ccmc, each null until assigned, with no methods.
 */
package com.dorvero.examassist.network.data;

public class CollectionSpecialityData {

    public String zydm;
    public String zymc;
    public String mlmc;
    public String zylmc;
    public String ccdm;
    public String ccmc;
}
