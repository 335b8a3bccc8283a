/*
 * Holds four public string fields and implements Serializable, so its instances can be written by
 * Java object serialization.
 */
package com.dorvero.examassist.network.data;

import java.io.Serializable;

public class BatchData implements Serializable {

    public String pm;
    public String pcdm;
    public String pcmc;
    public String fs;
}
