/*
 * Holds one record of mostly string fields plus three typed ones: zyjhs and flag are ints
 * defaulting to 0, and sFlag is a boolean defaulting to false.
 */
package com.dorvero.examassist.network.data;

public class EvaluationData {

    public String yxdm;
    public String yxmc;
    public String yxbh;
    public String zymc;
    public String zydm;
    public String zydh;
    public String zxkm;
    public String zyrs;
    public int zyjhs;
    public String yxbz1;
    public String zybz1;
    public String fsqjstr;
    /**
     * flag and flagstr are separate fields, and nothing here keeps the string in step with the
     * int.
     */
    public int flag;
    public String flagstr;
    public String ksid;
    public String sxh;
    public String nf1;
    public String nf2;
    public String nf3;
    public String zybz2;
    public String yxbz2;
    public String zybz3;
    public String yxzypm;
    public String zytzdm;
    public String zyid;
    public boolean sFlag;
}
