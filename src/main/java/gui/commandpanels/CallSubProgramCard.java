/*
 * Shows a combo box for choosing which subprogram a call node runs, and applies the choice to the
 * node. updateCard rebuilds the list from the program root's top-level SubProgramNode children,
 * with a None entry first and a create-new entry last, and marks the subprogram currently called.
 * Choosing an entry passes through ProgramUndoRedoAspect before the body clears the call, creates
 * and inserts a new subprogram, or links a named one. Both paths share subProgramComboBoxModel,
 * which updateCard replaces on each refresh.
 */
package gui.commandpanels;

import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.polyscope.program.InsertNodeStrategy;
import gui.program.CallSubProgramNode;
import gui.program.EntityFactory;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.SubProgramNode;
import gui.tools.LanguagePack;

import java.util.Enumeration;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CallSubProgramCard extends CommandPanel<CallSubProgramNode> {
	/**
	 * Built once in the static block by ajc$preClinit and reused for every selection event.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}
	
	public static final String CREATE_NEW_STRING = LanguagePack.getTextResource().createNew();
	
	private final EntityFactory entityFactory;
    private final InsertNodeStrategy.AfterPlacementStrategy placementStrategy;

	/**
	 * Replaced by updateCard; the selection handler reads the current choice from this field, so
	 * it must be the model the combo box shows.
	 */
	private DefaultComboBoxModel subProgramComboBoxModel;

	@Inject
	CallSubProgramCard(EntityFactory entityFactory,InsertNodeStrategy.AfterPlacementStrategy placementStrategy) {
		super(CallSubProgramNode.class);
		this.entityFactory = entityFactory;
		this.placementStrategy = placementStrategy;
		// The model must exist before initComponents, which installs it on the combo box through
		// getSubroutinesComboBoxModel.
		this.subProgramComboBoxModel = new DefaultComboBoxModel();
		initComponents();
		assignHelpIds();
	}

	private DefaultComboBoxModel getSubroutinesComboBoxModel() {
		return subProgramComboBoxModel;
	}

	private void assignHelpIds() {
		HelpLoader.assignHelpId(this, "gui:command_call_subprog");
	}

	@Override
	protected void updateCard() {
	    
		subProgramComboBoxModel = new DefaultComboBoxModel();
		// None is added first, and DefaultComboBoxModel selects the first element added, so None
		// stays selected when no listed subprogram is the one called.
		subProgramComboBoxModel.addElement(LanguagePack.getTextResource().None());

		for (Enumeration<?> topLevelNodes = node.getProgramRootNode()
				.children(); topLevelNodes
				.hasMoreElements();) {
			Object o = topLevelNodes.nextElement();
			if (o instanceof ProgramNode) {
				ProgramNode p = (ProgramNode) o;
				if (p instanceof SubProgramNode) {
					SubProgramNode sn = (SubProgramNode) p;
					// Subprograms with a null or empty name are left out, so they cannot be picked
					// here.
					if (sn.getName() != null && !sn.getName().equals("")) {
						subProgramComboBoxModel.addElement(sn.getName());
						if (sn == node.getSubProgramNodeToCall()) {
							subProgramComboBoxModel.setSelectedItem(sn.getName());
						}
					}
				}
			}
		}
		// Create-new is always the last entry.
		subProgramComboBoxModel.addElement(CREATE_NEW_STRING);
		variableSelectorComboBox.setModel(subProgramComboBoxModel);
	}

	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JComboBox variableSelectorComboBox;
	
	private void initComponents() {

		jLabel1 = new javax.swing.JLabel();
		variableSelectorComboBox = new javax.swing.JComboBox();
		jLabel2 = new javax.swing.JLabel();

		jLabel1.setText("<html><h1>" + LanguagePack.getCommandName("CallSubroutine") + "</h1></html>");

		variableSelectorComboBox.setModel(getSubroutinesComboBoxModel());
		variableSelectorComboBox
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						variableSelectorComboBoxActionPerformed(evt);
					}
				});

		jLabel2.setText(LanguagePack.getText("COMMAND_CALL_SUBROUTINE"));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The labels stretch from a 487-pixel default, while the combo box keeps a fixed 300-pixel
		// width.
		layout.setHorizontalGroup(layout
				.createParallelGroup(
						javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(
														jLabel1,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														487,
														Short.MAX_VALUE)
												.addComponent(
														jLabel2,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														487, Short.MAX_VALUE)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		variableSelectorComboBox,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		300,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addGap(0, 0,
																		Short.MAX_VALUE)))
								.addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(
						javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jLabel1)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel2)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(
										variableSelectorComboBox,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addGap(176, 176, 176)));
	}

	/**
	 * Packs the card, the event and a join point into a closure and hands it to
	 * ProgramUndoRedoAspect.aroundAnnotatedMethod, which is given
	 * variableSelectorComboBoxActionPerformed_aroundBody0 as the body to run.
	 */
	@CompoundProgramChange
	void variableSelectorComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, evt);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = evt;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new CallSubProgramCard$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// rethrow$ lets a checked Throwable from the aspect pass through unchanged, although
			// the method declares none.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Receives the card as ajc$this because the body is static.
	 */
	static final void variableSelectorComboBoxActionPerformed_aroundBody0(CallSubProgramCard ajc$this, java.awt.event.ActionEvent evt, JoinPoint point) {
		// Choosing None clears the subprogram the node calls.
		if (LanguagePack.getTextResource().None()
				.equals(ajc$this.subProgramComboBoxModel.getSelectedItem())) {
			ajc$this.node.setSubProgramNodeToCall(null);
			return;
		}
		if (ajc$this.subProgramComboBoxModel.getSelectedItem().equals(CREATE_NEW_STRING)) {

			if (ajc$this.node != null) {
				final ProgramRootNode programRootNode = ajc$this.node.getProgramRootNode();
				if (programRootNode != null) {
					
					// Create the node
					SubProgramNode newSubProgNode = ajc$this.entityFactory.createSubProgramNode();
					newSubProgNode.setProgramRoot(programRootNode);
					// Starts at 1 and adds one each for a BeforeStart section and for init
					// variables, so with both present the index passed on is 3.
					int insertIndex = 1;
					if (programRootNode.hasBeforeStart())
						insertIndex++;
					if (programRootNode.hasInitVariables())
						insertIndex++;

					// Add it to the program root node.
					ajc$this.placementStrategy.insertChild(newSubProgNode, (ProgramNode) programRootNode.getLastChild(), insertIndex);
			
					// Set it as the new subprogram to reference
					ajc$this.node.setSubProgramNodeToCall(newSubProgNode);
				}
			}
		} else {

			SubProgramNode sn = null;
			// If several subprograms share a name, each match is set in turn, so the last one in
			// root order ends up called.
			for (Enumeration<?> topLevelNodes = ajc$this.node.getProgramRootNode()
					.children(); topLevelNodes
					.hasMoreElements();) {
				ProgramNode p = (ProgramNode) topLevelNodes.nextElement();
				if (p instanceof SubProgramNode) {
					sn = (SubProgramNode) p;
					if (ajc$this.subProgramComboBoxModel.getSelectedItem().equals(
							sn.getName())) {
						ajc$this.node.setSubProgramNodeToCall(sn);
					}
				}
			}
		}
	}

	/**
	 * Describes the selection method (name, owner, ActionEvent parameter, void return) once, for
	 * the join points built on each event.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("CallSubProgramCard.java", CallSubProgramCard.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("0", "variableSelectorComboBoxActionPerformed", "gui.commandpanels.CallSubProgramCard", "java.awt.event.ActionEvent", "evt", "", "void"), 158);
	}

	/**
	 * The unchecked cast to T keeps the compiler from treating the throw as checked. The method
	 * never returns, so callers write throw rethrow$(...) to end the branch.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
