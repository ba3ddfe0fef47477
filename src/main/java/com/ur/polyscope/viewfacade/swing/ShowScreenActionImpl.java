/*
 * Shows a screen as a chain of interceptors: actionPerformed starts at index 0, each interceptor's
 * proceed callback moves on to the next index, and after the last one showScreen asks the provider
 * for the argument and switches the flip manager. An interceptor that never runs proceed stops the
 * switch; one that runs it later delays the switch.
 */
package com.ur.polyscope.viewfacade.swing;

import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Shows a screen, a card panel, through a flip manager, entering it with the argument of its provider. When
 * stackCurrentCard is set, the screen that was shown is remembered, so navigating back returns
 * to it. The interceptors are asked first.
 */
public class ShowScreenActionImpl extends AbstractAction implements InterceptableAction {

	private static final long serialVersionUID = 1L;

	private final Class<?> destinationPanelType;
	private final FlipManager flipManager;
	private final boolean stackCurrentCard;
	private final ArgumentProvider argumentProvider;
	private final List<Interceptor> interceptors = new ArrayList<Interceptor>();

	public ShowScreenActionImpl(Class<?> destinationPanelType, FlipManager flipManager, boolean stackCurrentCard) {
		this(destinationPanelType, flipManager, stackCurrentCard, null);
	}

	public ShowScreenActionImpl(Class<?> destinationPanelType, FlipManager flipManager, boolean stackCurrentCard,
			ArgumentProvider argumentProvider) {
		this.destinationPanelType = destinationPanelType;
		this.flipManager = flipManager;
		this.stackCurrentCard = stackCurrentCard;
		this.argumentProvider = argumentProvider;
	}

	@Override
	public Class<?> getDestinationPanelType() {
		return destinationPanelType;
	}

	@Override
	public void addInterceptor(Interceptor interceptor) {
		interceptors.add(interceptor);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		proceed(0, e);
	}

	/**
	 * With two interceptors, index 0 asks the first, whose proceed asks index 1, whose proceed
	 * reaches index 2, equal to the size, and so shows the screen.
	 */
	private void proceed(final int interceptorIndex, final ActionEvent e) {
		if (interceptorIndex < interceptors.size()) {
			interceptors.get(interceptorIndex).intercept(this, e, new Runnable() {
				@Override
				public void run() {
					proceed(interceptorIndex + 1, e);
				}
			});
		} else {
			showScreen();
		}
	}

	private void showScreen() {
		// Asked only now, so the argument is current when the screen is shown; without a provider
		// the screen is entered with null.
		Object argument = argumentProvider == null ? null : argumentProvider.argument();
		// asSubclass throws ClassCastException when the destination type is not a CardPanel.
		Class<? extends CardPanel> cardClass = destinationPanelType.asSubclass(CardPanel.class);
		if (stackCurrentCard) {
			flipManager.stackCurrentCardAndSwitchTo(cardClass, argument);
		} else {
			flipManager.switchTo(cardClass, argument);
		}
	}
}
