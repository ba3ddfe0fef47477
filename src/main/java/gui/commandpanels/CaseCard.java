/*
 * Edits one case of a switch in the program: a whole-number field sets the case value, and a
 * button removes the case. updateCard refreshes the title and the field, and hides the number for
 * the default case. ValidCaseNumberStrategy checks the field. On action, ChangeCaseIDListener
 * either restores the stored value or applies the new one through ProgramUndoRedoAspect,
 * reordering the case within its switch and reselecting it. RemoveCaseFromSwitch drops the case
 * and moves the selection to the previous sibling or the switch.
 */
package gui.commandpanels;

import com.ur.lang.PrimitiveUtils;
import com.ur.lang.StringUtils;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.resources.ImageResource;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.CaseNode;
import gui.program.ProgramNode;
import gui.program.SwitchNode;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.TreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CaseCard extends DefaultCommandPanel<CaseNode> {
  private static JoinPoint.StaticPart ajc$tjp_0;

  static {
    ajc$preClinit();
  }

  /**
   * Used after a case number changes, to expand the tree so the moved node can be selected.
   */
  private final ControlProgramTreeStructure controlProgramTreeStructure;

  private JLabel caseNumberLabel;
  private NumberField caseNumber;

  @Inject
  protected CaseCard(ViewContext viewContext, URFontFactory fontFactory, ControlProgramTreeStructure controlProgramTreeStructure) {
    super(viewContext, CaseNode.class, fontFactory);
    this.controlProgramTreeStructure = controlProgramTreeStructure;
    HelpLoader.assignHelpId(this, "gui:command_switch_case");
  }

  @Override
  protected void updateCard() {
    setTitle(getNode().toString());
    boolean showCaseNumberInfo = ! getNode().isDefaultNode();
    caseNumberLabel.setVisible(showCaseNumberInfo);
    caseNumber.setVisible(showCaseNumberInfo);
    // The text is set even for the default case, where the field is hidden.
    caseNumber.setText(getNode().getCaseValue() + "");
  }

  // Note, there are no apply or cancel options
  @Override
  protected void initPanel(final JPanel container) {
    setTitle(LanguagePack.getCommandNamesResource().Case());
    container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));

    JLabel lblCaseBranchWill = new JLabel(LanguagePack.getTextResource().commandSwitch());
    lblCaseBranchWill.setAlignmentX(Component.CENTER_ALIGNMENT);
    lblCaseBranchWill.setVerticalAlignment(SwingConstants.TOP);
    container.add(lblCaseBranchWill);

    Component verticalStrut = Box.createVerticalStrut(20);
    container.add(verticalStrut);

    // CASE NUMBER COMPONENT:
    JPanel panel_1 = new JPanel();
    panel_1.setAlignmentY(Component.TOP_ALIGNMENT);
    container.add(panel_1);
    // With a null layout, the components are placed only by their setBounds values.
    panel_1.setLayout(null);

    caseNumberLabel = new JLabel(LanguagePack.getTextResource().caseNumber());
    caseNumberLabel.setBounds(0, 6, 170, 32);
    panel_1.add(caseNumberLabel);

    WidgetFactory factory = view.createWidgetFactory();

    // Every action from the field goes to ChangeCaseIDListener, which decides between restoring
    // the old value and applying the new one.
    caseNumber = factory.createNumberField(new ChangeCaseIDListener(), ValueConverter.DUMMY_CONVERTER);
    caseNumber.setHorizontalAlignment(SwingConstants.RIGHT);
    // Placeholder until updateCard writes the node's own value.
    caseNumber.setText("1");
    caseNumber.setBounds(170, 7, 170, 31);
    caseNumber.setColumns(5);
    caseNumber.setMode(Mode.WholeNumbers);
    // Marks the field in error when its text fails ValidCaseNumberStrategy; ChangeCaseIDListener
    // checks that mark before applying.
    caseNumber.setErrorValidationStrategy(new ValidationStrategy[] { new ValidCaseNumberStrategy() });
    panel_1.add(caseNumber);

    Component verticalStrut_1 = Box.createVerticalStrut(220);
    container.add(verticalStrut_1);

    // REMOVE CASE COMPONENT:
    JPanel panel = new JPanel();
    container.add(panel);

    JButton removeThisCase = new JButton(ImageResource.gtkRemove());
    removeThisCase.setBounds(5, 5, 50, 27);
    removeThisCase.addActionListener(new RemoveCaseFromSwitch());

    panel.setLayout(null);
    panel.add(removeThisCase);

    JLabel lblNewLabel = new JLabel(LanguagePack.getTextResource().removeThisSwitchCase());
    lblNewLabel.setBounds(60, 10, 397, 15);
    panel.add(lblNewLabel);
  }

  /**
   * Accepts only an integer that is the case's current value or that the parent switch reports as
   * valid, so re-entering the unchanged number is never an error. For a case 3, "3" passes without
   * asking the switch, and "x" fails.
   */
  private final class ValidCaseNumberStrategy implements ValidationStrategy {
    @Override
    public boolean isValid(String uncheckedString) {
      if (PrimitiveUtils.isInteger(uncheckedString)) {
        int caseValue = PrimitiveUtils.parseInteger(uncheckedString, 0);
        if (getNode().getCaseValue() == caseValue)
          return true;

        return getNode().getSwitchNode().isValidCase(caseValue);
      }
      return false;
    }

    /**
     * Picks the message by why the text failed: blank text gives an empty message, and an integer
     * is reported as already defined. Digits beyond int range, such as 3000000000, get the range
     * message with the int bounds, and anything else is not a number.
     */
    @Override
    public String getErrorMessage(String uncheckedString) {
      if (StringUtils.isNullOrOnlyWhitespace(uncheckedString))
        return "";

      if (PrimitiveUtils.isInteger(uncheckedString)) {
        int value = PrimitiveUtils.parseInteger(uncheckedString, 0);
        return LanguagePack.getTextResource().theCaseGivenHasAlreadyBeenDefined(value);
      }

      // A whole number that is not an int is out of range
      try {
        new BigInteger(uncheckedString);
      } catch (NumberFormatException e) {
        return LanguagePack.getTextResource().notANumber();
      }
      return LanguagePack.getTextResource().wholeNumberOutOfRange(Integer.MIN_VALUE, "", Integer.MAX_VALUE);
    }
  }

  final class ChangeCaseIDListener implements ActionListener {

    private ChangeCaseIDListener() {}

    @Override
    public void actionPerformed(ActionEvent e) {
      // A field in error is reset to the stored case value, so invalid text never reaches the
      // node.
      if (DisplayMessageFactory.hasError(caseNumber)) {
        caseNumber.setText(getNode().getCaseValue() + "");
      } else {
        requestApply();
      }
    }

    /**
     * Routes the apply through ProgramUndoRedoAspect.aroundAnnotatedMethod with a closure holding
     * this listener and its join point; the closure leads to requestApply_aroundBody0.
     */
    @CompoundProgramChange
    public void requestApply() {
      try {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        aspect.aroundAnnotatedMethod(new CaseCard$ChangeCaseIDListener$AjcClosure1(os).linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    }

    /**
     * An inner class can hold no static method, so the body stays on the listener instance.
     */
    final void requestApply_aroundBody0(JoinPoint point) {
      // Get the case id
      int caseNumberID = PrimitiveUtils.parseInteger(caseNumber.getText(), 0);

      // If the id has changed
      if (getNode().getCaseValue() != caseNumberID) {
        // Set the new ID
        getNode().setCaseValue(caseNumberID);

        // Remove and reinsert the node so that the cases are arranged in
// order
        SwitchNode switchNode = getNode().getSwitchNode();
        // setCaseValue runs first, so reinsertNodeInTree already sees the new number.
        switchNode.reinsertNodeInTree(getNode());

        // Ensure the node is appropriately visible, so that selection
// can occur
        controlProgramTreeStructure.makeChildrenVisible((TreeNode) getNode());
        getNode().setSelected();
      }
    }
  }

  /**
   * Reads the previous sibling before removeCase, while the node is still in the tree; if the case
   * was the first child, the switch itself gets the selection.
   */
  private final class RemoveCaseFromSwitch implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      ProgramNode previousSibling = (ProgramNode) getNode().getPreviousSibling();
      SwitchNode switchNode = getNode().getSwitchNode();
      switchNode.removeCase(getNode());

      if (previousSibling == null)
        previousSibling = switchNode;

      previousSibling.setSelected();
    }
  }

  /**
   * Describes requestApply of ChangeCaseIDListener once, for the join points built on each apply.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("CaseCard.java", CaseCard.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "requestApply", "gui.commandpanels.CaseCard$ChangeCaseIDListener", "", "", "", "void"), 171);
  }

  /**
   * Lets a checked Throwable leave requestApply unwrapped; the cast to T spares the caller a
   * throws clause.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
