/*
 * Builds a full-width on-screen keyboard dialog for editing an ExpressionBranchNode. The
 * constructor creates the editor field, loads the holder's expression into it and binds Enter to
 * apply and Escape to cancel. It then places the field above a card panel that switches between an
 * "f(x)" card with an ExpressionPanel and an "ABC" card with a letter keyboard. Validity is judged
 * by generating script code from the field and passing it to the ExpressionValidator. onShow docks
 * the dialog at the bottom of the screen, and onApply writes the expression back to the holder.
 */
package gui.tools.dialogs.input.expression;

import com.ur.lang.Defense;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.AbstractPicker;
import com.ur.swing.InputPicker;
import com.ur.swing.ScreenUtils;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextPicker;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import gui.controllerinterface.ExpressionValidator;
import gui.program.services.ProgramReferenceService;
import gui.tools.dialogs.CardLayoutUtil;
import gui.tools.dialogs.ExpressionContentProvider;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;

public class ExpressionPicker extends AbstractPicker {

    public static final String EXPRESSION_TEXT_FIELD = "expressionTextField.ExpressionEditorPanel";
    public static final String OK_BUTTON = "OK." + ExpressionPicker.class.getSimpleName();
    public static final String TEXT_PICKER = "TEXT_PICKER." + ExpressionPicker.class.getSimpleName();
    public static final String BACKSPACE_BUTTON = "BACKSPACE." + TextPicker.class.getSimpleName();

    /**
     * When the look and feel defines no "ExpressionPicker.border", a plain black line border is
     * used instead.
     */
    private static final Border KEYBOARD_BORDER = UIManager.getBorder("ExpressionPicker.border") == null ? BorderFactory
    .createLineBorder(Color.BLACK) : UIManager.getBorder("ExpressionPicker.border");
    private static final Border OUTER_BORDER = UIManager.getBorder("ExpressionPicker.outerBorder");
    /**
     * isSelected compares other borders against this one instance, so only a border equal to it
     * counts as selected.
     */
    private static final CompoundBorder SELECTED_COMPONENT_BORDER = new CompoundBorder(new LineBorder(Color.DARK_GRAY, 1),
                                                                                       new LineBorder(Color.LIGHT_GRAY, 2));

    /**
     * Defaults to 38x42 when "TextPicker.dimensions" is undefined; the height also fixes the text
     * field height and the builders' row height.
     */
    final static Dimension BUTTON_DIMENSIONS = UIManager.getDimension("TextPicker.dimensions") == null ? new Dimension(38,
                                                                                                                       42) : UIManager
    .getDimension("TextPicker.dimensions");
    /**
     * Missing keys give 0 here and null for the colours and fonts below; ExpressionPanel
     * substitutes its own background when BACKGROUND is null.
     */
    final static int PADDING = UIManager.getInt("TextPicker.padding");
    final static Color BACKGROUND = UIManager.getColor("TextPicker.background");
    final static Color NUMBER_KEYS = UIManager.getColor("NumberPicker.numberKeysColor");
    final static Color OTHER_KEYS = UIManager.getColor("NumberPicker.otherKeysColor");
    final static Font BOLD_FONT = UIManager.getFont("TextPicker.font");
    final static Font OTHER_BOLD_FONT = UIManager.getFont("TextPicker.otherFont");

    /**
     * Width of the empty struts on the left and right of the text field in createTextInputPanel.
     */
    private static final int INPUT_FIELD_HORIZONTAL_PADDING = 80;
    private final InputMap inputMap;
    private final ActionMap actionMap;
    private final ExpressionEditorJTextField expressionTextField;
    private final ExpressionValidator expressionValidator;

    /**
     * Starts as a no-op holder; the constructor replaces it with the non-null holder passed in.
     */
    private ExpressionHolder provider = new DUMMY();

    public ExpressionPicker(ExpressionHolder provider,
                            ExpressionContentProvider contentProvider,
                            ProgramReferenceService programReferenceService,
                            ExpressionValidator expressionValidator) {
        // The superclass stores the new field as textField; the cast recovers the
        // expression-specific type for later calls.
        super(new ExpressionEditorJTextField(contentProvider, programReferenceService));
        this.expressionTextField = (ExpressionEditorJTextField) this.textField;
        expressionTextField.setHasWarningBorder(false);

        // These checks follow super() because that call must come first. expressionValidator is
        // not checked, and when it is null the validator below judges every input invalid.
        Defense.notNull(provider);
        Defense.notNull(contentProvider);
        Defense.notNull(programReferenceService);

        this.provider = provider;
        this.expressionValidator = expressionValidator;
        // A width of -1 leaves the width to the BorderLayout centre, so only the height is fixed
        // to one key row.
        textField.setPreferredSize(new Dimension(-1, BUTTON_DIMENSIONS.height));
        textField.setSize(-1, BUTTON_DIMENSIONS.height);
        textField.setName(EXPRESSION_TEXT_FIELD);
        expressionTextField.setSelectableInExpressionEditor();
        // The expression is loaded before Escape is bound, so the text that Escape captures and
        // later restores is this starting text.
        expressionTextField.setExpression(provider.getExpression());

        keyboardDialog.getRootPane().setBorder(OUTER_BORDER);
        keyboardDialog.getRootPane().setWindowDecorationStyle(JRootPane.NONE);

        JPanel contentPane = (JPanel) keyboardDialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        // Bindings live on the content pane with WHEN_IN_FOCUSED_WINDOW, so Enter and Escape act
        // wherever focus is in the dialog.
        actionMap = contentPane.getActionMap();
        inputMap = contentPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

        pressEscapeKey(textField);
        pressEnterKey();

        // Removes any keyboard panel the superclass placed in the content pane before the picker
        // builds its own layout.
        if (keyboardPanel != null) {
            keyboardDialog.getContentPane().remove(keyboardPanel);
        }

        // Move the caret to the end
        textField.setCaretPosition(textField.getText().length());

        // This local variable shadows the inherited keyboardPanel field. The local holds the
        // letter keyboard for the "ABC" card, while the field is later set to the ExpressionPanel
        // on the "f(x)" card.
        final JPanel keyboardPanel;
        final JPanel textToFunctionPanel = new JPanel(new CardLayout());
        // The letter keyboard's switch button flips the cards to "f(x)".
        keyboardPanel = new SwitchableKeyboardPanel(this.expressionTextField,
                                                    new SwitchToCard(textToFunctionPanel,
                                                                            "f(x)"));
        // Given to the "ABC" switch button so that switching to that card also turns the letter
        // keyboard on.
        ActionListener ABCActivatedListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ((SwitchableKeyboardPanel) keyboardPanel).keyboardOn();
            }
        };

        // functions card
        textToFunctionPanel.add(new JPanel(new BorderLayout()) {

            {
                // The ExpressionPanel receives the "ABC" switch button as its extra action, which
                // connects the two cards.
                ExpressionPanel panel = new ExpressionPanel(expressionTextField, ExpressionPicker.this,
                                                            contentProvider, new SwitchToCard(
                                                                                              textToFunctionPanel,
                                                                                              "ABC", ABCActivatedListener));
                // Assigning the field inside the anonymous panel's initializer makes the inherited
                // keyboardPanel refer to the expression panel.
                ExpressionPicker.this.keyboardPanel = panel;
                add(panel, BorderLayout.CENTER);
                setBackground(BACKGROUND);
                setBorder(KEYBOARD_BORDER);
            }
        }, "f(x)");
        // keyboard card
        textToFunctionPanel.add(new JPanel(new BorderLayout()) {

            {
                add(keyboardPanel, BorderLayout.CENTER);
                setBackground(BACKGROUND);
                setBorder(TextPicker.KEYBOARD_BORDER);
            }
        }, "ABC");

        // The text field with its side padding sits north, and the switchable cards fill the
        // centre.
        keyboardDialog.getContentPane().add(createTextInputPanel(textField), BorderLayout.NORTH);
        keyboardDialog.getContentPane().add(textToFunctionPanel, BorderLayout.CENTER);
        keyboardDialog.setBackground(BACKGROUND);
        // The raw string is ignored: the check validates the script code generated from the
        // field's expression. getErrorMessage supplies no message.
        TextFieldUtils.bindValidator(textField, new ValidationStrategy() {
            public boolean isValid(String uncheckedString) {
                if (ExpressionPicker.this.expressionValidator != null) {
                    String generatedScript = ExpressionPicker.this.expressionTextField.generateScriptCode();
                    return ExpressionPicker.this.expressionValidator.isValid(generatedScript);
                }
                return false;
            }

            public String getErrorMessage(String uncheckedString) {
                return null;
            }
        });
        // pack sets the dialog's preferred height, which onShow keeps while stretching the width.
        keyboardDialog.pack();
    }

    private JPanel createTextInputPanel(JTextComponent textField) {
        JPanel textInputPanel = new JPanel(new BorderLayout());
        textInputPanel.add(Box.createHorizontalStrut(INPUT_FIELD_HORIZONTAL_PADDING), BorderLayout.WEST);
        textInputPanel.add(textField, BorderLayout.CENTER);
        textInputPanel.add(Box.createHorizontalStrut(INPUT_FIELD_HORIZONTAL_PADDING), BorderLayout.EAST);
        return textInputPanel;
    }

    @Override
    public String getName() {
        return TEXT_PICKER;
    }

    @Override
    public void onShow() {
        // Example: with a screen at y=0 and height 800 and a packed dialog 300 high, the dialog is
        // placed at y=500 and spans the full screen width. visiblePositionY is shifted by the
        // screen's offset relative to the parent frame.
        Rectangle frameBounds = keyboardDialog.getParent().getBounds();
        Rectangle screenBounds = ScreenUtils.getScreenBounds();
        visiblePositionY = screenBounds.y - frameBounds.y + visiblePositionY;
        int screenY = screenBounds.y + screenBounds.height - keyboardDialog.getHeight();
        keyboardDialog.setBounds(screenBounds.x, screenY, (int) screenBounds.getWidth(), keyboardDialog.getHeight());
        keyboardDialog.setVisible(true);
    }

    @Override
    public void onApply() {
        // The holder receives the edited expression before the completion listener is asked to
        // apply.
        provider.setExpression(this.expressionTextField.getExpression());
        completedListener.requestApply();
    }

    /**
     * Number-pad key that inserts its own character as plain text, updates the field and hands
     * focus back to it.
     */
    static class OnScreenKey extends JButton {

        OnScreenKey(final char mainChar, final ExpressionEditorJTextField component) {
            setText(Character.toString(mainChar));
            setName(Character.toString(mainChar));
            addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    component.insertText(getText());
                    component.updateInputTextField();
                    component.requestFocus();
                }
            });

            // '-' and '.' use the other-keys colour, and every other character uses the number
            // colour.
            setBackground(mainChar == '-' || mainChar == '.' ? OTHER_KEYS : NUMBER_KEYS);
            setFont(BOLD_FONT);
            // '0' spans two keys plus one gap; with 38-wide keys and a padding of 4 that gives 80.
            setSize(mainChar == '0' ? BUTTON_DIMENSIONS.width * 2 + PADDING : BUTTON_DIMENSIONS.width, BUTTON_DIMENSIONS.height);
            // The key is not focusable, so pressing it never takes focus from the text field.
            setFocusable(false);
        }
    }

    /**
     * Inserts the function name rather than the displayed label, as a token padded with a space on
     * each side.
     */
    static class FunctionKey extends JButton {

        public FunctionKey(String display, final String function, int width, final ExpressionEditorJTextField component) {
            setText(display);
            setName(function);
            addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    component.insertToken(" " + getName() + " ");
                    component.updateInputTextField();
                    component.requestFocus();
                }
            });

            setBackground(OTHER_KEYS);
            setFont(BOLD_FONT);
            // A key that is n keys wide spans n widths plus n-1 gaps; for example, width 3 with
            // 38-wide keys and padding 4 gives 114+8=122.
            setSize(BUTTON_DIMENSIONS.width * width + PADDING * (width - 1), BUTTON_DIMENSIONS.height);
            setFocusable(false);
        }
    }

    /**
     * Outside its own doLayout, getSize reports at least the preferred width. During layout the
     * flag makes it report the true size, so the children are placed within the actual bounds.
     */
    static class WideComboBox extends JComboBox {

        private boolean layingOut = false;

        @Override
        public void doLayout() {
            // The finally block clears the flag even when layout throws, so later getSize calls
            // widen again.
            try {
                layingOut = true;
                super.doLayout();
            } finally {
                layingOut = false;
            }
        }

        @Override
        public Dimension getSize() {
            Dimension dim = super.getSize();
            if (!layingOut) {
                dim.width = Math.max(dim.width, getPreferredSize().width);
            }
            return dim;
        }
    }

    /**
     * Key that passes its character to insertSpecialChar; the label can differ from the character
     * inserted.
     */
    static class SpecialKey extends JButton {

        SpecialKey(final char key, final ExpressionEditorJTextField component) {
            this(Character.toString(key), key, component);
        }

        SpecialKey(String display, final char key, final ExpressionEditorJTextField component) {
            setText(display);
            setName(display);
            addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    component.insertSpecialChar(key);
                    component.updateInputTextField();
                    component.requestFocus();
                }
            });

            setBackground(NUMBER_KEYS);

            // The look-and-feel font is kept only when its family is "DejaVu"; otherwise the
            // logical Dialog font with the same style and size is used.
            if (BOLD_FONT.getFamily().equals("DejaVu")) {
                setFont(BOLD_FONT);
            } else {
                setFont(new Font(Font.DIALOG, BOLD_FONT.getStyle(), BOLD_FONT.getSize()));
            }

            setSize(BUTTON_DIMENSIONS.width, BUTTON_DIMENSIONS.height);
            setFocusable(false);
        }
    }

    private void pressEnterKey() {

        // Enter anywhere in the dialog hides it with an Apply request.
        inputMap.put(KeyStroke.getKeyStroke("ENTER"), "Enter");

        actionMap.put("Enter", new AbstractAction() {

            private static final long serialVersionUID = 1130993426922231973L;

            public void actionPerformed(ActionEvent e) {
                hideInputPanel(InputPicker.Request.Apply);
            }
        });
    }

    private void pressEscapeKey(JTextComponent field) {

        inputMap.put(KeyStroke.getKeyStroke("ESCAPE"), "Escape");

        actionMap.put("Escape", new AbstractAction() {

            // The original text is captured when the action is created, which happens during the
            // constructor, not each time the dialog is shown.
            String originalText = field.getText();

            @Override
            public void actionPerformed(ActionEvent e) {
                // The field is restored to that text before the dialog is hidden with a Cancel
                // request.
                field.setText(originalText);
                hideInputPanel(InputPicker.Request.Cancel);
            }
        });
    }

    public static boolean isSelected(Object border) {
        return SELECTED_COMPONENT_BORDER.equals(border);
    }

    /**
     * Button labelled with a card name; pressing it flips textToFunctionPanel to the card of that
     * name and also runs any extra listeners passed in.
     */
    class SwitchToCard extends JButton {

        SwitchToCard(final JPanel textToFunctionPanel,
                     final String text,
                     ActionListener... actionListeners) {
            setBackground(OTHER_KEYS);
            setText(text);
            setFont(OTHER_BOLD_FONT);
            setIcon(ButtonImageResource.keyboard());
            // The button is two keys wide plus one gap, like the '0' key.
            setSize(BUTTON_DIMENSIONS.width * 2 + PADDING, BUTTON_DIMENSIONS.height);
            setHorizontalTextPosition(SwingConstants.LEFT);
            setFocusable(false);

            addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    CardLayoutUtil.flipToCard(textToFunctionPanel, text);
                }
            });

            for (ActionListener actionListener : actionListeners) {
                addActionListener(actionListener);
            }
        }

    }

    /**
     * Placeholder holder that returns null and ignores writes; it serves only as the field's value
     * until the constructor replaces it.
     */
    private static class DUMMY implements ExpressionHolder {

        public ExpressionBranchNode getExpression() {

            return null;
        }

        public void setExpression(ExpressionBranchNode text) {

        }
    }
}
