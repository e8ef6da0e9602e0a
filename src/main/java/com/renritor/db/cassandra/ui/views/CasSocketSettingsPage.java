/*
 * A connection-settings page that shows socket options and an address translator class name, and
 * keeps them as string entries in a data source's provider properties. createControl builds the
 * widgets and then calls loadSettings, which fills them from the active data source and falls back
 * to 0 or false when a key is absent. The first time the page becomes visible, setVisible searches
 * the driver's libraries for AddressTranslator classes and lists them in the combo. saveSettings
 * writes only positive numbers, checked boxes and a non-empty translator name, removes the key
 * otherwise, and then refreshes the connection URL.
 */
package com.renritor.db.cassandra.ui.views;

import com.datastax.oss.driver.api.core.addresstranslation.AddressTranslator;
import com.renritor.db.cassandra.ui.internal.CasUIMessages;

import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Spinner;
import org.jkiss.dbeaver.Log;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.registry.driver.DriverClassFindJob;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionPageAbstract;
import org.jkiss.dbeaver.ui.dialogs.driver.DriverEditDialog;
import org.jkiss.utils.CommonUtils;

public class CasSocketSettingsPage extends ConnectionPageAbstract {
    private static final Log log = Log.getLog(CasSocketSettingsPage.class);

    private Spinner connectTimeoutSpinner;
    private Spinner readTimeoutSpinner;
    private Button keepAliveButton;
    private Button reuseAddressButton;
    private Spinner receiveBufferSizeSpinner;
    private Spinner sendBufferSizeSpinner;
    private Spinner soLingerSpinner;
    private Button tcpNoDelayButton;
    private Combo addressTranslatorCombo;
    /**
     * Becomes true on the first setVisible call, so the class search runs at most once per page.
     * It is set before the search, so a search that throws is not retried. The driver link's
     * reload does not reset it, so editing the driver libraries does not trigger a new search.
     */
    private boolean translatorsFound;

    public CasSocketSettingsPage()
    {
        super();
        // Title and description are set in the constructor because the wizard may show them before
        // createControl runs.
        setTitle(CasUIMessages.settings_page_title_cas_tcp_settings);
        setDescription(CasUIMessages.settings_page_title_description);
    }

    @Override
    public void dispose()
    {
        super.dispose();
    }

    @Override
    public void createControl(Composite parent)
    {
        Composite cfgGroup = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout(1, false);
        gl.marginHeight = 5;
        gl.marginWidth = 5;
        cfgGroup.setLayout(gl);
        GridData gd = new GridData(GridData.FILL_BOTH);
        cfgGroup.setLayoutData(gd);

        UIUtils.createLink(cfgGroup, CasUIMessages.settings_page_text_tcp_settings_controls +
                CasUIMessages.settings_page_link_online_documentation,
                new SelectionAdapter()
                {
                    @Override
                    public void widgetSelected(SelectionEvent e)
                    {
                        UIUtils.openWebBrowser("https://docs.datastax.com/en/developer/java-driver/3.1/manual/socket_options/");
                    }
                });
        Group timeoutsGroup = UIUtils.createControlGroup(cfgGroup, CasUIMessages.settings_page_group_timeouts, 2, 0, 0);
        timeoutsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // For every spinner on this page, a value of 0 means "not set", because saveSettings
        // removes the key instead of storing 0.
        connectTimeoutSpinner = UIUtils.createLabelSpinner(timeoutsGroup, CasUIMessages.settings_page_label_spinner_connect_timeout,
                CasUIMessages.settings_page_label_spinner_tip_connect_timeout,
                0, 0, Integer.MAX_VALUE);
        readTimeoutSpinner = UIUtils.createLabelSpinner(timeoutsGroup, CasUIMessages.settings_page_label_spinner_read_timeout,
                CasUIMessages.settings_page_label_spinner_tip_read_timeout,
                0, 0, Integer.MAX_VALUE);

        Group tcpGroup = UIUtils.createControlGroup(cfgGroup, "TCP/IP", 2, 0, 0);
        tcpGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        keepAliveButton = UIUtils.createCheckbox(tcpGroup, CasUIMessages.settings_page_checkbox_keep_alive,
                CasUIMessages.settings_page_checkbox_tip_keep_whether_tcp, false, 2);

        reuseAddressButton = UIUtils.createCheckbox(tcpGroup, CasUIMessages.settings_page_checkbox_reuse_address,
                CasUIMessages.settings_page_checkbox_tip_wether_reuse_address, false, 2);

        receiveBufferSizeSpinner = UIUtils.createLabelSpinner(tcpGroup, CasUIMessages.settings_page_label_spinner_receive_buffer_size,
                CasUIMessages.settings_page_label_spinner_tip_receive_buffer_size, 0, 0, Integer.MAX_VALUE);
        sendBufferSizeSpinner = UIUtils.createLabelSpinner(tcpGroup, CasUIMessages.settings_page_label_spinner_send_buffer_size,
                CasUIMessages.settings_page_label_spinner_tip_send_buffer_size, 0, 0, Integer.MAX_VALUE);

        soLingerSpinner = UIUtils.createLabelSpinner(tcpGroup, CasUIMessages.settings_page_label_spinner_solinger,
                CasUIMessages.settings_page_label_spinner_tip_solinger, 0, 0, Integer.MAX_VALUE);

        tcpNoDelayButton = UIUtils.createCheckbox(tcpGroup, CasUIMessages.settings_page_checkbox_tcp_no_delay,
                CasUIMessages.settings_page_checkbox_tip_tcp_no_delay, false, 2);

        // The combo is a plain SWT.DROP_DOWN without READ_ONLY, so the user can type a class name
        // that the search did not find. Whatever text is in the combo is what gets saved.
        addressTranslatorCombo = UIUtils.createLabelCombo(tcpGroup, "Address Translator", SWT.DROP_DOWN);

        Link driverLink = UIUtils.createLink(tcpGroup, "To use custom address translator you need to add your custom <a href=\"driver\">driver libraries</a>",
                new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        // On OK, loadSettings re-reads every field from the stored configuration.
                        // Any unsaved changes on this page are replaced by the stored values.
                        DriverEditDialog dialog = new DriverEditDialog(getShell(), getSite().getDriver());
                        if (dialog.open() == IDialogConstants.OK_ID) {
                            loadSettings();
                        }
                    }
                });
        // The span of 2 lets the link cover both columns of the two-column TCP/IP group.
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        driverLink.setLayoutData(gd);

        setControl(cfgGroup);

        // loadSettings dereferences every widget field, so it must run only after all of them have
        // been created above.
        loadSettings();
    }

    @Override
    public boolean isComplete()
    {
        // Every option here is optional and has a default, so the page never blocks finishing the
        // wizard.
        return true;
    }

    @Override
    public void loadSettings()
    {
        // Values are read from the site's active data source. This is not necessarily the
        // container later passed to saveSettings.
        final DBPConnectionConfiguration connectionInfo = site.getActiveDataSource().getConnectionConfiguration();

        Map<String, String> providerProperties = connectionInfo.getProviderProperties();

        // For example, a stored "5000" puts 5000 in the spinner, and an absent key puts 0.
        connectTimeoutSpinner.setSelection(CommonUtils.toInt(providerProperties.get("@dbeaver-cas.timeout.connect@"), 0));
        readTimeoutSpinner.setSelection(CommonUtils.toInt(providerProperties.get("@dbeaver-cas.timeout.read@"), 0));

        keepAliveButton.setSelection(CommonUtils.getBoolean(providerProperties.get("@dbeaver-cas.net.keepAlive@"), false));
        reuseAddressButton.setSelection(CommonUtils.getBoolean(providerProperties.get("@dbeaver-cas.net.reuseAddr@"), false));

        receiveBufferSizeSpinner.setSelection(CommonUtils.toInt(providerProperties.get("@dbeaver-cas.net.receiveBufferSize@"), 0));
        sendBufferSizeSpinner.setSelection(CommonUtils.toInt(providerProperties.get("@dbeaver-cas.net.sendBufferSize@"), 0));

        soLingerSpinner.setSelection(CommonUtils.toInt(providerProperties.get("@dbeaver-cas.net.soLinger@"), 0));
        tcpNoDelayButton.setSelection(CommonUtils.getBoolean(providerProperties.get("@dbeaver-cas.net.tcpNoDelay@"), false));

        // The translator class is kept under its own key, which differs in form from the socket
        // option keys above. saveSettings must use this same key.
        addressTranslatorCombo.setText(CommonUtils.toString(providerProperties.get("cas.net.tcpAddressTranslator")));
    }

    @Override
    public void setVisible(boolean visible) {
        // The page is shown through super first, so the search below runs while this page is on
        // screen.
        super.setVisible(visible);
        if (!translatorsFound) {
            translatorsFound = true;
            try {
                // Clears the list so it holds only classes found in the driver's libraries.
                // removeAll also clears the text, so the loaded class is put back.
                String translatorClass = addressTranslatorCombo.getText();
                addressTranslatorCombo.removeAll();
                addressTranslatorCombo.setText(translatorClass);
                // The job looks in the site's driver for classes related to the driver library's
                // AddressTranslator interface. getRunnableContext().run(true, true, ...) runs it
                // forked and cancelable while the dialog waits for it to finish.
                DriverClassFindJob finder = new DriverClassFindJob(getSite().getDriver(), AddressTranslator.class.getName(), true);
                getSite().getRunnableContext().run(true, true, finder);
                // Found names are appended after the restored text, so the user's current value
                // stays in the text field.
                for (String className : finder.getDriverClassNames()) {
                    addressTranslatorCombo.add(className);
                }
            } catch (Throwable e) {
                // Any failure, including cancellation, is only logged. The combo keeps the
                // restored text and stays editable.
                log.error(e);
            }
        }
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource)
    {
        // The superclass saves its part of the settings before this page's provider properties are
        // changed.
        super.saveSettings(dataSource);
        Map<String, String> providerProperties = dataSource
                .getConnectionConfiguration().getProviderProperties();

        // A selection of 0 removes the key, so the driver's default applies. A selection of 5000
        // is stored as "5000".
        if (connectTimeoutSpinner.getSelection() > 0) {
            providerProperties.put("@dbeaver-cas.timeout.connect@", String.valueOf(connectTimeoutSpinner.getSelection()));
        } else {
            providerProperties.remove("@dbeaver-cas.timeout.connect@");
        }

        if (readTimeoutSpinner.getSelection() > 0) {
            providerProperties.put("@dbeaver-cas.timeout.read@", String.valueOf(readTimeoutSpinner.getSelection()));
        } else {
            providerProperties.remove("@dbeaver-cas.timeout.read@");
        }

        // A checkbox is stored only when checked, always as "true". Unchecking removes the key
        // rather than storing "false".
        if (keepAliveButton.getSelection()) {
            providerProperties.put("@dbeaver-cas.net.keepAlive@", String.valueOf(keepAliveButton.getSelection()));
        } else {
            providerProperties.remove("@dbeaver-cas.net.keepAlive@");
        }

        if (reuseAddressButton.getSelection()) {
            providerProperties.put("@dbeaver-cas.net.reuseAddr@", String.valueOf(reuseAddressButton.getSelection()));
        } else {
            providerProperties.remove("@dbeaver-cas.net.reuseAddr@");
        }

        // Buffer sizes follow the same rule as the timeouts: a positive value is stored as decimal
        // text, and 0 clears it.
        if (receiveBufferSizeSpinner.getSelection() > 0) {
            providerProperties.put("@dbeaver-cas.net.receiveBufferSize@", String.valueOf(receiveBufferSizeSpinner.getSelection()));
        } else {
            providerProperties.remove("@dbeaver-cas.net.receiveBufferSize@");
        }

        if (sendBufferSizeSpinner.getSelection() > 0) {
            providerProperties.put("@dbeaver-cas.net.sendBufferSize@", String.valueOf(sendBufferSizeSpinner.getSelection()));
        } else {
            providerProperties.remove("@dbeaver-cas.net.sendBufferSize@");
        }

        // The linger value is stored only when greater than 0. A value of 0 therefore cannot be
        // saved explicitly and is always treated as unset.
        if (soLingerSpinner.getSelection() > 0) {
            providerProperties.put("@dbeaver-cas.net.soLinger@", String.valueOf(soLingerSpinner.getSelection()));
        } else {
            providerProperties.remove("@dbeaver-cas.net.soLinger@");
        }

        if (tcpNoDelayButton.getSelection()) {
            providerProperties.put("@dbeaver-cas.net.tcpNoDelay@", String.valueOf(tcpNoDelayButton.getSelection()));
        } else {
            providerProperties.remove("@dbeaver-cas.net.tcpNoDelay@");
        }

        String addrTranslatorClass = addressTranslatorCombo.getText();
        // Empty combo text removes the translator key, so clearing the field turns the custom
        // translator off.
        if (!CommonUtils.isEmpty(addrTranslatorClass)) {
            providerProperties.put("cas.net.tcpAddressTranslator", addrTranslatorClass);
        } else {
            providerProperties.remove("cas.net.tcpAddressTranslator");
        }

        // The URL is rebuilt only after every property above has been updated, so it reflects this
        // page's final values.
        saveConnectionURL(dataSource.getConnectionConfiguration());
    }
}
