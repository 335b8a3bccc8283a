/*
 * Groups sixteen public string fields for one record, with no methods. Every value, including rs,
 * zrs and zdf, is a String that stays null until set.
 */
package com.dorvero.examassist.network.data;

public class ArtData {

    public String nf;
    public String pcmc;
    public String yxdm;
    public String yxmc;
    public String yxbh;
    public String klmc;
    public String zxkm;
    public String zymc;
    public String zydm;
    public String zydh;
    public String rs;
    public String zrs;
    public String dwmc;
    public String zybz;
    public String zdf;
    public String tkcjxdm;
}
