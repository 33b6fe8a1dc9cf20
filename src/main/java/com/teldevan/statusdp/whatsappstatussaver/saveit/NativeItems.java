/*
 * Same as NativeItem: a data-free list item reporting type code 10.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

public class NativeItems extends ListItem {


    @Override
    public int getType() {
        return 10;
    }
}
