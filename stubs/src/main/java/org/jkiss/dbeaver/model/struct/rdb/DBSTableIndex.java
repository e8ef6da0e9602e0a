// Host stand-in: an index of a table.
package org.jkiss.dbeaver.model.struct.rdb;

import org.jkiss.dbeaver.model.struct.DBSEntity;
import org.jkiss.dbeaver.model.struct.DBSObject;

public interface DBSTableIndex extends DBSObject {

    DBSEntity getTable();
}
