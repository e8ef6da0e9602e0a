/*
 * Drives the index configurator's modal dialog through Widgets.answer, which queues the clicks to
 * run once the dialog's event loop starts. Each test then checks what configureObject returned and
 * what it wrote into the index field. JUnit builds a new test instance per test, so every test
 * starts from an untouched index on a users table with columns id, email and age. The keyspace
 * configurator is checked to return its argument as given.
 */
package com.renritor.db.cassandra.ui.config;

import static com.renritor.db.cassandra.ui.Widgets.answer;
import static com.renritor.db.cassandra.ui.Widgets.button;
import static com.renritor.db.cassandra.ui.Widgets.find;
import static com.renritor.db.cassandra.ui.Widgets.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renritor.db.cassandra.model.CasKeyspace;
import com.renritor.db.cassandra.model.CasTable;
import com.renritor.db.cassandra.model.CasTableIndex;
import com.renritor.db.cassandra.model.CasTableIndexColumn;
import com.renritor.db.cassandra.ui.internal.CasUIMessages;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

class CasConfiguratorsTest {

    private final CasTableIndex index = new CasTableIndex(new CasTable("users", "id", "email", "age"));

    private CasTableIndex configureIndex()
    {
        // configureObject blocks until the dialog closes, so every test queues its answer before
        // calling this.
        return new CasTableIndexConfigurator().configureObject(null, null, index.getTable(), index, Collections.emptyMap());
    }

    @Test
    void indexDialogFillsTheIndexFromTheCheckedColumns()
    {
        // The lambda cannot assign locals, so the array holds the class field's enabled state
        // before the tick [0] and after it [1].
        boolean[] classFieldEnabled = new boolean[2];
        answer(CasUIMessages.index_configurator_page_label, shell -> {
            Table columns = find(shell, Table.class).get(0);
            // Items follow the table's column order, so items 1 and 2 are email and age, and id at
            // item 0 stays unchecked.
            columns.getItem(1).setChecked(true);
            columns.getItem(2).setChecked(true);
            Text indexClass = find(shell, Text.class).get(0);
            classFieldEnabled[0] = indexClass.getEnabled();
            Button custom = find(shell, Button.class).stream().filter(b -> (b.getStyle() & SWT.CHECK) != 0).findFirst().orElseThrow();
            custom.setSelection(true);
            // setSelection sends no event, so a Selection event is fired here to let the dialog's
            // listener react and enable the class field.
            select(custom);
            classFieldEnabled[1] = indexClass.getEnabled();
            indexClass.setText("org.example.MyIndex");
            select(button(shell, IDialogConstants.OK_LABEL));
        });
        assertSame(index, configureIndex());
        assertFalse(classFieldEnabled[0]);
        assertTrue(classFieldEnabled[1]);
        // The expected name combines the table name, email (the first checked column) and idx.
        assertEquals("users_email_idx", index.getName());
        assertEquals(List.of("email", "age"), index.getIndexColumns().stream().map(CasTableIndexColumn::getName).collect(Collectors.toList()));
        assertTrue(index.isCustom());
        assertEquals("org.example.MyIndex", index.getIndexClassName());
    }

    @Test
    void cancelGivesNullAndLeavesTheIndexUntouched()
    {
        // A column is checked before the cancel to show that cancelling discards checked state.
        answer(CasUIMessages.index_configurator_page_label, shell -> {
            find(shell, Table.class).get(0).getItem(0).setChecked(true);
            select(button(shell, IDialogConstants.CANCEL_LABEL));
        });
        assertNull(configureIndex());
        assertNull(index.getName());
        assertTrue(index.getIndexColumns().isEmpty());
    }

    @Test
    void keyspaceComesBackAsGiven()
    {
        CasKeyspace keyspace = new CasKeyspace("shop");
        assertSame(keyspace, new CasKeyspaceConfigurator().configureObject(null, null, null, keyspace, Collections.emptyMap()));
    }
}
