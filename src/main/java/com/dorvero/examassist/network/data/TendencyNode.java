package com.dorvero.examassist.network.data;

/**
 * Package-private class, so code outside this package cannot name this type.
 */
class TendencyNode {
    private int qspm;

    public int getQspm() {
        return qspm;
    }

    public void setQspm(int qspm) {
        this.qspm = qspm;
    }
}
