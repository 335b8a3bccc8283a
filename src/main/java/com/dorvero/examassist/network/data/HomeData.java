/*
 * Holds two lists, appBannerList of Banner and zixunList of Zixun, and each list is null until
 * assigned.
 */
package com.dorvero.examassist.network.data;

import java.util.List;

public class HomeData {

    public List<Banner> appBannerList;
    public List<Zixun> zixunList;

    public class Banner{

        public String id;
        public String title;
        public String createtime;
        public int ispublish;
        public String imagethumburl;
        public String articlecontent;
        public int contentType;
        public String pictureContentUrl;
    }

    /**
     * Zixun fields are capitalized like those in NewsData, while the fields of Banner are
     * lowercase. Java names are case-sensitive, so Id and id are different fields.
     */
    public class Zixun{

        public String Id;
        public String Title;
        public String ImageThumbUrl;
        public String Summary;
        public String CreateTime;
        public int ispublish;
    }
}
