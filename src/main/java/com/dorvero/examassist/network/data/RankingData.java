package com.dorvero.examassist.network.data;

/**
 * One row of RankingOfHighSchools: a speciality feature with the highest and lowest school rank.
 */
public class RankingData {
    private String zytz;
    private String max;
    private String min;

    public String getZytz() {
        return zytz;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }
}
