/*
 * Pairs a title with its content as two public strings, both null until assigned.
 */
package com.dorvero.examassist.network.data;

public class AppAgreementData {

    public String title;
    public String content;
}
