// Host stand-in: the host's checked exception for database errors.
package org.jkiss.dbeaver;

public class DBException extends Exception {
}
