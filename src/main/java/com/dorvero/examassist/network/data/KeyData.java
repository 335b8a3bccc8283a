/*
 * Pairs a key and a value string with an isSelected flag that starts false.
 */
package com.dorvero.examassist.network.data;

public class KeyData {

    public String key;
    public String value;
    public boolean isSelected;
}
