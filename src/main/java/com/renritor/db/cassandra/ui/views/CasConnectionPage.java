/*
 * Builds and drives the main Cassandra connection settings page, covering host and extra contact
 * points, port, keyspace, datacenter, authentication, query tracing and default consistency level.
 * createControl builds the widgets, and loadSettings copies the stored connection configuration
 * into them, filling in defaults. saveSettings writes the values back, partly into plain
 * connection fields and partly into provider properties. The activated flag keeps text edits from
 * refreshing the dialog buttons until loading is done. An extra socket settings page is offered
 * through getDialogPages.
 */
package com.renritor.db.cassandra.ui.views;

import com.datastax.oss.driver.api.core.ConsistencyLevel;
import com.datastax.oss.driver.api.core.DefaultConsistencyLevel;
import com.renritor.db.cassandra.ui.internal.CasUIMessages;

import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.ui.IDialogPageProvider;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionPageWithAuth;
import org.jkiss.utils.CommonUtils;

public class CasConnectionPage extends ConnectionPageWithAuth implements IDialogPageProvider {

    /**
     * Protected so subclasses can build their own settings panel; any of these may stay null,
     * which is why load and save check each one.
     */
    protected Text hostText;
    protected Text portText;
    protected Text keyspaceText;

    private Button useSslButton;
    private Button enableQueryTraceButton;
    private Combo defConsistencyLevel;

    /**
     * False until loadSettings ends; read by the text listener.
     */
    private boolean activated;
    private Text datacenterText;

    @Override
    public void createControl(Composite composite)
    {
        setControl(createGeneralTab(composite));
    }

    private Composite createGeneralTab(Composite parent)
    {
        // One listener is shared by all text fields; after loading it refreshes the dialog buttons
        // so completeness is checked again.
        ModifyListener textListener = e -> {
            if (activated) {
                updateButtons();
            }
        };

        Composite configGroup = new Composite(parent, SWT.NONE);
        configGroup.setLayout(new GridLayout(1, false));
        configGroup.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Four columns fit two label and field pairs per row.
        Composite settingsGroup = UIUtils.createTitledComposite(configGroup, CasUIMessages.connection_page_group_connection_setings, 4, GridData.FILL_HORIZONTAL);
        createSettingsPanel(textListener, settingsGroup);

        // Authorisation settings
        createAuthPanel(configGroup, 1);

        Composite miscGroup = UIUtils.createTitledComposite(configGroup, CasUIMessages.connection_page_group_misc, 2, GridData.FILL_HORIZONTAL);
        enableQueryTraceButton = UIUtils.createCheckbox(
                miscGroup,
                CasUIMessages.connection_page_checkbox_enable_query_tracing,
                CasUIMessages.connection_page_checkbox_tip_enable_cql_queries,
                true, 2);

        defConsistencyLevel = UIUtils.createLabelCombo(
                miscGroup, CasUIMessages.connection_page_label_combo_default_consistency_level, CasUIMessages.connection_page_label_combo_tip_default_consistency_level, SWT.READ_ONLY | SWT.DROP_DOWN);
        // Entries are level names, the same form loadSettings sets and saveSettings stores.
        for (ConsistencyLevel cl : DefaultConsistencyLevel.values()) {
            defConsistencyLevel.add(cl.name());
        }

        createDriverPanel(configGroup);

        return configGroup;
    }

    protected void createSettingsPanel(ModifyListener textListener, Composite settingsGroup) {
        hostText = UIUtils.createLabelText(settingsGroup, CasUIMessages.connection_page_label_text_host, "", SWT.BORDER); //$NON-NLS-1$ //$NON-NLS-2$
        hostText.setToolTipText(CasUIMessages.connection_page_tip_text_contact_point); //$NON-NLS-1$
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        hostText.setLayoutData(gd);
        UIUtils.setDefaultTextControlWidthHint(hostText);
        hostText.addModifyListener(textListener);

        portText = UIUtils.createLabelText(settingsGroup,  CasUIMessages.connection_page_label_text_port, "", SWT.BORDER); //$NON-NLS-1$ //$NON-NLS-2$
        gd = new GridData(GridData.FILL_HORIZONTAL);
        // Narrow fixed width hint for the port field.
        gd.widthHint = 60;
        portText.setLayoutData(gd);
        portText.addModifyListener(textListener);

        keyspaceText = UIUtils.createLabelText(settingsGroup, CasUIMessages.connection_page_label_text_keyspace, "", SWT.BORDER); //$NON-NLS-1$ //$NON-NLS-2$
        keyspaceText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        UIUtils.setDefaultTextControlWidthHint(keyspaceText);
        keyspaceText.addModifyListener(textListener);

        datacenterText = UIUtils.createLabelText(settingsGroup, CasUIMessages.connection_page_label_text_datacenter, "", SWT.BORDER); //$NON-NLS-1$ //$NON-NLS-2$
        datacenterText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        UIUtils.setDefaultTextControlWidthHint(datacenterText);
        datacenterText.addModifyListener(textListener);
    }

    @Override
    public boolean isComplete() {
        // The page is complete only when the parent agrees and the host field, if present, is not
        // empty; spaces alone still count as text here.
        return super.isComplete() && (hostText == null || !hostText.getText().isEmpty());
    }

    @Override
    public void loadSettings()
    {
        super.loadSettings();

        // Reads from the site's active data source, while saveSettings writes to the container it
        // is given.
        DBPConnectionConfiguration connectionInfo = site.getActiveDataSource().getConnectionConfiguration();
        if (hostText != null) {
            String hostName;
            // An empty stored host falls back to localhost.
            if (!CommonUtils.isEmpty(connectionInfo.getHostName())) {
                hostName = connectionInfo.getHostName();
            } else {
                hostName = "localhost"; //$NON-NLS-1$
            }
            String extraCP = connectionInfo.getProviderProperty("@dbeaver-connection.points@");
            if (!CommonUtils.isEmpty(extraCP)) {
                hostName += "," + extraCP;
            }
            hostText.setText(CommonUtils.notEmpty(hostName));
        }
        if (portText != null) {
            // The port falls back to the driver's default port, then to an empty field.
            if (!CommonUtils.isEmpty(connectionInfo.getHostPort())) {
                portText.setText(connectionInfo.getHostPort());
            } else {
                if (site.getDriver().getDefaultPort() != null) {
                    portText.setText(site.getDriver().getDefaultPort());
                } else {
                    portText.setText(""); //$NON-NLS-1$
                }
            }
        }
        if (keyspaceText != null) {
            // An empty stored keyspace shows as system.
            if (!CommonUtils.isEmpty(connectionInfo.getDatabaseName()))
                keyspaceText.setText(CommonUtils.notEmpty(connectionInfo.getDatabaseName()));
            else
                keyspaceText.setText("system"); //$NON-NLS-1$
        }
        if (datacenterText != null) {
            if (!CommonUtils.isEmpty(connectionInfo.getProviderProperty("@dbeaver-cas.net.datacenter@")))
                datacenterText.setText(CommonUtils.notEmpty(connectionInfo.getProviderProperty(
                    "@dbeaver-cas.net.datacenter@")));
            else
                datacenterText.setText(""); //$NON-NLS-1$
        }
        boolean useQueryTrace = CommonUtils.toBoolean(connectionInfo.getProviderProperty("@dbeaver-enable.query.trace@"));
        // Unlike the text fields, the checkbox and combo are used without null checks, so this
        // must run after createControl.
        enableQueryTraceButton.setSelection(useQueryTrace);
        String clName = CommonUtils.toString(connectionInfo.getProviderProperty("@dbeaver-default.consistency.level@"));
        // With no stored level, the combo shows the value from getDefaultConsistencyLevel, which
        // is ONE here.
        if (CommonUtils.isEmpty(clName)) {
            defConsistencyLevel.setText(getDefaultConsistencyLevel().name());
        } else {
            defConsistencyLevel.setText(clName);
        }

        // Set last so that changes made while loading don't reach updateButtons.
        this.activated = true;
    }

    /**
     * Overridable default used when no level is stored.
     */
    protected ConsistencyLevel getDefaultConsistencyLevel() {
        return ConsistencyLevel.ONE;
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource) {
        DBPConnectionConfiguration connectionInfo = dataSource.getConnectionConfiguration();
        {
            // Host/IP; extra contact points follow the first comma
            if (hostText != null) {
                // Splits at the first comma only: input a, b,c gives host a and contact points
                // b,c, with spaces around each part trimmed.
                String hostNames = hostText.getText().trim();
                int divPos = hostNames.indexOf(","); //$NON-NLS-1$
                if (divPos != -1) {
                    connectionInfo.setProviderProperty(
                        "@dbeaver-connection.points@",
                        hostNames.substring(divPos + 1).trim());
                    hostNames = hostNames.substring(0, divPos).trim();
                } else {
                    // Without a comma the property is removed, so earlier contact points are not
                    // reloaded.
                    connectionInfo.removeProviderProperty("@dbeaver-connection.points@");
                }
                connectionInfo.setHostName(hostNames);
            }
            if (portText != null) {
                connectionInfo.setHostPort(portText.getText().trim());
            }
            if (keyspaceText != null) {
                connectionInfo.setDatabaseName(keyspaceText.getText().trim());
            }
            if (datacenterText != null) {
                // Stored even when empty, which loadSettings shows as an empty field.
                connectionInfo.setProviderProperty("@dbeaver-cas.net.datacenter@",
                    datacenterText.getText().trim());
            }
            connectionInfo.setProviderProperty(
                "@dbeaver-enable.query.trace@",
                String.valueOf(enableQueryTraceButton.getSelection()));

            // Stores the combo text as shown; the combo is read-only, so it holds a listed name or
            // whatever loadSettings set.
            connectionInfo.setProviderProperty(
                "@dbeaver-default.consistency.level@",
                defConsistencyLevel.getText());

            // The parent saves the authentication settings after the Cassandra-specific values.
            super.saveSettings(dataSource);
        }
    }

    private void updateButtons() {
        site.updateButtons();
    }

    @Override
    public IDialogPage[] getDialogPages(boolean extrasOnly, boolean forceCreate)
    {
        // Ignores both flags and builds a new socket settings page on each call.
        return new IDialogPage[] {
            new CasSocketSettingsPage()
        };
    }
}
