/*
 * Holds one column's name, fixed at construction, and returns it through the host's attribute
 * interface.
 */
package com.renritor.db.cassandra.model;

import org.jkiss.dbeaver.model.struct.DBSEntityAttribute;

/**
 * A column of a Cassandra table.
 */
public class CasTableColumn implements DBSEntityAttribute {

    private final String name;

    public CasTableColumn(String name)
    {
        this.name = name;
    }

    @Override
    public String getName()
    {
        return name;
    }
}
