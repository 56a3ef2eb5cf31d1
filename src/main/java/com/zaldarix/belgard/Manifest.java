/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.zaldarix.belgard;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.zaldarix.belgard.permission.MAPS_RECEIVE";
    }
}
