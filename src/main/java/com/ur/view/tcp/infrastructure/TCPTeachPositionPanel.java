/*
 * Lets the user teach a tool centre point offset by recording up to four robot poses that bring
 * the tool to the same spot from different directions. A point button only marks which point is
 * pending and switches to the move tab; the pose then passed to saveReceivedPose is stored for
 * that point. calculateTCPOffset solves a least-squares system for the tool offset and the shared
 * spot. updateState grades every stored pose by how far its predicted position lies from its
 * recorded one, and updateComponents turns those grades into LED icons, texts and enabled buttons.
 * Set writes the solved offset into the configuration tab, and both Set and Cancel deactivate the
 * panel.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.monitor.model.Pose6d;
import com.ur.resources.ImageResource;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsConverter;
import com.ur.util.swing.HTML;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularValueDecomposition;

public class TCPTeachPositionPanel extends TCPTeachPanelBase
{
	public static final String SET_BUTTON = "SetButton." + TCPTeachPositionPanel.class.getSimpleName();
	public static final String CANCEL_BUTTON = "CancelButton." + TCPTeachPositionPanel.class.getSimpleName();
	
	/**
	 * Smallest singular value of the 6x6 normal matrix that is accepted; below it the poses are
	 * too alike to separate offset from spot, and no offset is produced.
	 */
	private static final double MINIMUM_SINGULAR_VALUE = 1e-6;
	/**
	 * Residuals above this mark a point as an error. Both thresholds use the units of pose
	 * positions and compare strictly: 0.06 is an error, 0.02 is a warning, and exactly 0.01 is OK.
	 */
	private static final double PRECISION_ERROR_THRESHOLD = 0.05;
	private static final double PRECISION_WARNING_THRESHOLD = 0.01;
	
	/**
	 * Used only to format the solved offset for display.
	 */
	private static final UnitsConverter COORDINATE_CONVERTER = Units.getMetersConverter();
	
	/**
	 * Recorded pose per point, where a missing key means the point is not set. EnumMap iterates in
	 * FIRST to FOURTH order, so the pose lists are built in point order.
	 */
	private final Map<Point, Pose6d> pointPose;
	private final Map<Point, JButton> pointButton;
	
	/**
	 * Point whose button was pressed and whose pose has not arrived yet; null when nothing is
	 * pending.
	 */
	private Point pointBeingSet;
	
	/**
	 * Solver built from the current poses; null after reset. updateState dereferences it whenever
	 * three or more poses are set, so calculateTCPOffset must run after poses change and before
	 * updateState.
	 */
	private TCPOffsetCalculator TCPOffsetCalculator;
	
	private MainState mainState;
	/**
	 * Grade per point, rewritten for all four points on every updateState.
	 */
	private final Map<Point, PointState> pointState;
	
	private TCPConfigurationTab tcpConfigurationTab;
	private Box.Filler aboveExitPanelGap;
	private Box.Filler belowExitPanelGap;
	private Box.Filler buttonGap1;
	private Box.Filler buttonGap2;
	private Box.Filler buttonGap3;
	private JButton cancel;
	private JLabel description;
	private JPanel exitPanel;
	private Box.Filler exitPanelFiller;
	private JLabel mainStatus;
	private JPanel positionPanel;
	private JButton set;
	private JButton setPosition1;
	private JButton setPosition2;
	private JButton setPosition3;
	private JButton setPosition4;
	private JLabel title;

	public TCPTeachPositionPanel(TCPConfigurationTab tcpConfigurationTab, TextResource textResource)
	{
		super(tcpConfigurationTab, textResource);
		this.tcpConfigurationTab = tcpConfigurationTab;
		
		pointPose = new EnumMap<Point, Pose6d>(Point.class);
		pointButton = new EnumMap<Point, JButton>(Point.class);
		
		pointBeingSet = null;
		
		TCPOffsetCalculator = null;
		
		// Matches the starting condition of zero recorded poses.
		mainState = MainState.MORE_POINTS_NEEDED;
		pointState = new EnumMap<Point, PointState>(Point.class);
		
		// initComponents must run first, because bindComponents puts the buttons it creates into
		// pointButton.
		initComponents();
		bindComponents();
	}

	private void bindComponents()
	{
		title.setText(textResource.TeachTCPPositionTitle());
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		description.setText(HTML.html(textResource.TeachTCPPositionDescription()));
		
		// Lets updateComponents reach each point's button by looping over Point.
		pointButton.put(Point.FIRST, setPosition1);
		pointButton.put(Point.SECOND, setPosition2);
		pointButton.put(Point.THIRD, setPosition3);
		pointButton.put(Point.FOURTH, setPosition4);
		
		set.setName(SET_BUTTON);
		set.setText(textResource.Set());
		set.setIcon(ImageResource.gtkOk());
		
		cancel.setName(CANCEL_BUTTON);
		cancel.setText(textResource.Cancel());
		cancel.setIcon(ImageResource.gtkCancel());
	}
	
	@Override
	public void setActive(boolean isActive)
	{
		super.setActive(isActive);
	}

	@Override
	protected void reset()
	{
		// With no poses, updateState takes the more-points-needed branch, so the null calculator
		// is never read.
		pointPose.clear();
		TCPOffsetCalculator = null;
		
		updateState();
		updateComponents();
	}

	@Override
	protected void saveReceivedPose(Pose6d newPose)
	{
		// Poses arriving with no point pending are ignored. Clearing pointBeingSet means each
		// button press consumes exactly one pose, which replaces any earlier pose for that point.
		if(pointBeingSet != null)
		{
			pointPose.put(pointBeingSet, newPose);
			pointBeingSet = null;
		}
	}

	@Override
	protected void calculateTCPOffset()
	{
		// With fewer than three poses the previous calculator is left in place; updateState does
		// not read it in that case.
		List<Pose6d> poses = getSpecifiedPoses();
		
		if(poses.size() == 3)
		{
			TCPOffsetCalculator = new TCPOffsetCalculator(poses);
		}
		else if(poses.size() == 4)
		{
			// With four poses, each pose in turn is left out and a solver is built from the other
			// three; the solver with the smallest average residual is kept.
			List<TCPOffsetCalculator> calculators = new ArrayList<TCPOffsetCalculator>();
			
			double bestSeenAverageDistance = Double.MAX_VALUE;
			int bestCalculator = 0;
			
			for(int i = 0; i < Point.values().length; i++)
			{
				List<Pose6d> modifiedPoses = new ArrayList<Pose6d>(poses);
				// remove(Object) drops the first list element equal to that pose.
				modifiedPoses.remove(poses.get(i));
				TCPOffsetCalculator calculator = new TCPOffsetCalculator(modifiedPoses);
				calculators.add(calculator);
				
				// The average covers all four points, including the one left out, so the kept
				// subset is the one that best fits every recorded pose. A singular subset reports
				// Double.MAX_VALUE; if all four are singular, index 0 stays chosen and reports
				// insufficient data. For example, averages 0.004, 0.02, 0.003 and MAX pick index
				// 2, and strict less-than keeps the earlier index on ties.
				double averageDistance = calculator.getAverageDistance();
				if(averageDistance < bestSeenAverageDistance)
				{
					bestSeenAverageDistance = averageDistance;
					bestCalculator = i;
				}
			}
			
			TCPOffsetCalculator = calculators.get(bestCalculator);
		}
	}

	/**
	 * Collects the set poses in point order, skipping unset points.
	 */
	private List<Pose6d> getSpecifiedPoses()
	{
		List<Pose6d> poses = new ArrayList<Pose6d>();
		for(Point each : Point.values())
		{
			Pose6d eachPose = pointPose.get(each);
			if(eachPose != null)
			{
				poses.add(eachPose);
			}
		}
		
		return poses;
	}
	
	/**
	 * Transform3D.get(Vector3d) fills in the translation part of the pose.
	 */
	private Vector3d getTranslation(Pose6d each)
	{
		Vector3d result = new Vector3d();
		
		each.getTransform3D().get(result);
		
		return result;
	}
	
	/**
	 * Copies the rotation part row by row into the array shape that commons-math setSubMatrix
	 * takes.
	 */
	private double[][] getRotationMatrix(Pose6d pose)
	{
		Matrix3d rotationMatrix = new Matrix3d();
		pose.getTransform3D().get(rotationMatrix);
		
		double[][] result = new double[][] { { rotationMatrix.m00, rotationMatrix.m01, rotationMatrix.m02 },
				{ rotationMatrix.m10, rotationMatrix.m11, rotationMatrix.m12 },
				{ rotationMatrix.m20, rotationMatrix.m21, rotationMatrix.m22 } };
		
		return result;
	}

	@Override
	protected void updateState()
	{
		// Three poses are the fewest for which a solver is built.
		boolean morePointsNeeded = getSpecifiedPoses().size() <= 2;
		boolean isError = false;
		boolean isWarning = false;
		
		// Checks run in priority order. Error comes before warning because any distance above the
		// error threshold also exceeds the warning threshold.
		for(Point each : Point.values())
		{
			if(!isPointSet(each))
			{
				pointState.put(each, PointState.NOT_SET);
			}
			else if(morePointsNeeded)
			{
				pointState.put(each, PointState.MORE_POINTS_NEEDED);
			}
			else if(!TCPOffsetCalculator.isDataSufficient())
			{
				pointState.put(each, PointState.INSUFFICIENT_INFORMATION);
			}
			else if(hasPrecisionError(each))
			{
				isError = true;
				pointState.put(each, PointState.PRECISION_ERROR);
			}
			else if(hasPrecisionWarning(each))
			{
				isWarning = true;
				pointState.put(each, PointState.PRECISION_WARNING);
			}
			else
			{
				pointState.put(each, PointState.OK);
			}
		}
		
		// The main state uses the same priority, so one erroring point makes the whole result an
		// error even if the other points are OK.
		if(morePointsNeeded)
		{
			mainState = MainState.MORE_POINTS_NEEDED;
		}
		else if(!TCPOffsetCalculator.isDataSufficient())
		{
			mainState = MainState.INSUFFICIENT_INFORMATION;
		}
		else if(isError)
		{
			mainState = MainState.PRECISION_ERROR;
		}
		else if(isWarning)
		{
			mainState = MainState.PRECISION_WARNING;
		}
		else
		{
			mainState = MainState.OK;
		}
	}

	private boolean hasPrecisionWarning(Point point)
	{
		if(TCPOffsetCalculator.getDistanceFromCalculatedPoint(point) > PRECISION_WARNING_THRESHOLD)
		{
			return true;
		}
		
		return false;
	}

	private boolean hasPrecisionError(Point point)
	{
		if(TCPOffsetCalculator.getDistanceFromCalculatedPoint(point) > PRECISION_ERROR_THRESHOLD)
		{
			return true;
		}
		
		return false;
	}

	@Override
	protected void updateComponents()
	{
		setIcon(mainState, mainStatus);
		setText(mainState, mainStatus);
		
		for(Point each : Point.values())
		{
			JButton eachButton = pointButton.get(each);
			
			setIcon(each, eachButton);
			setText(each, eachButton);
			Point previous = each.previous();
			// A point's button is enabled only once the previous point is set, so points are
			// taught in order. FIRST has no previous point and is always enabled.
			pointButton.get(each).setEnabled(previous == null || pointState.get(previous) != PointState.NOT_SET);
		}
		
		// Set is enabled only when an offset was solved and no point exceeds the error threshold.
		set.setEnabled(EqualsUtil.equalsOneOf(mainState, MainState.PRECISION_WARNING, MainState.OK));
	}

	private void setIcon(MainState state, JLabel label)
	{
		// Insufficient information and precision error share the red LED.
		switch(state)
		{
		case MORE_POINTS_NEEDED:
		{
			label.setIcon(grayLed);
			break;
		}
		case INSUFFICIENT_INFORMATION:
		case PRECISION_ERROR:
		{
			label.setIcon(redLed);
			break;
		}
		case PRECISION_WARNING:
		{
			label.setIcon(yellowLed);
			break;
		}
		case OK:
		{
			label.setIcon(greenLed);
			break;
		}
		}
	}
	
	private void setText(MainState state, JLabel label)
	{
		switch(state)
		{
		case MORE_POINTS_NEEDED:
		{
			label.setText(HTML.html(textResource.MorePointsNeeded()));
			break;
		}
		case INSUFFICIENT_INFORMATION:
		{
			label.setText(HTML.html(textResource.PointsNotSufficientlyDiverse()));
			break;
		}
		case PRECISION_ERROR:
		case PRECISION_WARNING:
		case OK:
		{
			// These three states are only reached after the solver produced an offset, so the text
			// can read it.
			label.setText(getCalculatedTCPOffsetText());
			break;
		}
		}
	}

	private void setIcon(Point point, JButton button)
	{
		switch(pointState.get(point))
		{
		case NOT_SET:
		{
			button.setIcon(null);
			break;
		}
		case MORE_POINTS_NEEDED:
		case INSUFFICIENT_INFORMATION:
		{
			button.setIcon(grayLed);
			break;
		}
		case PRECISION_ERROR:
		{
			button.setIcon(redLed);
			break;
		}
		case PRECISION_WARNING:
		{
			button.setIcon(yellowLed);
			break;
		}
		case OK:
		{
			button.setIcon(greenLed);
			break;
		}
		}
	}

	private void setText(Point point, JButton button)
	{
		if(pointState.get(point) == PointState.NOT_SET)
		{
			// The button label changes from set to modify once a pose is recorded for the point.
			button.setText(textResource.SetPointNumber(point.getId()));
		}
		else
		{
			button.setText(textResource.ModifyPointNumber(point.getId()));
		}
	}
	
	/**
	 * Builds HTML with the label, a line break, then an indented bracketed x, y, z list, each
	 * coordinate passed through the meters converter.
	 */
	private String getCalculatedTCPOffsetText()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(textResource.CalculatedPosition());
		sb.append(": ");
		
		sb.append(HTML.br());
		sb.append("&nbsp;&nbsp;");
		sb.append("[");
		sb.append(StringUtils.joinStringsWith(", ", COORDINATE_CONVERTER.convertFrom(TCPOffsetCalculator.calculatedTCPOffset.x), 
													COORDINATE_CONVERTER.convertFrom(TCPOffsetCalculator.calculatedTCPOffset.y), 
													COORDINATE_CONVERTER.convertFrom(TCPOffsetCalculator.calculatedTCPOffset.z)));
		sb.append("]");
		
		return HTML.html(sb.toString());
	}

	private boolean isPointSet(Point position)
	{
		if(pointPose.get(position) != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private void initComponents()
	{
		title = new JLabel();
		mainStatus = new JLabel();
		description = new JLabel();
		positionPanel = new JPanel();
		setPosition1 = new JButton();
		// Fixed 20-pixel vertical gaps between the point buttons, stretchable only in width.
		buttonGap1 = new Box.Filler(new Dimension(0, 20), new Dimension(0, 20), new Dimension(32767, 20));
		setPosition2 = new JButton();
		buttonGap2 = new Box.Filler(new Dimension(0, 20), new Dimension(0, 20), new Dimension(32767, 20));
		setPosition3 = new JButton();
		buttonGap3 = new Box.Filler(new Dimension(0, 20), new Dimension(0, 20), new Dimension(32767, 20));
		setPosition4 = new JButton();
		// The fillers above and below the exit panel absorb spare height, and exitPanelFiller
		// takes the spare width between Set and Cancel.
		aboveExitPanelGap = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 32767));
		exitPanel = new JPanel();
		set = new JButton();
		exitPanelFiller = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		cancel = new JButton();
		belowExitPanelGap = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 32767));

		setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 5));
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		// Placeholder texts: bindComponents replaces the title, description, Set and Cancel texts,
		// and updateComponents replaces the status and point button texts.
		title.setText("<Teach TCP Position>");
		title.setAlignmentX(Component.CENTER_ALIGNMENT);
		title.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));
		add(title);

		mainStatus.setText("<html>&lt;More points needed&gt;</html>");
		mainStatus.setAlignmentX(Component.CENTER_ALIGNMENT);
		mainStatus.setBorder(BorderFactory.createEmptyBorder(5, 0, 20, 0));
		mainStatus.setPreferredSize(new Dimension(200, 50));
		add(mainStatus);

		description.setText("<html>&lt;Move the TCP to the same position from different directions.&gt;</html>");
		description.setAlignmentX(Component.CENTER_ALIGNMENT);
		description.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		add(description);

		positionPanel.setLayout(new BoxLayout(positionPanel, BoxLayout.PAGE_AXIS));

		setPosition1.setText("<Set point 1>");
		setPosition1.setAlignmentX(Component.CENTER_ALIGNMENT);
		setPosition1.setMaximumSize(new Dimension(200, 50));
		setPosition1.setPreferredSize(new Dimension(200, 40));
		setPosition1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				setPosition1ActionPerformed(evt);
			}
		});
		positionPanel.add(setPosition1);
		positionPanel.add(buttonGap1);

		setPosition2.setText("<Set point 2>");
		setPosition2.setAlignmentX(Component.CENTER_ALIGNMENT);
		setPosition2.setMaximumSize(new Dimension(200, 50));
		setPosition2.setPreferredSize(new Dimension(200, 40));
		setPosition2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				setPosition2ActionPerformed(evt);
			}
		});
		positionPanel.add(setPosition2);
		positionPanel.add(buttonGap2);

		setPosition3.setText("<Set point 3>");
		setPosition3.setAlignmentX(Component.CENTER_ALIGNMENT);
		setPosition3.setMaximumSize(new Dimension(200, 50));
		setPosition3.setPreferredSize(new Dimension(200, 40));
		setPosition3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				setPosition3ActionPerformed(evt);
			}
		});
		positionPanel.add(setPosition3);
		positionPanel.add(buttonGap3);

		setPosition4.setText("<Set point 4>");
		setPosition4.setAlignmentX(Component.CENTER_ALIGNMENT);
		setPosition4.setMaximumSize(new Dimension(200, 50));
		setPosition4.setPreferredSize(new Dimension(200, 40));
		setPosition4.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				setPosition4ActionPerformed(evt);
			}
		});
		positionPanel.add(setPosition4);

		add(positionPanel);
		add(aboveExitPanelGap);

		exitPanel.setLayout(new BoxLayout(exitPanel, BoxLayout.LINE_AXIS));

		set.setText("<Set>");
		set.setMargin(new Insets(4, 4, 4, 4));
		set.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				setActionPerformed(evt);
			}
		});
		exitPanel.add(set);
		exitPanel.add(exitPanelFiller);

		cancel.setText("<Cancel>");
		cancel.setMargin(new Insets(4, 4, 4, 4));
		cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				cancelActionPerformed(evt);
			}
		});
		exitPanel.add(cancel);

		add(exitPanel);
		add(belowExitPanelGap);
	}

	@Override
	protected void setActionPerformed(ActionEvent evt)
	{
		// Reachable only while Set is enabled, which requires a solved offset. The tab is
		// refreshed after deactivation so it shows the new offset.
		tcpConfigurationTab.setPositionOffset(TCPOffsetCalculator.calculatedTCPOffset);
		setActive(false);
		tcpConfigurationTab.updateComponents();
	}

	@Override
	protected void cancelActionPerformed(ActionEvent evt)
	{
		setActive(false);
		tcpConfigurationTab.updateComponents();
	}

	private void setPosition1ActionPerformed(ActionEvent evt)
	{
		// Only records the pending point; its pose arrives later through saveReceivedPose.
		pointBeingSet = Point.FIRST;
		switchToMoveTab();
	}

	private void setPosition2ActionPerformed(ActionEvent evt)
	{
		pointBeingSet = Point.SECOND;
		switchToMoveTab();
	}

	private void setPosition3ActionPerformed(ActionEvent evt)
	{
		pointBeingSet = Point.THIRD;
		switchToMoveTab();
	}

	private void setPosition4ActionPerformed(ActionEvent evt)
	{
		pointBeingSet = Point.FOURTH;
		switchToMoveTab();
	}

	/**
	 * Least-squares solver for three or more poses, built eagerly in its constructor.
	 */
	private class TCPOffsetCalculator
	{
		private final List<Pose6d> poses;
		
		/**
		 * The first three unknowns are the tool offset and the last three are the common spot in
		 * base coordinates; both stay null when the system is singular.
		 */
		private Vector3d calculatedTCPOffset;
		private Vector3d calculatedApproachPoint;
		
		public TCPOffsetCalculator(List<Pose6d> poses)
		{
			this.poses = poses;
			
			calculateTCPOffsetUsingLeastSquares();
		}
		
		public boolean isDataSufficient()
		{
			if(calculatedTCPOffset != null)
			{
				return true;
			}
			
			return false;
		}
		
		/**
		 * Averages residuals over all four points, so every point must have a pose; used only in
		 * the four-pose case.
		 */
		public double getAverageDistance()
		{
			if(isDataSufficient())
			{
				double result = 0.0;
				
				for(Point each : Point.values())
				{
					result += getDistanceFromCalculatedPoint(each);
				}
			
				return result / Point.values().length;
			}
			
			return Double.MAX_VALUE;
		}
		
		/**
		 * Predicts this pose's position as spot minus rotated offset, p − R·t, and returns its
		 * distance to the recorded position. The point must be set and the offset solved. For
		 * example, R identity, t=(0,0,0.1) and p=(0.5,0,0.3) predict (0.5,0,0.2); a recorded
		 * (0.5,0,0.21) gives 0.01, which counts as OK.
		 */
		public double getDistanceFromCalculatedPoint(Point point)
		{
			Matrix3d pointRotationMatrix = new Matrix3d();
			pointPose.get(point).getTransform3D().get(pointRotationMatrix);
			
			Point3d calculatedPoint = new Point3d(calculatedApproachPoint);
			Vector3d tcpOffset = new Vector3d(calculatedTCPOffset);
			
			pointRotationMatrix.transform(tcpOffset);
			calculatedPoint.sub(tcpOffset);
			Point3d originalPoint = new Point3d(pointPose.get(point).getPos());
			
			return calculatedPoint.distance(originalPoint);
		}
		
		private void calculateTCPOffsetUsingLeastSquares()
		{
			RealMatrix linearSystemCoefficients = MatrixUtils.createRealMatrix(poses.size() * 3, 6);
			RealVector linearSystemConstantPart = MatrixUtils.createRealVector(new double[poses.size() * 3]);
			
			RealMatrix minusIdentity = MatrixUtils.createRealDiagonalMatrix(new double[] { -1, -1, -1 });
			int poseCounter = 0;
			for(Pose6d each : poses)
			{
				double[][] eachRotationMatrix = getRotationMatrix(each);
				linearSystemCoefficients.setSubMatrix(eachRotationMatrix, poseCounter * 3, 0);
				linearSystemCoefficients.setSubMatrix(minusIdentity.getData(), poseCounter * 3, 3);
				Vector3d translation = getTranslation(each);
				linearSystemConstantPart.setEntry(poseCounter * 3, -translation.x);
				linearSystemConstantPart.setEntry(poseCounter * 3 + 1, -translation.y);
				linearSystemConstantPart.setEntry(poseCounter * 3 + 2, -translation.z);
				
				poseCounter++;
			}
			
			// The normal matrix is 6x6 whatever the pose count, and its solution minimizes the
			// summed squared residuals.
			RealMatrix normalSystemCoefficients = linearSystemCoefficients.transpose().multiply(linearSystemCoefficients);
			
			SingularValueDecomposition svd = new SingularValueDecomposition(normalSystemCoefficients);
			double[] singularValues = svd.getSingularValues();
			
			// commons-math returns singular values in non-increasing order, so the last one is the
			// smallest. Poses that all share one rotation, for instance, make the t and p columns
			// dependent and fall into this branch.
			if(singularValues[singularValues.length - 1] < MINIMUM_SINGULAR_VALUE)
			{
				//system singular
			}
			else
			{
				RealMatrix normalSystemCoefficientsInverse = svd.getSolver().getInverse();
				
				// M^+ * anotherSide
				RealVector tcpOffsetAndApproachedPoint = normalSystemCoefficientsInverse
						.multiply(linearSystemCoefficients.transpose()).operate(linearSystemConstantPart);
				calculatedTCPOffset = new Vector3d(tcpOffsetAndApproachedPoint.getEntry(0),
						tcpOffsetAndApproachedPoint.getEntry(1), tcpOffsetAndApproachedPoint.getEntry(2));
				calculatedApproachPoint = new Vector3d(tcpOffsetAndApproachedPoint.getEntry(3),
						tcpOffsetAndApproachedPoint.getEntry(4), tcpOffsetAndApproachedPoint.getEntry(5));
			}
		}
	}

	/**
	 * The order of the constants matches the priority that updateState applies.
	 */
	enum MainState
	{
		MORE_POINTS_NEEDED,
		INSUFFICIENT_INFORMATION,
		PRECISION_ERROR,
		PRECISION_WARNING,
		OK,
	}
	
	enum PointState
	{
		NOT_SET,
		MORE_POINTS_NEEDED,
		INSUFFICIENT_INFORMATION,
		PRECISION_ERROR,
		PRECISION_WARNING,
		OK,
	}
	
	/**
	 * Four teachable points; id is the 1-based number shown on the buttons.
	 */
	private enum Point
	{
		FIRST(1),
		SECOND(2),
		THIRD(3),
		FOURTH(4);

		private int id;
		
		private Point(int id)
		{
			this.id = id;
		}

		public int getId()
		{
			return id;
		}
		
		/**
		 * FIRST returns null because no point has id 0.
		 */
		public Point previous()
		{
			return byId(id - 1);
		}
		
		private static Point byId(int id)
		{
			for(Point each : values())
			{
				if(each.id == id)
				{
					return each;
				}
			}
			
			return null;
		}
	}
}
