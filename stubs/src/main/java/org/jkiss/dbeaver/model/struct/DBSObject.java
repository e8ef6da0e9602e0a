// Host stand-in: a named database object.
package org.jkiss.dbeaver.model.struct;

public interface DBSObject {

    String getName();
}
