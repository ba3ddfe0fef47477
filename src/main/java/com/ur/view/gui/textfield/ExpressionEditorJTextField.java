/*
 * Shows and edits a formula held as an ExpressionBranchNode tree, with the displayed text produced
 * from that tree by generateText() rather than typed into the document. Key events, paste and the
 * insert* methods change the tree at the current selection, then regenerate the text and move the
 * caret. By default the field cannot take focus, and a mouse press opens an ExpressionPicker popup
 * that commits a new tree back. setSelectableInExpressionEditor switches to in-place key editing
 * instead. The tree is shared with the optional ExpressionNodeProperty through setExpression and
 * the picker's commit path, and updateInputTextField picks a normal or warning border and font.
 */
package com.ur.view.gui.textfield;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.swing.CloseListener;
import com.ur.swing.aspects.UIInvokeAndWait;
import com.ur.swing.number.OnEditListener;
import com.ur.swing.text.BackspaceSupport;
import com.ur.util.logging.Log;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.domain.program.expression.ExpressionCharNode;
import com.ur.view.domain.program.expression.ExpressionGeomFeatureNode;
import com.ur.view.domain.program.expression.ExpressionIONode;
import com.ur.view.domain.program.expression.ExpressionLeafNode;
import com.ur.view.domain.program.expression.ExpressionNode;
import com.ur.view.domain.program.expression.ExpressionTokenNode;
import com.ur.view.domain.program.expression.ExpressionVariableNode;
import com.ur.view.domain.program.expression.ExpressionWaypointNode;

import gui.controllerinterface.DefaultExpressionValidatorImpl;
import gui.controllerinterface.ExpressionValidator;
import gui.program.Variable;
import gui.program.WaypointNode;
import gui.program.services.ProgramReferenceService;
import gui.tools.dialogs.ExpressionContentProvider;
import gui.tools.dialogs.input.expression.ExpressionHolder;
import gui.tools.dialogs.input.expression.ExpressionPicker;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.Keymap;

public class ExpressionEditorJTextField
        extends JTextField
        implements BackspaceSupport
{
    private static final Color WARNING_COLOR = UIManager.getColor("undefined.warning");
    private Font normalFont;
    private Font warningFont;
    private Border normalBorder;
    private Border warningBorder;
    /**
     * Starts true and gates both the warning border and the italic warning font in
     * updateInputTextField.
     */
    private boolean hasWarningBorder = true;
    private ShowExpressionPicker expressionPicker;
    private ExpressionContentProvider contentProvider;
    private ProgramReferenceService programReferenceService;
    /**
     * Starts as an empty tree, so generateText and updateInputTextField work before any expression
     * is set.
     */
    private ExpressionBranchNode expression = new ExpressionBranchNode();
    /**
     * While true, blank text is shown as the light-gray placeholder "f(x)";
     * setSelectableInExpressionEditor clears it.
     */
    private boolean showGhostText = true;
    /**
     * Optional owner of the expression; when non-null, every committed expression is also written
     * to it.
     */
    private ExpressionNodeProperty node;

    public ExpressionEditorJTextField() {
        // Supplies a content provider whose function, input, output, pose and variable lists are
        // all empty; the reference service stays null until setProgramReferenceService is called.
        this(new ExpressionContentProvider(null,null,null,null,null,null) {
            @Override
            public DefaultComboBoxModel getFunctions() {
                return new DefaultComboBoxModel();
            }

            @Override
            public DefaultComboBoxModel getInputs() {
                return new DefaultComboBoxModel();
            }

            @Override
            public DefaultComboBoxModel getOutputs() {
                return new DefaultComboBoxModel();
            }

            @Override
            public DefaultComboBoxModel getPoses() {
                return new DefaultComboBoxModel();
            }

            @Override
            public DefaultComboBoxModel getVariables() {
                return new DefaultComboBoxModel();
            }
        }, null);
    }

    @Inject
    public ExpressionEditorJTextField(ExpressionContentProvider contentProvider, ProgramReferenceService programReferenceService) {
        this.contentProvider = contentProvider;
        this.programReferenceService = programReferenceService;

        // Keys reach this field only after setSelectableInExpressionEditor makes it focusable. The
        // empty ExpressionKeyMap binds no actions, so typing is handled by FunctionKeyAdapter,
        // which edits the tree instead of the text document.
        addMouseListener(expressionPicker = new ShowExpressionPicker(new DefaultExpressionValidatorImpl()));
        updateInputTextField();
        setFocusable(false);
        setKeymap(new ExpressionKeyMap());
        addKeyListener(new FunctionKeyAdapter());
    }

    /**
     * Switches to inline editing: no placeholder, no popup on click, and focus enabled so
     * FunctionKeyAdapter receives keys.
     */
    @UIInvokeAndWait
    public void setSelectableInExpressionEditor() {
        this.showGhostText = false;
        removeMouseListener(expressionPicker);
        setFocusable(true);
        setForeground(Color.black);
        updateInputTextField();
    }

    public void setProgramReferenceService(ProgramReferenceService service) {
        this.programReferenceService = service;
    }

    /**
     * Adopts the node's current expression without refreshing the display; node must be non-null,
     * and updateInputTextField must be called to show the new text.
     */
    public void setNodeWithExpression(ExpressionNodeProperty node) {
        this.node = node;
        this.expression = node.getExpression();
    }

    /**
     * Writes through to the owning node, if any, before regenerating the text and border.
     */
    public void setExpression(ExpressionBranchNode e) {
        this.expression = e;
        if (node != null) {
            node.setExpression(e);
        }
        updateInputTextField();
    }

    public ExpressionBranchNode getExpression() {
        return expression;
    }

    /**
     * Redirects JTextComponent's replaceSelection into the tree so inserted text becomes character
     * nodes.
     */
    public void replaceSelection(String content) {
        insertText(content);
    }

    /**
     * Cut and copy do nothing.
     */
    public void cut() {/*nop*/}

    public void copy() {/*nop*/}

    /**
     * Only plain-string clipboard content is inserted, one character node per char; unsupported or
     * unreadable content is silently dropped.
     */
    public void paste() {
        Log.trace("Pasting");
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        try {
            if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                String text = (String)t.getTransferData(DataFlavor.stringFlavor);
                insertText(text);
            }
        } catch (UnsupportedFlavorException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Removes the range from the tree but leaves the displayed text unchanged. Afterwards the dot
     * sits at start and the mark at end, so callers read getSelectionStart() as the insertion
     * point. A later setText or updateInputTextField shows the change.
     */
    public void removeSelection(int start, int end) {
        expression.removeRange(start, end);
        setCaretPosition(end);
        moveCaretPosition(start);
    }

    /**
     * Selects the whole leaf node that begins at start, so delete removes a token or reference as
     * one unit. For example, a three-character token at 2 selects 2 to 5; if no leaf starts there,
     * the selection is left as it was.
     */
    private void selectNodeAfter(int start) {
        ExpressionLeafNode e = expression.getLeafNodeStartingAt(start);
        if (e != null) {
            int end = start + e.getLength();
            setCaretPosition(start);
            moveCaretPosition(end);
        }
    }

    /**
     * Mirror of selectNodeAfter for the leaf ending at end, leaving the dot at the leaf's start.
     */
    private void selectNodeBefore(int end) {
        ExpressionNode.TextRange tr = expression.getRangeForLeafNodeEndingAt(end);
        if (tr != null) {
            setCaretPosition(tr.t_end);
            moveCaretPosition(tr.t_start);
        }
    }

    /**
     * Adds one ExpressionCharNode per character at consecutive indices, so "ab" at 4 puts 'a' at 4
     * and 'b' at 5. It does not touch the displayed text or the caret.
     */
    public void insertText(int pos, String text) {
        for (int i = 0; i < text.length(); ++i) {
            expression.insertElementAt(new ExpressionCharNode(text.charAt(i)), pos + i);
        }
    }

    /**
     * Replaces the selection with a single variable node and advances the caret by the length of
     * variable.toString().
     */
    public void insertVariable(Variable variable) {
        String text = variable.toString();
        removeSelection(getSelectionStart(), getSelectionEnd());
        expression.insertElementAt(new ExpressionVariableNode(variable), getSelectionStart());
        moveCaretForward(text.length());
    }

    public void insertWaypoint(WaypointNode waypointNode) {
        String text = waypointNode.getName();
        removeSelection(getSelectionStart(), getSelectionEnd());
        expression.insertElementAt(new ExpressionWaypointNode(waypointNode), getSelectionStart());
        moveCaretForward(text.length());
    }

    public void insertGeomFeature(GeomFeature geomFeature) {
        String text = geomFeature.toString();
        removeSelection(getSelectionStart(), getSelectionEnd());
        ExpressionGeomFeatureNode featureNode = new ExpressionGeomFeatureNode();
        // The feature is stored as a reference from programReferenceService, not as the
        // GeomFeature itself.
        featureNode.initialSetFeatureReference(programReferenceService.getGeomFeatureReference(geomFeature));
        expression.insertElementAt(featureNode, getSelectionStart());
        moveCaretForward(text.length());
    }

    public void insertIONode(Pin<?> pin) {
        removeSelection(getSelectionStart(), getSelectionEnd());
        ExpressionIONode ioNode = new ExpressionIONode(programReferenceService.getPinReference(pin));
        expression.insertElementAt(ioNode, getSelectionStart());
        // Advances the caret by the IO node's own length rather than by a separately computed
        // string.
        moveCaretForward(ioNode.getLength());
    }

    public void insertToken(String text) {
        removeSelection(getSelectionStart(), getSelectionEnd());
        expression.insertElementAt(new ExpressionTokenNode(text), getSelectionStart());
        moveCaretForward(text.length());
    }

    /**
     * Unlike the other insert methods, this regenerates the text without explicitly placing the
     * caret.
     */
    public void insertSpecialChar(char c) {
        removeSelection(getSelectionStart(), getSelectionEnd());
        expression.insertElementAt(new ExpressionCharNode(c), getSelectionStart());
        getSelectionStart();
        setText(generateText());
    }

    /**
     * Expects a signature with '(' before ')'. "max(a, b)" yields token "max", chars "(", token
     * "a", chars ", ", token "b", chars ")". "f()" splits into one blank piece, which is skipped,
     * giving "f()".
     */
    public void insertFunction(String function) {
        insertToken(function.substring(0, function.indexOf("(")));
        insertText("(");
        boolean insertComma = false;

        for (String each : function.substring(function.indexOf("(") + 1, function.indexOf(")")).split(",")) {
            if (insertComma) {
                insertText(", ");
            }
            if (!StringUtils.isNullOrOnlyWhitespace(each)) {
                insertToken(each.trim());
                insertComma = true;
            }
        }
        insertText(")");
    }

    /**
     * Reads the insertion point before setText, because setText can move the caret. If the target
     * offset is outside the new text, setCaretPosition throws and the caret goes to the end
     * instead.
     */
    private void moveCaretForward(int byAmount) {
        int i = getSelectionStart();
        setText(generateText());
        try {
            setCaretPosition(i + byAmount);
        } catch (Exception e) {
            setCaretPosition(getText().length());
        }
    }

    /**
     * Replaces the selection with one character node per char, regenerates the text, and puts the
     * caret right after the inserted text, falling back to the end of the text.
     */
    public void insertText(String text) {
        removeSelection(getSelectionStart(), getSelectionEnd());
        int i = getSelectionStart();
        insertText(i, text);
        setText(generateText());
        try {
            setCaretPosition(i + text.length());
        } catch (Exception e) {
            setCaretPosition(getText().length());
        }
    }

    public String generateText() {
        StringBuffer s = new StringBuffer();
        expression.generateText(s);
        return s.toString();
    }

    public String generateScriptCode() {
        return expression.generateScriptCode();
    }

    /**
     * Captures the caret and selection before setText replaces the text, and caps each to the new
     * length. The selection direction is then restored. For example, a selection of 2 to 5 with
     * the caret at 2 and new text of length 4 becomes mark 4 and dot 2.
     */
    public void updateInputTextField() {
        int caretPosition = getCaretPosition();
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        String text = generateText();

        boolean hasNoExpressionText = hasNoExpression(text);
        if (hasNoExpressionText) {
            text = "f(x)";
        }
        setText(text);

        caretPosition = capToLengthOfText(caretPosition, text);
        selectionEnd = capToLengthOfText(selectionEnd, text);
        selectionStart = capToLengthOfText(selectionStart, text);
        if (caretPosition == selectionStart) {
            setCaretPosition(selectionEnd);
            moveCaretPosition(selectionStart);
        } else {
            setCaretPosition(selectionStart);
            moveCaretPosition(selectionEnd);
        }

        // The warning border and font apply only when text is shown, the expression is undefined,
        // and hasWarningBorder is set; super calls bypass the once-only overrides below.
        setForeground(hasNoExpressionText ? Color.LIGHT_GRAY : Color.BLACK);
        Border border = getBorder(hasNoExpressionText, !expression.isUndefined(), hasWarningBorder);
        super.setBorder(border);
        Font font = getFont(hasNoExpressionText, !expression.isUndefined(), hasWarningBorder);
        super.setFont(font);
    }

    /**
     * True only when the generated text is blank and the placeholder is enabled.
     */
    private boolean hasNoExpression(String text) {
        if (StringUtils.isNullOrOnlyWhitespace(text) && showGhostText) {
            return true;
        }
        return false;
    }

    /**
     * Returns warningFont only when all three conditions favour a warning; getBorder applies the
     * same rule.
     */
    private Font getFont(boolean isExpressionNotSet, boolean isDefined, boolean hasWarningFont) {
        return isExpressionNotSet || isDefined || !hasWarningFont ? normalFont : warningFont;
    }

    private Border getBorder(boolean isExpressionNotSet, boolean isDefined, boolean hasWarningBorder1) {
        return isExpressionNotSet || isDefined || !hasWarningBorder1 ? normalBorder : warningBorder;
    }

    /**
     * Caps only from above; a negative position is returned unchanged.
     */
    private int capToLengthOfText(int caretPosition, String text) {
        return caretPosition > text.length() ? text.length() : caretPosition;
    }

    /**
     * Deletes a non-empty selection. Otherwise it selects and deletes the whole leaf node ending
     * at the caret, and does nothing at position 0. keyReleased refreshes the text afterwards.
     */
    public void backspace() {
        if ((getSelectionStart() - getSelectionEnd()) != 0) {
            removeSelection(getSelectionStart(), getSelectionEnd());
        } else if (getSelectionStart() > 0) {
            selectNodeBefore(getSelectionStart());
            removeSelection(getSelectionStart(), getSelectionEnd());
        }
    }

    /**
     * Forward counterpart of backspace, acting on the leaf starting at the caret and stopping at
     * the end of the shown text.
     */
    public void delete() {
        if ((getSelectionStart() - getSelectionEnd()) != 0) {
            removeSelection(getSelectionStart(), getSelectionEnd());
        } else if (getSelectionStart() < getText().length()) {
            selectNodeAfter(getSelectionStart());
            removeSelection(getSelectionStart(), getSelectionEnd());
        }
    }

    /**
     * Affects only pickers opened after this call; an open picker keeps the validator it was
     * created with.
     */
    public void setExpressionValidator(ExpressionValidator expressionValidator) {
        expressionPicker.setExpressionValidator(expressionValidator);
    }

    /**
     * Takes effect at the next updateInputTextField and controls the italic warning font as well.
     */
    public void setHasWarningBorder(boolean hasWarningBorder1) {
        this.hasWarningBorder = hasWarningBorder1;
    }

    /**
     * Only the first border set is kept; later calls, including any from the look and feel, are
     * ignored.
     */
    @Override
    public void setBorder(Border border) {
        setBorderOnlyOnceAndCreateWarningBorder(border);
    }

    private void setBorderOnlyOnceAndCreateWarningBorder(Border border) {
        if (normalBorder == null) {
            super.setBorder(border);
            normalBorder = border;
            warningBorder = createWarningBorder(border);
        }
    }

    /**
     * For original border B this gives a 2-pixel line in WARNING_COLOR around a 1-pixel gap around
     * B; for null, the line wraps just the gap.
     */
    private static Border createWarningBorder(Border border) {
        Border spaceAroundOriginalBorder = new EmptyBorder(new Insets(1,1,1,1));
        if (border != null) {
            spaceAroundOriginalBorder = new CompoundBorder(spaceAroundOriginalBorder, border);
        }
        return new CompoundBorder(new LineBorder(WARNING_COLOR,2), spaceAroundOriginalBorder);
    }

    /**
     * Like setBorder, only the first font is recorded, and its italic derivation becomes
     * warningFont.
     */
    @Override
    public void setFont(Font font) {
        setFontOnlyOnceAndCreateWarningFont(font);
    }

    private void setFontOnlyOnceAndCreateWarningFont(Font font) {
        if (normalFont == null) {
            super.setFont(font);
            normalFont = font;
            warningFont = createWarningFont(font);
        }
    }

    private Font createWarningFont(Font font) {
        return font.deriveFont(Font.ITALIC);
    }

    /**
     * Opens at most one picker at a time: while one is open expressionPicker is non-null, and
     * presses within 300 ms after it closes are ignored.
     */
    private class ShowExpressionPicker extends MouseAdapter {
        private long timeToWaitAfterClose = System.currentTimeMillis();
        private ExpressionPicker expressionPicker = null;
        private ExpressionValidator expressionValidator;

        public ShowExpressionPicker(ExpressionValidator expressionValidator) {
            this.expressionValidator = expressionValidator;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (!isEnabled() || !isEditable()) {
                return;
            } else {
                if (expressionPicker == null && timeToWaitAfterClose < System.currentTimeMillis()) {
                    setBackground(UIManager.getColor("textHighlight"));
                    // OnEditListeners registered on this field are told an edit is starting before
                    // the popup is built.
                    for (OnEditListener each : listenerList.getListeners(OnEditListener.class)) {
                        each.requestEdit();
                    }
                    expressionPicker = new ExpressionPicker(new ExpressionHolder() {

                        // The picker receives expression.clone() rather than the field's own tree
                        // instance.
                        public ExpressionBranchNode getExpression() {
                            return ExpressionEditorJTextField.this.getExpression().clone();
                        }

                        // Commits in this order: owning node, then this field's tree, then the
                        // display, and finally an ActionEvent to the field's ActionListeners.
                        public void setExpression(ExpressionBranchNode expression) {
                            if (node != null) {
                                node.setExpression(expression);
                            }
                            ExpressionEditorJTextField.this.expression = expression;
                            updateInputTextField();
                            postActionEvent();
                        }
                    }, contentProvider, programReferenceService, expressionValidator);

                    expressionPicker.addCloseListener(new CloseListener() {

                        public void onClose() {
                            expressionPicker = null;
                            timeToWaitAfterClose = System.currentTimeMillis() + 300;
                            setBackground(Color.white);
                        }
                    });
                    // Places the popup at the screen y of the field's bottom edge;
                    // getLocationOnScreen requires the field to be showing.
                    int position = ExpressionEditorJTextField.this.getLocationOnScreen().y + ExpressionEditorJTextField.this.getHeight();
                    expressionPicker.showInputPanelAt(ExpressionEditorJTextField.this, position);
                }
            }
        }

        public void setExpressionValidator(ExpressionValidator expressionValidator) {
            this.expressionValidator = expressionValidator;
        }
    }

    /**
     * keyTyped inserts printable characters, keyPressed dispatches backspace and delete, and
     * keyReleased regenerates the display after every key.
     */
    private class FunctionKeyAdapter
            extends KeyAdapter
    {
        @Override
        public void keyTyped(KeyEvent evt) {
            if (evt.isActionKey()) {
                return;
            }
            // Control characters such as backspace also arrive as typed chars; they are skipped
            // here and handled in keyPressed.
            if (Character.isISOControl(evt.getKeyChar())) {
                return;
            }
            insertText(evt.getKeyChar() + "");
        }

        @Override
        public void keyPressed(KeyEvent evt) {
            if (Character.isISOControl(evt.getKeyChar())) {
                if (KeyEvent.VK_BACK_SPACE == evt.getKeyCode()) {
                    backspace();
                } else if (KeyEvent.VK_DELETE == evt.getKeyCode()) {
                    delete();
                } else if (KeyEvent.VK_PASTE == evt.getKeyCode() || evt.getKeyCode() == KeyEvent.VK_V) {
                    // paste keys are not logged
                } else {
                    Log.trace("Control char pressed is " + evt.paramString());
                }
            }
        }

        @Override
        public void keyReleased(KeyEvent evt) {
            // Makes edits from backspace and delete visible, since removeSelection does not update
            // the text.
            updateInputTextField();
        }
    }

    /**
     * Binds no keystrokes and has no default action, so the text component performs no built-in
     * editing. It is its own resolve parent, and setting another parent throws.
     */
    private static class ExpressionKeyMap
            implements Keymap
    {

        public String getName() {
            return "EmptyMap";
        }

        public Action getDefaultAction() {
            return null;
        }

        public void setDefaultAction(Action a) {
        }

        public Action getAction(KeyStroke key) {
            return null;
        }

        public KeyStroke[] getBoundKeyStrokes() {
            return null;
        }

        public Action[] getBoundActions() {
            return null;
        }

        public KeyStroke[] getKeyStrokesForAction(Action a) {
            return null;
        }

        public boolean isLocallyDefined(KeyStroke key) {
            return false;
        }

        public void addActionForKeyStroke(KeyStroke key, Action a) {
        }

        public void removeKeyStrokeBinding(KeyStroke key) {
        }

        public void removeBindings() {
        }

        public Keymap getResolveParent() {
            return this;
        }

        public void setResolveParent(Keymap parent) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
