/*
 * Wraps one private int, qspm, read and written only through its getter and setter, defaulting to
 * 0.
 */
package com.dorvero.examassist.network.data;

public class TendencyNode {
    private int qspm;

    public int getQspm() {
        return qspm;
    }

    public void setQspm(int qspm) {
        this.qspm = qspm;
    }
}
