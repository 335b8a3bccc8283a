/*
 * Holds a province with its list of CityData entries, and each entry carries its own isSelected
 * flag.
 */
package com.dorvero.examassist.network.data;

import java.util.List;

public class AreaData {

    public String province;
    public boolean isSelected;
    public List<CityData> cityList;

    public class CityData {

        public String city;
        public boolean isSelected;
    }
}
