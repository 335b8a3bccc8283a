/*
 * Holds an int versioncode, which can be compared numerically with BuildConfig.VERSION_CODE, plus
 * three strings.
 */
package com.dorvero.examassist.network.data;

public class VersionData {


    public int versioncode;
    public String versionname;
    public String downloadlink;
    public String content;
}
