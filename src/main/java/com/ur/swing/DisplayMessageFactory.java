package com.ur.swing;

import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;
import net.java.balloontip.styles.BalloonTipStyle;
import net.java.balloontip.styles.RoundedBalloonStyle;

/**
 * Shows messages in balloons attached to a component, and keeps track of the components that
 * show an error. Each call returns a registration that closes its balloon.
 */
public class DisplayMessageFactory {

	private static final BalloonTipStyle MESSAGE_STYLE = new RoundedBalloonStyle(5, 5, new Color(255, 255, 225), Color.DARK_GRAY);

	private static final BalloonTipStyle ERROR_STYLE = new RoundedBalloonStyle(5, 5, new Color(255, 220, 220), new Color(200, 0, 0));

	private static final Map<JComponent, BindingRegistration> errors = new WeakHashMap<JComponent, BindingRegistration>();

	/**
	 * The window whose clicks close the balloons that close on any click; null for every window.
	 */
	private static Window currentWindow;

	public static void setCurrentWindow(Window window) {
		currentWindow = window;
	}

	/**
	 * A message that closes on the next click anywhere.
	 */
	public static BindingRegistration inform(JComponent component, String message) {
		JLabel contents = new JLabel(message);
		return closeOnAnyClick(show(component, contents, MESSAGE_STYLE, AttachLocation.ALIGNED));
	}

	/**
	 * A message with a title that closes only when it is clicked.
	 */
	public static BindingRegistration messageWithTitle(JComponent component, String title, String message) {
		return messageWithTitleCloseOnlyOnClick(component, title, message, AttachLocation.ALIGNED);
	}

	/**
	 * A message with a title that closes on the next click anywhere.
	 */
	public static BindingRegistration messageWithTitle(JComponent component, String title, String message, AttachLocation attachLocation) {
		return closeOnAnyClick(show(component, titled(title, message), MESSAGE_STYLE, attachLocation));
	}

	public static BindingRegistration messageWithTitleCloseOnlyOnClick(JComponent component, String title, String message, AttachLocation attachLocation) {
		final BalloonTip balloon = show(component, titled(title, message), MESSAGE_STYLE, attachLocation);
		final MouseAdapter closeOnClick = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				balloon.closeBalloon();
			}
		};
		balloon.addMouseListener(closeOnClick);
		balloon.getContents().addMouseListener(closeOnClick);
		for (java.awt.Component each : balloon.getContents().getComponents()) {
			each.addMouseListener(closeOnClick);
		}
		return close(balloon);
	}

	/**
	 * Shows the error at the component, replacing an error shown there before. The balloon closes
	 * on the next click. The component counts as having an error until the registration is
	 * removed or, for a text component, until its text changes.
	 */
	public static BindingRegistration error(final JComponent component, String message) {
		BindingRegistration old = errors.remove(component);
		if (old != null) {
			old.removeRegistration();
		}
		final BindingRegistration balloon = closeOnAnyClick(show(component, new JLabel(message), ERROR_STYLE, AttachLocation.ALIGNED));
		final CompoundRegistration registration = new CompoundRegistration();
		registration.add(balloon);
		if (component instanceof JTextComponent) {
			final Document document = ((JTextComponent) component).getDocument();
			final DocumentUpdateListener clearOnChange = new DocumentUpdateListener() {
				@Override
				public void update() {
					clear(component, registration);
				}
			};
			document.addDocumentListener(clearOnChange);
			registration.add(new BindingRegistration() {
				@Override
				public void removeRegistration() {
					document.removeDocumentListener(clearOnChange);
				}
			});
		}
		errors.put(component, registration);
		return new BindingRegistration() {
			@Override
			public void removeRegistration() {
				clear(component, registration);
			}
		};
	}

	private static void clear(JComponent component, BindingRegistration registration) {
		if (errors.get(component) == registration) {
			errors.remove(component);
		}
		registration.removeRegistration();
	}

	/**
	 * @return whether the component shows an error, or holds a text that the validation bound to
	 *         it with TextFieldUtils.bindValidator rejects
	 */
	public static boolean hasError(JComponent component) {
		if (errors.containsKey(component)) {
			return true;
		}
		Object strategy = component.getClientProperty(TextFieldUtils.VALIDATION_STRATEGY);
		return strategy instanceof ValidationStrategy && component instanceof JTextComponent
				&& !((ValidationStrategy) strategy).isValid(((JTextComponent) component).getText());
	}

	private static BalloonTip show(JComponent component, JComponent contents, BalloonTipStyle style, AttachLocation attachLocation) {
		return new BalloonTip(component, contents, style, Orientation.LEFT_ABOVE, attachLocation, 20, 20, false);
	}

	private static JComponent titled(String title, String message) {
		JPanel result = new JPanel(new BorderLayout());
		result.setOpaque(false);
		JLabel titleLabel = new JLabel(title);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		result.add(titleLabel, BorderLayout.NORTH);
		if (message.length() > 0) {
			result.add(new JLabel(message), BorderLayout.CENTER);
		}
		return result;
	}

	private static BindingRegistration closeOnAnyClick(final BalloonTip balloon) {
		final AWTEventListener closeOnPress = new AWTEventListener() {
			@Override
			public void eventDispatched(AWTEvent event) {
				if (event.getID() != MouseEvent.MOUSE_PRESSED) {
					return;
				}
				java.awt.Component source = (java.awt.Component) event.getSource();
				if (currentWindow == null || SwingUtilities.getWindowAncestor(source) == currentWindow || source == currentWindow) {
					balloon.closeBalloon();
					Toolkit.getDefaultToolkit().removeAWTEventListener(this);
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(closeOnPress, AWTEvent.MOUSE_EVENT_MASK);
		return new BindingRegistration() {
			@Override
			public void removeRegistration() {
				Toolkit.getDefaultToolkit().removeAWTEventListener(closeOnPress);
				balloon.closeBalloon();
			}
		};
	}

	private static BindingRegistration close(final BalloonTip balloon) {
		return new BindingRegistration() {
			@Override
			public void removeRegistration() {
				balloon.closeBalloon();
			}
		};
	}
}
