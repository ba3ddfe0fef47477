/*
 * Shows the program editor's structure panel: buttons that build new program nodes and insert them
 * next to the selected node, and buttons that move, copy, cut, paste, delete or suppress nodes
 * through EditProgramService. The insert buttons sit in Basic, Advanced and Wizards tabs, an
 * optional Euromap67 tab that follows the installation setting, and a URCaps tab that appears when
 * the first third-party factory is contributed. The before/after combo box is shared state:
 * insertNode and paste read it on every click. Methods annotated @CompoundProgramChange or
 * @IgnoreProgramChanges hand their work to ProgramUndoRedoAspect.aroundAnnotatedMethod, and the
 * steps themselves live in the static *_aroundBody methods near the end. Construction builds every
 * component first; the injected ProgramContributionProvider then adds factory buttons, and enter
 * re-syncs the Euromap67 tab and read-only state each time it runs.
 */
package gui.polyscope.program;

import com.ur.domain.services.NamingService;
import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.SwingUtil;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;
import com.ur.view.polyscope.module.ProgramContributionProvider;
import com.ur.view.polyscope.module.ProgramModule;

import gui.commandpanels.CommandPanel;
import gui.installation.RobotInstallationLookupService;
import gui.installation.services.ProgramLookupService;
import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.MainProgram;
import gui.program.MoveNode;
import gui.program.ProgramNode;
import gui.program.ProgramReadonlyService;
import gui.program.ProgramRootNode;
import gui.program.StackNode;
import gui.program.WaypointNode;
import gui.program.euromap67.Euromap67;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * One shared instance; as a ProgramFactorySite it also receives contributed node factories and
 * turns each one into an insert button.
 */
@Singleton
public class StructureTab extends CardPanel implements ProgramFactorySite {
	/**
	 * Join-point descriptors, one per intercepted method, filled by ajc$preClinit from the static
	 * block and passed to Factory.makeJP on every call of the matching method.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;
	private static JoinPoint.StaticPart ajc$tjp_6;
	private static JoinPoint.StaticPart ajc$tjp_7;
	private static JoinPoint.StaticPart ajc$tjp_8;
	private static JoinPoint.StaticPart ajc$tjp_9;
	private static JoinPoint.StaticPart ajc$tjp_10;
	private static JoinPoint.StaticPart ajc$tjp_11;

	static {
		// Must run before any intercepted method is called, because each wrapper reads its
		// ajc$tjp_N field and would otherwise pass null to Factory.makeJP.
		ajc$preClinit();
	}

	/**
	 * Component names given through setName to the insert buttons, so that each button can be
	 * found by name rather than by its localized text.
	 */
	public static final String ADD_WAYPOINT = "structureTab.AddWaypoint";
	public static final String ADD_MOVE = "structureTab.AddMove";
	public static final String ADD_SET = "structureTab.AddSet";
	public static final String ADD_WAIT = "structureTab.AddWait";
	public static final String ADD_FOLDER = "structureTab.AddFolder";
	public static final String ADD_COMMENT = "structureTab.AddComment";
	public static final String ADD_HALT = "structureTab.AddHalt";
	public static final String ADD_POPUP = "structureTab.AddPopup";
	public static final String ADD_LOOP = "structureTab.AddLoop";
	public static final String ADD_SCRIPT_CODE = "structureTab.AddScriptCode";
	public static final String ADD_ASSIGNMENT = "structureTab.AddAssignment";
	public static final String ADD_SUB_PROGRAM = "structureTab.AddSubProgram";
	public static final String ADD_IF_ELSE = "structureTab.AddIfElse";
	public static final String ADD_EVENT = "structureTab.AddEvent";
	public static final String ADD_THREAD = "structureTab.AddThread";
	public static final String ADD_SWITCH = "structureTab.AddSwitch";
	public static final String ADD_PALLET = "structureTab.AddPallet";
	public static final String ADD_SEEK = "structureTab.AddSeek";
	public static final String ADD_FORCE = "structureTab.AddForce";
	/**
	 * The ADD_E67_* names go only to the Euromap67 buttons, which are reachable only while that
	 * tab is shown.
	 */
	public static final String ADD_E67_STARTUP_CHECK = "structureTab.E67.StartupCheck";
	public static final String ADD_E67_EJECTOR_BACK = "structureTab.E67.EjectorBack";
	public static final String ADD_E67_PULL_IN = "structureTab.E67.PullIn";
	public static final String ADD_E67_FREE_TO_MOULD = "structureTab.E67.FreeToMould";
	public static final String ADD_E67_WAIT_FOR_ITEM = "structureTab.E67.WaitForItem";
	public static final String ADD_E67_PULL_OUT = "structureTab.E67.PullOut";
	public static final String ADD_E67_EJECTOR_FORWARD = "structureTab.E67.EjectorForward";
	/**
	 * Built from the fully qualified class name, so it stays unique among component names in the
	 * window.
	 */
	public static final String TABBED_PANEL = StructureTab.class.getName() + ".tabbedPanel";
	/**
	 * Only the delete button gets this name; the other edit buttons have none.
	 */
	public static final String DELETE_NODE = "structureTab.delete";
	/**
	 * Name of the panel inside the URCaps scroll pane, not of the scroll pane that becomes the
	 * tab.
	 */
	public static final String URCAPS_TAB = "structureTab.UrcapsTab";
	
	private final NamingService namingService;
	private final RobotInstallationLookupService installationLookupService;
	private final EntityFactory entityFactory;
	private final ProgramReadonlyService programReadonlyService;
	private final EditProgramService editProgramService;
	private final DialogCreator dialogCreator;
	/**
	 * Source of the program root node; getProgram reads it each time, so cut, copy, delete and the
	 * subprogram choice always see the current root.
	 */
	private ProgramLookupService lookupService;
	/**
	 * The two entries of the before/after combo box; insertNode and the paste body compare the
	 * selected entry with beforePlacementStrategy through equals, and every other entry takes the
	 * "after" path.
	 */
	private final InsertNodeStrategy.BeforePlacementStrategy beforePlacementStrategy;
	private final InsertNodeStrategy.AfterPlacementStrategy afterPlacementStrategy;
	private final ProgramNode clipboard = new ProgramNode(){

		@Override
		public String toString() {
			return "clipboard";
		}

		@Override
		public boolean isUndefined() {
			return false;
		}
		@Override
		public Class<CommandPanel<ProgramNode>> getCardClass (){
			return null;
		}
	};;
	/**
	 * Keeps the Euromap67 panel even while euromap67Tab is null, so enter can put the same panel,
	 * with its buttons and listeners, back when the component is enabled again.
	 */
	private JPanel euromap67TabReference = null;
	/**
	 * Components disabled by the read-only pass in enter; only these are re-enabled later, and the
	 * list is cleared afterwards.
	 */
	private List<Component> componentsDisabled = new ArrayList<Component>();
	
	@Inject
	StructureTab(
			ProgramLookupService		lookupService,
			NamingService 				namingService,
			RobotInstallationLookupService installationLookupService,
			InsertNodeStrategy.BeforePlacementStrategy	beforePlacementStrategy, InsertNodeStrategy.AfterPlacementStrategy afterPlacementStrategy,
			EntityFactory				entityFactory,
			ProgramReadonlyService		programReadonlyService, EditProgramService editProgramService, DialogCreator dialogCreator
			)
	{
		// All dependencies are stored before initComponents, which reads installationLookupService
		// and both placement strategies while building the tabs and the combo box model.
		this.lookupService = lookupService;
		this.namingService = namingService;
		this.installationLookupService = installationLookupService;

		this.beforePlacementStrategy = beforePlacementStrategy;
		this.afterPlacementStrategy = afterPlacementStrategy;
		this.entityFactory = entityFactory;
		this.programReadonlyService = programReadonlyService;
		this.editProgramService = editProgramService;
		this.dialogCreator = dialogCreator;
		
		// Help ids are assigned after the components exist, because assignHelpIds reads the button
		// and label fields that initComponents creates.
		initComponents();
		assignHelpIds();

		// The reference is saved before euromap67Tab may be set to null below.
		euromap67TabReference = euromap67Tab;		
		// When Euromap67 is disabled, the tab is removed and the field is nulled, so assignHelpIds
		// and enter treat the tab as absent.
		if (!installationLookupService.getComponent(Euromap67.class).isEnabled()) {
			insertTabbedPanel.remove(euromap67Tab);
			euromap67Tab = null;
		}
		
		assignHelpIds();

	}
	
	/**
	 * Method injection runs after the constructor, so every tab and the URCaps panel already exist
	 * when the provider calls back into addProgramNodeFactory.
	 */
	@Inject
	public void setProgramContributionProvider(ProgramContributionProvider provider) {
		// Hands this site to the provider, which may call addProgramNodeFactory once per factory;
		// the padding below then runs after any URCaps buttons are in place.
		provider.contributeToProgramFactory(this);
		fillAtleastFourRowsUrcaps();
	}
	
	@Override
	public void addProgramNodeFactory(ProgramModule.ContributableProgramNodeFactory factory) {
		// Deprecated factories and factories marked non-user-insertable get no button at all.
		if (factory.isDeprecated() || factory.isNonUserInsertable()) {
			return;
		}

		final String title = factory.getTitle();
		JButton button = new JButton(title);
		// The button's name is its title, so two factories with the same title give buttons with
		// the same name.
		button.setName(title);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new node is created on every click; a null result ends the click without
				// inserting anything.
				ProgramNode programNode = factory.createNode();

				if (programNode != null) {

					// A node type that allows children but arrives with none gets a placeholder
					// child, so the inserted node is not left empty.
					if (programNode.getNodeType().isChildrenAllowed() && hasNoChildren(programNode)) {
						programNode.add(entityFactory.createPlaceholderNode());
					}
					
					insertNode(programNode);
				}
			}
		});
		
		// Third-party factories go to the URCaps tab; all others go to the Wizards tab.
		if (factory.isThirdParty()) {
			// urCapTabAdded makes sure the URCaps tab is inserted only once, by the first
			// third-party factory.
			if (!urCapTabAdded) {
				// Index 3 puts the URCaps tab right after Basic, Advanced and Wizards, ahead of
				// the Euromap67 tab if that one was added at build time.
				insertTabbedPanel.insertTab(
					LanguagePack.getTextResource().urcapsInstallationTabTitle(), 
					null,
					urcapsTabScrollPane,
					"", 3);
				
				urCapTabAdded = true;
			}
			
			// 200 by 40 matches the filler labels from fillAtleastFourRowsUrcaps, so contributed
			// buttons and empty cells keep the same size in the two-column grid.
			Dimension size = new Dimension(200, 40);
			button.setPreferredSize(size);
			urcapsTab.add(button);
		} else {
			// The last three components of the Wizards tab are the empty panels jPanel9, jPanel5
			// and jPanel10, so the button goes just before them; with Pallet, Seek and Force
			// present there are 6 components and 6 - 3 = 3 puts it after Force.
			wizardsTab.add(button, wizardsTab.getComponentCount() - 3);
		}

	}
	
	private boolean hasNoChildren(ProgramNode programNode) {
		// Looks only at whether the children enumeration has a first element.
		return !programNode.children().hasMoreElements();
	}
	
	//Pads the two-column URCaps tab with empty cells up to four rows
    public void fillAtleastFourRowsUrcaps() {
    	// Eight cells make four rows of two columns; with 3 URCaps buttons the loop adds 5 labels,
    	// and with 8 or more components it adds none.
    	for(int i=urcapsTab.getComponentCount();i<8;i++) {
			JLabel comp = new JLabel();
			comp.setPreferredSize(new Dimension(200, 40));
			urcapsTab.add(comp);
		}
	}
	
	/**
	 * "Before" comes first and "after" second; initComponents selects the last index, so "after"
	 * is the default placement.
	 */
	private DefaultComboBoxModel makeNewBeforeAfterComboBoxModel(){
		return new DefaultComboBoxModel<InsertNodeStrategy>(
				new InsertNodeStrategy[]{beforePlacementStrategy, afterPlacementStrategy});
	}

	/**
	 * Re-syncs the panel with the installation and the read-only state each time it is called,
	 * since both can change while this single instance lives on.
	 */
	public void enter(Object o) {
		
		if (installationLookupService.getComponent(Euromap67.class).isEnabled()) {
			// The saved panel is re-added only when it is currently absent, so repeated calls do
			// not add it twice.
			if (euromap67Tab == null) {
				euromap67Tab = euromap67TabReference;
				// addTab appends at the end, so a re-added Euromap67 tab comes after the URCaps
				// tab if that one exists.
				insertTabbedPanel.addTab(LanguagePack.getTextResource().euromap67Tab(), null, euromap67Tab, new String());
				HelpLoader.assignHelpId(euromap67Tab, "gui:euromap67_program_structures");
			}
		} else {
			insertTabbedPanel.remove(euromap67Tab);
			euromap67Tab = null;
		}
		
		if (programReadonlyService.isReadonly()) {
			// componentsDisabled is passed along so that the later re-enable step can find the
			// components disabled here.
			SwingUtil.setEnabledRecursive(this, false, componentsDisabled);
		} else {
			// Only components recorded by an earlier read-only pass are re-enabled; components
			// that were already disabled before that pass are left alone.
			if (componentsDisabled.size() > 0) {
				SwingUtil.setEnabledComponents(componentsDisabled, true);
				componentsDisabled.clear();
			}
		}
	}

	String getActiveTab(){
		// Returns the localized title of the selected tab; setActiveTab matches on that same
		// title, so the two work as a pair.
		return insertTabbedPanel.getTitleAt(insertTabbedPanel.getSelectedIndex());
	}

	void setActiveTab(String name){
		// Linear search by title; the first tab with a matching title is selected, and when none
		// matches the selection stays unchanged.
		for (int i = 0; i < insertTabbedPanel.getTabCount(); i++) {
			if(name.equals(insertTabbedPanel.getTitleAt(i))){
				insertTabbedPanel.setSelectedIndex(i);
				return;
			}
		}
	}

	/**
	 * Links components to help topic ids; several edit buttons share the cut-copy-paste topic.
	 */
	private void assignHelpIds(){

		HelpLoader.assignHelpId(titleLabel, "gui:structuretab");

		//cut & paste
		HelpLoader.assignHelpId(moveUpButton, "gui:structuretab_cutcopypaste");
		HelpLoader.assignHelpId(moveDownButton, "gui:structuretab_cutcopypaste");
		HelpLoader.assignHelpId(copyButton, "gui:structuretab_cutcopypaste");
		HelpLoader.assignHelpId(cutButton, "gui:structuretab_cutcopypaste");
		HelpLoader.assignHelpId(deleteButton, "gui:structuretab_cutcopypaste");

		//Program nodes
		HelpLoader.assignHelpId(assignmentButton, "gui:command_assignment");
		HelpLoader.assignHelpId(commentButton, "gui:command_comment");
		HelpLoader.assignHelpId(haltButton, "gui:command_halt");
		HelpLoader.assignHelpId(ifButton, "gui:command_if_condition");
		HelpLoader.assignHelpId(ioActionButton, "gui:command_action");
		HelpLoader.assignHelpId(loopButton, "gui:command_loop");
		HelpLoader.assignHelpId(moveButton, "gui:command_move");
		HelpLoader.assignHelpId(pasteButton, "gui:structuretab_cutcopypaste");
		HelpLoader.assignHelpId(popupButton, "gui:command_popup");
		HelpLoader.assignHelpId(scriptCodeButton, "gui:command_script");
		HelpLoader.assignHelpId(suppressButton, "gui:command_suppress");
		HelpLoader.assignHelpId(waitButton, "gui:command_wait");
		HelpLoader.assignHelpId(waypointButton, "gui:command_waypoint");
		HelpLoader.assignHelpId(subProgramButton, "gui:command_subprog");
		HelpLoader.assignHelpId(folderButton, "gui:command_folder");
		HelpLoader.assignHelpId(threadButton, "gui:command_thread");
		HelpLoader.assignHelpId(eventButton, "gui:command_event");
		HelpLoader.assignHelpId(switchButton, "gui:command_switch_condition");

		HelpLoader.assignHelpId(forceButton, "gui:force_mode_overall");
		HelpLoader.assignHelpId(stackButton, "gui:command_seek");
		HelpLoader.assignHelpId(palletButton, "gui:command_pallet");

		// The Euromap67 ids are assigned only while the tab field is non-null; enter assigns the
		// tab's own id again when it re-adds the panel.
		if(euromap67Tab != null){
            HelpLoader.assignHelpId(startupCheckButton, "gui:euromap67_startupCheck");
            HelpLoader.assignHelpId(freeToMouldButton, "gui:euromap67_structure_freeToMould");
            HelpLoader.assignHelpId(e67WaitForitemButton, "gui:euromap67_structure_waitForItem");
            HelpLoader.assignHelpId(ejectorForwardButton, "gui:euromap67_structure_ejectorForward");
            HelpLoader.assignHelpId(ejectorBackButton, "gui:euromap67_structure_ejectorBack");
            HelpLoader.assignHelpId(pullersForwardButton, "gui:euromap67_structure_CorePullIn");
            HelpLoader.assignHelpId(pullersBackButton, "gui:euromap67_structure_CorePullOut");
            HelpLoader.assignHelpId(euromap67Tab, "gui:euromap67_program_structures");
		}

	}

	@Override
	public String toString() {
		return "Structure";
	}

	public void insertNode(ProgramNode newNode) {
		
		// The combo box is read on every insert, so changing the placement affects the next click
		// without any listener.
		InsertNodeStrategy strategy = (InsertNodeStrategy) beforeOrAfterStrategy.getSelectedItem();
		
		// Any entry other than beforePlacementStrategy falls through to insertNodeAfter, and both
		// calls use the node selected in EditProgramService at this moment.
		if(strategy.equals(beforePlacementStrategy)) {
			editProgramService.insertNodeBefore(newNode, editProgramService.getSelected());
		} else {
			editProgramService.insertNodeAfter(newNode, editProgramService.getSelected());
		}
	}

	//---------------------------------------------------------------------------------------
	private void initComponents() {
		
		// Localized texts are fetched once here and used for every label set during construction.
		TextResource textResource = LanguagePack.getTextResource();
		CommandNamesResource commandResource = LanguagePack.getCommandNamesResource();

		jPanel1 = new JPanel();
		titleLabel = new JLabel();
		jPanel8 = new JPanel();
		startupCheckButton = new JButton();
		e67WaitForitemButton = new JButton();
		ejectorBackButton = new JButton();
		ejectorForwardButton = new JButton();
		pullersBackButton = new JButton();
		pullersForwardButton = new JButton();
		freeToMouldButton = new JButton();

		setLayout(new BorderLayout());

		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		titleLabel.setText(textResource.programStructureEditorTitle());
		jPanel1.add(titleLabel);

		add(jPanel1, BorderLayout.NORTH);
		// A null layout means every child of jPanel8 is placed by its setBounds call, in pixels
		// from the panel's top-left corner.
		jPanel8.setLayout(null);
		add(jPanel8, BorderLayout.CENTER);
		
		lblInsert = new JLabel(textResource.Insert());
		lblInsert.setBounds(12, 45, 133, 15);
		jPanel8.add(lblInsert);
		
		lblEdit = new JLabel(textResource.Edit());
		lblEdit.setBounds(12, 330, 119, 15);
		jPanel8.add(lblEdit);

		//moveUp button
		moveUpButton = new JButton();
		// The edit buttons form two rows, at y 350 and 388, in columns at x 30, 180 and 320;
		// Suppress sits alone at x 467 in the first row.
		moveUpButton.setBounds(30, 350, 133, 26);
		moveUpButton.setMargin(new Insets(2, 5, 2, 5));
		jPanel8.add(moveUpButton);
		moveUpButton.setIcon(ImageResource.gtkGoUp());
		moveUpButton.setText(textResource.Move());

		//move down button
		moveDownButton = new JButton();
		moveDownButton.setMargin(new Insets(2, 5, 2, 5));
		moveDownButton.setBounds(30, 388, 133, 26);
		jPanel8.add(moveDownButton);
		moveDownButton.setIcon(ImageResource.gtkGoDown());
		moveDownButton.setText(textResource.Move());
		
		//copy button
		copyButton = new JButton();
		copyButton.setBounds(180, 350, 133, 26);
		jPanel8.add(copyButton);
		copyButton.setText(textResource.Copy());
	
		//cut button
		cutButton = new JButton();
		cutButton.setBounds(180, 388, 133, 26);
		jPanel8.add(cutButton);
		cutButton.setText(textResource.Cut());
		
		//paste button
		pasteButton = new JButton();
		pasteButton.setBounds(320, 350, 133, 26);
		jPanel8.add(pasteButton);
		pasteButton.setText(textResource.Paste());
		
		//delete button
		deleteButton = new JButton();
		deleteButton.setBounds(320, 388, 133, 26);
		deleteButton.setName(DELETE_NODE);
		deleteButton.setText(textResource.Delete());
		jPanel8.add(deleteButton);
		
		//suppress button
		suppressButton = new JButton();
		suppressButton.setBounds(467, 350, 133, 26);
		jPanel8.add(suppressButton);
		suppressButton.setText(textResource.Suppress());
		
		insertTabbedPanel = new JTabbedPane();
		// The tabbed panel sits between the Insert label at y 45 and the Edit label at y 330.
		insertTabbedPanel.setBounds(100, 63, 457, 247);
		insertTabbedPanel.setName(TABBED_PANEL);
		jPanel8.add(insertTabbedPanel);
		
		moveButton = new JButton();
		waypointButton = new JButton();
		waitButton = new JButton();
		ioActionButton = new JButton();
		popupButton = new JButton();
		haltButton = new JButton();
		commentButton = new JButton();
		folderButton = new JButton();
		loopButton = new JButton();
		subProgramButton = new JButton();
		assignmentButton = new JButton();
		ifButton = new JButton();
		scriptCodeButton = new JButton();
		eventButton = new JButton();
		threadButton = new JButton();

		palletButton = new JButton();
		stackButton = new JButton();

		jPanel9 = new JPanel();
		jPanel5 = new JPanel();
		jPanel10 = new JPanel();

		basicTab = new JPanel();
		basicTab.setBorder(new EmptyBorder(10, 10, 10, 10));
		// Each fixed tab is a 4 by 2 grid: Basic and Advanced fill all eight cells, Wizards has
		// three buttons plus three empty panels, and Euromap67 has seven buttons.
		basicTab.setLayout(new GridLayout(4, 2, 10, 10));
		
		advancedTab = new JPanel();
		advancedTab.setBorder(new EmptyBorder(10, 10, 10, 10));
		advancedTab.setLayout(new GridLayout(4, 2, 10, 10));
		
		wizardsTab = new JPanel();
		wizardsTab.setBorder(new EmptyBorder(10, 10, 10, 10));
		wizardsTab.setLayout(new GridLayout(4, 2, 10, 10));
		
		euromap67Tab = new JPanel();
		euromap67Tab.setBorder(new EmptyBorder(10, 10, 10, 10));
		euromap67Tab.setLayout(new GridLayout(4, 2, 10, 10));
		
		urcapsTab = new JPanel();
		urcapsTab.setName(URCAPS_TAB);
		urcapsTab.setBorder(new EmptyBorder(10, 10, 10, 10));
		// Zero rows lets the URCaps grid grow by as many two-column rows as it needs; the scroll
		// pane scrolls only vertically, so long lists stay inside the tab.
		urcapsTab.setLayout(new GridLayout(0, 2, 10, 10));
		
		urcapsTabScrollPane = new JScrollPane(urcapsTab,
												JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
												JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		urcapsTabScrollPane.setBorder(new EmptyBorder(0,0,0,0));

		insertTabbedPanel.setPreferredSize(new Dimension(382, 238));
		
		insertTabbedPanel.addTab(LanguagePack.getTextResource().basicTab(), basicTab);
		insertTabbedPanel.addTab(LanguagePack.getTextResource().advancedTab(), advancedTab);
		insertTabbedPanel.addTab(LanguagePack.getTextResource().wizardsTab(), wizardsTab);
		
		// At build time the Euromap67 tab is added only when the installation enables it; the
		// constructor and enter handle later changes.
		if (installationLookupService.getComponent(Euromap67.class).isEnabled()) {
			insertTabbedPanel.addTab(LanguagePack.getTextResource().euromap67Tab(), euromap67Tab);
		}

		//basic tab
		//move button
		moveButton.setText(commandResource.Move());
		moveButton.setName(ADD_MOVE);
		// Move and Waypoint go through @CompoundProgramChange methods, while most other insert
		// buttons call insertNode directly with a node from entityFactory.
		moveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				createAndInsertMoveNode();
			}
		});
		basicTab.add(moveButton);

		//waypoint button
		waypointButton.setText(commandResource.Waypoint());
		waypointButton.setName(ADD_WAYPOINT);
		waypointButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				createAndInsertWaypoint();
			}
		});
		basicTab.add(waypointButton);

		//Wait button
		waitButton.setText(commandResource.Wait());
		waitButton.setName(ADD_WAIT);
		waitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// A fresh wait node is created on each click, so no node instance is shared
				// between insertions.
				insertNode(entityFactory.createWaitNode());
			}
		});
		basicTab.add(waitButton);

		//io button
		ioActionButton.setText(commandResource.iOAction());
		ioActionButton.setName(ADD_SET);
		ioActionButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ioActionButtonActionPerformed(evt);
			}
		});
		basicTab.add(ioActionButton);

		//Popup button
		popupButton.setText(commandResource.Popup());
		popupButton.setName(ADD_POPUP);
		popupButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				popupButtonActionPerformed(evt);
			}
		});
		basicTab.add(popupButton);
		
		//halt button
		haltButton.setText(commandResource.Halt());
		haltButton.setName(ADD_HALT);
		haltButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				haltButtonActionPerformed(evt);
			}
		});
		basicTab.add(haltButton);
		
		//Comment button
		commentButton.setText(commandResource.Comment());
		commentButton.setName(ADD_COMMENT);
		commentButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				commentButtonActionPerformed(evt);
			}
		});
		basicTab.add(commentButton);
		
		//folder button
		folderButton.setText(commandResource.Folder());
		folderButton.setName(ADD_FOLDER);
		folderButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				folderButtonActionPerformed(evt);
			}
		});
		basicTab.add(folderButton);

		//advanced tab
		
		//Loop button
		loopButton.setText(commandResource.Loop());
		loopButton.setName(ADD_LOOP);
		loopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				loopButtonActionPerformed(evt);
			}
		});
		advancedTab.add(loopButton);
		
		//SubProgram button
		subProgramButton.setText(commandResource.SubProg());
		subProgramButton.setName(ADD_SUB_PROGRAM);
		subProgramButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				subProgramButtonActionPerformed(evt);
			}
		});
		advancedTab.add(subProgramButton);
		
		//Asssignment button
		assignmentButton.setText(commandResource.Assignment());
		assignmentButton.setName(ADD_ASSIGNMENT);
		assignmentButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					assignmentButtonActionPerformed(evt);
			}
		});
		advancedTab.add(assignmentButton);
		
		//If button
		ifButton.setText(commandResource.ifElse());
		ifButton.setName(ADD_IF_ELSE);
		ifButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					ifButtonActionPerformed(evt);
			}
		});
		advancedTab.add(ifButton);
		
		//Script button
		scriptCodeButton.setText(commandResource.scriptCode());
		scriptCodeButton.setName(ADD_SCRIPT_CODE);
		scriptCodeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					// Script and Switch nodes are inserted straight from entityFactory, without
					// the aspect wrappers used by Move, Waypoint, Assignment and Seek.
					insertNode(entityFactory.createScriptNode());
			}
		});
		advancedTab.add(scriptCodeButton);
		
		//event button
		eventButton.setText(commandResource.Event());
		eventButton.setName(ADD_EVENT);
		eventButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					eventButtonActionPerformed(evt);
			}
		});
		advancedTab.add(eventButton);
		
		//thread button
		threadButton.setText(commandResource.Thread());
		threadButton.setName(ADD_THREAD);
		threadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					threadButtonActionPerformed(evt);
			}
		});
		advancedTab.add(threadButton);
		
		//switch button
		switchButton = new JButton(commandResource.Switch());
        switchButton.setName(ADD_SWITCH);
        switchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	insertNode(entityFactory.createSwitch());
            }
        });
        advancedTab.add(switchButton);

		//wizard tab

		palletButton.setText(commandResource.Pallet());
		palletButton.setName(ADD_PALLET);
		palletButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					palletButtonActionPerformed(evt);
			}
		});
		// Pallet, Seek and Force must be added before the three empty panels, because
		// addProgramNodeFactory counts on those panels being the last three components.
		wizardsTab.add(palletButton);

		stackButton.setText(commandResource.Seek());
		stackButton.setName(ADD_SEEK);
		stackButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					stackButtonActionPerformed(evt);
			}
		});
		wizardsTab.add(stackButton);

		forceButton = new JButton();
		forceButton.setText(commandResource.Force());
		forceButton.setName(ADD_FORCE);
		forceButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				forceButtonActionPerformed(evt);
			}
		});
		wizardsTab.add(forceButton);
		
		// These three empty panels fill the rest of the Wizards grid and mark where contributed
		// wizard buttons are inserted.
		wizardsTab.add(jPanel9);
		wizardsTab.add(jPanel5);
		wizardsTab.add(jPanel10);

		//e67 tab

		startupCheckButton.setText(commandResource.e67StartupCheck());
		startupCheckButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				startupCheckButtonActionPerformed(evt);
			}
		});
		startupCheckButton.setName(ADD_E67_STARTUP_CHECK);
		// The Euromap67 buttons are built even when the tab is not shown, so enter can show the
		// complete panel later.
		euromap67Tab.add(startupCheckButton);

		e67WaitForitemButton.setText(commandResource.e67WaitForItem());
		e67WaitForitemButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				e67WaitForitemButtonActionPerformed(evt);
			}
		});
		e67WaitForitemButton.setName(ADD_E67_WAIT_FOR_ITEM);
		euromap67Tab.add(e67WaitForitemButton);

		ejectorBackButton.setText(commandResource.e67EjectorBack());
		ejectorBackButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ejectorBackButtonActionPerformed(evt);
			}
		});
		ejectorBackButton.setName(ADD_E67_EJECTOR_BACK);
		euromap67Tab.add(ejectorBackButton);

		ejectorForwardButton.setText(commandResource.e67EjectorForward());
		ejectorForwardButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ejectorForwardButtonActionPerformed(evt);
			}
		});
		ejectorForwardButton.setName(ADD_E67_EJECTOR_FORWARD);
		euromap67Tab.add(ejectorForwardButton);
		
		pullersBackButton.setText(commandResource.e67CorePullIn());
		pullersBackButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				pullersBackButtonActionPerformed(evt);
			}
		});
		pullersBackButton.setName(ADD_E67_PULL_IN);
		euromap67Tab.add(pullersBackButton);

		pullersForwardButton.setText(commandResource.e67CorePullOut());
		pullersForwardButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				pullersForwardButtonActionPerformed(evt);
			}
		});
		pullersForwardButton.setName(ADD_E67_PULL_OUT);
		euromap67Tab.add(pullersForwardButton);

		freeToMouldButton.setText(commandResource.e67FreeToMould());
		freeToMouldButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				freeToMouldButtonActionPerformed(evt);
			}
		});
		freeToMouldButton.setName(ADD_E67_FREE_TO_MOULD);
		euromap67Tab.add(freeToMouldButton);
		
		panel = new JPanel();
		panel.setBounds(12, 9, 611, 42);
		jPanel8.add(panel);
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		
		setPlacementOfNode = new JLabel(LanguagePack.getTextResource().setPlacementOfNode());
		panel.add(setPlacementOfNode);
		
		// Placed in a flow row at the top of jPanel8, next to its label.
		beforeOrAfterStrategy = new JComboBox();
		panel.add(beforeOrAfterStrategy);
		beforeOrAfterStrategy.setModel(makeNewBeforeAfterComboBoxModel());
		beforeOrAfterStrategy.setBorder(new EmptyBorder(0, 10, 0, 5));
		// Selects the last entry, which is afterPlacementStrategy, as the default.
		beforeOrAfterStrategy.setSelectedIndex(beforeOrAfterStrategy.getItemCount() - 1);

		// The edit buttons get their listeners only after every component exists.
		suppressButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				suppressButtonActionPerformed(evt);
			}
		});

		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deleteButtonActionPerformed(evt);
			}
		});

		pasteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				pasteButtonActionPerformed(evt);
			}
		});

		cutButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cutButtonActionPerformed(evt);
			}
		});

		copyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				copyButtonActionPerformed(evt);
			}
		});

		moveDownButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				moveDownButtonActionPerformed(evt);
			}
		});

		moveUpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				moveUpButtonActionPerformed(evt);
			}
		});
	}
	

	//---------------------------------------------------------------------------------------
	
	private JPanel jPanel1;
	private JPanel jPanel5;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JPanel jPanel10;
	
	private JTabbedPane insertTabbedPanel;
	private JPanel basicTab;
	private JPanel advancedTab;
	private JPanel wizardsTab;
	private JPanel euromap67Tab;
	private JPanel urcapsTab;
	private JScrollPane urcapsTabScrollPane;
	/**
	 * Stays false until the first third-party factory adds the URCaps tab, and is never set back.
	 */
	private boolean urCapTabAdded;
	private JLabel titleLabel, lblInsert, lblEdit;

	private JButton moveUpButton, moveDownButton, copyButton, cutButton, pasteButton, deleteButton;
	private JComboBox beforeOrAfterStrategy;
	private JLabel setPlacementOfNode;
	private JPanel panel;

	private JButton moveButton, waypointButton, waitButton, ioActionButton, popupButton, commentButton, haltButton;
	private JButton  folderButton;
	private JButton loopButton, subProgramButton, assignmentButton;
	private JButton ifButton, scriptCodeButton, eventButton, threadButton, switchButton;
	private JButton palletButton, stackButton, forceButton;
	private JButton suppressButton;
	private JButton startupCheckButton, e67WaitForitemButton,
					ejectorBackButton, ejectorForwardButton, 
					pullersBackButton, pullersForwardButton, freeToMouldButton;
	
	//---------------------------------------------------------------------------------------
	
	//Move node
    @CompoundProgramChange
    private void createAndInsertMoveNode() {
		try {
			// The work is not done here: this builds a join point from ajc$tjp_0 and hands
			// ProgramUndoRedoAspect a closure over this and that join point; the steps themselves
			// are in createAndInsertMoveNode_aroundBody0.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    //Move node
    @IgnoreProgramChanges
    private ProgramNode createMoveNode() {
		try {
			// Same routing as above, but under @IgnoreProgramChanges, so building and naming the
			// move node are passed to the aspect under a different annotation from the insertion.
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			// The around advice returns Object, so the result is cast back to the node that
			// createMoveNode_aroundBody2 builds.
			return (ProgramNode) aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure3(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    //waypoint
    @CompoundProgramChange
    private void createAndInsertWaypoint() {
		try {
			// Waypoint insertion follows the same pattern as Move: a @CompoundProgramChange
			// wrapper whose body calls the @IgnoreProgramChanges builder and then insertNode.
			JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure5(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    //waypoint
    @IgnoreProgramChanges
    private ProgramNode createWaypointNode() {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			// The cast holds because createWaypointNode_aroundBody6 returns a WaypointNode.
			return (ProgramNode) aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure7(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    //Comment
    private void commentButtonActionPerformed(ActionEvent evt) {


    	// Like all direct insert handlers, this ignores the event and lets insertNode pick the
    	// placement.
    	insertNode(entityFactory.createCommentNode());
    }

	//Halt button
	private void haltButtonActionPerformed(ActionEvent evt) {
		 insertNode(entityFactory.createHaltNode());
	}

    //Loop
    private void loopButtonActionPerformed(ActionEvent evt) {


    	insertNode(entityFactory.createLoopNode());
    }

    //Paste button actionPerformed
    @CompoundProgramChange
    void pasteButtonActionPerformed(ActionEvent evt) {
		try {
			// The join point carries evt as its argument, so the closure array has three slots:
			// this, evt and the join point.
			JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, evt);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = evt;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure9(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    //Suprress button actionPerformed
    private void suppressButtonActionPerformed(ActionEvent evt) {


		// Suppress acts on the node selected in EditProgramService, while cut and copy act on the
		// root's current node.
		suppressNode(editProgramService.getSelected());

    }

    @CompoundProgramChange
    public void suppressNode(ProgramNode currentNode) {
		try {
			// Public, so callers outside this panel can suppress a given node through the same
			// aspect routing as the button.
			JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, currentNode);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = currentNode;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure11(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}


	//Cut button actionPerformed
    private void cutButtonActionPerformed(ActionEvent evt) {

		// The node comes from the program root's current node, not from EditProgramService's
		// selection.
		ProgramNode currentNode = getProgram().getCurrentNode();
		cutToClipboard(currentNode);
    }

    //Cut button actionPerformed
    @CompoundProgramChange
    void cutToClipboard(ProgramNode programNode) {
		try {
			// The node to cut travels in the closure array at index 1, between this and the join
			// point.
			JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, programNode);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = programNode;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure13(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    //moveUp
    private void moveUpButtonActionPerformed(ActionEvent evt) {

    	// The handler exists only to reach the annotated method, which holds the wrapper.
    	moveSelectedNodeUp();
    }

    //moveUp
    @CompoundProgramChange
    void moveSelectedNodeUp() {
		try {
			// Move up and move down are separate @CompoundProgramChange calls; each always acts on
			// the node selected when it runs.
			JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure15(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    //moveDown
    private void moveDownButtonActionPerformed(ActionEvent evt) {

    	moveSelectedNodeDown();
    }

  //moveDown
    @CompoundProgramChange
    void moveSelectedNodeDown() {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure17(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    /**
     * Deletes the selected node, except that the main program is refused with an error dialog.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {

		ProgramNode currentNode = getProgram().getCurrentNode();

		// The main program cannot be deleted: an error dialog is shown and the method returns
		// before any change is made.
		if (currentNode instanceof MainProgram){
            URDialogCreator.showErrorDialog(LanguagePack.getTextResource().Delete(), LanguagePack.getTextResource().youCannotDeleteTheMainProgram(), "");
            return;
		}


		// Delete is not routed through the aspect here; EditProgramService receives the selected
		// node directly.
		editProgramService.deleteNode(editProgramService.getSelected());
    }

	//IO action
	private void ioActionButtonActionPerformed(ActionEvent evt) {


		 insertNode(entityFactory.createSetNode());
	}

    //Popup
    private void popupButtonActionPerformed(ActionEvent evt) {
		 insertNode(entityFactory.createPopupNode());
    }


    //Copy button actionPerformed
    @IgnoreProgramChanges
    void copyToClipboard(ProgramNode programNode) {
		try {
			// Copy is marked @IgnoreProgramChanges, unlike cut, since copying only fills the
			// clipboard and leaves the program as it was.
			JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, programNode);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = programNode;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure19(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    private ProgramRootNode getProgram(){
    	// Fetched on each call rather than cached, so the latest root from the lookup service is
    	// used.
    	return lookupService.getProgramRootNode();
    }


    private void copyButtonActionPerformed(ActionEvent evt) {

	    copyToClipboard(getProgram().getCurrentNode());

    }

    private void subProgramButtonActionPerformed(ActionEvent evt) {

		// The current node decides the kind: a node whose parent is the root gives a subprogram
		// definition, any deeper node gives a subprogram call.
		ProgramNode pn = getProgram().getCurrentNode();

		//if its at top level the program will be a subprogram otherwise it will be a call subprogram
		if (pn.getParent() == pn.getProgramRootNode()) {
			insertNode(entityFactory.createSubProgramNode());
		}else {
			insertNode(entityFactory.createCallSubProgramNode());
		}


    }

	//New if button
	private void ifButtonActionPerformed(ActionEvent evt) {
		 insertNode(entityFactory.createIfNode());
	}

    //assignment
    private void assignmentButtonActionPerformed(ActionEvent evt) {
		 // The node is built with its variable before insertNode, so it enters the program already
		 // holding a variable.
		 insertNode(createAssignmentNodeWithVariable());
    }

    //assignment
    @IgnoreProgramChanges
    private AssignmentNode createAssignmentNodeWithVariable() {
		try {
			// Routed like the other builders; the body in
			// createAssignmentNodeWithVariable_aroundBody20 does the work.
			JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			return (AssignmentNode) aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure21(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    //folder
    private void folderButtonActionPerformed(ActionEvent evt) {
		 insertNode(entityFactory.createFolderNode());
    }

    //thread
    private void threadButtonActionPerformed(ActionEvent evt) {
        insertNode(entityFactory.createThreadNode());
    }

    //event
    private void eventButtonActionPerformed(ActionEvent evt) {
        insertNode(entityFactory.createEventNode());
    }

    //Pallet
    private void palletButtonActionPerformed(ActionEvent evt) {
        insertNode(entityFactory.createPalletNode());
    }

    //Stack
    private void stackButtonActionPerformed(ActionEvent evt) {
        // As with assignment, the node gets its pose variable before it is inserted.
        insertNode(createStackNodeWithVariable());
    }

    //Stack
    @IgnoreProgramChanges
    private StackNode createStackNodeWithVariable() {
		try {
			// The result is cast to StackNode because the body builds and returns one.
			JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			return (StackNode) aspect.aroundAnnotatedMethod(new StructureTab$AjcClosure23(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	//force
	private void forceButtonActionPerformed(ActionEvent evt) {
	    // Force, like Pallet, is inserted directly from entityFactory, with no variable attached.
	    insertNode(entityFactory.createForceNode());
	}

    //E67: Wait for item
    private void e67WaitForitemButtonActionPerformed(ActionEvent evt) {
        // Each Euromap67 handler inserts one fresh node of its type, using the same placement rule
        // as the other insert buttons.
        insertNode(entityFactory.createWaitForItemNode());
    }

    //E67: FreeToMould
    private void freeToMouldButtonActionPerformed(ActionEvent evt) {
        insertNode(entityFactory.createFreeToMouldNode());
    }

    //E67: Ejector Back
    private void ejectorBackButtonActionPerformed(ActionEvent evt) {
        insertNode(entityFactory.createEjectorBackNode());
    }

    //E67: Ejector Forward
    private void ejectorForwardButtonActionPerformed(ActionEvent evt) {
        insertNode(entityFactory.createEjectorForwardNode());
    }

    //E67: Core Pullers Back
    private void pullersBackButtonActionPerformed(ActionEvent evt) {
        insertNode(entityFactory.createCorePullersInNode());
    }

    //E67: Core Pullers Forward
    private void pullersForwardButtonActionPerformed(ActionEvent evt) {
        insertNode(entityFactory.createCorePullersOutNode());
    }

    //E67: Startup Check
    private void startupCheckButtonActionPerformed(ActionEvent evt) {
        // Startup check is the first button on the Euromap67 tab, although its handler is listed
        // last.
        insertNode(entityFactory.createStartupCheckNode());
    }

	static final void createAndInsertMoveNode_aroundBody0(StructureTab ajc$this, JoinPoint point) {

        final ProgramNode node = ajc$this.createMoveNode();
	    ajc$this.insertNode(node);
    }

	static final ProgramNode createMoveNode_aroundBody2(StructureTab ajc$this, JoinPoint point) {
	    MoveNode node = ajc$this.entityFactory.createMoveNode();
	    // Relies on entityFactory returning a move node whose first child is a waypoint; any other
	    // first child would fail the cast.
	    final WaypointNode wpNode = (WaypointNode) node.getChildAt(0);
		// The waypoint name is made unique among WaypointNode names, starting from
		// WaypointNode.DEFAULT_NAME, before the node enters the program.
		wpNode.setName(ajc$this.namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME));
		return node;
    }

	static final void createAndInsertWaypoint_aroundBody4(StructureTab ajc$this, JoinPoint point) {

        final ProgramNode node = ajc$this.createWaypointNode();
	    ajc$this.insertNode(node);
    }

	/**
	 * Builds a waypoint on its own and gives it a unique name, in the same way as the waypoint
	 * inside a new move node.
	 */
	static final ProgramNode createWaypointNode_aroundBody6(StructureTab ajc$this, JoinPoint point) {
	    WaypointNode node = ajc$this.entityFactory.createWaypointNode();
		node.setName(ajc$this.namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME));
	    return node;
    }

	static final void pasteButtonActionPerformed_aroundBody8(StructureTab ajc$this, ActionEvent evt, JoinPoint point) {

	    // Uses the same combo box test as insertNode, so paste and insertion always share one
	    // placement rule.
	    InsertNodeStrategy initialStrategy = (InsertNodeStrategy) ajc$this.beforeOrAfterStrategy.getSelectedItem();
	    if(initialStrategy.equals(ajc$this.beforePlacementStrategy)) {
	    	ajc$this.editProgramService.pasteNodeBefore(ajc$this.editProgramService.getSelected());
	    } else {
	    	ajc$this.editProgramService.pasteNodeAfter(ajc$this.editProgramService.getSelected());
	    }

    }

	static final void suppressNode_aroundBody10(StructureTab ajc$this, ProgramNode currentNode, JoinPoint point) {
    	// Non-suppressible nodes leave the program unchanged and only show an error dialog, with
    	// null passed as its second argument.
    	if (currentNode.isSuppressible()) {
    		ajc$this.editProgramService.suppressNode(currentNode);
    	} else {
    		ajc$this.dialogCreator.showErrorDialog(new ErrorMessage(
    				LanguagePack.getTextResource().Suppress(), LanguagePack.getTextResource().CannotSuppressNode()), null);

    	}
    }

	static final void cutToClipboard_aroundBody12(StructureTab ajc$this, ProgramNode programNode, JoinPoint point) {
		// The body only delegates; the enclosing @CompoundProgramChange routing is what differs
		// from copy.
		ajc$this.editProgramService.cutToClipboard(programNode);
    }

	static final void moveSelectedNodeUp_aroundBody14(StructureTab ajc$this, JoinPoint point) {
    	// Both move bodies read the selection when the body runs, not when the button was pressed.
    	ajc$this.editProgramService.moveNodeUp(ajc$this.editProgramService.getSelected());
    }

	static final void moveSelectedNodeDown_aroundBody16(StructureTab ajc$this, JoinPoint point) {
    	ajc$this.editProgramService.moveNodeDown(ajc$this.editProgramService.getSelected());
    }

	static final void copyToClipboard_aroundBody18(StructureTab ajc$this, ProgramNode programNode, JoinPoint point) {
		ajc$this.editProgramService.copyToClipboard(programNode);
    }

	static final AssignmentNode createAssignmentNodeWithVariable_aroundBody20(StructureTab ajc$this, JoinPoint point) {
		AssignmentNode result = ajc$this.entityFactory.createAssignmentNode();

		// The variable is set without change notification, while the node is not yet part of the
		// program.
		result.setVariableWithoutChangeNotification(ajc$this.entityFactory.createVariable());

		return result;
    }

	static final StackNode createStackNodeWithVariable_aroundBody22(StructureTab ajc$this, JoinPoint point) {
		StackNode result = ajc$this.entityFactory.createStackNode();

		// The stack node gets a fresh pose variable from entityFactory as its found-pose variable.
		result.setFoundPoseVariable(ajc$this.entityFactory.createPoseVariable());

		return result;
    }

	private static void ajc$preClinit() {
		// Each descriptor gets a method signature: the first argument is the modifier code as
		// text, matching java.lang.reflect.Modifier (private methods "2", public "1",
		// package-private "0"), followed by the name, the declaring type, the parameter types and
		// names, and the return type.
		Factory factory = new Factory("StructureTab.java", StructureTab.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "createAndInsertMoveNode", "gui.polyscope.program.StructureTab", "", "", "", "void"), 894);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "createMoveNode", "gui.polyscope.program.StructureTab", "", "", "", "gui.program.ProgramNode"), 904);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "createAndInsertWaypoint", "gui.polyscope.program.StructureTab", "", "", "", "void"), 916);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "createWaypointNode", "gui.polyscope.program.StructureTab", "", "", "", "gui.program.ProgramNode"), 924);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("0", "pasteButtonActionPerformed", "gui.polyscope.program.StructureTab", "java.awt.event.ActionEvent", "evt", "", "void"), 952);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "suppressNode", "gui.polyscope.program.StructureTab", "gui.program.ProgramNode", "currentNode", "", "void"), 973);
		ajc$tjp_6 = factory.makeSJP("method-execution",
				factory.makeMethodSig("0", "cutToClipboard", "gui.polyscope.program.StructureTab", "gui.program.ProgramNode", "programNode", "", "void"), 997);
		ajc$tjp_7 = factory.makeSJP("method-execution",
				factory.makeMethodSig("0", "moveSelectedNodeUp", "gui.polyscope.program.StructureTab", "", "", "", "void"), 1009);
		ajc$tjp_8 = factory.makeSJP("method-execution",
				factory.makeMethodSig("0", "moveSelectedNodeDown", "gui.polyscope.program.StructureTab", "", "", "", "void"), 1022);
		ajc$tjp_9 = factory.makeSJP("method-execution",
				factory.makeMethodSig("0", "copyToClipboard", "gui.polyscope.program.StructureTab", "gui.program.ProgramNode", "programNode", "", "void"), 1057);
		ajc$tjp_10 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "createAssignmentNodeWithVariable", "gui.polyscope.program.StructureTab", "", "", "", "gui.program.AssignmentNode"), 1101);
		ajc$tjp_11 = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "createStackNodeWithVariable", "gui.polyscope.program.StructureTab", "", "", "", "gui.program.StackNode"), 1140);
	}

	/**
	 * Because T is erased, the cast does nothing at run time and any Throwable, checked or not, is
	 * thrown unchanged; no RuntimeException is ever returned.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
