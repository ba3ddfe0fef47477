package gui.main.setup.password;

import com.ur.lang.Defense;
import com.ur.polyscope.security.PasswordLoginListener;
import com.ur.polyscope.security.PasswordManager;
import com.ur.polyscope.security.PasswordManager.Lock;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.swing.CardPanel;
import com.ur.swing.CompletedListener;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.URFontFactory.Size;
import com.ur.swing.URFontFactory.Style;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Enter password panel.
 * <p/>
 * This panel consists of a logon area where the user can enter a password
 * and submit it.
 * <p/>
 * After the password has been validated, or the entry has been cancelled, the
 * user is navigated back and the registered listener is notified.
 * 
 */
@Singleton
public abstract class EnterPasswordPanel extends CardPanel {

    /**
     * Name given to this panel.
     */
    public static final String ENTER_PASSWORD_PANEL = "enterPasswordPanel."
        + EnterPasswordPanel.class.getSimpleName();

    /**
     * Name given to the password field.
     */
    public static final String PASSWORD_FIELD = "passwordField."
        + EnterPasswordPanel.class.getSimpleName();

    /**
     * Name given to the ok button.
     */
    public static final String ACCEPT_PASSWORD = "acceptPassword."
        + EnterPasswordPanel.class.getSimpleName();

    /**
     * Name given to the cancel button.
     */
    public static final String CANCEL_PASSWORD = "cancelPassword."
        + EnterPasswordPanel.class.getSimpleName();

    /**
     * Name given to the error message area.
     */
    public static final String ERROR_MESSAGE = "errorMessage."
        + EnterPasswordPanel.class.getSimpleName();

    /**
     * Password manager used to verify password against.
     */
    private final PasswordManager passwordManager;

    /**
     * The font factory used to create fonts for the ui.
     */
    private final URFontFactory fontFactory;

    /**
     * The current password login listener, the one that registered with this
     * view and which will be notified when the password has been successfully
     * validated. If it's null then no one is currently listening!
     */
    private PasswordLoginListener currentListener = null;

    /**
     * Holds the password the users entered.
     */
    private JPasswordField passwordField;

    /**
     * The number of failed attempts; after three the entry is cancelled.
     */
    private int numOfAttempts;
    /**
     * This is set only in the constructor, and always to false, so enter() always clears the
     * message, the field and the attempt count.
     */
    private final boolean isEditing;

    /**
     * The lock level.
     */
    private Lock lockLevel;

    /**
     * If this field is true, the Cancel button for this panel is shown. If it's false, the Cancel button is hidden.
     */
    private final boolean cancelEnabled;

    /**
     * Shows a message when the entered password was incorrect.
     */
    private JLabel errorMessage;

    /**
     * Constructor.
     * 
     * @param passwordManager
     *            used to verify password.
     */
    @Inject
    public EnterPasswordPanel(PasswordManager passwordManager, URFontFactory fontFactory) {
        this.passwordManager = passwordManager;
        // This is always true here, so the Cancel button is always laid out and the three-attempt
        // limit always applies.
        cancelEnabled = true;

        this.fontFactory = fontFactory;
        this.isEditing = false;
        // This must come after fontFactory and cancelEnabled are assigned, because createLogonArea
        // reads both of them.
        initComponents();
    }

    public boolean isCancelEnabled() {
        return cancelEnabled;
    }

    /**
     * Initialize components on this panel. This method will simply display the
     * logon panel.
     */
    private void initComponents() {
        numOfAttempts = 0;

        setLayout(new BorderLayout());

        add(createLogonArea(), BorderLayout.CENTER);
        setName(ENTER_PASSWORD_PANEL);
    }

    /**
     * Create the logon area panel.
     * 
     * @return a fully configured logon area panel.
     */
    private Component createLogonArea() {

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JLabel lblHeader = new JLabel(LanguagePack.getTextResource().enterPassword());
        JButton btnOk = new JButton(LanguagePack.getTextResource().OK());
        JButton btnCancel = new JButton(LanguagePack.getTextResource().Cancel());
        errorMessage = new JLabel("");

        btnOk.setName(ACCEPT_PASSWORD);
        btnCancel.setName(CANCEL_PASSWORD);
        lblHeader.setFont(fontFactory.getRelativeFont(Style.BOLD, Size.HUGE));
        errorMessage.setName(ERROR_MESSAGE);

        // Create (and set the font size of) the password text field:
        passwordField = new JPasswordField();
        passwordField.setName(PASSWORD_FIELD);
        passwordField.setFont(fontFactory.getRelativeFont(Style.BOLD, Size.LARGE));
        // All three sizes are pinned to 300x40 so the BoxLayout row cannot stretch or shrink the
        // field.
        passwordField.setPreferredSize(new Dimension(300, 40));
        passwordField.setMinimumSize(new Dimension(300, 40));
        passwordField.setMaximumSize(new Dimension(300, 40));

        TextFieldUtils.bindEnterEventToButton(passwordField, btnOk);
        // The holder only writes into the field, and its getText always yields an empty string.
        // Apply goes straight to validation. Cancel is routed through the Cancel button so it
        // takes the same path as a click.
        TextFieldUtils.bindTextPicker(passwordField, new TextHolder() {
            @Override
            public String getText() {
                return "";
            }

            @Override
            public void setText(String txt) {
                passwordField.setText(txt);
            }
        }, new CompletedListener() {
            @Override
            public void requestCancel() {
                btnCancel.doClick();
            }

            @Override
            public void requestApply() {
                validateUserEnteredPassword();
            }
        }, ValidationStrategy.ALWAYS_VALID);

        // One Dimension instance is shared, so OK and Cancel always get the same 200x70 size.
        Dimension dimBtn = new Dimension(200, 70);

        btnOk.setFont(fontFactory.getRelativeFont(Style.BOLD, Size.VERY_LARGE));
        btnOk.setMinimumSize(dimBtn);
        btnOk.setPreferredSize(dimBtn);
        btnOk.setMaximumSize(dimBtn);
        btnOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                validateUserEnteredPassword();
            }
        });

        btnCancel.setFont(fontFactory.getRelativeFont(Style.BOLD, Size.VERY_LARGE));
        btnCancel.setMinimumSize(dimBtn);
        btnCancel.setPreferredSize(dimBtn);
        btnCancel.setMaximumSize(dimBtn);
        btnCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onCancelClicked();
            }
        });

        mainPanel.add(Box.createVerticalStrut(80));
        JPanel pan2 = new JPanel();
        pan2.setLayout(new BoxLayout(pan2, BoxLayout.X_AXIS));
        pan2.add(Box.createHorizontalGlue());
        pan2.add(lblHeader);
        pan2.add(Box.createHorizontalGlue());
        mainPanel.add(pan2);
        
        mainPanel.add(Box.createVerticalGlue());

        pan2 = new JPanel();
        pan2.setLayout(new BoxLayout(pan2, BoxLayout.X_AXIS));
        pan2.add(passwordField);
        pan2.add(Box.createHorizontalStrut(10));
        mainPanel.add(pan2);

        pan2 = new JPanel();
        pan2.setLayout(new BoxLayout(pan2, BoxLayout.X_AXIS));
        pan2.add(errorMessage);
        pan2.add(Box.createHorizontalStrut(10));
        mainPanel.add(pan2);

        mainPanel.add(Box.createVerticalGlue());
        
        pan2 = new JPanel();
        pan2.setLayout(new BoxLayout(pan2, BoxLayout.X_AXIS));
        pan2.add(Box.createHorizontalGlue());
        pan2.add(btnOk);
        // The spacer and Cancel button are only added when cancel is enabled, which keeps OK
        // centred on its own otherwise.
        if (isCancelEnabled()) {
            pan2.add(Box.createHorizontalStrut(100));
            pan2.add(btnCancel);
        }
        pan2.add(Box.createHorizontalGlue());
        mainPanel.add(pan2);

        mainPanel.add(Box.createVerticalStrut(100));

        return mainPanel;
    }

    /**
     * The panel navigates back first and then reports failure, and the listener is released
     * afterwards. Overrides that skip the super call leave the listener registered.
     */
    protected void onCancelClicked() {
        navigateBack();
        fireOnFailureAndreleaseListener();
    }

    @Override
    public void enter(Object obj) {
        // The value must be a Lock. The subclasses always pass in a fixed Lock instead of the
        // caller's value.
        Defense.isInstanceOf(obj, PasswordManager.Lock.class);

        this.lockLevel = (PasswordManager.Lock) obj;

        if (!isEditing) {
            errorMessage.setText("");
            passwordField.setText("");
            numOfAttempts = 0;
        }
        // Focus is requested later rather than inline, so it is asked for after the current event
        // has finished.
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                passwordField.requestFocus();
            }
        });

        // This veto must be paired with the cancelVeto in exit(). Otherwise
        // ROBOTMODE_CHANGE_MESSAGES stays vetoed after the panel is left.
        EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
            @Override
            public void notify(VetoListener listener) {
                listener.veto(EnterPasswordPanel.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
            }
        });
    }

    @Override
    public Object exit() {
        EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
            @Override
            public void notify(VetoListener listener) {
                listener.cancelVeto(EnterPasswordPanel.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
            }
        });
        // The veto is cancelled before super.exit() runs.
        return super.exit();
    }

    /**
     * Validate user entered password.
     */
    protected void validateUserEnteredPassword() {
        // If noone is listening to this just go away!!
        if (currentListener == null) {
            // With no listener registered, OK does nothing. No check is made, no attempt is
            // counted and the field keeps its text.
            return;
        }
        String enteredPassword = new String(passwordField.getPassword());

        if (passwordManager.verifyPassword(lockLevel, enteredPassword)) {
            // The panel navigates back before the listener is told of success, and the listener is
            // released afterwards.
            navigateBack();
            fireOnSuccessAndReleaseListener();
        } else {
            errorMessage.setText(LanguagePack.getTextResource().incorrectPassword());
            // The field is emptied after every wrong entry, so each retry starts blank.
            passwordField.setText("");
            passwordField.requestFocus();
            // Attempts are only counted when cancel is enabled. On the third wrong entry the panel
            // cancels as if Cancel had been pressed, which fires onLoginFailure. The listener is
            // then null, so later clicks return early and the count never goes past 3.
            if (isCancelEnabled()) {
                numOfAttempts++;
                if (numOfAttempts == 3) {
                    onCancelClicked();
                }
            }
        }
    }



    /**
     * This replaces any earlier listener without notifying it. Each listener is one-shot and is
     * cleared after either success or failure.
     */
    public void setPasswordHandlerListener(PasswordLoginListener listener) {
        currentListener = listener;
    }

    /**
     * Fire on success and release listener. After using this the listener
     * is no longer registered. If need be then remember to assign a new one
     * later on.
     */
    private void fireOnSuccessAndReleaseListener() {
        if (currentListener != null) {
            currentListener.onLoginSuccess();
        }
        // The listener is cleared even when none was set, so the next success or failure reaches
        // nobody until a new one is registered.
        currentListener = null;
    }

    /**
     * Fire on failure and release listener. After using this the listener
     * is no longer registered. If need be then remember to assign a new one
     * later on.
     */
    private void fireOnFailureAndreleaseListener() {
        if (currentListener != null) {
            currentListener.onLoginFailure();
        }
        // The listener is cleared unconditionally, as on success.
        currentListener = null;
    }
}
