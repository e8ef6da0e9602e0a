// Host stand-in: a connection page with the host's user and password panel.
package org.jkiss.dbeaver.ui.dialogs.connection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

public abstract class ConnectionPageWithAuth extends ConnectionPageAbstract {

    private Text userText;
    private Text passwordText;

    protected void createAuthPanel(Composite parent, int hSpan)
    {
        Composite authGroup = UIUtils.createTitledComposite(parent, "Authentication", 2, GridData.FILL_HORIZONTAL);
        ((GridData) authGroup.getLayoutData()).horizontalSpan = hSpan;
        userText = UIUtils.createLabelText(authGroup, "User name", "", SWT.BORDER);
        passwordText = UIUtils.createLabelText(authGroup, "Password", "", SWT.BORDER | SWT.PASSWORD);
    }

    @Override
    public void loadSettings()
    {
        DBPConnectionConfiguration connectionInfo = site.getActiveDataSource().getConnectionConfiguration();
        if (userText != null) {
            userText.setText(CommonUtils.notEmpty(connectionInfo.getUserName()));
            passwordText.setText(CommonUtils.notEmpty(connectionInfo.getUserPassword()));
        }
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource)
    {
        DBPConnectionConfiguration connectionInfo = dataSource.getConnectionConfiguration();
        if (userText != null) {
            connectionInfo.setUserName(userText.getText().trim());
            connectionInfo.setUserPassword(passwordText.getText());
        }
        super.saveSettings(dataSource);
    }
}
