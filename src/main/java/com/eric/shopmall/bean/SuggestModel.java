/*
 * Holds a search suggestion reply as a list of lists of strings.
 */
package com.eric.shopmall.bean;

import java.util.List;

public class SuggestModel {
    /**
     * Each inner list is one entry. It may be null if the reply has no result.
     */
    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }

    public void setResult(List<List<String>> result) {
        this.result = result;
    }
}
