/*
 * Holds one detail record of string fields plus isAttention, the only int, which defaults to 0.
 * xcspList and simileZyList are plain strings, not lists.
 */
package com.dorvero.examassist.network.data;

public class SpecialityInforData {

    public String zymyd;
    public int isAttention;
    public String zymc;
    public String kyfx;
    public String boyPercent;
    public String jyfx;
    public String girlPercent;
    public String xcspList;
    public String zydm;
    public String zyjs;
    public String ccmc;
    public String zylmc;
    public String xsgm;
    public String simileZyList;
    public String mlmc;
    public String kskc;
}
