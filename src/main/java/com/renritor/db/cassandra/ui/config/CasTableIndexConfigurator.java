/*
 * Drives the dialog shown when a new table index is created. configureObject runs a UI task that
 * opens a column-selector page and copies the chosen columns onto the index. It then derives the
 * index name from the table and the first selected column, and records the custom flag and class
 * name. The nested page adds a custom checkbox above the column list and a class-name text below
 * it. It keeps two fields in step with those widgets, and the task reads them after the dialog
 * closes.
 */
package com.renritor.db.cassandra.ui.config;

import com.renritor.db.cassandra.model.CasTableColumn;
import com.renritor.db.cassandra.model.CasTableIndex;
import com.renritor.db.cassandra.model.CasTableIndexColumn;
import com.renritor.db.cassandra.ui.internal.CasUIMessages;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.DBException;
import org.jkiss.dbeaver.model.edit.DBECommandContext;
import org.jkiss.dbeaver.model.edit.DBEObjectConfigurator;
import org.jkiss.dbeaver.model.impl.DBObjectNameCaseTransformer;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;
import org.jkiss.dbeaver.model.struct.DBSEntity;
import org.jkiss.dbeaver.model.struct.DBSEntityAttribute;
import org.jkiss.dbeaver.model.struct.DBSObject;
import org.jkiss.dbeaver.model.struct.rdb.DBSTableIndex;
import org.jkiss.dbeaver.ui.UITask;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.editors.object.struct.AttributesSelectorPage;
import org.jkiss.utils.CommonUtils;

public class CasTableIndexConfigurator implements DBEObjectConfigurator<CasTableIndex> {

    @Override
    public CasTableIndex configureObject(DBRProgressMonitor monitor, DBECommandContext commandContext, Object container, final CasTableIndex index, Map<String, Object> options)
    {
        // The work runs as a UITask so the dialog opens on the UI thread; execute returns whatever
        // runTask returns.
        return new UITask<CasTableIndex>() {
            @Override
            protected CasTableIndex runTask()
            {
                CreateIndexPage indexPage = new CreateIndexPage(
                    CasUIMessages.index_configurator_page_label,
                    index);
                // A cancelled dialog yields null instead of the index, and the index is left
                // without columns, name or custom flag.
                if (!indexPage.edit()) {
                    return null;
                }
                index.setCustom(indexPage.isCustom());

                // Build index name: <table>_<first column>_idx
                {
                    StringBuilder idxName = new StringBuilder(64);
                    idxName.append(CommonUtils.escapeIdentifier(index.getTable().getName()));

                    int colIndex = 1;
                    // Every selected column is added to the index, but only the first goes into
                    // the name. For table users with columns email and age selected, the name
                    // built is users_email_idx before case transformation.
                    for (DBSEntityAttribute tableColumn : indexPage.getSelectedAttributes()) {
                        if (colIndex == 1) {
                            idxName.append("_").append(CommonUtils.escapeIdentifier(tableColumn.getName()));
                        }
                        // The cast relies on the page listing the table's own attributes, which
                        // getAttributes supplies.
                        index.addIndexColumn(new CasTableIndexColumn(index, (CasTableColumn) tableColumn));
                        colIndex++;
                    }
                    idxName.append("_idx");

                    // The assembled name passes through the object-name case transformer before it
                    // is set on the index.
                    index.setName(DBObjectNameCaseTransformer.transformObjectName(index, idxName.toString()));
                }
                // The class name is copied only for custom indexes, and it may still be null if
                // nothing was typed.
                if (indexPage.isCustom()) {
                    index.setIndexClassName(indexPage.getIndexClass());
                }

                return index;
            }
        }.execute();
    }

    private static class CreateIndexPage extends AttributesSelectorPage<DBSEntity, DBSEntityAttribute> {

        private String indexClass;
        private boolean isCustom;
        private Button customButton;
        private Text indexClassText;

        CreateIndexPage(String title, DBSTableIndex index) {
            super(title, index.getTable());
        }

        boolean isCustom() {
            return isCustom;
        }

        String getIndexClass() {
            return indexClass;
        }

        @Override
        protected void createContentsBeforeColumns(Composite panel)
        {
            customButton = UIUtils.createLabelCheckbox(
                panel,
                CasUIMessages.index_configurator_page_checkbox_custom,
                false);
            // Keeps isCustom in step with the checkbox and enables the class field only while the
            // box is ticked; the null check covers clicks before the class field exists.
            customButton.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
                isCustom = customButton.getSelection();
                if (indexClassText != null) {
                    indexClassText.setEnabled(customButton.getSelection());
                }
            }));
        }

        @Override
        protected void createContentsAfterColumns(Composite panel)
        {
            Composite classGroup = new Composite(panel, SWT.NONE);
            classGroup.setLayout(new GridLayout(2, false));
            classGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            indexClassText = UIUtils.createLabelText(classGroup,
                CasUIMessages.index_configurator_page_text_index_class,
                "",
                SWT.BORDER | SWT.MULTI);
            // Starts enabled only if the checkbox already exists and is ticked.
            indexClassText.setEnabled(customButton != null && customButton.getSelection());
            // indexClass mirrors every edit and stays null until the user types.
            indexClassText.addModifyListener(e -> indexClass = indexClassText.getText());
        }

        @Override
        public DBSObject getObject()
        {
            return null;
        }

        @Override
        protected List<? extends DBSEntityAttribute> getAttributes(DBRProgressMonitor monitor, DBSEntity object) throws DBException
        {
            // Offers every attribute of the table as a selectable column.
            return CommonUtils.safeList(object.getAttributes(monitor));
        }

    }
}
