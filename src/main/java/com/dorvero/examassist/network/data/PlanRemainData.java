/*
 * Holds a Serializable record that reuses most PlanData field names but drops zjhs, zybz and
 * zymc_bz, and adds syjhID and the int fields zjcs and syjhrs. Its zyjhs is an int that defaults
 * to 0, not a string.
 */
package com.dorvero.examassist.network.data;

import java.io.Serializable;

public class PlanRemainData implements Serializable {

    public String syjhID;
    public String yxdm;
    public String yxmc;
    public String yxbh;
    public String klmc;
    public String zxkm;
    public String zymc;
    public String zydh;
    public String zydm;
    public int zyjhs;
    public int zjcs;
    public int syjhrs;
    public String zytzdm;
    public String xz;
    public String xf;
    public String kldm;
    public String zxkmdm;
    public String nf;
    public String pcdm;
    public String pcmc;
    public String dwmc;
}
