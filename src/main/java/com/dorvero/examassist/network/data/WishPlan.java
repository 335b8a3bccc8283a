/*
 * Holds thirteen public string fields for one entry, with no methods, and every value is null
 * until assigned.
 */
package com.dorvero.examassist.network.data;

public class WishPlan {

    public String yxbh;
    public String yxdm;
    public String yxmc;
    public String zymc;
    public String zydh;
    public String dwmc;
    public String zybz;
    public String xz;
    public String xf;
    public String zyjhs;
    public String jhzs;
    public String klmc;
    public String zxkm;
}
