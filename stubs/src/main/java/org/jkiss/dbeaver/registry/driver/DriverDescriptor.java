// Host stand-in: a database driver as the host registers it: name, default port, library jars.
package org.jkiss.dbeaver.registry.driver;

import java.util.ArrayList;
import java.util.List;

public class DriverDescriptor {

    private final String name;
    private final String defaultPort;
    private final List<String> driverLibraries;

    public DriverDescriptor(String name, String defaultPort, List<String> driverLibraries)
    {
        this.name = name;
        this.defaultPort = defaultPort;
        this.driverLibraries = new ArrayList<>(driverLibraries);
    }

    public String getName()
    {
        return name;
    }

    public String getDefaultPort()
    {
        return defaultPort;
    }

    /**
     * Paths of the driver's jar files; the live list, edited by the driver dialog.
     */
    public List<String> getDriverLibraries()
    {
        return driverLibraries;
    }
}
