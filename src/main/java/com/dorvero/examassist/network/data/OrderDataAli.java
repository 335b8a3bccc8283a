/*
 * Pairs a body string with an orderNo, both public and null until set.
 */
package com.dorvero.examassist.network.data;

public class OrderDataAli {

    public String body;
    public String orderNo;
}
