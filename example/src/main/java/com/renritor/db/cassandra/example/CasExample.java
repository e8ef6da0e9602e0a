/*
 * Builds a sample table from the command-line arguments and a data source whose driver library is
 * the jar that holds the Cassandra driver. It then opens an SWT window whose Database menu runs
 * the plug-in's connection page and its index and keyspace configurators, printing what each
 * returns. Saving a connection puts a fresh CasExecutionContext behind the open editor, and the
 * Consistency menu reads and changes that context. The window runs its own event loop until it is
 * closed.
 */
package com.renritor.db.cassandra.example;

import com.datastax.oss.driver.api.core.ConsistencyLevel;
import com.datastax.oss.driver.api.core.addresstranslation.AddressTranslator;
import com.renritor.db.cassandra.model.CasExecutionContext;
import com.renritor.db.cassandra.model.CasKeyspace;
import com.renritor.db.cassandra.model.CasTable;
import com.renritor.db.cassandra.model.CasTableIndex;
import com.renritor.db.cassandra.model.CasTableIndexColumn;
import com.renritor.db.cassandra.ui.config.CasKeyspaceConfigurator;
import com.renritor.db.cassandra.ui.config.CasTableIndexConfigurator;
import com.renritor.db.cassandra.ui.views.CasConnectionPage;
import com.renritor.db.cassandra.ui.views.CasConsistencyLevelContributor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.registry.driver.DriverDescriptor;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.dialogs.connection.ConnectionDialog;

/**
 * Example main window. It stands in for the host tool that loads the plug-in: it creates the
 * plug-in's classes, sets them going from its menus and prints what they give back.
 * Arguments: a table name and its columns, "users id email age" when none are given.
 */
public class CasExample {

    public static void main(String[] args)
    {
        // The first argument is the table name and the rest are its columns, so "orders id total"
        // gives table orders with columns id and total, and a single argument gives a table with
        // no columns.
        List<String> tableArgs = Arrays.asList(args.length > 0 ? args : new String[] {"users", "id", "email", "age"});
        CasTable table = new CasTable(tableArgs.get(0), tableArgs.subList(1, tableArgs.size()).toArray(new String[0]));
        // This is the location of the jar or class folder that holds AddressTranslator, so the
        // connection page's socket tab can list the address translators found in that library.
        String driverJar = AddressTranslator.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        DBPDataSourceContainer dataSource = new DBPDataSourceContainer(new DriverDescriptor("Cassandra", "9042", List.of(driverJar)));
        // The active editor has no Cassandra context until a connection is saved
        UIUtils.openEditor(() -> null);

        Display display = new Display();
        Shell shell = new Shell(display);
        shell.setText("Cassandra plug-in example");
        shell.setLayout(new FillLayout());
        // The columns are re-joined from the arguments with ", ", so the label shows the names in
        // the order they were given.
        new Label(shell, SWT.WRAP).setText("Table " + table.getName() + ": " + String.join(", ", tableArgs.subList(1, tableArgs.size())) +
            "\nUse the Database menu to edit the connection or create objects, and the Consistency menu to switch the editor's level.");

        MenuManager databaseMenu = new MenuManager("&Database");
        databaseMenu.add(new Action("&Connection...") {
            @Override
            public void run()
            {
                // Window.OK comes back only when the dialog is finished. A cancel prints nothing
                // and leaves the editor's previous context in place.
                if (new ConnectionDialog(shell, dataSource, new CasConnectionPage()).open() == Window.OK) {
                    printConnection(dataSource.getConnectionConfiguration());
                    // A new context is built after every save, so it starts at the default level
                    // the page has just stored, or at ONE when none is stored.
                    CasExecutionContext context = new CasExecutionContext(dataSource) {
                        @Override
                        public void setCurrentConsistencyLevel(ConsistencyLevel level)
                        {
                            // The radio item left also runs its action, with the level unchanged
                            if (!level.equals(getCurrentConsistencyLevel())) {
                                System.out.println("Consistency level: " + level.name());
                            }
                            // The stored level is set only after the comparison, because the
                            // comparison needs the old value.
                            super.setCurrentConsistencyLevel(level);
                        }
                    };
                    // The Consistency menu finds the context through the open editor, so it lists
                    // levels only once this has run.
                    UIUtils.openEditor(() -> context);
                }
            }
        });
        databaseMenu.add(new Action("Create &index...") {
            @Override
            public void run()
            {
                // The table is passed as the container with no monitor or command context. The
                // result is the given index filled in from the dialog, or null on cancel.
                CasTableIndex index = new CasTableIndexConfigurator().configureObject(null, null, table, new CasTableIndex(table), Collections.emptyMap());
                if (index == null) {
                    System.out.println("Index: cancelled");
                } else {
                    System.out.println("Index: name=" + index.getName() + ", columns=" +
                        index.getIndexColumns().stream().map(CasTableIndexColumn::getName).collect(Collectors.joining(", ")) +
                        ", custom=" + index.isCustom() + ", class=" + index.getIndexClassName());
                }
            }
        });
        databaseMenu.add(new Action("Create &keyspace...") {
            @Override
            public void run()
            {
                InputDialog nameDialog = new InputDialog(shell, "Create keyspace", "Keyspace name", "", null);
                if (nameDialog.open() == Window.OK) {
                    // A null validator accepts any text, an empty name included. The configurator
                    // gets the keyspace already named and returns it as given.
                    CasKeyspace keyspace = new CasKeyspaceConfigurator().configureObject(null, null, null, new CasKeyspace(nameDialog.getValue()), Collections.emptyMap());
                    System.out.println("Keyspace: " + keyspace.getName());
                }
            }
        });
        MenuManager consistencyMenu = new MenuManager("C&onsistency");
        // The contributor adds one radio item per level while the editor holds a
        // CasExecutionContext, and adds none otherwise.
        consistencyMenu.add(new CasConsistencyLevelContributor());
        MenuManager menuBar = new MenuManager();
        menuBar.add(databaseMenu);
        menuBar.add(consistencyMenu);
        // The cast selects MenuManager's createMenuBar(Decorations) overload.
        shell.setMenuBar(menuBar.createMenuBar((Decorations) shell));

        shell.setSize(560, 240);
        shell.open();
        while (!shell.isDisposed()) {
            // readAndDispatch returns false when no event is waiting, and sleep then blocks until
            // one arrives. The display is disposed only after the shell is gone.
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
    }

    private static void printConnection(DBPConnectionConfiguration connectionInfo)
    {
        System.out.println("Connection saved: host=" + connectionInfo.getHostName() + ", port=" + connectionInfo.getHostPort() +
            ", keyspace=" + connectionInfo.getDatabaseName() + ", user=" + connectionInfo.getUserName() + ", url=" + connectionInfo.getUrl());
        // Copying into a TreeMap prints the provider properties sorted by key, whatever order they
        // were stored in.
        new TreeMap<>(connectionInfo.getProviderProperties()).forEach((key, value) -> System.out.println("  " + key + "=" + value));
    }
}
