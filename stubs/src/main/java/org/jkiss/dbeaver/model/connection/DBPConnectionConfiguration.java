// Host stand-in: the stored settings of one connection.
package org.jkiss.dbeaver.model.connection;

import java.util.LinkedHashMap;
import java.util.Map;

public class DBPConnectionConfiguration {

    private String hostName;
    private String hostPort;
    private String databaseName;
    private String userName;
    private String userPassword;
    private String url;
    private final Map<String, String> providerProperties = new LinkedHashMap<>();

    public String getHostName()
    {
        return hostName;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    public String getHostPort()
    {
        return hostPort;
    }

    public void setHostPort(String hostPort)
    {
        this.hostPort = hostPort;
    }

    public String getDatabaseName()
    {
        return databaseName;
    }

    public void setDatabaseName(String databaseName)
    {
        this.databaseName = databaseName;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserPassword()
    {
        return userPassword;
    }

    public void setUserPassword(String userPassword)
    {
        this.userPassword = userPassword;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * The live map: callers may put and remove keys.
     */
    public Map<String, String> getProviderProperties()
    {
        return providerProperties;
    }

    public String getProviderProperty(String name)
    {
        return providerProperties.get(name);
    }

    public void setProviderProperty(String name, String value)
    {
        providerProperties.put(name, value);
    }

    public void removeProviderProperty(String name)
    {
        providerProperties.remove(name);
    }
}
