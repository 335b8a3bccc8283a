/*
 * Holds six capitalized string fields, Id through CreateTime, all null until assigned.
 */
package com.dorvero.examassist.network.data;

public class NewsData {

    public String Id;
    public String Title;
    public String ImageThumbUrl;
    public String Summary;
    public String ArticleContent;
    public String CreateTime;
}
