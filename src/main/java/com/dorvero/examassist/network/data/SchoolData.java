/*
 * Holds four Serializable string fields that LoginData.User also declares under the same names.
 */
package com.dorvero.examassist.network.data;

import java.io.Serializable;

public class SchoolData implements Serializable {

    public String byzxdm;
    public String byzxmc;
    public String dsdm;
    public String dsmc;
}
