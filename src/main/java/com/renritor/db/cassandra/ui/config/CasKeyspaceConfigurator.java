/*
 * Supplies the step that configures a new keyspace before it is created. It hands back the same
 * keyspace instance untouched, so no dialog is shown and no property is set.
 */
package com.renritor.db.cassandra.ui.config;

import com.renritor.db.cassandra.model.CasKeyspace;

import java.util.Map;

import org.jkiss.dbeaver.model.edit.DBECommandContext;
import org.jkiss.dbeaver.model.edit.DBEObjectConfigurator;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

public class CasKeyspaceConfigurator implements DBEObjectConfigurator<CasKeyspace> {

    @Override
    public CasKeyspace configureObject(DBRProgressMonitor monitor, DBECommandContext commandContext, Object container, CasKeyspace keyspace, Map<String, Object> options)
    {
        // Do nothing
        return keyspace;
    }

}
