/*
 * Holds a keyspace's name, fixed when it is created, and no other state.
 */
package com.renritor.db.cassandra.model;

/**
 * A Cassandra keyspace.
 */
public class CasKeyspace {

    private final String name;

    public CasKeyspace(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
