// Host stand-in: the host puts a new object's name into its dialect's case. The stand-in has no
// dialect, so names keep the case they are given.
package org.jkiss.dbeaver.model.impl;

import org.jkiss.dbeaver.model.struct.DBSObject;

public class DBObjectNameCaseTransformer {

    public static String transformObjectName(DBSObject object, String name)
    {
        return name;
    }
}
