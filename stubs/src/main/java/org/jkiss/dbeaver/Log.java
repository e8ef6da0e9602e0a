// Host stand-in: the host's logger, writing through java.util.logging.
package org.jkiss.dbeaver;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

    private final Logger logger;

    private Log(String name)
    {
        this.logger = Logger.getLogger(name);
    }

    public static Log getLog(Class<?> forClass)
    {
        return new Log(forClass.getName());
    }

    public void error(Throwable error)
    {
        logger.log(Level.SEVERE, String.valueOf(error.getMessage()), error);
    }
}
