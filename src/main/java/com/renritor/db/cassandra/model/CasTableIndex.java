/*
 * Holds a new index's settings for its table: a name, an ordered list of index columns, and
 * whether it is custom together with its class name. Apart from the table, everything starts
 * unset: a null name, false, a null class name and an empty list. The setters and addIndexColumn
 * fill it in afterwards.
 */
package com.renritor.db.cassandra.model;

import java.util.ArrayList;
import java.util.List;

import org.jkiss.dbeaver.model.struct.rdb.DBSTableIndex;

/**
 * A secondary index of a Cassandra table. A custom index names the class that implements it.
 */
public class CasTableIndex implements DBSTableIndex {

    private final CasTable table;
    private final List<CasTableIndexColumn> indexColumns = new ArrayList<>();
    private String name;
    private boolean custom;
    private String indexClassName;

    public CasTableIndex(CasTable table)
    {
        this.table = table;
    }

    @Override
    public CasTable getTable()
    {
        return table;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isCustom()
    {
        return custom;
    }

    public void setCustom(boolean custom)
    {
        this.custom = custom;
    }

    public String getIndexClassName()
    {
        return indexClassName;
    }

    public void setIndexClassName(String indexClassName)
    {
        this.indexClassName = indexClassName;
    }

    public List<CasTableIndexColumn> getIndexColumns()
    {
        // This returns the live list. addIndexColumn appends to it without checking, so adding a
        // column twice gives two entries.
        return indexColumns;
    }

    public void addIndexColumn(CasTableIndexColumn column)
    {
        indexColumns.add(column);
    }
}
