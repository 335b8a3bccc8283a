/*
 * Holds three string fields that are public and also wrapped by getter and setter pairs. Each
 * accessor reads or writes the same field directly, so a value set through either route is seen by
 * the other.
 */
package com.dorvero.examassist.network.data;

public class EvaluationCurriculaData {

    public String rate_211_file;
    public String rate_985_file;
    public String rate_benke_file;

    public String getRate_211_file() {
        return rate_211_file;
    }

    public void setRate_211_file(String rate_211_file) {
        this.rate_211_file = rate_211_file;
    }

    public String getRate_985_file() {
        return rate_985_file;
    }

    public void setRate_985_file(String rate_985_file) {
        this.rate_985_file = rate_985_file;
    }

    public String getRate_benke_file() {
        return rate_benke_file;
    }

    public void setRate_benke_file(String rate_benke_file) {
        this.rate_benke_file = rate_benke_file;
    }
}
