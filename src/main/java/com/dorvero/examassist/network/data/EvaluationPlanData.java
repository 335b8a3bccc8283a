/*
 * Pairs a name string with a con string, both public and null until assigned.
 */
package com.dorvero.examassist.network.data;

public class EvaluationPlanData {

    public String name;
    public String con;
}
