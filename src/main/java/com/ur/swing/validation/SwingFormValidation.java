/*
 * Keeps validators per component in first-added order; validate() runs all of them for each
 * enabled component and sends one verdict to each listener, with error outranking warning and
 * warning outranking OK.
 */
package com.ur.swing.validation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Form validation of Swing components. A component's validators are only checked while it is
 * enabled.
 */
public class SwingFormValidation implements FormValidation<JComponent> {
	private final Map<JComponent, List<Validator>> validators = new LinkedHashMap<JComponent, List<Validator>>();
	private final List<FormListener<JComponent>> listeners = new ArrayList<FormListener<JComponent>>();

	@Override
	public void addErrorValidation(JComponent component, Validator validator) {
		List<Validator> list = validators.get(component);
		if (list == null) {
			list = new ArrayList<Validator>();
			validators.put(component, list);
		}
		list.add(validator);
	}

	@Override
	public void addFormListener(FormListener<JComponent> listener) {
		listeners.add(listener);
	}

	@Override
	public void validate() {
		boolean error = false;
		boolean warning = false;
		for (Map.Entry<JComponent, List<Validator>> entry : validators.entrySet()) {
			// A disabled component is skipped entirely, so its failing validators neither error
			// nor warn.
			if (!entry.getKey().isEnabled()) {
				continue;
			}
			for (Validator each : entry.getValue()) {
				if (!each.isValid()) {
					// Any level other than Error counts as a warning; the loops do not stop early,
					// so every validator runs.
					if (each.getValidationLevel() == ValidationLevel.Error) {
						error = true;
					} else {
						warning = true;
					}
				}
			}
		}
		// A copy, so a listener may add listeners while being notified.
		for (FormListener<JComponent> each : new ArrayList<FormListener<JComponent>>(listeners)) {
			if (error) {
				each.formHasError(this);
			} else if (warning) {
				each.formHasWarning(this);
			} else {
				each.formIsOK(this);
			}
		}
	}
}
