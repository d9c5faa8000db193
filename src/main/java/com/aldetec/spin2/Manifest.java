/*
 * Holds the app's own C2D_MESSAGE permission name as a constant, so code can refer to it next to
 * the platform permissions.
 */
package com.aldetec.spin2;

/**
 * Manifest class is a stand-in for accessing permissions which would otherwise be in
 * {@link android.Manifest.permission}.
 */
public final class Manifest {

    /**
     * @see android.Manifest.permission
     */
    public static final class permission {

        public static final String C2D_MESSAGE = "com.aldetec.spin2.permission.C2D_MESSAGE";
    }
}
