/*
 * Builds a table entity from a name and column names, creating one CasTableColumn per name in
 * argument order. getAttributes ignores its monitor and returns the live column list, so any
 * caller sees and can change the same list.
 */
package com.renritor.db.cassandra.model;

import java.util.ArrayList;
import java.util.List;

import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;
import org.jkiss.dbeaver.model.struct.DBSEntity;

/**
 * A Cassandra table and its columns, in their declared order.
 */
public class CasTable implements DBSEntity {

    private final String name;
    private final List<CasTableColumn> columns = new ArrayList<>();

    public CasTable(String name, String... columnNames)
    {
        this.name = name;
        for (String columnName : columnNames) {
            columns.add(new CasTableColumn(columnName));
        }
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public List<CasTableColumn> getAttributes(DBRProgressMonitor monitor)
    {
        return columns;
    }
}
