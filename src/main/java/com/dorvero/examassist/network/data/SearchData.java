/*
 * Holds two result lists: zylist of the nested Speciality type and yxlist of UniversityData.
 */
package com.dorvero.examassist.network.data;

import java.util.List;

public class SearchData {

    public List<Speciality> zylist;
    public List<UniversityData> yxlist;

    /**
     * Distinct from SpecialityData.Speciality despite the same simple name, so code using both
     * needs qualified names.
     */
    public class Speciality {

        public String zydm;
        public String zymc;
        public String mldm;
        public String mlmc;
        public String zyldm;
        public String zylmc;
        public String zydmS;
        public String xznf;
        public String bz;
        public String bzk;
    }
}
