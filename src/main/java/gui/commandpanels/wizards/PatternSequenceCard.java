/*
 * Editor card for an anchored sequence node that lets the user pick which waypoint beneath the
 * node serves as its anchor. The panel is built once at construction with no node, then rebuilt on
 * the first enter so the header can show the node's name. updateCard refills the combo box from a
 * breadth-first walk of the node's subtree and selects the current anchor. A user selection is
 * written back to the node, which is then told its text changed.
 */
package gui.commandpanels.wizards;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.FormBuilder.PanelConstraints;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.CommandPanel;
import gui.program.AnchoredSequenceNode;
import gui.program.ProgramNode;
import gui.program.ProgramReadonlyService;
import gui.program.WaypointNode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class PatternSequenceCard extends CommandPanel<AnchoredSequenceNode> {

	private final ViewContext context;
	
	private JComboBox anchorPositionComboBox;
	
	@Inject
	PatternSequenceCard(ViewContext context, ProgramReadonlyService programReadonlyService) {
		super(AnchoredSequenceNode.class, programReadonlyService);
		this.context = context;

		initComponents();
		assignHelpIds();
	}

	private void assignHelpIds() {
		HelpLoader.assignHelpId(this, "gui:command_anchorablesequence");
	}

	@Override
	public void enter(Object o) {
		// Rebuilding happens only while no node is held; exit clears the field, so every enter
		// that follows an exit rebuilds the form and its header title.
		if(getNode() == null) {
			node = (AnchoredSequenceNode)o;
			// rebuild the components now that the node is known
			removeAll();
	  		initComponents(); 
		}
		super.enter(o);
	}
	@Override
	public Object exit() {
		node = null;
		return super.exit();
	}

	@Override
	protected void updateCard() {
		anchorPositionComboBox.setModel(getWaypointModel());
		anchorPositionComboBox.setSelectedItem(node.getAnchorWaypointNode());
	}
	
	private void initComponents() {
		
		TextResource resource = context.getTextResource();
		anchorPositionComboBox = new JComboBox();
		anchorPositionComboBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent evt) {
				anchorPositionComboBoxItemStateChanged(evt);
			}
		});

		
		context.createFormBuilder()
		.headerLabel(getTitle(), PanelConstraints.SPAN_4_COLUMNS).end()
		.description(resource.commandPositionSequence(), PanelConstraints.SPAN_5_ROWS, PanelConstraints.SPAN_4_COLUMNS).end(6)
		.label(resource.anchorPosition(), PanelConstraints.INDENT)
			.component(anchorPositionComboBox).end()
		.setOnPanel(this);
	}

	private void anchorPositionComboBoxItemStateChanged(ItemEvent evt) {
		// Item events arrive for deselection as well as selection, each carrying a waypoint, so
		// the anchor is written twice; the selection event comes last and leaves the new choice as
		// the anchor.
		if (evt.getItem() instanceof WaypointNode) {
			node.setAnchorWaypointNode((WaypointNode) evt.getItem());
			node.textHasChanged();
		}
	}

	public String getTitle() {
		CommandNamesResource names = context.getCommandNamesResource();
		
		return (getNode() == null) ? names.PatternSequence() : getNode().getName();
	}

	public ComboBoxModel getWaypointModel() {
		DefaultComboBoxModel result = new DefaultComboBoxModel();
		if (getNode() ==  null) {return result;}
		// The walk starts at the node itself and visits its subtree level by level, so waypoints
		// are listed in breadth-first order; non-waypoint nodes are skipped.
		Enumeration<?> en = node.breadthFirstEnumeration();
		while (en.hasMoreElements()) {
			ProgramNode p = (ProgramNode) en.nextElement();
			if (p instanceof WaypointNode) {
				result.addElement(p);
			}
		}
		return result;
	}
}
