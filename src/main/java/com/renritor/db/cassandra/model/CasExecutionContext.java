package com.renritor.db.cassandra.model;

import com.datastax.oss.driver.api.core.ConsistencyLevel;
import com.datastax.oss.driver.api.core.DefaultConsistencyLevel;

import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.exec.DBCExecutionContext;
import org.jkiss.utils.CommonUtils;

/**
 * The execution context of an open Cassandra editor. It starts at the consistency level that the
 * connection page stored as the default, or ONE when none is stored.
 */
public class CasExecutionContext implements DBCExecutionContext {

    private ConsistencyLevel currentConsistencyLevel;

    public CasExecutionContext(DBPDataSourceContainer dataSource)
    {
        String clName = dataSource.getConnectionConfiguration().getProviderProperty("@dbeaver-default.consistency.level@");
        currentConsistencyLevel = CommonUtils.isEmpty(clName) ? ConsistencyLevel.ONE : DefaultConsistencyLevel.valueOf(clName);
    }

    public ConsistencyLevel getCurrentConsistencyLevel()
    {
        return currentConsistencyLevel;
    }

    public void setCurrentConsistencyLevel(ConsistencyLevel currentConsistencyLevel)
    {
        this.currentConsistencyLevel = currentConsistencyLevel;
    }
}
