/*
 * Holds one Serializable record of mostly string fields, where semang, seruo, shifanbjs, bzk and
 * fjianbao are ints that default to 0. WishInforData.Data declares the same names and types but is
 * a separate, non-Serializable type, so values move between the two only by copying each field.
 */
package com.dorvero.examassist.network.data;

import java.io.Serializable;

public class WishData implements Serializable {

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
