/*
 * Holds an Integer list, content, and a DataItem list, data, both read-only and null until filled.
 */
package com.peldero.cyzsportscard.module.JFModel;

import java.util.List;

public class JFPointLevel {

    private List<Integer> content;
    private List<DataItem> data;

    public List<Integer> getContent() {
        return content;
    }

    public List<DataItem> getData() {
        return data;
    }
}
