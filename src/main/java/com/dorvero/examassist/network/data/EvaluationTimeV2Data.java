/*
 * Holds nine public int counters, one per named field, each defaulting to 0, with no totals or
 * logic.
 */
package com.dorvero.examassist.network.data;

public class EvaluationTimeV2Data {

    public int WhereAreYouGoing;
    public int academy;
    public int ZYWhatCanYuChoose;
    public int university;
    public int city;
    public int grade;
    public int tendency;
    public int curricula;
    public int speciality;
}
