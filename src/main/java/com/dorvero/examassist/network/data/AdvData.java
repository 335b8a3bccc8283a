/*
 * Holds a single public imageThumbUrl string, which stays null until assigned.
 */
package com.dorvero.examassist.network.data;

public class AdvData {

    public String imageThumbUrl;
}
