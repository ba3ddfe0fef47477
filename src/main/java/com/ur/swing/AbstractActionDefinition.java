package com.ur.swing;

import javax.swing.AbstractAction;

/**
 * Base of the program's actions. Subclasses set their name, icons and "Function" with putValue.
 */
public abstract class AbstractActionDefinition extends AbstractAction implements ActionDefinition {
}
