// Host stand-in: runs a task on the UI thread and hands back its result.
package org.jkiss.dbeaver.ui;

import org.eclipse.swt.widgets.Display;

public abstract class UITask<RESULT> {

    private RESULT result;

    protected abstract RESULT runTask();

    public RESULT execute()
    {
        Display.getDefault().syncExec(() -> result = runTask());
        return result;
    }
}
