package com.renritor.db.cassandra.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Finds and drives the controls of the dialogs under test, as a user would.
 */
public class Widgets {

    public static <T extends Control> List<T> find(Composite parent, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Composite) {
                found.addAll(find((Composite) child, type));
            }
        }
        return found;
    }

    public static Button button(Composite parent, String text)
    {
        return find(parent, Button.class).stream().filter(b -> b.getText().equals(text)).findFirst().orElseThrow();
    }

    public static void select(Widget widget)
    {
        widget.notifyListeners(SWT.Selection, new Event());
    }

    /**
     * Lets the action answer the modal dialog with the given title once it runs its event loop.
     * A dialog that the action leaves open is closed, so a failing test does not wait forever.
     */
    public static void answer(String title, Consumer<Shell> action)
    {
        Display display = Display.getDefault();
        display.asyncExec(() -> {
            Shell shell = Arrays.stream(display.getShells()).filter(s -> s.getText().equals(title)).findFirst().orElseThrow();
            try {
                action.accept(shell);
            } finally {
                if (!shell.isDisposed()) {
                    shell.close();
                }
            }
        });
    }
}
