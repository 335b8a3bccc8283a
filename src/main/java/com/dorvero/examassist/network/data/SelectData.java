/*
 * Pairs a name string with an isSelected flag that starts false.
 */
package com.dorvero.examassist.network.data;

public class SelectData {

    public String name;
    public boolean isSelected;
}
