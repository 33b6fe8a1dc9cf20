/*
 * Wraps one status file as a list row of type 1, so code handling ListItem rows can tell it from
 * day headers and ad slots.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

/**
 * One status file of a day's group.
 */
public class EventItem extends ListItem {

    private PojoOfJsonArray pojoOfJsonArray;

    public EventItem(PojoOfJsonArray pojoOfJsonArray) {
        this.pojoOfJsonArray = pojoOfJsonArray;
    }

    public PojoOfJsonArray getPojoOfJsonArray() {
        return pojoOfJsonArray;
    }

    @Override
    public int getType() {
        return 1;
    }
}
