/*
 * Holds the plug-in identifier constant; the private constructor prevents instantiation.
 */
package com.renritor.db.cassandra.ui;

public final class CassandraUIConstants {

    public static final String PLUGIN_ID = "com.renritor.db.cassandra.ui";

    private CassandraUIConstants()
    {
    }
}
