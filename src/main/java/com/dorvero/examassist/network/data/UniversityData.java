/*
 * Holds a list entry of strings, the int flags f985, f211 and fdepartment that default to 0, and
 * an isSelected flag that starts false.
 */
package com.dorvero.examassist.network.data;

public class UniversityData {

    public String yxdm;
    public String yxmc;
    public String logo;
    public String naturename;
    public String type_name;
    public String fyldx;
    public String fqjjh;
    public int fdepartment;
    public int f985;
    public int f211;
    public String szd;

    public boolean isSelected;

}
