// Host stand-in: a stored data source, its driver and its connection configuration.
package org.jkiss.dbeaver.model;

import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.registry.driver.DriverDescriptor;

/**
 * In this stub the container is a class built from a driver alone, while the host declares
 * DBPDataSourceContainer as an interface.
 */
public class DBPDataSourceContainer {

    private final DriverDescriptor driver;
    private final DBPConnectionConfiguration connectionConfiguration = new DBPConnectionConfiguration();

    public DBPDataSourceContainer(DriverDescriptor driver)
    {
        this.driver = driver;
    }

    public DriverDescriptor getDriver()
    {
        return driver;
    }

    public DBPConnectionConfiguration getConnectionConfiguration()
    {
        return connectionConfiguration;
    }
}
