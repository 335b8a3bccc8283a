/*
 * Wraps a private list of TendencyNode. getxList returns the stored reference, so callers share
 * one list, which is null until setxList runs.
 */
package com.dorvero.examassist.network.data;

import java.util.List;

public class EvaluationTendencyData {

    private List<TendencyNode> xList;

    public List<TendencyNode> getxList() {
        return xList;
    }

    public void setxList(List<TendencyNode> xList) {
        this.xList = xList;
    }
}
