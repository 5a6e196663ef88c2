package com.fenvabex.electro_harmonix;

/**
 * Wrapper class that exposes the Manifest values to the application code
 */
public final class Manifest {
        public static final class permission {
            /**
             * Built from the package name; the system matches this full string exactly.
             */
            public static final String C2D_MESSAGE="com.fenvabex.electro_harmonix.permission.C2D_MESSAGE";
        }
}
