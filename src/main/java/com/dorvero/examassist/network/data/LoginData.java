/*
 * Holds a token string together with a nested User record. Both types implement Serializable, so a
 * whole login result can be written by Java object serialization.
 */
package com.dorvero.examassist.network.data;

import java.io.Serializable;

public class LoginData implements Serializable {

    public User user;
    /**
     * Separate from User.token, and nothing here keeps the two tokens equal.
     */
    public String token;

    public class User implements Serializable{

        public String id;
        public String username;
        public String realname;
        public String ksh;
        public String cengci;
        /**
         * fs, sxfs, ywfs and yyfs match the four fields of UserScore, but the types are unrelated,
         * so values must be copied one by one.
         */
        public String fs;
        public String sxfs;
        public String ywfs;
        public String yyfs;
        public String phone;
        public String jnpm;
        public String nickname;
        public String roleid;
        /**
         * isvip is an int that is 0 until assigned, while vipendtime and vipDays are strings.
         */
        public int isvip;
        public String vipendtime;
        public String gaokaoyear;
        public String createtime;
        public String lastedittime;
        public String evaluationTime;
        /**
         * byzxdm, byzxmc, dsdm and dsmc repeat the four fields of SchoolData.
         */
        public String byzxdm;
        public String byzxmc;
        public String dsdm;
        public String dsmc;
        public String kldm;
        public String klmc;
        public String zxkm;
        public String zxkmdm;
        public int semang;
        public int seruo;
        public int isTest;
        public String mz;
        public String xb;
        public int isenable;
        public String token;
        public String vipDays;
        public int isfinishuserinfo;
        public int lasteditcount;
    }
}
