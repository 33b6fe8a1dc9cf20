/*
 * Base row type; callers tell the rows apart by getType's number.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

/**
 * One row of the status list: 0 a day header, 1 a status file, 10 a native ad slot.
 */
public abstract class ListItem {

    public abstract int getType();
}
