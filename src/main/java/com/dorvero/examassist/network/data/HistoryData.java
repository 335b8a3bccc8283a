/*
 * Holds one record as eighteen public string fields with no methods, so any arithmetic on values
 * such as zdf or rs needs an explicit parse and a null check.
 */
package com.dorvero.examassist.network.data;

public class HistoryData {

    public String nf;
    public String pcmc;
    public String pjf;
    public String klmc;
    public String zxkm;
    public String yxdm;
    public String yxmc;
    public String dwmc;
    public String zymc;
    public String zydh;
    public String zydm;
    public String zdf;
    public String zdpm;
    public String zdfbz;
    public String rs;
    public String zrs;
    public String yxbh;
    public String pjpm;
}
