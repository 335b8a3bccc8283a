/*
 * Wraps one list of UniversityData under yxmcList, which stays null until assigned.
 */
package com.dorvero.examassist.network.data;

import java.util.List;

public class YxmcListData {
    public List<UniversityData> yxmcList;
}
