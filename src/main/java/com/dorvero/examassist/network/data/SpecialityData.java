/*
 * Builds a three-level Serializable tree: SpecialityData holds zylList of Type, and Type holds
 * zyList of Speciality, with an isSelected flag at each level. zylnum and zynum are plain ints
 * that nothing here derives from list sizes.
 */
package com.dorvero.examassist.network.data;

import java.io.Serializable;
import java.util.List;

public class SpecialityData implements Serializable {

    public String mldm;
    public String mlmc;
    public int zylnum;
    public int zynum;
    public List<Type> zylList;
    public boolean isSelected;


    public class Type implements Serializable{

        public String zyldm;
        public String zylmc;
        public List<Speciality> zyList;
        public boolean isSelected;
    }

    public class Speciality implements Serializable{

        public String zydm;
        public String zymc;
        public boolean isSelected;
    }
}
