package com.tormeto.hdl.datastructure;

/**
 * Holds permission name constants for this package; the string matches the name the permission is
 * declared under.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission used to restrict access to Cloud to Device messages
         */
        public static final String C2D_MESSAGE="com.tormeto.hdl.datastructure.permission.C2D_MESSAGE";
    }
}
