/*
 * Holds six public string fields, nf through lj, with no methods or defaults.
 */
package com.dorvero.examassist.network.data;

public class PlanSubsectionData {

    public String nf;
    public String pcmc;
    public String kldm;
    public String fs;
    public String rs;
    public String lj;
}
