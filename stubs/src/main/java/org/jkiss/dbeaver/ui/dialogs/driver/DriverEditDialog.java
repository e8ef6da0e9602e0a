// Host stand-in: the host's driver editor, reduced to the driver's library list, one jar path a
// line. OK keeps the edited list.
package org.jkiss.dbeaver.ui.dialogs.driver;

import java.util.Arrays;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.registry.driver.DriverDescriptor;

public class DriverEditDialog extends Dialog {

    private final DriverDescriptor driver;
    private Text librariesText;

    public DriverEditDialog(Shell shell, DriverDescriptor driver)
    {
        super(shell);
        this.driver = driver;
    }

    @Override
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        shell.setText("Edit driver '" + driver.getName() + "'");
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite area = (Composite) super.createDialogArea(parent);
        new Label(area, SWT.NONE).setText("Libraries (one jar a line)");
        librariesText = new Text(area, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
        librariesText.setText(String.join("\n", driver.getDriverLibraries()));
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint = 500;
        gd.heightHint = 120;
        librariesText.setLayoutData(gd);
        return area;
    }

    @Override
    protected void okPressed()
    {
        driver.getDriverLibraries().clear();
        Arrays.stream(librariesText.getText().split("\\R")).map(String::trim).filter(line -> !line.isEmpty())
            .forEach(driver.getDriverLibraries()::add);
        super.okPressed();
    }
}
