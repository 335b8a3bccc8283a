/*
 * Holds four Serializable string fields that match same-named fields in LoginData.User.
 */
package com.dorvero.examassist.network.data;

import java.io.Serializable;

public class UserScore implements Serializable {

    public String fs;
    public String sxfs;
    public String ywfs;
    public String yyfs;
}
