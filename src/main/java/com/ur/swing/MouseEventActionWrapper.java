package com.ur.swing;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * An action that is the wrapped one in all but that it can also be added as a mouse listener: a
 * click on the component then performs the action, if enabled.
 */
public class MouseEventActionWrapper extends MouseAdapter implements Action {

	private final Action action;

	public MouseEventActionWrapper(Action action) {
		this.action = action;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (action.isEnabled()) {
			action.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null, e.getWhen(), e.getModifiers()));
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		action.actionPerformed(e);
	}

	@Override
	public Object getValue(String key) {
		return action.getValue(key);
	}

	@Override
	public void putValue(String key, Object value) {
		action.putValue(key, value);
	}

	@Override
	public void setEnabled(boolean enabled) {
		action.setEnabled(enabled);
	}

	@Override
	public boolean isEnabled() {
		return action.isEnabled();
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		action.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		action.removePropertyChangeListener(listener);
	}
}
