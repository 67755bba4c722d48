/*
 * Holds a list of keyword strings by reference; it stays null until setHistoryKeywords is called.
 */
package com.ralmenix.community.factory.business.data.bean;

import java.util.List;

public class HistoryKeyWord {

    private List<String> mHistoryKeywords;

    public List<String> getHistoryKeywords() {
        return mHistoryKeywords;
    }

    public void setHistoryKeywords(List<String> historyKeywords) {
        mHistoryKeywords = historyKeywords;
    }
}
