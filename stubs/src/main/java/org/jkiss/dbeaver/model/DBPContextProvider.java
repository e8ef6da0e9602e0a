// Host stand-in: an editor or view that works in an execution context.
package org.jkiss.dbeaver.model;

import org.jkiss.dbeaver.model.exec.DBCExecutionContext;

public interface DBPContextProvider {

    DBCExecutionContext getExecutionContext();
}
