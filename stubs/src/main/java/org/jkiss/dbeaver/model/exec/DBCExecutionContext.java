// Host stand-in: a connection's execution context.
package org.jkiss.dbeaver.model.exec;

public interface DBCExecutionContext {
}
