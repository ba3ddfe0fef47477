/*
 * Shows the program as a tree next to a tabbed panel for the selected node, with file buttons,
 * previous/next buttons and, on g5, node edit buttons around the tree. The injected constructor
 * builds the tabs from a ProgramPanelContribution. It also ties save-state changes and program
 * events to updates of the tree model, the name label and the save icon, and sets up a floating
 * button that jumps to the executing node. enter and exit frame each visit: enter shows the
 * previous/next toolbar card, binds the tree to DashBoard's current program and registers for
 * program state changes, and exit undoes the registration and clears the toolbar panels.
 */
package gui.polyscope.program;

import com.ur.domain.Settings;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.monitor.model.ProgramInfo;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;
import com.ur.swing.ToolbarSite;
import com.ur.swing.WidgetFactory;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.flippable.FlippableTabbedPanel;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.action.ExpandTreeAction;
import com.ur.view.action.ProgramExecutionIndicatorAction;
import com.ur.view.actions.AddNodeActionFactory;
import com.ur.view.actions.EditProgramActionFactory;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.module.ProgramContributionProvider;
import com.ur.view.polyscope.module.ProgramModule;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;
import com.ur.view.variables.G3VariableValuesTab;
import com.ur.view.variables.G5VariableValuesTab;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.program.HideableNode;
import gui.program.ProgramNode;
import gui.program.ProgramRootNodeSave;
import gui.tree.SidePlaceholders;
import gui.tree.TreePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Singleton
@ExtensionPoint("EditProgramTree")
public class ProgramPanel extends TreePanel implements DashBoard.ProgramStateListener, RightTabbedView {
  /**
   * Read once when the class loads; it is true only when the system property is exactly "g3", so
   * an unset property counts as not g3.
   */
  private static final boolean isG3 = "g3".equals(System.getProperty("polyscope.generation"));

  public static final String PROGRAM_PANEL = "ProgramPanel";
  /**
   * Set as component names on the tabbed panel and the tree in the injected constructor.
   */
  public static final String PROGRAM_PANEL_TABS = "programPanelTabs." + ProgramPanel.class.getSimpleName();
  public static final String PROGRAM_TREE = "programTree." + ProgramPanel.class.getSimpleName();
  /**
   * Key for the PreviousNextButtonPanel registered in the toolbar site; enter shows this card.
   */
  public static final String PREV_NEXT_CARD = "PrevNextCard";
  public static final String PREVIOUS_PROGRAM_NODE = "previous.dashBoard";
  public static final String NEXT_PROGRAM_NODE = "next.dashBoard";
  /**
   * Stored as "InternalName" on each ProgramFileAction, and actionPerformed branches on them, so
   * the four values must stay distinct.
   */
  public static final String NEW_PROGRAM = "newProgram.ProgramPanel";
  public static final String LOAD_PROGRAM = "loadProgram.ProgramPanel";
  public static final String SAVE_PROGRAM = "saveProgram.ProgramPanel";
  public static final String SAVE_PROGRAM_AS = "saveProgramAs.ProgramPanel";
  public static final String INSERT_NODE = "insertNode.ProgramPanel";
  private final FlippableTabbedPanel selectedNodeTabbedPanel = new FlippableTabbedPanel();
  /**
   * Taken from DashBoard's program in enter and set to null in exit; the tree's own model is set
   * separately in updateProgram.
   */
  private ProgramTreeModel       programTreeModel;
  /**
   * This class draws this button's icon itself in paintChildren and does not add the button to any
   * container.
   */
  private final JButton          gotoExecutingNodeButton;

  private final SaveProgramService saveProgramService;

  /**
   * Read by addTabs during construction to get the tab cards and titles in order.
   */
  private ProgramPanelContribution panelsContribution;

  private final ToolbarSite toolbarSite;

  private final ProgramRootNodeSave programRootNodeSave;

  /**
   * Creates a bare panel without tabs, toolbar or injected services; the
   * final fields stay {@code null}.
   */
  public ProgramPanel(SidePlaceholders placeholders) {
    super(null, placeholders);
    this.gotoExecutingNodeButton = null;
    this.saveProgramService = null;
    this.toolbarSite = null;
    this.programRootNodeSave = null;
  }

  @Inject
  ProgramPanel(ProgramPanelContribution panelsContribution,
               WidgetFactory widgetFactory,
               SidePlaceholders sidePlaceholders,
               TextResource labels,
               ProgramExecutionIndicatorAction programExecutionIndicatorAction,
               ProgramTreeCellRenderer programTreeCellRenderer,
               SaveProgramService saveProgramService,
               ToolbarSite toolbarSite,
               EventManager eventManager,
               ProgramRootNodeSave programRootNodeSave,
               ExpandTreeAction expandTreeAction,
               AddNodeActionFactory addNodeActionFactory,
               EditProgramActionFactory editProgramActionFactory,
               ProgramContributionProvider programContributionProvider) {
    super(widgetFactory, sidePlaceholders);
    this.panelsContribution = panelsContribution;
    this.saveProgramService = saveProgramService;
    this.toolbarSite = toolbarSite;
    this.programRootNodeSave = programRootNodeSave;
    // The upper toolbar depends on the system property, while the g5 button rows below depend on
    // Settings.
    if (isG3) {
      addUpperToolbar();
    }
    // Must run after panelsContribution is assigned, because addTabs reads it.
    addTabs();
    hideLoadIcon();
    tree.setRootVisible(false);
    // Starts enabled, but updateProgram disables it when a new model is bound, and updateSaveIcon
    // then follows saveProgramService.hasChanges().
    saveIcon.setEnabled(true);
    tree.setUI(new ProgramTreeExecutionIndicatorRenderer());
    setTreeCellRenderer(programTreeCellRenderer);
    selectedNodeTabbedPanel.setCardParent(this);
    selectedNodeTabbedPanel.setName(PROGRAM_PANEL_TABS);
    // Keeps the save icon in step with pending changes whenever the save service reports a change.
    saveProgramService.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        updateSaveIcon();
      }
    });

    setName(PROGRAM_PANEL);
    getTree().setName(PROGRAM_TREE);

    programExecutionIndicatorAction.setProgramTree(tree);
    expandTreeAction.setPanel(this);
    // Below the tree: the program file entries, on g5 (no Structure tab) the node insertion and edit
    // actions, and the expand button.
    JPanel treeTools = new JPanel(new GridLayout(0, 1));
    treeTools.add(buttonRow(widgetFactory, new ProgramFileAction(labels.New(), NEW_PROGRAM),
        new ProgramFileAction(labels.loadProgram(), LOAD_PROGRAM)));
    treeTools.add(buttonRow(widgetFactory, new ProgramFileAction(labels.Save(), SAVE_PROGRAM),
        new ProgramFileAction(labels.saveAs(), SAVE_PROGRAM_AS)));
    // Only g5 gets the insert and edit rows, and its tab set has no Structure tab.
    if (Settings.getPolyscopeGeneration() == Settings.Generation.G5) {
      treeTools.add(buttonRow(widgetFactory, new InsertNodeAction(labels.Insert(), addNodeActionFactory, programContributionProvider)));
      treeTools.add(buttonRow(widgetFactory, editProgramActionFactory.createMoveNodeUpAction(),
          editProgramActionFactory.createMoveNodeDownAction(), editProgramActionFactory.createCutProgramNodeAction(),
          editProgramActionFactory.createCopyProgramNodeAction()));
      treeTools.add(buttonRow(widgetFactory, editProgramActionFactory.createPasteProgramNodeAction(),
          editProgramActionFactory.createDeleteProgramNodeAction(),
          editProgramActionFactory.createSuppressProgramNodeAction()));
    }
    treeTools.add(widgetFactory.createButton(expandTreeAction));
    sidePlaceholders.getTreeSide().add(treeTools, BorderLayout.SOUTH);

    // A change of the enabled state triggers a repaint, so paintChildren shows or hides the
    // floating icon.
    gotoExecutingNodeButton = new GotoExecutingNodeButton(programExecutionIndicatorAction);
    gotoExecutingNodeButton.addPropertyChangeListener("enabled", new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        repaint();
      }});
    // Registered once here; enter shows it on each visit and exit clears the toolbar's tool
    // panels.
    toolbarSite.addToolPanel(PREV_NEXT_CARD, new PreviousNextButtonPanel(widgetFactory, labels));
    assignHelpIds();

    eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
      @Override
      public void onPostNewProgram() {
        // invokeAndWait runs the updates on the Swing thread and blocks the notifying thread until
        // they finish; after a new program the tree model is rebound too, after a save only the
        // label and icon change.
        SwingUtil.invokeAndWait(new Runnable() {
          public void run() {
            updateProgram();
            updateProgramName();
            updateSaveIcon();
          }
        });
      }

      @Override
      public void onPostProgramSave() {
        SwingUtil.invokeAndWait(new Runnable() {
          public void run() {
            updateProgramName();
            updateSaveIcon();
          }
        });
      }
    });
  }
  
  private void assignHelpIds() {
    HelpLoader.assignHelpId(getTree(), "gui:program_tree");
    HelpLoader.assignHelpId(gotoExecutingNodeButton, "gui:program_execution_indication");
  }

  public JTree getProgramTree() {
    return tree;
  }

  /**
   * Shows the toolbar card first, then refreshes. updateProgram has its own try block, so if it
   * fails the name, save icon and active tab are still updated. Registering for state changes
   * comes last and is undone in exit.
   */
  public void enter(Object param) {
    toolbarSite.showCard(PREV_NEXT_CARD);
    // With no program, programTreeModel keeps its old value, which is null after a previous exit.
    if (DashBoard.getProgram() != null) {
      programTreeModel = DashBoard.getProgram().getProgramTreeModel();
    }
    try {
      updateProgram();
    } catch (Exception ex) {
      Log.error("updateProgram() threw Exception: ", ex);
    }
    try {
      updateProgramName();
      updateSaveIcon();
      selectedNodeTabbedPanel.enterActiveChild(null);
    } catch (Exception ex) {
      Log.error("Exception caught: ", ex);
    }
    EventNotificationService.register(this, DashBoard.ProgramStateListener.class, this);
  }

  public Object exit() {
    EventNotificationService.unregister(this, DashBoard.ProgramStateListener.class);
    this.selectedNodeTabbedPanel.exitActiveChild();
    if (programTreeModel != null) {
      programTreeModel = null;
    }
    toolbarSite.clearToolPanels();
    return null;
  }

  private void updateProgram() {
    // Compares by reference, so the tree is rebound only when DashBoard holds a different model
    // object; entering twice with the same program skips the block and keeps the current selection
    // and expansion.
    if (DashBoard.getProgram() != null  &&  (tree.getModel() != DashBoard.getProgram().getProgramTreeModel())) {
      tree.setModel(DashBoard.getProgram().getProgramTreeModel());
      // A freshly bound program selects its main program and starts with the save icon off until
      // the save service reports changes.
      DashBoard.getProgram().setSelected(DashBoard.getProgram().getMainProgram());
      saveIcon.setEnabled(false);
      expandTreeNonGuiBlocking();
    }
  }

  /**
   * With a program, the label is set only when the name differs from the shown text; with none it
   * reads "<null>".
   */
  public void updateProgramName() {
    if (DashBoard.getProgram() != null) {
      final String name = DashBoard.getProgram().getName();
      if (!name.equals(treeNameLabel.getText())) {
        treeNameLabel.setText(name);
      }
    }
    else {
      treeNameLabel.setText("<null>");
    }
  }
  
  /**
   * Touches the icon only when the enabled state actually changes.
   */
  private void updateSaveIcon() {
    boolean enabled = saveProgramService.hasChanges();
    if (enabled != saveIcon.isEnabled()) {
      saveIcon.setEnabled(enabled);
    }
  }

  private void addTabs() {
    selectedNodeTabbedPanel.setBorder(new EmptyBorder(0, 0, 0, 0));

    JPanel surroundsTabbedPanel = new JPanel(new BorderLayout());
    surroundsTabbedPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
    surroundsTabbedPanel.setOpaque(false);
    surroundsTabbedPanel.add(selectedNodeTabbedPanel, BorderLayout.CENTER);
    // The contribution returns a LinkedHashMap, so its insertion order becomes the tab order.
    for (Map.Entry<CardPanel, String> each : panelsContribution.getOrderedMap().entrySet()) {
      selectedNodeTabbedPanel.addCardPanel(each.getKey(), each.getValue());
    }

    insertComponentIntoPlaceholderPanel(surroundsTabbedPanel);
  }
  
  public void selectTab(Class<? extends CardPanel> cardClass) {
    this.selectedNodeTabbedPanel.switchTo(cardClass);
  }

  @Override
  protected void handleSaveIconMouseClicked(MouseEvent evt) {
    // The save icon saves through ProgramRootNodePersistence, while the Save button goes through
    // saveProgramService.
    ProgramRootNodePersistence.saveProgram(programRootNodeSave);
  }

  @Override
  protected void handleTreeMouseClicked(MouseEvent evt) {
    // Any click count of two or more counts, so a triple click also toggles. The node comes from
    // DashBoard's current node, not from the click position.
    if (evt.getClickCount() >= 2) {
      ProgramNode currentNode = DashBoard.getProgram().getCurrentNode();

      if (currentNode instanceof HideableNode) {
        HideableNode hideable = ((HideableNode) currentNode);
        // Flips keep-hidden on each double click: hidden becomes shown and shown becomes hidden.
        hideable.setKeepHidden(!hideable.getKeepHidden());
      }

      selectedNodeTabbedPanel.switchTo(CommandTab.class);
    }
  }

  @Override
  protected void paintChildren(Graphics g) {
    super.paintChildren(g);
    // Draws the icon at the viewport's bottom-right corner with a 10-pixel margin. The view
    // location cancels the scroll offset added by converting the view position, so the icon stays
    // put while scrolling. Example: viewport at panel x 20, width 300, icon width 40 gives x = 20
    // + 300 - 40 - 10 = 270.
    if (gotoExecutingNodeButton.isEnabled()) {
      final JViewport viewport = getViewport();
      Point viewportPos = SwingUtilities.convertPoint(viewport, viewport.getViewPosition(), this);
      Point viewportLoc = viewport.getView().getLocation();
      int x = viewportPos.x + viewportLoc.x + viewport.getWidth() - gotoExecutingNodeButton.getBounds().width - 10;
      int y = viewportPos.y + viewportLoc.y + viewport.getHeight() - gotoExecutingNodeButton.getBounds().height - 10;
      // Stores the painted position so getX/getY, and through them getLocationOnScreen, report
      // where the icon actually appears.
      gotoExecutingNodeButton.setLocation(new Point(x,y));
      gotoExecutingNodeButton.getIcon().paintIcon(viewport, g, x, y);
    }
  }

  /**
   * Gives a fixed icon-sized button that is not in the component tree the look of a visible
   * component at the painted spot: it reports showing while enabled, takes its screen location
   * from the panel plus its own x and y, and returns icon-sized bounds.
   */
  private final class GotoExecutingNodeButton extends JButton {
    /**
     * Always has origin (0,0) and the icon's size; getBounds returns this same instance, and the
     * position comes from setLocation instead.
     */
    private Rectangle bounds;

    private GotoExecutingNodeButton(Action action) {
      super(action);

      // The action must carry a SMALL_ICON, because its width and height set the button's fixed
      // size.
      Icon icon = (Icon)action.getValue(Action.SMALL_ICON);
      bounds = new Rectangle(icon.getIconWidth(), icon.getIconHeight());

      Dimension fixedSize = new Dimension(bounds.width, bounds.height);
      this.setPreferredSize(fixedSize);
      this.setMinimumSize(fixedSize);
      this.setMaximumSize(fixedSize);
    }

    @Override
    public boolean isShowing() { // treated as showing while enabled and the panel itself is showing
      if (isEnabled() && ProgramPanel.this.isShowing()) {
        return true;
      }
      return false;
    }

    @Override
    public Point getLocationOnScreen() { // calculated from the panel's location on screen
      Point result = ProgramPanel.this.getLocationOnScreen();
      result.translate(getX(), getY());
      return result;
    }

    @Override
    public Rectangle getBounds() {
      return bounds;
    }
  }

  /**
   * GridLayout(1, 0) puts the buttons in one row of equal-width columns, one per action; with no
   * actions the row is empty.
   */
  private static JPanel buttonRow(WidgetFactory widgetFactory, Action... actions) {
    JPanel row = new JPanel(new GridLayout(1, 0));
    for (Action each : actions) {
      JButton button = widgetFactory.createButton(each);
      button.setMargin(new Insets(2, 2, 2, 2));
      row.add(button);
    }
    return row;
  }

  /**
   * New, load, save and save as for the program on screen. New and load first ask about unsaved
   * changes. New drops the program, so the program screen offers the templates again (on g5, an
   * empty program).
   */
  private final class ProgramFileAction extends AbstractAction {
    private ProgramFileAction(String name, String internalName) {
      super(name);
      putValue("InternalName", internalName);
    }

    /**
     * Save and save as run at once. Any other name first asks about unsaved changes and goes on
     * only if that call returns true; load then loads, and every other name, here new, clears
     * DashBoard's program.
     */
    public void actionPerformed(ActionEvent e) {
      Object internalName = getValue("InternalName");
      if (SAVE_PROGRAM.equals(internalName)) {
        saveProgramService.saveProgram();
      } else if (SAVE_PROGRAM_AS.equals(internalName)) {
        saveProgramService.saveAsProgram();
      } else if (ProgramRootNodePersistence.requestToSaveUnsavedProgramChanges(programRootNodeSave)) {
        if (LOAD_PROGRAM.equals(internalName)) {
          ProgramRootNodePersistence.performLoadProgram();
        } else {
          DashBoard.setProgram(null);
        }
      }
    }
  }

  /**
   * Opens a menu with an entry for every kind of node, contributed ones included.
   */
  private static final class InsertNodeAction extends AbstractAction implements ProgramFactorySite {
    /**
     * Built once: the built-in node actions in fixed order, then the contributed factories that
     * are accepted.
     */
    private final JPopupMenu menu = new JPopupMenu();
    private final AddNodeActionFactory factory;

    private InsertNodeAction(String name, AddNodeActionFactory factory, ProgramContributionProvider contributions) {
      super(name);
      this.factory = factory;
      putValue("InternalName", INSERT_NODE);
      for (Action each : new Action[] {factory.createAddMoveNodeAction(), factory.createAddWaypointNodeAction(),
          factory.createAddCircleMoveNodeAction(), factory.createAddWaitNodeAction(), factory.createAddSetNodeAction(),
          factory.createAddPopupNodeAction(), factory.createAddHaltNodeAction(), factory.createAddCommentNodeAction(),
          factory.createAddFolderNodeAction(), factory.createAddLoopNodeAction(), factory.createAddSubProgramNodeAction(),
          factory.createAddAssignmentNodeAction(), factory.createAddIfNodeAction(), factory.createAddScriptNodeAction(),
          factory.createAddEventNodeAction(), factory.createAddThreadNodeAction(), factory.createAddSwitchNodeAction(),
          factory.createAddPalletNodeAction(), factory.createAddSeekNodeAction(), factory.createAddForceNodeAction()}) {
        menu.add(each);
      }
      // Calls back into addProgramNodeFactory during construction, so factory has to be assigned
      // before this line.
      contributions.contributeToProgramFactory(this);
    }

    @Override
    public void addProgramNodeFactory(ProgramModule.ContributableProgramNodeFactory nodeFactory) {
      // As on the Structure tab, deprecated and non-user-insertable nodes are not offered.
      if (!nodeFactory.isDeprecated() && !nodeFactory.isNonUserInsertable()) {
        menu.add(factory.createAddContributedProgramNodeFactoryAction(nodeFactory));
      }
    }

    public void actionPerformed(ActionEvent e) {
      // The event source must be a JButton; the menu opens just below the button's lower edge.
      JButton button = (JButton) e.getSource();
      menu.show(button, 0, button.getHeight());
    }
  }

  private static class PreviousNextButtonPanel extends JPanel {
    public PreviousNextButtonPanel(WidgetFactory widgetFactory, TextResource labels) {
      JButton previousButton = widgetFactory.createButton(new PreviousButtonAction(labels));
      add(previousButton);

      JButton nextButton = widgetFactory.createButton(new NextButtonAction(labels));
      // Puts the text before the icon, so the forward arrow sits on the right.
      nextButton.setHorizontalTextPosition(SwingConstants.LEADING);
      
      add(nextButton);
    }

    private final class PreviousButtonAction extends AbstractAction {
      private PreviousButtonAction(TextResource labels) {
        super(labels.Previous(), ImageResource.gtkGoBackLtr());
        putValue("InternalName", PREVIOUS_PROGRAM_NODE);
      }
  
      public void actionPerformed(ActionEvent e) {
        // Assumes DashBoard holds a program when the button is pressed.
        DashBoard.getProgram().selectPreviousNode();
      }
    }
  
    private final class NextButtonAction extends AbstractAction {
      private NextButtonAction(TextResource labels) {
        super(labels.Next(), ImageResource.gtkGoBackRtl());
        putValue("InternalName", NEXT_PROGRAM_NODE);
      }
  
      public void actionPerformed(ActionEvent e) {
        DashBoard.getProgram().selectNextNode();
      }
    }
  }
  
  /**
   * Supplies the node tabs: each map key is a card panel and its value the tab title, and the
   * map's order is the tab order. The package-private constructor keeps subclasses inside this
   * package.
   */
  public static abstract class ProgramPanelContribution {
    protected final Builder builder;
    protected final ViewContext view;
    ProgramPanelContribution(Builder builder, ViewContext view) {
      this.builder = builder;
      this.view = view;
    }
    public abstract Map<CardPanel, String> getOrderedMap();
  }
  
  public static class G3ProgramPanelContribution extends ProgramPanelContribution {
    @Inject
    public G3ProgramPanelContribution(Builder builder, ViewContext view) {
      super(builder, view);
    }

    @Override
    public Map<CardPanel, String> getOrderedMap() {
      // A new map and builder lookups on each call; addTabs calls it once during construction.
      Map<CardPanel, String> result = new LinkedHashMap<>();
      result.put(builder.get(CommandTab.class), view.getTextResource().tabCommand());
      result.put(builder.get(GraphicsTab.class), view.getTextResource().tabGraphics());
      result.put(builder.get(StructureTab.class), view.getTextResource().tabStructure());
      result.put(builder.get(G3VariableValuesTab.class), view.getTextResource().tabVariables());
      return result;
    }
  }
  
  public static class G5ProgramPanelContribution extends ProgramPanelContribution {
    @Inject
    public G5ProgramPanelContribution(Builder builder, ViewContext view) {
      super(builder, view);
    }

    @Override
    public Map<CardPanel, String> getOrderedMap() {
      // g5 has no Structure tab and uses its own graphics and variables cards.
      Map<CardPanel, String> result = new LinkedHashMap<>();
      result.put(builder.get(CommandTab.class), view.getTextResource().tabCommand());
      result.put(builder.get(G5GraphicsTab.class), view.getTextResource().tabGraphics());
      result.put(builder.get(G5VariableValuesTab.class), view.getTextResource().tabVariables());
      return result;
    }
  }

  @Override
  public void programStateChanged(ProgramInfo.ProgramState oldState, ProgramInfo.ProgramState newState) {
    // Refreshes the look and feel on every change except one into PLAYING; for example PLAYING to
    // PAUSED refreshes, while STOPPED to PLAYING does not.
    if (newState != ProgramInfo.ProgramState.PLAYING) {
      updateUI();
    }
  }
}
