// Host stand-in: what a connection page asks of the dialog that hosts it.
package org.jkiss.dbeaver.ui.dialogs.connection;

import org.eclipse.jface.operation.IRunnableContext;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.registry.driver.DriverDescriptor;

public interface IConnectionPageSite {

    DBPDataSourceContainer getActiveDataSource();

    DriverDescriptor getDriver();

    IRunnableContext getRunnableContext();

    /**
     * Re-checks whether the pages are complete and enables Finish accordingly.
     */
    void updateButtons();
}
