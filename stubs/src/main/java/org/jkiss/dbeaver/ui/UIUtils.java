// Host stand-in: the host's helpers that build labelled SWT controls, and the registry of the
// active workbench window.
package org.jkiss.dbeaver.ui;

import java.lang.reflect.Proxy;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.jkiss.dbeaver.model.DBPContextProvider;

public class UIUtils {

    private static final int DEFAULT_TEXT_WIDTH = 200;

    private static IWorkbenchWindow activeWindow;

    /**
     * Returns only the window that openEditor below registered, so it is null until that call; the
     * host's version asks the running workbench for its active window instead.
     */
    public static IWorkbenchWindow getActiveWorkbenchWindow()
    {
        return activeWindow;
    }

    /**
     * Registers a window whose active page shows an editor working in the given provider's
     * context. The host's real window, page and editor are not rebuilt: proxies of the workbench
     * interfaces answer the calls that lead to the context.
     */
    public static void openEditor(DBPContextProvider contextProvider)
    {
        ClassLoader loader = UIUtils.class.getClassLoader();
        Object editor = Proxy.newProxyInstance(loader, new Class<?>[] {IEditorPart.class, DBPContextProvider.class},
            (proxy, method, args) -> method.getName().equals("getExecutionContext") ? contextProvider.getExecutionContext() : null);
        Object page = Proxy.newProxyInstance(loader, new Class<?>[] {IWorkbenchPage.class},
            (proxy, method, args) -> method.getName().equals("getActiveEditor") ? editor : null);
        activeWindow = (IWorkbenchWindow) Proxy.newProxyInstance(loader, new Class<?>[] {IWorkbenchWindow.class},
            (proxy, method, args) -> method.getName().equals("getActivePage") ? page : null);
    }

    public static Composite createTitledComposite(Composite parent, String title, int columns, int gdStyle)
    {
        return createControlGroup(parent, title, columns, gdStyle, 0);
    }

    public static Group createControlGroup(Composite parent, String label, int columns, int layoutStyle, int widthHint)
    {
        Group group = new Group(parent, SWT.NONE);
        group.setText(label);
        group.setLayout(new GridLayout(columns, false));
        GridData gd = new GridData(layoutStyle);
        if (widthHint > 0) {
            gd.widthHint = widthHint;
        }
        group.setLayoutData(gd);
        return group;
    }

    public static Button createCheckbox(Composite parent, String label, String tooltip, boolean checked, int hSpan)
    {
        Button button = new Button(parent, SWT.CHECK);
        button.setText(label);
        button.setToolTipText(tooltip);
        button.setSelection(checked);
        GridData gd = new GridData();
        gd.horizontalSpan = hSpan;
        button.setLayoutData(gd);
        return button;
    }

    public static Button createLabelCheckbox(Composite parent, String label, boolean checked)
    {
        createControlLabel(parent, label);
        Button button = new Button(parent, SWT.CHECK);
        button.setSelection(checked);
        return button;
    }

    public static Combo createLabelCombo(Composite parent, String label, int style)
    {
        return createLabelCombo(parent, label, null, style);
    }

    public static Combo createLabelCombo(Composite parent, String label, String tooltip, int style)
    {
        createControlLabel(parent, label).setToolTipText(tooltip);
        Combo combo = new Combo(parent, style);
        combo.setToolTipText(tooltip);
        combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return combo;
    }

    public static Text createLabelText(Composite parent, String label, String value, int style)
    {
        createControlLabel(parent, label);
        Text text = new Text(parent, style);
        text.setText(value);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return text;
    }

    public static Spinner createLabelSpinner(Composite parent, String label, String tooltip, int value, int minimum, int maximum)
    {
        createControlLabel(parent, label).setToolTipText(tooltip);
        Spinner spinner = new Spinner(parent, SWT.BORDER);
        spinner.setValues(value, minimum, maximum, 0, 1, 10);
        spinner.setToolTipText(tooltip);
        return spinner;
    }

    public static Link createLink(Composite parent, String text, SelectionListener listener)
    {
        Link link = new Link(parent, SWT.NONE);
        link.setText(text);
        link.addSelectionListener(listener);
        return link;
    }

    public static void setDefaultTextControlWidthHint(Control control)
    {
        if (control.getLayoutData() instanceof GridData) {
            ((GridData) control.getLayoutData()).widthHint = DEFAULT_TEXT_WIDTH;
        }
    }

    public static void openWebBrowser(String url)
    {
        Program.launch(url);
    }

    private static Label createControlLabel(Composite parent, String label)
    {
        Label controlLabel = new Label(parent, SWT.NONE);
        controlLabel.setText(label);
        return controlLabel;
    }
}
