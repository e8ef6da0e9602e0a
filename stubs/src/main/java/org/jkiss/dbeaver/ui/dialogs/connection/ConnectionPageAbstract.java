// Host stand-in: the base of the connection pages, a JFace dialog page with the host's site.
package org.jkiss.dbeaver.ui.dialogs.connection;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.utils.CommonUtils;

public abstract class ConnectionPageAbstract extends DialogPage {

    protected IConnectionPageSite site;

    public IConnectionPageSite getSite()
    {
        return site;
    }

    public void setSite(IConnectionPageSite site)
    {
        this.site = site;
    }

    public boolean isComplete()
    {
        return true;
    }

    public abstract void loadSettings();

    public void saveSettings(DBPDataSourceContainer dataSource)
    {
        saveConnectionURL(dataSource.getConnectionConfiguration());
    }

    protected void saveConnectionURL(DBPConnectionConfiguration connectionInfo)
    {
        connectionInfo.setUrl(CommonUtils.notEmpty(connectionInfo.getHostName()) + ":" +
            CommonUtils.notEmpty(connectionInfo.getHostPort()) + "/" + CommonUtils.notEmpty(connectionInfo.getDatabaseName()));
    }

    protected void createDriverPanel(Composite parent)
    {
        new Label(parent, SWT.NONE).setText("Driver: " + site.getDriver().getName());
    }
}
