package com.renritor.db.cassandra.model;

/**
 * A table column as a part of an index.
 */
public class CasTableIndexColumn {

    private final CasTableIndex index;
    private final CasTableColumn tableColumn;

    public CasTableIndexColumn(CasTableIndex index, CasTableColumn tableColumn)
    {
        this.index = index;
        this.tableColumn = tableColumn;
    }

    public String getName()
    {
        return tableColumn.getName();
    }
}
