// Host stand-in: an attribute (a column) of an entity.
package org.jkiss.dbeaver.model.struct;

public interface DBSEntityAttribute extends DBSObject {
}
