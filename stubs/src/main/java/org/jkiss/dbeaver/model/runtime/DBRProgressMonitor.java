// Host stand-in: the host's progress monitor; the code here only passes it on.
package org.jkiss.dbeaver.model.runtime;

public interface DBRProgressMonitor {
}
