/*
 * Opens the connection dialog without blocking on a fresh data source and sets its controls
 * directly, then presses Finish and checks the connection configuration. The saved field is the
 * same configuration object the dialog writes to, so reopening a dialog on the same data source
 * shows whether the page loads stored values back. On the main tab the text fields come in the
 * order host, port, keyspace, datacenter, user and password. The socket settings sit on the
 * folder's second tab.
 */
package com.renritor.db.cassandra.ui.views;

import static com.renritor.db.cassandra.ui.Widgets.answer;
import static com.renritor.db.cassandra.ui.Widgets.button;
import static com.renritor.db.cassandra.ui.Widgets.find;
import static com.renritor.db.cassandra.ui.Widgets.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.datastax.oss.driver.api.core.addresstranslation.AddressTranslator;
import com.renritor.db.cassandra.ui.internal.CasUIMessages;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.registry.driver.DriverDescriptor;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionDialog;
import org.junit.jupiter.api.Test;

class CasConnectionPageTest {

    /**
     * The driver lists no libraries, so the socket tab's translator list stays empty unless a test
     * adds a library.
     */
    private final DBPDataSourceContainer dataSource = new DBPDataSourceContainer(new DriverDescriptor("Cassandra", "9042", List.of()));
    /**
     * The stub returns one configuration object per container, so this reference also shows every
     * later save.
     */
    private final DBPConnectionConfiguration saved = dataSource.getConnectionConfiguration();

    private Shell openDialog(boolean socketTab)
    {
        ConnectionDialog dialog = new ConnectionDialog(null, dataSource, new CasConnectionPage());
        // Without blocking, open returns at once and the test drives the widgets on the same
        // thread.
        dialog.setBlockOnOpen(false);
        dialog.open();
        if (socketTab) {
            TabFolder folder = find(dialog.getShell(), TabFolder.class).get(0);
            folder.setSelection(1);
            // setSelection sends no event, so a Selection event is fired to make the tab switch
            // look like a user's click to the folder's listeners.
            select(folder);
        }
        return dialog.getShell();
    }

    private static List<String> texts(Shell shell)
    {
        return find(shell, Text.class).stream().map(Text::getText).collect(Collectors.toList());
    }

    @Test
    void showsDefaultsAndFinishNeedsHost()
    {
        Shell shell = openDialog(false);
        // The expected defaults are host localhost, port 9042, keyspace system, and empty
        // datacenter, user and password fields.
        assertEquals(List.of("localhost", "9042", "system", "", "", ""), texts(shell));
        assertEquals("ONE", find(shell, Combo.class).get(0).getText());
        // An empty host must disable Finish, and any host text enables it again.
        find(shell, Text.class).get(0).setText("");
        assertFalse(button(shell, IDialogConstants.FINISH_LABEL).getEnabled());
        find(shell, Text.class).get(0).setText("db1");
        assertTrue(button(shell, IDialogConstants.FINISH_LABEL).getEnabled());
        shell.close();
    }

    @Test
    void savesHostAndContactPointsAndLoadsThemBack()
    {
        Shell shell = openDialog(false);
        List<Text> fields = find(shell, Text.class);
        // The host text "db1, db2, db3" is split at its first comma: db1 becomes the host name and
        // "db2, db3" is stored as the contact points.
        List<String> values = List.of("db1, db2, db3", "9142", "shop", "dc1", "cas", "secret");
        for (int i = 0; i < values.size(); i++) {
            fields.get(i).setText(values.get(i));
        }
        button(shell, CasUIMessages.connection_page_checkbox_enable_query_tracing).setSelection(true);
        find(shell, Combo.class).get(0).setText("QUORUM");
        select(button(shell, IDialogConstants.FINISH_LABEL));

        assertEquals(List.of("db1", "9142", "shop", "cas", "secret"),
            List.of(saved.getHostName(), saved.getHostPort(), saved.getDatabaseName(), saved.getUserName(), saved.getUserPassword()));
        // The datacenter, tracing flag and consistency level are saved as provider properties, not
        // fields. The exact map check also proves that the untouched socket settings add no keys.
        assertEquals(Map.of("@dbeaver-connection.points@", "db2, db3", "@dbeaver-cas.net.datacenter@", "dc1",
            "@dbeaver-enable.query.trace@", "true", "@dbeaver-default.consistency.level@", "QUORUM"), saved.getProviderProperties());

        shell = openDialog(false);
        // Loading back joins the host and contact points with a bare comma, so the field reads
        // "db1,db2, db3", not the text that was typed.
        assertEquals(List.of("db1,db2, db3", "9142", "shop", "dc1", "cas", "secret"), texts(shell));
        assertTrue(button(shell, CasUIMessages.connection_page_checkbox_enable_query_tracing).getSelection());
        assertEquals("QUORUM", find(shell, Combo.class).get(0).getText());
        // A host without a comma drops the stored contact points
        find(shell, Text.class).get(0).setText("db1");
        select(button(shell, IDialogConstants.FINISH_LABEL));
        assertNull(saved.getProviderProperty("@dbeaver-connection.points@"));
    }

    @Test
    void socketSettingsKeepOnlySetValues()
    {
        Shell shell = openDialog(true);
        find(shell, Spinner.class).get(0).setSelection(5000);
        button(shell, CasUIMessages.settings_page_checkbox_keep_alive).setSelection(true);
        find(shell, Combo.class).get(1).setText("org.example.Translator");
        select(button(shell, IDialogConstants.FINISH_LABEL));
        // This is the live map, so the checks after the second Finish see that save as well.
        Map<String, String> properties = saved.getProviderProperties();
        assertEquals("5000", properties.get("@dbeaver-cas.timeout.connect@"));
        assertEquals("true", properties.get("@dbeaver-cas.net.keepAlive@"));
        // The translator key has no @dbeaver- wrapping, unlike the other property keys.
        assertEquals("org.example.Translator", properties.get("cas.net.tcpAddressTranslator"));
        // The read timeout was left at its default, so no key is stored for it.
        assertFalse(properties.containsKey("@dbeaver-cas.timeout.read@"));

        shell = openDialog(true);
        assertEquals(5000, find(shell, Spinner.class).get(0).getSelection());
        assertTrue(button(shell, CasUIMessages.settings_page_checkbox_keep_alive).getSelection());
        assertEquals("org.example.Translator", find(shell, Combo.class).get(1).getText());
        // Zero, unchecked and empty count as unset, and the save below must remove their keys.
        find(shell, Spinner.class).get(0).setSelection(0);
        button(shell, CasUIMessages.settings_page_checkbox_keep_alive).setSelection(false);
        find(shell, Combo.class).get(1).setText("");
        select(button(shell, IDialogConstants.FINISH_LABEL));
        assertFalse(properties.containsKey("@dbeaver-cas.timeout.connect@"));
        assertFalse(properties.containsKey("@dbeaver-cas.net.keepAlive@"));
        assertFalse(properties.containsKey("cas.net.tcpAddressTranslator"));
    }

    @Test
    void socketTabListsTheDriversAddressTranslators()
    {
        String driverJar = AddressTranslator.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        // getDriverLibraries is the driver's live list, so adding the driver's own jar here lets
        // the socket tab find its translator classes.
        dataSource.getDriver().getDriverLibraries().add(driverJar);
        Shell shell = openDialog(true);
        String[] translators = find(shell, Combo.class).get(1).getItems();
        // The items are sorted so the check does not depend on the order in which the page finds
        // the classes.
        Arrays.sort(translators);
        String prefix = "com.datastax.oss.driver.internal.core.addresstranslation.";
        assertEquals(List.of(prefix + "Ec2MultiRegionAddressTranslator", prefix + "FixedHostNameAddressTranslator",
            prefix + "PassThroughAddressTranslator"), List.of(translators));
        shell.close();
    }

    @Test
    void driverLibrariesLinkKeepsTheEditedListAndReloadsThePage()
    {
        Shell shell = openDialog(true);
        // The value is changed behind the open page; the spinner shows 7000 only if the page
        // reloads the configuration after the library edit.
        saved.setProviderProperty("@dbeaver-cas.timeout.connect@", "7000");
        // The answer is queued before the link is clicked because the driver dialog is modal and
        // the click does not return until it closes.
        answer("Edit driver 'Cassandra'", driverShell -> {
            // Each line of the text becomes one library path.
            find(driverShell, Text.class).get(0).setText("/opt/a.jar\n/opt/b.jar");
            select(button(driverShell, IDialogConstants.OK_LABEL));
        });
        select(find(shell, Link.class).get(1));
        assertEquals(List.of("/opt/a.jar", "/opt/b.jar"), dataSource.getDriver().getDriverLibraries());
        assertEquals(7000, find(shell, Spinner.class).get(0).getSelection());
        shell.close();
    }
}
