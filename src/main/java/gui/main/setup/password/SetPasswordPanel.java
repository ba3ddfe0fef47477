/*
 * Builds a settings page with two groups of password fields, one for the GENERAL lock and one for
 * the SAFETY lock, each with its own status label and apply button. Each button's listener reads
 * the typed fields and passes them to onSetPasswordClicked, which hands a matching pair to the
 * injected PasswordManager, shows a green or red message and empties every field. The safety group
 * also demands the current password when the manager reports one is defined, and that row is
 * enabled only in that state. enter resets fields and status text on each visit.
 */
package gui.main.setup.password;

import static com.ur.polyscope.security.PasswordManager.Lock.GENERAL;
import static com.ur.polyscope.security.PasswordManager.Lock.SAFETY;

import com.ur.domain.Settings;
import com.ur.i18n.TextResource;
import com.ur.polyscope.security.PasswordManager;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CardPanel;
import com.ur.swing.CompletedListener;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.validation.ValidationStrategy;

import gui.tools.LanguagePack;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class SetPasswordPanel extends CardPanel
	{
	/**
	 * Applied as preferred, minimum and maximum size to every password field, so BoxLayout can
	 * neither stretch nor shrink it.
	 */
	private static final Dimension PASSWORD_DIMENSIONS = new Dimension(140, 31);

	/**
	 * These names are set with setName on the password fields and apply buttons, giving each
	 * component a stable name for lookup.
	 */
	public static final String NEW_SYSTEM_PASSWORD = "new.system.password";

	public static final String CONFIRM_SYSTEM_PASSWORD = "confirm.new.system.password";

	public static final String APPLY_NEW_SYSTEM_PASSWORD = "apply.new.system.password";

	public static final String OLD_SAFETY_PASSWORD = "old.safety.password";

	public static final String NEW_SAFETY_PASSWORD = "new.safety.password";

	public static final String CONFIRM_SAFETY_PASSWORD = "confirm.new.safety.password";

	public static final String APPLY_NEW_SAFETY_PASSWORD = "apply.new.safety.password";

	/**
	 * The rows and status labels are replaced whenever initComponents runs again; the listeners
	 * read these fields at click time, so they always see the current instances.
	 */
	private PasswordPanel newPassword;

	private PasswordPanel confirmPassword;

	private JLabel   systemPasswordStatus;

	private PasswordPanel oldSafetyPassword;

	private PasswordPanel newSafetyPassword;

	private PasswordPanel confirmSafetyPassword;

	private JLabel safetyPasswordStatus;

    private final PasswordManager passwordManager;
    private final TextResource    textResource;

	/**
	 * Both collaborators are stored before initComponents, because building the rows uses
	 * textResource and the safety listener uses passwordManager.
	 */
	@Inject
	public SetPasswordPanel(final PasswordManager priPasswordManager,
							final TextResource priTextResource)
		{
        passwordManager = priPasswordManager;
        textResource = priTextResource;
		initComponents();
		}

	private void initComponents()
		{
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setAlignmentX(LEFT_ALIGNMENT);
		// The status labels must exist before createActionButtons places them in the button rows.
		systemPasswordStatus = explanation("");
		safetyPasswordStatus = explanation("");

		add(labelHeader(LanguagePack.getTextResource().changePasswordTitle()));
		add(Box.createVerticalStrut(20));
		add(createSystemPasswordPanel());
		add(createActionButtons(systemPasswordStatus,
								APPLY_NEW_SYSTEM_PASSWORD,
								new ActionListener()
									{
									public void actionPerformed(final ActionEvent e)
										{
										// The system group asks for no current password; the new
										// and confirm text go straight to the shared check.
										onSetPasswordClicked(systemPasswordStatus, GENERAL, newPassword.getPassword(), confirmPassword.getPassword());
										}
									}
		));
		add(Box.createVerticalStrut(30));
		add(labelHeader(LanguagePack.getTextResource().safetyPwSetSafetyPassword()));
		add(Box.createVerticalStrut(20));
		add(createSafetyPasswordPanel());
		add(createActionButtons(safetyPasswordStatus,
				APPLY_NEW_SAFETY_PASSWORD,
				new ActionListener()
					{
					public void actionPerformed(final ActionEvent e)
						{
                        // When a safety password already exists, the typed current password must
                        // verify before any change; when none is defined, the change goes ahead
                        // without it.
                        if (passwordManager.isPasswordDefined(SAFETY))
                            {
                            if (passwordManager.verifyPassword(SAFETY, oldSafetyPassword.getPassword()))
                                {
    						    onSetPasswordClicked(safetyPasswordStatus, SAFETY, newSafetyPassword.getPassword(), confirmSafetyPassword.getPassword());
                                }
                            else
                                {
                                // Only the status label changes in this branch.
                                setTextErr(safetyPasswordStatus, textResource.wrongPassword());
                                }
                            }
                        else
                            {
                            onSetPasswordClicked(safetyPasswordStatus, SAFETY, newSafetyPassword.getPassword(), confirmSafetyPassword.getPassword());
                            }

                        // Rechecked after the attempt, so the current-password row follows what
                        // the manager now reports, e.g. it becomes enabled once a first safety
                        // password exists.
                        oldSafetyPassword.setEnablePassword(passwordManager.isPasswordDefined(SAFETY));
                        }
					}
		));
		setBorder(BorderFactory.createEmptyBorder(7, 10, 5, 21));
		}

	/**
	 * Runs each time the card is shown; data is not used.
	 */
	public void enter(final Object data)
		{
		// Empties the existing fields first; in development mode the whole page is then rebuilt,
		// which replaces every row and label.
		resetFields();
		if (Settings.isRunningInDevelopmentMode())
			{
			removeAll();
			initComponents();
			}
		// Status text is cleared after any rebuild so that it applies to the labels now on screen.
		clearSystemPasswordStatus();
		clearSafetyPasswordStatus();
        oldSafetyPassword.setEnablePassword(passwordManager.isPasswordDefined(SAFETY));
		}

	/**
	 * Builds one row in which horizontal glue pushes the status label and the named apply button
	 * to the right edge, 20 pixels apart.
	 */
	private JPanel createActionButtons(final JLabel passwordSaveStatus,
									   final String name,
									   final ActionListener action)
		{
		final JPanel result = new JPanel();
		final JButton applyPasswordChange = new JButton(LanguagePack.getTextResource().applyPassword());
		applyPasswordChange.addActionListener(action);
		applyPasswordChange.setName(name);
		result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
		result.add(Box.createHorizontalGlue());
		result.add(passwordSaveStatus);
		result.add(Box.createHorizontalStrut(20));
		result.add(applyPasswordChange);
		result.setAlignmentX(LEFT_ALIGNMENT);
		return result;
		}

	/**
	 * Checks in order: for SAFETY an empty confirmation is rejected first; otherwise equal strings
	 * are saved and reported in green, and differing ones in red. For GENERAL, two empty fields
	 * are equal and so are passed to setNewPassword. Example: new "abc" with confirm "abd" shows
	 * passwordsDoNotMatch and saves nothing.
	 */
	protected void onSetPasswordClicked(final JLabel label,
                                        final PasswordManager.Lock lock,
                                        final String newPassword,
										final String confirmPassword)
		{
		if (lock == SAFETY && confirmPassword.isEmpty())
		    {
			setTextErr(label, textResource.passwordCannotBeEmpty());
		    }
		else if (newPassword.equals(confirmPassword))
			{
			passwordManager.setNewPassword(lock, newPassword);
			setTextOk(label, textResource.passwordHasBeenChanged());
			}
		else
			{
			setTextErr(label, textResource.passwordsDoNotMatch());
			}

		// Every outcome ends with all five fields emptied, including those of the other group.
		resetFields();
		}

	private void resetFields()
		{
		newPassword.clear();
		confirmPassword.clear();
        oldSafetyPassword.clear();
        newSafetyPassword.clear();
        confirmSafetyPassword.clear();
		}

	private void clearSystemPasswordStatus()
		{
		systemPasswordStatus.setText("");
		}

	private void clearSafetyPasswordStatus()
		{
		safetyPasswordStatus.setText("");
		}

	private void setTextOk(final JLabel label, final String string)
		{
		// Green darkened twice for success text; errors use plain red.
		label.setForeground(Color.GREEN.darker().darker());
		label.setText(string);
		}

	private void setTextErr(final JLabel label, final String string)
		{
		label.setForeground(Color.red);
		label.setText(string);
		}

	private JPanel createSystemPasswordPanel()
		{
		final JPanel passwordPanel = new JPanel();
		passwordPanel.setLayout(new BoxLayout(passwordPanel, BoxLayout.Y_AXIS));
		// Shared by both system fields: a completed entry in either one clears the old status
		// message, and cancel does nothing.
		final CompletedListener systemPasswordCompletedListener = new CompletedListener()
			{
			public void requestApply() { clearSystemPasswordStatus(); }
			public void requestCancel() { }
			};
		newPassword =
			new PasswordPanel(textResource.enterNewPassword(),
                              NEW_SYSTEM_PASSWORD,
							  systemPasswordCompletedListener);
		confirmPassword =
			new PasswordPanel(textResource.confirmNewPassword(),
                              CONFIRM_SYSTEM_PASSWORD,
							  systemPasswordCompletedListener);
		passwordPanel.add(newPassword);
		passwordPanel.add(Box.createVerticalStrut(5));
		passwordPanel.add(confirmPassword);
		passwordPanel.setAlignmentX(LEFT_ALIGNMENT);
		return passwordPanel;
		}

	private JPanel createSafetyPasswordPanel()
		{
		final JPanel passwordPanel = new JPanel();
		passwordPanel.setLayout(new BoxLayout(passwordPanel, BoxLayout.Y_AXIS));
		// Same pattern for the three safety fields, clearing only the safety status label.
		final CompletedListener safetyPasswordCompletedListener = new CompletedListener()
			{
			public void requestApply() { clearSafetyPasswordStatus(); }
			public void requestCancel() { }
			};
		oldSafetyPassword =
			new PasswordPanel(LanguagePack.getTextResource().enterCurrentPassword(),
					OLD_SAFETY_PASSWORD,
					safetyPasswordCompletedListener);
		newSafetyPassword =
			new PasswordPanel(LanguagePack.getTextResource().enterNewPassword(),
					NEW_SAFETY_PASSWORD,
					safetyPasswordCompletedListener);
		confirmSafetyPassword =
			new PasswordPanel(LanguagePack.getTextResource().confirmNewPassword(),
					CONFIRM_SAFETY_PASSWORD,
					safetyPasswordCompletedListener);

		passwordPanel.add(oldSafetyPassword);
		passwordPanel.add(Box.createVerticalStrut(15));
		passwordPanel.add(newSafetyPassword);
		passwordPanel.add(Box.createVerticalStrut(5));
		passwordPanel.add(confirmSafetyPassword);
		passwordPanel.setAlignmentX(LEFT_ALIGNMENT);
		return passwordPanel;
		}

	/**
	 * One labelled row of label, fixed-size password field and state label, separated by glue;
	 * while enabled, the field is bound to a text picker.
	 */
	static class PasswordPanel extends JPanel
		{
		private final JComponent     label;
		/**
		 * Package-visible so that PasswordTextHolder can read and write the field directly.
		 */
		final         JPasswordField passwordField;
		private final JLabel         stateIcon;
		/**
		 * Holds the current text-picker binding; null means the field is unbound, which
		 * setEnablePassword relies on to avoid binding or unbinding twice.
		 */
		private BindingRegistration registration;

		private CompletedListener passwordCompletedListener;

		public PasswordPanel(final String labelText,
							 final String textName,
							 final CompletedListener completedListener)
			{
			label = label(labelText);
			passwordField = new JPasswordField();
			stateIcon = new JLabel();

            // Must be assigned before bindTextPicker below, which passes this listener to the
            // binding.
            passwordCompletedListener = completedListener;
			passwordField.setName(textName);
			passwordField.setPreferredSize(PASSWORD_DIMENSIONS);
			passwordField.setMaximumSize(PASSWORD_DIMENSIONS);
			passwordField.setMinimumSize(PASSWORD_DIMENSIONS);

			registration = bindTextPicker();
            setAlignmentX(LEFT_ALIGNMENT);
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			add(Box.createRigidArea(new Dimension(10, 0)));
			add(Box.createHorizontalGlue());
			add(label);
			add(Box.createHorizontalGlue());
			add(passwordField);
			add(Box.createHorizontalGlue());
			add(stateIcon);
			}

		/**
		 * Copies the field's char array into a new String on each call.
		 */
		public String getPassword()
			{
			return new String(passwordField.getPassword());
			}

		/**
		 * Disabling greys out the label and field and removes the binding; enabling restores both
		 * and binds again only when no binding is held, so repeated calls with the same state
		 * leave the binding unchanged.
		 */
		public void setEnablePassword(boolean enableState)
            {
            label.setEnabled(enableState);
            passwordField.setEnabled(enableState);

            if(enableState && registration == null)
                {
                registration = bindTextPicker();
                }
            else if (!enableState && registration != null)
                {
                registration.removeRegistration();
                registration = null;
                }

            }
		public void clear()
			{
			passwordField.setText("");
			}

		/**
		 * Binds with a PasswordTextHolder over this row and ALWAYS_VALID, so validation never
		 * rejects input.
		 */
		private BindingRegistration bindTextPicker()
			{
			return TextFieldUtils.bindTextPicker(passwordField,
					new PasswordTextHolder(this),
					passwordCompletedListener,
					ValidationStrategy.ALWAYS_VALID);
			}
		}

	public static JLabel labelHeader(final String text)
		{
		// The h1 sits inside label's html wrapper, so the header renders as a heading.
		final JLabel result = label("<h1>" + text + "</h1>");
		return result;
		}

	public static JLabel label(final String text)
		{
		// The html wrapper makes JLabel render its text as HTML, which labelHeader relies on for
		// its h1 markup.
		final JLabel result = new JLabel("<html>" + text + "</html>");
		result.setAlignmentX(LEFT_ALIGNMENT);
		return result;
		}

	/**
	 * Same as label; used for the status labels, which start with empty text.
	 */
	public static JLabel explanation(final String explanation)
		{
		return label(explanation);
		}
	}
