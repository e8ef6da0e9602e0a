// Host stand-in: scans a driver's library jars for the classes that implement or extend a type.
package org.jkiss.dbeaver.registry.driver;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class DriverClassFindJob implements IRunnableWithProgress {

    private final DriverDescriptor driver;
    private final String className;
    private final List<String> driverClassNames = new ArrayList<>();

    /**
     * The stand-in treats interfaces and classes alike: it lists every concrete class assignable
     * to the named type, so the last flag changes nothing here.
     */
    public DriverClassFindJob(DriverDescriptor driver, String className, boolean isInterface)
    {
        this.driver = driver;
        this.className = className;
    }

    public List<String> getDriverClassNames()
    {
        return driverClassNames;
    }

    @Override
    public void run(IProgressMonitor monitor) throws InvocationTargetException
    {
        List<URL> urls = new ArrayList<>();
        try {
            for (String library : driver.getDriverLibraries()) {
                urls.add(new File(library).toURI().toURL());
            }
            try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader())) {
                Class<?> type = Class.forName(className, false, loader);
                for (String library : driver.getDriverLibraries()) {
                    try (JarFile jar = new JarFile(library)) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            if (monitor.isCanceled()) {
                                return;
                            }
                            String name = entry.getName();
                            if (name.endsWith(".class")) {
                                checkClass(loader, type, name.substring(0, name.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new InvocationTargetException(e);
        }
    }

    private void checkClass(ClassLoader loader, Class<?> type, String candidateName)
    {
        try {
            Class<?> candidate = Class.forName(candidateName, false, loader);
            if (type.isAssignableFrom(candidate) && !candidate.isInterface() && !Modifier.isAbstract(candidate.getModifiers())) {
                driverClassNames.add(candidateName);
            }
        } catch (Throwable e) {
            // A class whose dependencies are not on the class path cannot be a candidate
        }
    }
}
