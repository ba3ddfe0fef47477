/*
 * Card panel with three buttons that each add a geometric feature to the installation's setup
 * tree. The point and line buttons build nodes through the GeomFeatureFactory and insert them at
 * once into the SetupTreeContainer obtained from the Provider. The plane button switches to a
 * plane teach wizard card. That card's callback creates the plane node from three taught points
 * only when OK is pressed.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.CommandNamesResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.CardPanel;
import com.ur.view.help.HelpLoader;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AddGeomFeatureCardPanel extends CardPanel
{
	public static final String ADD_POINT_FEATURE_BUTTON = "addPointFeatureButton";

	public static final String ADD_LINE_FEATURE_BUTTON = "addLineFeatureButton";

	public static final String ADD_PLANE_FEATURE_BUTTON = "addPlaneFeatureButton";

	private final GeomFeatureFactory factory;

	/**
	 * The container is fetched from the Provider on each click rather than stored once.
	 */
	private Provider<SetupTreeContainer> provideTreeContainer;

	public AddGeomFeatureCardPanel(GeomFeatureFactory factory, Provider<SetupTreeContainer> provideTreeContainer)
	{
		this.factory = factory;
		this.provideTreeContainer = provideTreeContainer;
		// initComponents must run first, since assignHelpIds and nameComponents dereference the
		// buttons it creates and would otherwise throw NullPointerException.
		initComponents();
		assignHelpIds();
		nameComponents();
	}

	private void nameComponents()
	{
		pointButton.setName(ADD_POINT_FEATURE_BUTTON);
		lineButton.setName(ADD_LINE_FEATURE_BUTTON);
		planeButton.setName(ADD_PLANE_FEATURE_BUTTON);
	}

	private void assignHelpIds()
	{
		HelpLoader.assignHelpId(pointButton, "gui:installation_features_add_point");
		HelpLoader.assignHelpId(lineButton, "gui:installation_features_add_line");
		HelpLoader.assignHelpId(planeButton, "gui:installation_features_add_plane");
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{
		CommandNamesResource cnResource = LanguagePack.getCommandNamesResource();
		jPanel3 = new JPanel();
		jLabel1 = new JLabel();
		pointButton = new JButton();
		lineButton = new JButton();
		planeButton = new JButton();

		// One row of three equal cells with 10 pixel gaps, one for each feature button.
		jPanel3.setLayout(new GridLayout(1, 3, 10, 10));

		jPanel3.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		setName("WaypointCard");
		setLayout(new BorderLayout());

		pointButton.setIcon(IllustrationImageResource.point());
		pointButton.setText(cnResource.geomPoint());
		// LEADING places each button's text before its icon.
		pointButton.setHorizontalTextPosition(SwingConstants.LEADING);
		pointButton.setName(ADD_POINT_FEATURE_BUTTON);

		pointButton.addActionListener(new java.awt.event.ActionListener()
			{
				@Override
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					pointButtonActionPerformed(evt);
				}
			});
		jPanel3.add(pointButton);

		lineButton.setIcon(IllustrationImageResource.oneDimensional());
		lineButton.setText(cnResource.geomLine());
		lineButton.setHorizontalTextPosition(SwingConstants.LEADING);
		lineButton.setName(ADD_LINE_FEATURE_BUTTON);
		lineButton.addActionListener(new java.awt.event.ActionListener()
			{
				@Override
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					lineButtonActionPerformed(evt);
				}
			});
		jPanel3.add(lineButton);

		planeButton.setIcon(IllustrationImageResource.twoDimensional());
		planeButton.setText(cnResource.geomPlane());
		planeButton.setHorizontalTextPosition(SwingConstants.LEADING);
		planeButton.setName(ADD_PLANE_FEATURE_BUTTON);
		planeButton.addActionListener(new java.awt.event.ActionListener()
			{
				@Override
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					planeButtonActionPerformed(evt);
				}
			});
		jPanel3.add(planeButton);

		add(jPanel3, BorderLayout.CENTER);
	}

	private void pointButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		GeomPoseNode newGeomPoseNode = factory.createPoseNode(false, false);
		newGeomPoseNode.setShowAxes(true);

		// The new point is inserted into the container fetched at the moment of the click.
		provideTreeContainer.get().insertGeomNode(newGeomPoseNode);
	}

	private void lineButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		GeomLineNode lineNode = factory.createLineNode();
		// A line is built from two endpoint pose nodes with jogging disabled, and it is inserted
		// together with them as its points.
		GeomPoseNode child1 = factory.createPoseNode(true, false);
		GeomPoseNode child2 = factory.createPoseNode(true, false);
		child1.setJoggableEnabled(false);
		child2.setJoggableEnabled(false);
		lineNode.setShowAxes(true);

		provideTreeContainer.get().insertGeomLineNodeBetweenPoints(lineNode, child1, child2);
	}

	private void planeButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The feature container node is fetched now and captured by the callback, so a later OK
		// inserts the plane into this node.
		flipManager.stackCurrentCardAndSwitchTo(G3PlaneTeachWizardPanelWrapper.class,
				new CreatePlaneTeachWizardCallback(factory, provideTreeContainer.get().getFeatureContainerNode()));
	}

	/**
	 * Wizard callback that turns three taught measurements into a plane feature with three child
	 * points; it holds the factory and target container passed in when the wizard was opened.
	 */
	public static class CreatePlaneTeachWizardCallback implements PlaneTeachWizardPanelWrapper.Callback
	{
		private final GeomFeatureFactory geomFeatureFactory;

		private final SetupFeatureContainerNode setupFeatureContainerNode;

		public CreatePlaneTeachWizardCallback(GeomFeatureFactory geomFeatureFactory, SetupFeatureContainerNode setupFeatureContainerNode)
		{
			this.geomFeatureFactory = geomFeatureFactory;
			this.setupFeatureContainerNode = setupFeatureContainerNode;
		}

		@Override
		public void onOk(List<GeomPoseNode> calculatedPoints)
		{
			GeomPlaneNode planeNode = geomFeatureFactory.createPlaneNode();
			planeNode.setShowAxes(true);
			planeNode.setIsVariable(true, false);

			// The plane's points use createPoseNode(true, true), whereas the standalone point uses
			// (false, false) and the line's points use (true, false).
			GeomPoseNode child1 = geomFeatureFactory.createPoseNode(true, true);
			GeomPoseNode child2 = geomFeatureFactory.createPoseNode(true, true);
			GeomPoseNode child3 = geomFeatureFactory.createPoseNode(true, true);

			setupChildNodeForPlane(child1, calculatedPoints.get(0));
			setupChildNodeForPlane(child2, calculatedPoints.get(1));
			setupChildNodeForPlane(child3, calculatedPoints.get(2));

			setupFeatureContainerNode.insertGeomPlaneNodeWithPoints(planeNode, child1, child2, child3);
		}

		@Override
		public void onCancel()
		{
		}

		/**
		 * Copies the measurement's joint positions, pose and TCP offset into the child and
		 * disables jogging, so the point keeps its taught position.
		 */
		private void setupChildNodeForPlane(GeomPoseNode child, GeomPoseNode planeTeachMeasurement)
		{
			child.setJoggableEnabled(false);
			child.setPosition(planeTeachMeasurement.getJointPositionVector(), planeTeachMeasurement.getPose());
			child.setTcpOffset(planeTeachMeasurement.getTcpOffset());
		}
	}

	private JLabel jLabel1;

	private JPanel jPanel3;

	private JButton lineButton;

	private JButton planeButton;

	private JButton pointButton;
}
