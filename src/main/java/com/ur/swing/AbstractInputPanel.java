package com.ur.swing;

import javax.swing.JPanel;

/**
 * The keys of a picker. The picker tells the panel when it is shown and hidden.
 */
public abstract class AbstractInputPanel extends JPanel {

	public abstract void onShow();

	public abstract void onHide();
}
