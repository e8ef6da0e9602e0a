/*
 * Fills a pop-up menu through CasConsistencyLevelContributor for whatever context
 * UIUtils.openEditor last set. The tests check that the items match DefaultConsistencyLevel's
 * names in declaration order and that only the context's level is checked. They also check that
 * selecting an item changes the context and that an editor with no context gets an empty menu.
 */
package com.renritor.db.cassandra.ui.views;

import static com.renritor.db.cassandra.ui.Widgets.select;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.datastax.oss.driver.api.core.DefaultConsistencyLevel;
import com.renritor.db.cassandra.model.CasExecutionContext;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.registry.driver.DriverDescriptor;
import org.jkiss.dbeaver.ui.UIUtils;
import org.junit.jupiter.api.Test;

class CasConsistencyLevelContributorTest {

    private static MenuItem[] fillMenu()
    {
        Menu menu = new Menu(new Shell(), SWT.POP_UP);
        new CasConsistencyLevelContributor().fill(menu, 0);
        return menu.getItems();
    }

    private static List<String> checkedItems(MenuItem[] items)
    {
        return Arrays.stream(items).filter(MenuItem::getSelection).map(MenuItem::getText).collect(Collectors.toList());
    }

    @Test
    void listsEveryLevelWithTheContextsCheckedAndSwitchesIt()
    {
        DBPDataSourceContainer dataSource = new DBPDataSourceContainer(new DriverDescriptor("Cassandra", "9042", List.of()));
        // With QUORUM stored as the default, the context starts at QUORUM instead of ONE.
        dataSource.getConnectionConfiguration().setProviderProperty("@dbeaver-default.consistency.level@", "QUORUM");
        CasExecutionContext context = new CasExecutionContext(dataSource);
        UIUtils.openEditor(() -> context);

        MenuItem[] items = fillMenu();
        assertEquals(Arrays.stream(DefaultConsistencyLevel.values()).map(Enum::name).collect(Collectors.toList()),
            Arrays.stream(items).map(MenuItem::getText).collect(Collectors.toList()));
        assertEquals(List.of("QUORUM"), checkedItems(items));
        // The items follow the enum's declaration order, so an item's index equals its level's
        // ordinal.
        MenuItem localOne = items[DefaultConsistencyLevel.LOCAL_ONE.ordinal()];
        localOne.setSelection(true);
        // The radio state is set first and the Selection event fired second, the order in which
        // SWT handles a user's click.
        select(localOne);
        assertEquals(DefaultConsistencyLevel.LOCAL_ONE, context.getCurrentConsistencyLevel());
        // A freshly filled menu checks LOCAL_ONE, so each fill reads the context's current level.
        assertEquals(List.of("LOCAL_ONE"), checkedItems(fillMenu()));
    }

    @Test
    void editorWithoutCassandraContextGetsNoItems()
    {
        // The editor returns no context here, which the contributor must treat as having nothing
        // to list.
        UIUtils.openEditor(() -> null);
        assertEquals(0, fillMenu().length);
    }
}
