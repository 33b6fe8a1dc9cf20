/*
 * A list item with no data whose type code is 10.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

public class NativeItem extends ListItem {


    @Override
    public int getType() {
        return 10;
    }
}
