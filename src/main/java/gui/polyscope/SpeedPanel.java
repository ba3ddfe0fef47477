/*
 * Shows a speed slider that mirrors the robot's speed fraction and lets the user change it, inside
 * a card layout that switches between the slider, a pause sign and an empty card. Robot state
 * updates reach updateSpeedPanel through a listener registered in the constructor. Each update
 * converts the speed fraction, the actual speed and the safety limit into slider units, refreshes
 * the percentage text and picks the Normal or Paused card. Mouse presses and drags send throttled
 * speed requests through the nested model, and the release sends the final value plus a request to
 * raise the speed limit. lastType remembers the card chosen by state updates so that enable and
 * restore calls can return to it.
 */
package gui.polyscope;

import com.ur.lang.EqualsUtil;
import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.resources.ImageResource;
import com.ur.swing.g3.DualValueSlider;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.LanguagePack;
import gui.tools.dialogs.SpeedLabelUtils;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

@Singleton
@SuppressWarnings("HardCodedStringLiteral")
public class SpeedPanel extends JPanel {

	public static final String SPEED_SLIDER = "speedSlider." + SpeedPanel.class.getName();
	
	private SpeedSliderModel model;

	/**
	 * The names of Normal, Paused and Empty are the CardLayout keys under which initComponents
	 * adds the three cards.
	 */
	protected enum SpeedSliderType { Normal, Paused, Disabled, Empty }

	/**
	 * Card last chosen by updateSpeedPanel, the only place it is assigned; it starts as Normal.
	 */
	private SpeedSliderType lastType = SpeedSliderType.Normal;
	/**
	 * Card most recently passed to showType; it stays null until the first showType call, so
	 * isShowing returns false for every type before then.
	 */
	private SpeedSliderType activeType;



	/**
	 * Turns slider positions into speed commands while limiting how often they are sent during a
	 * drag.
	 */
	private static class SpeedSliderModel {

		/**
		 * Time in milliseconds of the last command sent; starting at 0 lets the first command
		 * through.
		 */
		private long speedChangeTime = 0;

		public void setSpeed(double newSpeed) {
			// A value that EqualsUtil treats as equal to the latest reported speed fraction within
			// 0.01 sends nothing, so small jitter does not produce commands.
			if (!EqualsUtil.equals(newSpeed, RobotState.getLatestRobotState().speedFraction, 0.01)) {
				// At most one command per 90 ms while dragging; a drag event 40 ms after the last
				// send is dropped.
				if (System.currentTimeMillis() - speedChangeTime > 90) {
					applySpeedChange(newSpeed);
				}
			}
		}

		/**
		 * On release the value is sent without the time check, so a final position dropped during
		 * the drag is still applied.
		 */
		public void adjustmentCompleted(double value) {
			applySpeedChange(value);
			ControllerSocketSender.sendIncreaseSpeedLimit();
		}

		private void applySpeedChange(double value) {
			ControllerSocketSender.sendSetSpeed(value);
			// Restarts the 90 ms window used by setSpeed.
			speedChangeTime = System.currentTimeMillis();
		}
	}

	@Inject
	public SpeedPanel() {
		model = new SpeedSliderModel();
		
		// The components must exist before the listener is registered, because the first state
		// update writes to the slider and labels.
		this.initComponents();
		EventNotificationService.register(this, RobotStateListener.class, new UpdateSpeedPanel() );
	}

	/**
	 * lastType is left unchanged, and while the Empty card shows, updateSpeedPanel stops switching
	 * cards until the slider is shown again.
	 */
	public void showSpeedSlider(boolean showSpeedSlider) {
		if (showSpeedSlider) {
			showType(SpeedSliderType.Normal);
		} else {
			showType(SpeedSliderType.Empty);
		}
	}

	/**
	 * Returns to the card chosen by the last state update; when disabled, the slider is also
	 * hidden, while the labels are only greyed out.
	 */
	public void enableSpeedSlider(boolean enableSpeedSlider) {
		showType(lastType);  // show the last position of the speed slider.
		speedLabel.setEnabled(enableSpeedSlider);
		speedSlider.setVisible(enableSpeedSlider);
		speedSlider.setEnabled(enableSpeedSlider);
		speedPercentage.setEnabled(enableSpeedSlider);
		pausedLabel.setEnabled(enableSpeedSlider);
	}

	@Override
	public Component getComponentAt(final Point p) {
		if (this.isEnabled()) {
			return super.getComponentAt(p);
		} else {
			return null;
		}
	}

	/**
	 * Slider values are set first, then the text, then the card is chosen from the same state.
	 */
	private void updateSpeedPanel(final RobotState robotState) {
		this.setSpeedSliderIfSpeedFractionIsDifferent(robotState);
		this.updateDisplayedSpeedInLabel(robotState);
		// If the speed fraction is very close to zero then assume things are paused.
		final boolean isPaused = robotState.speedFraction < 0.00001 || robotState.programPaused || !this.isRobotInMobileSafetyMode(robotState);
		// An update is needed only when the shown card disagrees with isPaused: Normal showing
		// while paused, or any other card (or none yet) showing while running.
		final boolean isUpdateNeeded = this.isShowing(SpeedSliderType.Normal) == isPaused;
		// The Empty card is never replaced here, so a slider hidden through showSpeedSlider stays
		// hidden.
		if (isUpdateNeeded && !this.isShowing(SpeedSliderType.Empty)) {
			if (isPaused) {
				showType(lastType = SpeedSliderType.Paused);
			} else {
				showType(lastType = SpeedSliderType.Normal);
			}
		}
	}

	/**
	 * Disabled falls to the default branch and changes nothing.
	 */
	protected void showPreviousSpeedSlider() {
		switch (lastType) {
		case Normal:
			showType(SpeedSliderType.Normal);
			break;
		case Paused:
			showType(SpeedSliderType.Paused);
			break;
		case Empty:
			showType(SpeedSliderType.Empty);
			break;
		default:
			break;
		}
	}

	private boolean isRobotInMobileSafetyMode(final RobotState robotState) {
		// Only these four master safety modes count as able to move; any other mode makes
		// updateSpeedPanel treat the robot as paused.
		return EqualsUtil.equalsOneOf(robotState.masterSafetyState, new SafetyMode[] { SafetyMode.NORMAL, SafetyMode.REDUCED, SafetyMode.RECOVERY, SafetyMode.VALIDATE_JOINT_ID });
	}

	protected void updateDisplayedSpeedInLabel(final RobotState robotState) {
		final String newSpeedSliderTextValue = this.generateSpeedText(robotState);
		SpeedLabelUtils.setText(this.speedPercentage, newSpeedSliderTextValue);
	}


	/**
	 * A speedFraction of 0.755 truncates to 75 and gives "75%"; the actual speed is appended only
	 * while a program runs.
	 */
	private String generateSpeedText(final RobotState robotState) {
		final int desiredSpeedPercentage = (int) (robotState.speedFraction * 100);
		String newSpeedSliderTextValue = desiredSpeedPercentage + "%";
		if(robotState.programRunning) {
			final String actualSpeedPercentage = this.createActualSpeedPercentage(robotState, desiredSpeedPercentage);
			newSpeedSliderTextValue += actualSpeedPercentage;
		}
		return newSpeedSliderTextValue;
	}

	private String createActualSpeedPercentage(final RobotState robotState, final int desiredSpeedPercentage) {
		// With a scaling of 0.5 and a desired speed of 75, this gives 37 and the suffix " (37%)";
		// a scaling of 1.0 gives an equal value and an empty suffix.
		final int actualSpeedPercentage = (int) (robotState.speedScaling * desiredSpeedPercentage);
		if(actualSpeedPercentage != desiredSpeedPercentage) {
			return " (" + actualSpeedPercentage + "%)";
		} else {
			return "";
		}
	}

	private JPanel pausedSignPanel;
	private JLabel speedLabel;
	private JLabel pausedLabel;
	private DualValueSlider speedSlider;
	private JPanel speedSliderHiddenPanel;
	private JPanel speedSliderPanel;
	private JLabel speedPercentage;

	/**
	 * The cast holds because initComponents installs a CardLayout; activeType is what isShowing
	 * reads.
	 */
	protected void showType(SpeedSliderType speedSliderType) {
		CardLayout cardLayout = (CardLayout) getLayout();
		cardLayout.show(this, speedSliderType.name());
		activeType = speedSliderType;
	}

	/**
	 * Each setter returns true only when it changed the slider, so a single repaint covers all
	 * changes.
	 */
	private void setSpeedSliderIfSpeedFractionIsDifferent(RobotState rs) {
		boolean needsRepaint = false;
		needsRepaint |= this.setSpeedSlider(rs.speedFraction);
		needsRepaint |= this.setSpeedIndicator(rs.speedScaling * rs.speedFraction); //Draw the actual speed as the indicator
		// determine if there is a safety limit on the speed
		needsRepaint |= this.setSpeedLimit(rs.speedFractionLimit);

		// This returns true every time no program runs, so each update repaints while stopped.
		needsRepaint |= this.hideSpeedIndicator(rs.programRunning);

		if (needsRepaint) {
			this.speedSlider.repaint();
		}
	}

	/**
	 * Scales a 0..1 fraction to slider units and truncates; with a maximum of 100, 0.557 becomes
	 * 55.
	 */
	protected int getTranslatedSpeedValue(final double speedFraction) {
		return (int) (speedFraction * this.speedSlider.getMaximum());
	}

	/**
	 * Inverse of getTranslatedSpeedValue, giving the slider position as a fraction of its maximum.
	 */
	protected double getSpeedSliderValue() {
		return (double) this.speedSlider.getValue() / this.speedSlider.getMaximum();
	}

	/**
	 * The indicator-to-value ratio times the value fraction reduces to indicator divided by
	 * maximum.
	 */
	double getActualSpeed() {
		final double indicatorDivision = (double) this.speedSlider.getIndicatorValue()
				/ this.speedSlider.getValue();
		return indicatorDivision * this.getSpeedSliderValue();
	}


	private boolean setSpeedSlider(final double speed) {
		int speedFraction = this.getTranslatedSpeedValue(speed);
		// PrimitiveUtils.between bounds the value by the slider's minimum (set to 2) and maximum.
		speedFraction = PrimitiveUtils.between(speedFraction, this.speedSlider.getMinimum(), this.speedSlider.getMaximum());
		if (speedFraction != this.speedSlider.getValue()) {
			this.speedSlider.setValue(speedFraction);
			return true;
		} else {
			return false;
		}
	}

	private boolean setSpeedIndicator(final double speed) {
		int speedScaling = this.getTranslatedSpeedValue(speed);
		speedScaling = PrimitiveUtils.between(speedScaling, this.speedSlider.getMinimum(), this.speedSlider.getMaximum());

		if (this.speedSlider.getIndicatorValue() != speedScaling) {
			this.speedSlider.setIndicatorValue(speedScaling);
			final double fractionOfDesired = (double) speedScaling / this.speedSlider.getValue();
			// The indicator is shown only when the actual speed is at most 98% of the desired
			// speed: value 50 with indicator 49 gives 0.98 and shows it, while an indicator of 50
			// hides it.
			this.speedSlider.setIndicatorVisible(fractionOfDesired <= 0.98);
			return true;
		} else {
			return false;
		}
	}

	private boolean setSpeedLimit(final double limit) {
		// Unlike the speed and indicator, the limit is not bounded by the slider range.
		final int speedLimit = this.getTranslatedSpeedValue(limit);
		if (speedLimit != this.speedSlider.getUpperLimit()) {
			this.speedSlider.setUpperLimit(speedLimit);
			return true;
		} else {
			return false;
		}
	}

	private boolean hideSpeedIndicator(boolean isProgramRunning) {
		if( ! isProgramRunning) {
			this.speedSlider.setIndicatorVisible(false);
			return true;
		} else {
			return false;
		}
	}

	String getSpeedAsText() {
		return this.speedPercentage.getText();
	}

	private final class UpdateSpeedPanel implements RobotStateListener {
		public void updateRobotState(final RobotState robotState) {
			SpeedPanel.this.updateSpeedPanel(robotState);
		}
	}

	/**
	 * Compares against the card last requested through showType, not against on-screen visibility.
	 */
	public boolean isShowing(SpeedSliderType type) {
		if (activeType == type) {
			return true;
		}
		return false;
	}
	
	/**
	 * Set background of the slider panel components
	 */
	@Override
	public void setBackground(Color color) {
		// The subcomponents may still be null while the superclass constructor runs
		if (speedPercentage != null) {
			speedPercentage.setBackground(color);
			speedLabel.setBackground(color);
			speedSlider.setBackground(color);
			speedSliderPanel.setBackground(color);
		}
	}
	
	/**
	 * Set foreground of the slider panel components
	 */
	@Override
	public void setForeground(Color color) {
		// The subcomponents may still be null while the superclass constructor runs
		if (speedPercentage != null) {
			speedPercentage.setForeground(color);
			speedLabel.setForeground(color);
			speedSlider.setForeground(color);
			speedSliderPanel.setForeground(color);
		}
	}
	
	protected DualValueSlider getSpeedSlider() {
		return speedSlider;
	}
	
	protected JLabel getSpeedPercentage() {
		return speedPercentage;
	}
	
	protected JPanel getSpeedSliderPanel() {
		return speedSliderPanel;
	}
	
    private void initComponents() {

		speedSliderPanel = new JPanel();
		speedSlider = new DualValueSlider();
		speedLabel = new JLabel();
		speedPercentage = new JLabel();
		speedSliderHiddenPanel = new JPanel();
		pausedSignPanel = new JPanel();
		pausedLabel = new JLabel(ImageResource.pause());
		pausedLabel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		setLayout(new CardLayout());

		//Slider panel
		speedSliderPanel.setLayout(new GridBagLayout());

		// A minimum of 2 keeps the slider value above zero, which getActualSpeed and
		// setSpeedIndicator divide by.
		speedSlider.setMajorTickSpacing(2);
		speedSlider.setMinimum(2);
		speedSlider.setFont(new Font("Dialog", 1, 5)); // NOI18N
		speedSlider.setPreferredSize(new Dimension(100, 27));
		speedSlider.setName(SPEED_SLIDER);
		// A press or drag sends throttled values and the release sends the final one; each is
		// ignored while the slider is disabled.
		speedSlider.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(final MouseEvent evt) {
				if (SpeedPanel.this.speedSlider.isEnabled()) {
					speedSliderActionPerformed();
				}
			}

			@Override
			public void mouseReleased(final MouseEvent evt) {
				if (SpeedPanel.this.speedSlider.isEnabled()) {
					speedSliderAdjustmentCompleted();
				}
			}
		});
		speedSlider.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(final MouseEvent evt) {
				if (SpeedPanel.this.speedSlider.isEnabled()) {
					speedSliderActionPerformed();
				}
			}
		});

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		speedSliderPanel.add(speedSlider, gridBagConstraints);

		speedLabel.setText(LanguagePack.getTextResource().Speed());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 2);
		speedSliderPanel.add(speedLabel, gridBagConstraints);

		// Initial text, replaced by the first state update.
		speedPercentage.setText("88% (100%)");
		speedPercentage.setPreferredSize(new Dimension(82, 25));
		speedPercentage.setRequestFocusEnabled(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		speedSliderPanel.add(speedPercentage, gridBagConstraints);
		
		//Paused panel
		pausedSignPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		pausedSignPanel.setOpaque(false);
		pausedSignPanel.add(pausedLabel);
		
		speedSliderHiddenPanel.setOpaque(false);
		
		// CardLayout shows the first card added, so the Normal card is visible before any showType
		// call.
		add(speedSliderPanel, SpeedSliderType.Normal.name());
		add(speedSliderHiddenPanel, SpeedSliderType.Empty.name());
		add(pausedSignPanel, SpeedSliderType.Paused.name());
	}


	/**
	 * Converts the slider position to a fraction before handing it to the throttling model.
	 */
	protected void speedSliderActionPerformed() {
		model.setSpeed(getSpeedSliderValue());
    }


	protected void speedSliderAdjustmentCompleted() {
		model.adjustmentCompleted(getSpeedSliderValue());
    }
}
