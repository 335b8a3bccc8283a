/*
 * Holds a fuller record than UniversityData, with many more int flags, all defaulting to 0. fqjjh
 * is an int here but a String in UniversityData, so copying between the two needs a conversion.
 */
package com.dorvero.examassist.network.data;

public class UniversityInforData {


    public String yxdm;
    public String yxmc;
    public String naturename;
    public String fyldx;
    public String type_name;
    public String logo;
    public String cengci;
    public String szd;
    public int fqjjh;
    public int fylxk;
    public String tszyStr;
    public int f985;
    public int f211;
    public int fdepartment;
    public int fcentral;
    public int fjun;
    public int fzlzs;
    public String site;
    public String bkzsweb;
    public String ylxkStr;
    public String lqfscxweb;
    public String zdxkStr;
    public String zdsysStr;
    public String address;
    public String contentWEB;
    /**
     * isAttention is an int here, as it is in SpecialityInforData.
     */
    public int isAttention;
}
