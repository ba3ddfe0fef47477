/*
 * Builds a card panel that lets the user set, change or optionally clear a password that a
 * PasswordManager keeps under a given lock. PasswordPanel wraps a PasswordPanelProvider, which
 * builds the form from a PasswordPanelOptions bundle and owns every field and button. Each text
 * change in a password field reruns setComponentEnablement. That method asks whether the lock has
 * a password and enables the current-password field and the apply and clear buttons to match. The
 * apply and clear actions call the manager and show a balloon on failure. They then empty all
 * three fields and recompute enablement, so the form always returns to a blank state.
 */
package gui.main.setup.password;

import com.ur.i18n.TextResource;
import com.ur.polyscope.security.PasswordManager;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.DocumentUpdateListener;
import com.ur.swing.FormBuilder;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.CardBorder;
import com.ur.view.gui.ViewContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import net.java.balloontip.BalloonTip;

/**
 * The provider must exist before initComponents runs, since initComponents adds the provider's
 * panel and queries its fields.
 */
public class PasswordPanel extends CardPanel {
    protected final PasswordManager passwordManager;
    protected final ViewContext viewContext;
    protected final TextResource textResource;
    private final PasswordPanelProvider passwordPanel;

    /**
     * Read only by the provider constructor: YES puts a clear button beside apply, NO lays out the
     * apply button alone.
     */
    static enum CanClear {
        YES, NO
    }

    /**
     * YES makes a successful apply show a confirmation balloon on the apply button; NO sets the
     * password with no message.
     */
    static enum ShowBalloonOnSuccess {
        YES, NO
    }

    @Inject
    public PasswordPanel(PasswordManager passwordManager, ViewContext viewContext, PasswordPanelOptions options){
        this.passwordManager = passwordManager;
        this.textResource = viewContext.getTextResource();
        this.viewContext = viewContext;
        passwordPanel = new PasswordPanelProvider(options, viewContext, passwordManager);
        initComponents();
    }

    /**
     * Each entry discards text typed on an earlier visit and recomputes enablement, so the buttons
     * follow the lock's present state rather than the state at the last visit.
     */
    @Override
    public void enter(Object obj) {
        passwordPanel.resetPasswordFields();
        setComponentEnablement();
    }

    /**
     * Lays the single provider panel out left to right and left-aligned. It starts from empty
     * fields with enablement already computed, so apply is disabled before any input.
     */
    private void initComponents() {
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        this.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(passwordPanel.getJPanel());
        passwordPanel.resetPasswordFields();
        setComponentEnablement();
    }

    private void setComponentEnablement() {passwordPanel.setComponentEnablement();}

    /**
     * Owns the form widgets and the password logic. The field lock is the one read, set and
     * cleared, while lockForVerification is the one the current password is checked against; the
     * options may give two different locks.
     */
    static class PasswordPanelProvider {

        private final PasswordManager passwordManager;
        private final PasswordPanelNames names;
        private final PasswordManager.Lock lock;
        private final PasswordManager.Lock lockForVerification;
        /**
         * Converted from the enum once, so the apply action tests a plain boolean.
         */
        private final boolean showBalloonOnSuccess;

        private final TextResource textResource;

        private final JLabel passwordDescription;
        private final JLabel currentPasswordLabel;
        private final JPasswordField currentPassword;
        private final JPasswordField newPassword;
        private final JPasswordField confirmPassword;
        private final JButton applyPassword;
        private final JButton clearPassword;
        private final JPanel jPanel;

        public PasswordPanelProvider(PasswordPanelOptions options, ViewContext viewContext, PasswordManager passwordManager) {
            this.passwordManager = passwordManager;
            this.names = options.names;
            this.lock = options.lock;
            this.lockForVerification = options.lockForVerification;
            this.showBalloonOnSuccess = options.showBalloonOnSuccess == ShowBalloonOnSuccess.YES;

            this.textResource = viewContext.getTextResource();
            WidgetFactory widgetFactory = viewContext.createWidgetFactory();
            this.passwordDescription = widgetFactory.createLabel(options.passwordDescription);
            this.currentPasswordLabel = widgetFactory.createLabel(textResource.enterCurrentPassword());
            // Each field gets its own listener, and each listener calls back into
            // setComponentEnablement on a text change.
            this.currentPassword = widgetFactory.createPasswordField(names.currentPassword, new PasswordFieldTextChangedAction());
            this.newPassword = widgetFactory.createPasswordField(names.newPassword, new PasswordFieldTextChangedAction());
            this.confirmPassword = widgetFactory.createPasswordField(names.confirmNewPassword, new PasswordFieldTextChangedAction());
            this.applyPassword = widgetFactory.createButton(new ApplyPasswordAction(textResource));
            this.clearPassword = widgetFactory.createButton(new ClearPasswordAction(textResource));

            // The description spans two rows and two columns, followed by label and field pairs
            // for current, new and confirm; the button row is appended below, depending on
            // canClear.
            FormBuilder formBuilder = viewContext.createFormBuilder()
                    .component(passwordDescription, FormBuilder.PanelConstraints.SPAN_2_ROWS,
                            FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(3)
                    .label(currentPasswordLabel).spacer().end()
                    .component(currentPassword).end()
                    .label(textResource.enterNewPassword()).end()
                    .component(newPassword).end()
                    .label(textResource.confirmNewPassword()).end()
                    .component(confirmPassword).end().end();

            if (options.canClear == CanClear.YES) {
                formBuilder.buttonRow(applyPassword, clearPassword, FormBuilder.PanelConstraints.LEFT_ALIGN).end();
            } else {
                formBuilder.buttonRow(applyPassword, FormBuilder.PanelConstraints.LEFT_ALIGN).end();
            }

            // The finished form fills the center of a BorderLayout panel whose CardBorder carries
            // passwordHeader.
            jPanel = new JPanel(new BorderLayout());
            jPanel.add(formBuilder.getPanel(), BorderLayout.CENTER);
            jPanel.setBorder(new CardBorder(options.passwordHeader));
        }

        public JPanel getJPanel() { return this.jPanel; }

        /**
         * Clears only the text of the three password fields; every caller runs
         * setComponentEnablement right after, because the button states depend on this text.
         */
        public void resetPasswordFields(){
            currentPassword.setText("");
            newPassword.setText("");
            confirmPassword.setText("");
        }

        /**
         * With no password defined, the current-password field is disabled and apply needs only
         * new and confirm filled. With one defined, apply also needs current filled. Clear needs a
         * defined password, a filled current field and both new fields empty. For example, typing
         * "abc" into current alone enables clear but not apply.
         */
        public void setComponentEnablement() {
            boolean isPasswordDefined = passwordManager.isPasswordDefined(lock);

            currentPasswordLabel.setEnabled(isPasswordDefined);
            currentPassword.setEnabled(isPasswordDefined);

            boolean enableApplyButton = hasAllOfFieldsTextSet(newPassword, confirmPassword);
            if(isPasswordDefined) {
                enableApplyButton &= hasAllOfFieldsTextSet(currentPassword);
            }

            applyPassword.setEnabled(enableApplyButton);

            boolean enableClearButton = false;
            if(isPasswordDefined) {
                enableClearButton = hasAllOfFieldsTextSet(currentPassword) &&
                        hasNoneOfFieldsTextSet(newPassword, confirmPassword);
            }
            clearPassword.setEnabled(enableClearButton);
        }

        /**
         * True when every given field holds at least one character; true for an empty argument
         * list.
         */
        private boolean hasAllOfFieldsTextSet(JPasswordField... fields) {
            for (JPasswordField jPasswordField : fields) {
                if (jPasswordField.getPassword().length == 0) {
                    return false;
                }
            }
            return true;
        }

        /**
         * True when every given field is empty, the mirror of hasAllOfFieldsTextSet.
         */
        private boolean hasNoneOfFieldsTextSet(JPasswordField... fields) {
            for (JPasswordField jPasswordField : fields) {
                if (jPasswordField.getPassword().length > 0) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Shows message in a balloon attached to the east side of component; used for the
         * wrong-password and mismatch errors.
         */
        private static void showBalloonWithStatusMessage(JComponent component, String message) {
            final String displayMessage = "";
            BalloonTip.AttachLocation attachLocation = BalloonTip.AttachLocation.EAST;
            DisplayMessageFactory.messageWithTitle(component, message, displayMessage, attachLocation);
        }

        /**
         * Keeps the buttons in step with the typed text by rerunning enablement whenever
         * DocumentUpdateListener calls update.
         */
        private class PasswordFieldTextChangedAction extends DocumentUpdateListener {
            public void update() {
                setComponentEnablement();
            }
        }

        private class ApplyPasswordAction extends AbstractActionDefinition {

            public ApplyPasswordAction(TextResource textResource) {
                this.putValue("Name", textResource.applyPassword());
                this.putValue("InternalName", names.applyNewPassword);
                this.putValue("Function", ActionDefinition.Function.PRIMARY);
            }

            /**
             * If the lock already has a password, the current password must first verify against
             * lockForVerification. Only then are new and confirm compared, and only an exact match
             * calls setNewPassword. With no password defined, the current field is never checked.
             * Whatever the outcome, the fields are emptied, so after an error every entry must be
             * retyped.
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                // The char arrays become Strings for the manager calls and the equals comparison.
                String currentPasswordValue = String.valueOf(currentPassword.getPassword());
                String newPasswordValue = String.valueOf(newPassword.getPassword());
                String confirmPasswordValue = String.valueOf(confirmPassword.getPassword());

                if(passwordManager.isPasswordDefined(lock) && !passwordManager.verifyPassword(lockForVerification, currentPasswordValue)) {
                    showBalloonWithStatusMessage(currentPassword, textResource.wrongPassword());
                }else if (newPasswordValue.equals(confirmPasswordValue)) {
                    passwordManager.setNewPassword(lock, newPasswordValue);

                    if(showBalloonOnSuccess) {
                        DisplayMessageFactory.messageWithTitleCloseOnlyOnClick(applyPassword,
                                textResource.safetyPasswordSet(),
                                "", BalloonTip.AttachLocation.EAST);
                    }
                } else {
                    showBalloonWithStatusMessage(confirmPassword, textResource.passwordsDoNotMatch());
                }
                resetPasswordFields();
                setComponentEnablement();
            }
        }

        /**
         * Only reachable when canClear is YES, since otherwise the button is created but never
         * added to the form.
         */
        private class ClearPasswordAction extends AbstractActionDefinition {

            public ClearPasswordAction(TextResource textResource) {
                this.putValue("Name", textResource.clearPassword());
                this.putValue("InternalName", names.clearPassword);
                this.putValue("Function", ActionDefinition.Function.SECONDARY);
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                // Clears the password under lock only when the current password verifies. The
                // button is enabled only while a password is defined, current is filled and both
                // new fields are empty.
                if(passwordManager.verifyPassword(lockForVerification, String.valueOf(currentPassword.getPassword()))) {
                    passwordManager.clearPassword(lock);
                } else {
                    showBalloonWithStatusMessage(currentPassword, textResource.wrongPassword());
                }
                resetPasswordFields();
                setComponentEnablement();
            }
        }
    }

    /**
     * Derives every component name from one base. For example, the base "safety.password" gives
     * "current.safety.password", "confirm.new.safety.password" and "apply.new.safety.password".
     * The provider passes these as field names and action internal names.
     */
    public static class PasswordPanelNames {
        public final String panelName;
        public final String currentPassword;
        public final String newPassword;
        public final String confirmNewPassword;
        public final String applyNewPassword;
        public final String clearPassword;

        public PasswordPanelNames(String panelName) {
            this.panelName = panelName;
            this.currentPassword = "current." + panelName;
            this.newPassword = "new." + panelName;
            this.confirmNewPassword = "confirm.new." + panelName;
            this.applyNewPassword = "apply.new." + panelName;
            this.clearPassword = "clear." + panelName;
        }
    }

    /**
     * Immutable bundle that the provider reads through its private fields directly, which nested
     * classes of the same outer class are allowed to do.
     */
    static class PasswordPanelOptions {
        private final PasswordPanelNames names;
        private final String passwordHeader;
        private final String passwordDescription;
        private final PasswordManager.Lock lock;
        private final PasswordManager.Lock lockForVerification;
        private final CanClear canClear;
        private final ShowBalloonOnSuccess showBalloonOnSuccess;

        public PasswordPanelOptions(PasswordPanelNames names,
                                    String passwordHeader,
                                    String passwordDescription,
                                    PasswordManager.Lock lock,
                                    PasswordManager.Lock lockForVerification,
                                    CanClear canClear, ShowBalloonOnSuccess showBalloonOnSuccess) {
            this.names = names;
            this.passwordHeader = passwordHeader;
            this.passwordDescription = passwordDescription;
            this.lock = lock;
            this.lockForVerification = lockForVerification;
            this.canClear = canClear;
            this.showBalloonOnSuccess = showBalloonOnSuccess;
        }
    }
}
