/*
 * Holds a dtKs record of the nested Data type alongside the strings jihuaYear, nf1 to nf3, fs1 to
 * fs3, lj and NSTimeSpan, and the ints minSet and maxSet, which default to 0.
 */
package com.dorvero.examassist.network.data;

public class WishInforData {

    public Data dtKs;
    public String jihuaYear;
    public String nf3;
    public String nf2;
    public String nf1;
    public String lj;
    public int minSet;
    public String fs1;
    public String fs2;
    public String fs3;
    public String NSTimeSpan;
    public int maxSet;

    /**
     * Repeats every field of WishData with the same types but does not implement Serializable.
     * Because it is non-static, creating it with new needs an enclosing WishInforData instance.
     */
    public class Data {

        public String loginid;
        public String ksid;
        public String ksh;
        public String xm;
        public String xb;
        public String mz;
        public String regionname;
        public String regionids;
        public String pcdm;
        public String pcmc;
        public String fs;
        public String fspm;
        public String zxkmdm;
        public String yxdms;
        public String yxmcs;
        public String zydms;
        public String zymcs;
        public String naturenames;
        public String typenames;
        public String beizhu;
        public String updatetime;
        public String kldm;
        public String klmc;
        public String shifanmcs;
        public String zxkm;
        public int semang;
        public int seruo;
        public int shifanbjs;
        public String ywfs;
        public String zysl;
        public int bzk;
        public String fzyyx;
        public String fzyprintflag;
        public String fzyflag;
        public String jbzytzldms;
        public String jbzytzlmcs;
        public String sxfs;
        public String yyfs;
        public int fjianbao;
    }
}
