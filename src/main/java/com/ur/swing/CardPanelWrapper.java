package com.ur.swing;

import java.awt.BorderLayout;

/**
 * A card that shows another card filling it. Flip manager, enter and exit are passed on to the
 * wrapped card.
 */
public class CardPanelWrapper<T extends CardPanel> extends CardPanel {

	private final T wrapped;

	public CardPanelWrapper(T wrapped) {
		this.wrapped = wrapped;
		setLayout(new BorderLayout());
		add(wrapped, BorderLayout.CENTER);
	}

	@Override
	public void setFlipManager(FlipManager flipManager) {
		super.setFlipManager(flipManager);
		wrapped.setFlipManager(flipManager);
	}

	@Override
	public void enter(Object argument) {
		super.enter(argument);
		wrapped.enter(argument);
	}

	@Override
	public Object exit() {
		return wrapped.exit();
	}
}
