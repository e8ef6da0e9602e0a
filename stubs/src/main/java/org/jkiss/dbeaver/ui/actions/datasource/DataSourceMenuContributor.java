// Host stand-in: a dynamic menu part whose items are filled anew each time the menu shows.
package org.jkiss.dbeaver.ui.actions.datasource;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.actions.CompoundContributionItem;

public abstract class DataSourceMenuContributor extends CompoundContributionItem {

    @Override
    protected IContributionItem[] getContributionItems()
    {
        List<IContributionItem> menuItems = new ArrayList<>();
        fillContributionItems(menuItems);
        return menuItems.toArray(new IContributionItem[0]);
    }

    protected abstract void fillContributionItems(List<IContributionItem> menuItems);
}
