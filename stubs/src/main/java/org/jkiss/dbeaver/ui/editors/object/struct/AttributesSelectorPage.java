// Host stand-in: the host's page that lets the user pick attributes of an entity. edit() opens it
// in a dialog: the subclass's area before the columns, a check list of the entity's attributes,
// then the subclass's area after them.
package org.jkiss.dbeaver.ui.editors.object.struct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.Log;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;
import org.jkiss.dbeaver.model.struct.DBSEntity;
import org.jkiss.dbeaver.model.struct.DBSEntityAttribute;
import org.jkiss.dbeaver.model.struct.DBSObject;

public abstract class AttributesSelectorPage<T extends DBSEntity, C extends DBSEntityAttribute> {

    private static final Log log = Log.getLog(AttributesSelectorPage.class);

    private final String title;
    private final T entity;
    private final List<C> selectedAttributes = new ArrayList<>();

    protected AttributesSelectorPage(String title, T entity)
    {
        this.title = title;
        this.entity = entity;
    }

    public abstract DBSObject getObject();

    protected abstract List<? extends C> getAttributes(DBRProgressMonitor monitor, T object) throws DBException;

    protected abstract void createContentsBeforeColumns(Composite panel);

    protected abstract void createContentsAfterColumns(Composite panel);

    /**
     * The attributes checked when the user pressed OK, in the entity's order.
     */
    public List<C> getSelectedAttributes()
    {
        return selectedAttributes;
    }

    /**
     * Opens the dialog and waits for it; true when the user pressed OK.
     */
    public boolean edit()
    {
        Dialog dialog = new Dialog(Display.getCurrent().getActiveShell()) {
            private List<? extends C> attributes = Collections.emptyList();
            private Table columnsTable;

            @Override
            protected void configureShell(Shell shell)
            {
                super.configureShell(shell);
                shell.setText(title);
            }

            @Override
            protected Control createDialogArea(Composite parent)
            {
                Composite panel = (Composite) super.createDialogArea(parent);
                Composite beforeColumns = new Composite(panel, SWT.NONE);
                beforeColumns.setLayout(new GridLayout(2, false));
                createContentsBeforeColumns(beforeColumns);
                columnsTable = new Table(panel, SWT.BORDER | SWT.CHECK);
                columnsTable.setLayoutData(new GridData(GridData.FILL_BOTH));
                try {
                    // The host passes a real monitor; the stand-in loads the attributes inline
                    attributes = getAttributes(null, entity);
                } catch (DBException e) {
                    log.error(e);
                }
                for (C attribute : attributes) {
                    new TableItem(columnsTable, SWT.NONE).setText(attribute.getName());
                }
                createContentsAfterColumns(panel);
                return panel;
            }

            @Override
            protected void okPressed()
            {
                for (int i = 0; i < attributes.size(); i++) {
                    if (columnsTable.getItem(i).getChecked()) {
                        selectedAttributes.add(attributes.get(i));
                    }
                }
                super.okPressed();
            }
        };
        return dialog.open() == IDialogConstants.OK_ID;
    }
}
