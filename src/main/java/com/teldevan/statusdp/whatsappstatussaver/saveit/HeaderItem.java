/*
 * Holds the formatted day text that heads one day's group of statuses and reports row type 0.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

/**
 * Starts the group of statuses of one day.
 */
public class HeaderItem extends ListItem {

    private String date;

    public HeaderItem(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getType() {
        return 0;
    }
}
