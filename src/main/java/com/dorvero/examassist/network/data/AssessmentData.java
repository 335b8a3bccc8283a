/*
 * Holds five public string fields, yxdm through pbjg, with no behavior; each is null until
 * assigned.
 */
package com.dorvero.examassist.network.data;

public class AssessmentData {

    public String yxdm;
    public String yxmc;
    public String yjxkmc;
    public String xkdm;
    public String pbjg;
}
