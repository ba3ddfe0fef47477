/*
 * Shows the pallet command card: a heading, a description and two checkboxes that set whether the
 * node has a special sequence before the first point and one after the last point. The constructor
 * lays everything out with form builders from the view context. updateCard copies the node's two
 * flags into the boxes, and the item listeners write changes back.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.CommandPanel;
import gui.program.PalletNode;
import gui.program.ProgramReadonlyService;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

public class PalletCard extends CommandPanel<PalletNode>
{
  /**
   * Read once at class load from the system property, default "g3", compared ignoring case; it
   * only changes the row count after the description, 20 versus 17.
   */
  private static final boolean isG5 =
      System.getProperty("polyscope.generation", "g3").equalsIgnoreCase("g5");
  private final ViewContext viewContext;
  private JCheckBox sequenceAfterEndCheckBox;
  private JCheckBox sequenceBeforeStartChekcBox;

  @Inject
  PalletCard(ViewContext viewContext, ProgramReadonlyService programReadonlyService)
  {
    super(PalletNode.class, programReadonlyService);
    this.viewContext = viewContext;
    // viewContext must be set before this call, since initComponents gets its resources and
    // builders from it.
    initComponents();
    assignHelpIds();
  }

  private void assignHelpIds()
  {
    HelpLoader.assignHelpId(this, "gui:command_pallet");
  }

  @Override
  protected void updateCard()
  {
    // setSelected fires the item listeners when the state changes, which write the same values
    // back to the node.
    sequenceBeforeStartChekcBox.setSelected(node.getHasBeforeStartSequence());
    sequenceAfterEndCheckBox.setSelected(node.getHasAfterEndSequence());
  }

  private void initComponents()
  {
    CommandNamesResource names = viewContext.getCommandNamesResource();
    TextResource resource = viewContext.getTextResource();
    sequenceBeforeStartChekcBox = new JCheckBox(resource.specialProgramSequenceBeforeTheFirstPoint());
    sequenceBeforeStartChekcBox.addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent evt)
      {
        node.setHasBeforeStartSequence(evt.getStateChange() == ItemEvent.SELECTED);
      }
    });

    sequenceAfterEndCheckBox = new JCheckBox(resource.specialProgramSequenceAfterTheLastPoint());
    sequenceAfterEndCheckBox.addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent evt)
      {
        node.setHasAfterEndSequence(evt.getStateChange() == ItemEvent.SELECTED);
      }
    });
    // Inner panel holding the two checkboxes, each on an indented row.
    JPanel optionsPanel = viewContext.createFormBuilder().
        component(sequenceBeforeStartChekcBox, FormBuilder.PanelConstraints.INDENT).end().
        component(sequenceAfterEndCheckBox, FormBuilder.PanelConstraints.INDENT).end(2).
        getPanel();
    // A line border in the between-card colour plus 5 pixels of empty space at the top.
    optionsPanel.setBorder(new CompoundBorder(BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR),
                                              BorderFactory.createEmptyBorder(5, 0, 0, 0)));
    // Outer form: the header, a description spanning 12 rows, a spacer, then the options panel
    // spanning 3 rows, placed on this card.
    viewContext.createFormBuilder().
        headerLabel(names.Pallet(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().
        description(resource.commandPallet(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS,
                    FormBuilder.PanelConstraints.SPAN_12_ROWS).end(isG5 ? 20 : 17).
        spacer().end(2).
        component(optionsPanel, FormBuilder.PanelConstraints.SPAN_2_COLUMNS,
                  FormBuilder.PanelConstraints.SPAN_3_ROWS).end(3).
        setOnPanel(this);
  }
}
