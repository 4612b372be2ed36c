/*
 * Holds the package's custom C2D_MESSAGE permission name as a string constant.
 */
package com.altevia.instabigprofilephoto;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.altevia.instabigprofilephoto.permission.C2D_MESSAGE";
    }
}
