// Host stand-in: the host's connection dialog. It shows the main page and the pages that it hands
// on as tabs, is their site, and on Finish saves every page into the data source.
package org.jkiss.dbeaver.ui.dialogs.connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.registry.driver.DriverDescriptor;
import org.jkiss.dbeaver.ui.IDialogPageProvider;

public class ConnectionDialog extends Dialog implements IConnectionPageSite {

    private final DBPDataSourceContainer dataSource;
    private final ConnectionPageAbstract mainPage;
    private final List<IDialogPage> pages = new ArrayList<>();

    public ConnectionDialog(Shell parentShell, DBPDataSourceContainer dataSource, ConnectionPageAbstract mainPage)
    {
        super(parentShell);
        this.dataSource = dataSource;
        this.mainPage = mainPage;
    }

    @Override
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        shell.setText(dataSource.getDriver().getName() + " connection");
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite area = (Composite) super.createDialogArea(parent);
        TabFolder folder = new TabFolder(area, SWT.TOP);
        pages.add(mainPage);
        if (mainPage instanceof IDialogPageProvider) {
            pages.addAll(Arrays.asList(((IDialogPageProvider) mainPage).getDialogPages(false, true)));
        }
        for (IDialogPage page : pages) {
            if (page instanceof ConnectionPageAbstract) {
                ((ConnectionPageAbstract) page).setSite(this);
            }
            page.createControl(folder);
            TabItem item = new TabItem(folder, SWT.NONE);
            item.setText(page.getTitle() == null ? "Main" : page.getTitle());
            item.setControl(page.getControl());
        }
        mainPage.loadSettings();
        folder.addSelectionListener(SelectionListener.widgetSelectedAdapter(
            e -> pages.get(folder.getSelectionIndex()).setVisible(true)));
        return area;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.FINISH_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        updateButtons();
    }

    @Override
    protected void okPressed()
    {
        for (IDialogPage page : pages) {
            if (page instanceof ConnectionPageAbstract) {
                ((ConnectionPageAbstract) page).saveSettings(dataSource);
            }
        }
        super.okPressed();
    }

    @Override
    public DBPDataSourceContainer getActiveDataSource()
    {
        return dataSource;
    }

    @Override
    public DriverDescriptor getDriver()
    {
        return dataSource.getDriver();
    }

    @Override
    public IRunnableContext getRunnableContext()
    {
        return new ProgressMonitorDialog(getShell());
    }

    @Override
    public void updateButtons()
    {
        Button finishButton = getButton(IDialogConstants.OK_ID);
        if (finishButton != null) {
            finishButton.setEnabled(pages.stream().allMatch(
                page -> !(page instanceof ConnectionPageAbstract) || ((ConnectionPageAbstract) page).isComplete()));
        }
    }
}
