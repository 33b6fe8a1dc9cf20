/*
 * Holds the full name of the app's C2D_MESSAGE permission as a string constant.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.teldevan.statusdp.whatsappstatussaver.saveit.permission.C2D_MESSAGE";
    }
}
