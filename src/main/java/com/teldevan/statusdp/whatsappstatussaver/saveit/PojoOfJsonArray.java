/*
 * Pairs a status file's absolute path with its formatted day; neither is changed after
 * construction, and HomeActivity groups rows by the day string.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

/**
 * A status file: its full path and the day it was last modified, as HomeActivity formats it.
 */
public class PojoOfJsonArray {

    private String name;
    private String date;

    public PojoOfJsonArray(String name, String date) {
        this.name = name;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
