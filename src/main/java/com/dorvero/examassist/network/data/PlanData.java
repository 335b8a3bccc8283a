/*
 * Holds one record as twenty-one public string fields, including zyjhs and zjhs, so numeric use
 * needs parsing. PlanRemainData shares most of these names but stores zyjhs as an int.
 */
package com.dorvero.examassist.network.data;

public class PlanData {

    public String nf;
    public String pcdm;
    public String pcmc;
    public String yxdm;
    public String yxmc;
    public String yxbh;
    public String klmc;
    public String zxkm;
    public String zymc;
    public String zydh;
    public String zydm;
    public String zyjhs;
    public String zjhs;
    public String zytzdm;
    public String zybz;
    public String xz;
    public String xf;
    public String zymc_bz;
    public String kldm;
    public String zxkmdm;
    public String dwmc;
}
