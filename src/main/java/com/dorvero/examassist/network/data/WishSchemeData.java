/*
 * Holds one record as public, mutable fields with no behaviour of its own; implementing
 * Serializable lets instances pass through Java object serialization.
 */
package com.dorvero.examassist.network.data;

import java.io.Serializable;

public class WishSchemeData implements Serializable{

    public String yxbh;
    public String zyjhs;
    public String zyid;
    public String zymc;
    public String zytzdm;
    public String zyrs;
    public String ksid;
    public String sxh;
    public String yxdm;
    public String zydh;
    public String fsqjstr;
    public String zxkm;
    public String yxzypm;
    public String zybz1;
    public String zybz2;
    public String zybz3;

    public String yxbz1;
    public String yxbz2;

    public String yxmc;
    public String nf1;
    public String nf2;
    public String nf3;
    public String flagstr;
    /**
     * Unassigned fields keep Java defaults, so strings stay null, flag 0 and sFlag false; readers
     * must allow for null.
     */
    public int flag;
    public boolean sFlag;
}
