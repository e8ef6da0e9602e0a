// Host stand-in: fills in a new object before the host creates it.
package org.jkiss.dbeaver.model.edit;

import java.util.Map;

import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

public interface DBEObjectConfigurator<OBJECT> {

    /**
     * Returns the configured object, or null when the user cancels.
     */
    OBJECT configureObject(DBRProgressMonitor monitor, DBECommandContext commandContext, Object container, OBJECT object, Map<String, Object> options);
}
