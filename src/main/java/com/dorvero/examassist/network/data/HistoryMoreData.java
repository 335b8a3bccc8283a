/*
 * Widens the single fields nf, rs, pjf, pjpm, zdf and zdpm of HistoryData into copies suffixed 1
 * to 4, beside shared fields such as yxmc. All thirty-seven fields are strings.
 */
package com.dorvero.examassist.network.data;

public class HistoryMoreData {

    /**
     * Declarations are not grouped by suffix, so when adding a numbered field, check that all four
     * copies exist.
     */
    public String pjpm4;
    public String dwmc;
    public String zydm;
    public String yxmc;
    public String nf1;
    public String rs1;
    public String pjpm1;
    public String pcmc;
    public String yxbh;
    public String zydh;
    public String rs4;
    public String pjf1;
    public String zxkm;
    public String pjpm2;
    public String zdpm2;
    public String rs2;
    public String zdf2;
    public String yxdm;
    public String nf4;
    public String pjpm3;
    public String zyjhs;
    public String zzyjhs;
    public String rs3;
    public String zymc;
    public String zdpm4;
    public String zdf1;
    public String nf3;
    public String pjf4;
    public String nf2;
    public String zdpm1;
    public String pjf3;
    public String zdf3;
    public String zdf4;
    public String klmc;
    public String xf;
    public String pjf2;
    public String zdpm3;
}
