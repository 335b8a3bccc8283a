/*
 * Holds five lists of selectable entries, four of HotData and sf of Teacher, plus one Nature
 * object, bxxz, that wraps a single naturenames string. HotData and Teacher each carry an
 * isSelected flag that starts false.
 */
package com.dorvero.examassist.network.data;

import java.util.List;

public class HotScreenData {

    public List<HotData> rmyx;
    public List<HotData> rmdq;
    public List<HotData> bkrmzy;
    public List<Teacher> sf;
    public List<HotData> zkrmzy;
    public Nature bxxz;

    public class HotData {

        public String hotId;
        public String hot;

        public boolean isSelected;
    }


    public class Teacher {

        public String type;
        public String name;

        public boolean isSelected;
    }

    public class Nature {

        public String naturenames;
    }
}
