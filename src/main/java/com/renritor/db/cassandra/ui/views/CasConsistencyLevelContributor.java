/*
 * Fills a menu with one radio item per default consistency level for the Cassandra execution
 * context of the active editor. The level that context currently uses is ticked. Choosing an item
 * sets that level on the same context. Items are built from scratch on each fill, so the tick
 * shows the level at that moment.
 */
package com.renritor.db.cassandra.ui.views;

import com.datastax.oss.driver.api.core.ConsistencyLevel;
import com.datastax.oss.driver.api.core.DefaultConsistencyLevel;
import com.renritor.db.cassandra.model.CasExecutionContext;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.jkiss.dbeaver.model.DBPContextProvider;
import org.jkiss.dbeaver.model.exec.DBCExecutionContext;
import org.jkiss.dbeaver.ui.ActionUtils;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.actions.datasource.DataSourceMenuContributor;

public class CasConsistencyLevelContributor extends DataSourceMenuContributor {

    @Override
    protected void fillContributionItems(List<IContributionItem> menuItems)
    {
        // No workbench window means no items.
        IWorkbenchWindow window = UIUtils.getActiveWorkbenchWindow();
        if (window == null) {
            return;
        }
        IEditorPart activePart = window.getActivePage().getActiveEditor();
        // Other editors or contexts leave the menu empty.
        if (activePart instanceof DBPContextProvider) {
            DBCExecutionContext executionContext = ((DBPContextProvider) activePart).getExecutionContext();
            if (executionContext instanceof CasExecutionContext) {
                ConsistencyLevel currentCL = ((CasExecutionContext) executionContext).getCurrentConsistencyLevel();
                for (ConsistencyLevel cl : DefaultConsistencyLevel.values()) {
                    // Each action keeps the context and level it was built with, and is checked
                    // when its level equals the current one.
                    menuItems.add(ActionUtils.makeActionContribution(new ConsistencyLevelAction((CasExecutionContext) executionContext, cl, cl.equals(currentCL)), true));
                }
            }
        }
    }

    private static class ConsistencyLevelAction extends Action {

        private final CasExecutionContext executionContext;
        private final ConsistencyLevel level;
        /**
         * Fixed at construction; later level changes show only when the menu is filled again.
         */
        private final boolean checked;

        public ConsistencyLevelAction(CasExecutionContext executionContext, ConsistencyLevel level, boolean isCurrent)
        {
            this.executionContext = executionContext;
            this.level = level;
            this.checked = isCurrent;
        }

        @Override
        public int getStyle()
        {
            // Radio style lets the menu show a single checked level within the group.
            return AS_RADIO_BUTTON;
        }

        @Override
        public boolean isChecked()
        {
            return checked;
        }

        @Override
        public String getText()
        {
            return level.name();
        }

        @Override
        public void run()
        {
            // Sets the level on the captured context, not on whatever editor is active when the
            // action runs.
            executionContext.setCurrentConsistencyLevel(level);
        }
    }

}
