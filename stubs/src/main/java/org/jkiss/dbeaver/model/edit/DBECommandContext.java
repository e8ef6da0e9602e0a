// Host stand-in: the host's context of pending object edits; the configurators only pass it on.
package org.jkiss.dbeaver.model.edit;

public interface DBECommandContext {
}
