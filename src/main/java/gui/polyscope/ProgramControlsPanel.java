/*
 * Shows rewind, play, step and stop buttons in a card panel that can swap them for an empty card,
 * and keeps their icons and enabled states in line with the program state. The constructor builds
 * the buttons, registers the panel for program-state and program events, then applies the starting
 * STOPPED state. Each state change or POST_NEW_PROGRAM event reruns the icon and enablement
 * updates from the cached currentProgramState. Button presses go straight to the injected
 * ProgramControlsListener, while enableButtons and enableStopButtonOnly let callers override what
 * the state would allow.
 */
package gui.polyscope;

import com.ur.monitor.model.ProgramInfo;
import com.ur.polyscope.viewfacade.program.IProgramRootNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.resources.ImageResource;
import com.ur.swing.WidgetFactory;
import com.ur.util.event.EventNotificationService;

import gui.tools.dialogs.CardLayoutUtil;

import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

@Singleton
public class ProgramControlsPanel extends JPanel implements DashBoard.ProgramStateListener, ProgramEventListener {
	
	/**
	 * These three names are put on the play, stop and step actions as "InternalName" and are the
	 * only keys isButtonEnabled accepts.
	 */
	public static final String PLAY_BUTTON_NAME = "program_run";
	public static final String STOP_BUTTON_DASHBOARD = "stopButton.Dashboard";
	public static final String PROGRAM_STEP = "program_step.DashBoard";

	private final WidgetFactory widgetFactory;
	private final ProgramControlsListener programControlsListener;

	/**
	 * Last state received by programStateChanged, reused when a new program is posted or
	 * enablement is unblocked; it is STOPPED until the first notification.
	 */
	private ProgramInfo.ProgramState currentProgramState = ProgramInfo.ProgramState.STOPPED;

	private JButton rewindButton;
	protected JButton playButton;
	protected JButton stepButton;
	protected JButton stopButton;

	/**
	 * Set by enableButtons(false); while true, every update disables all four buttons whatever the
	 * program state.
	 */
	private boolean blockEnablement;

	//card with an empty panel, hiding the buttons
	private static final String PLAY_STOP_EMPTY_CARD = "PlayStopEmptyCard";

	//card showing the rewind/play/step/stop buttons
	private static final String PLAY_STOP_CARD = "PlayStopCard";
	
	@Inject
	public ProgramControlsPanel(final WidgetFactory widgetFactory,
			final ProgramControlsListener programControlsListener) {
		super();

		this.widgetFactory = widgetFactory;
		this.programControlsListener = programControlsListener;

		// The buttons must exist before the icon and enablement updates below touch them, so
		// components are built first.
		initComponents();

		EventNotificationService.register(this, DashBoard.ProgramStateListener.class, this);
		EventNotificationService.register(this, ProgramEventListener.class, this);

		updatePlayButtonIcon(currentProgramState);
		updateButtonsEnabledState(currentProgramState);
	}
	
	@Override
	public void programStateChanged(ProgramInfo.ProgramState oldState,
									ProgramInfo.ProgramState newState) {
		currentProgramState = newState;
		updatePlayButtonIcon(newState);
		updateButtonsEnabledState(newState);
	}

	@Override
	public void handleProgramEvent(final ProgramEventType programEventType) {
		// A new program can change DashBoard.canRunProgram and canStepProgram, so the buttons are
		// re-evaluated even though the state itself has not changed.
		if (ProgramEventType.POST_NEW_PROGRAM.equals(programEventType)) {
			updatePlayButtonIcon(currentProgramState);
			updateButtonsEnabledState(currentProgramState);
		}
	}

	@Override
	public void handleProgramEvent(final ProgramEventType evt, final IProgramRootNode programRootNode) {
		handleProgramEvent(evt);
	}

	/**
	 * Rewind has no name here, so it and any unknown name give false; a null name throws
	 * NullPointerException from equals.
	 */
	boolean isButtonEnabled(final String buttonName) {
		if (buttonName.equals(PLAY_BUTTON_NAME))
			return playButton.isEnabled();
		if (buttonName.equals(STOP_BUTTON_DASHBOARD)) {
			return stopButton.isEnabled();
		}
		if (buttonName.equals(PROGRAM_STEP)) {
			return stepButton.isEnabled();
		}
		return false;
	}
			
	private void updatePlayButtonIcon(final ProgramInfo.ProgramState programState) {
		// Only PLAYING shows the pause icon, so the same button works as play and pause; STOPPED
		// and PAUSED show play, and any other state leaves the icon as it is.
		switch (programState) {
		case STOPPED:
			playButton.setIcon(playIcon());
			break;
		case PLAYING:
			playButton.setIcon(pauseIcon());
			break;
		case PAUSED:
			playButton.setIcon(playIcon());
			break;
		}
	}
	

	private void updateButtonsEnabledState(final ProgramInfo.ProgramState programState) {
		if (blockEnablement) {
			playButton.setEnabled(false);
			rewindButton.setEnabled(false);
			stepButton.setEnabled(false);
			stopButton.setEnabled(false);
		} else {
			switch (programState) {
			// When stopped, play and rewind follow DashBoard.canRunProgram and step follows
			// canStepProgram; stop is off because nothing is running.
			case STOPPED:
				playButton.setEnabled(DashBoard.canRunProgram());
				rewindButton.setEnabled(DashBoard.canRunProgram());
				stepButton.setEnabled(DashBoard.canStepProgram());
				stopButton.setEnabled(false);
				break;
			// While running, play stays on to act as pause and stop is on; rewind and step are
			// off.
			case PLAYING:
				playButton.setEnabled(true);
				rewindButton.setEnabled(false);
				stepButton.setEnabled(false);
				stopButton.setEnabled(true);
				break;
			case PAUSED:
				playButton.setEnabled(true);
				rewindButton.setEnabled(false);
				stepButton.setEnabled(false);
				stopButton.setEnabled(true);
				break;
			case PROHIBITED:
				playButton.setEnabled(false);
				stepButton.setEnabled(false);
				break;
			}
		}
	}
	
	public void showControls(final boolean showButtons) {
		// The cast holds because initComponents installs a CardLayout on this panel.
		final CardLayout layout = (CardLayout) this.getLayout();
		if (showButtons) {
			layout.show(this, PLAY_STOP_CARD);
		} else {
			layout.show(this, PLAY_STOP_EMPTY_CARD);
		}
	}

	public void enableButtons(final boolean enableButtons) {
		// Example: enableButtons(false) sets the flag so all four buttons go off;
		// enableButtons(true) clears it and restores the state-based enablement from
		// currentProgramState.
		blockEnablement = !enableButtons;
		updateButtonsEnabledState(currentProgramState);
	}

	/**
	 * Enable only the stop button
	 * @param enableStopButton true, to enable the stop button, otherwise false
	 */
	public void enableStopButtonOnly(final boolean enableStopButton) {
		// These direct calls bypass blockEnablement and leave it unchanged, so the next state
		// change or enableButtons call overwrites them.
		this.playButton.setEnabled(false);
		this.rewindButton.setEnabled(false);
		this.stepButton.setEnabled(false);
		this.stopButton.setEnabled(enableStopButton);
	}
	
	private void initComponents() {
		rewindButton = createProgramControlButton(new AbstractAction("", ImageResource.rewind()) {
			@Override
			public void actionPerformed(final ActionEvent e) {
				programControlsListener.rewindButtonPushed();
			}
		});

		playButton = createProgramControlButton(new AbstractAction("", playIcon()) {
			{
				// The instance initializer tags the action with the same name isButtonEnabled uses
				// for this button.
				putValue("InternalName", PLAY_BUTTON_NAME);
			}

			@Override
			public void actionPerformed(final ActionEvent e) {
				programControlsListener.playButtonPushed();
			}
		});

		stepButton = createProgramControlButton(new AbstractAction("", stepIcon()) {
			{
				putValue("InternalName", PROGRAM_STEP);
			}

			@Override
			public void actionPerformed(final ActionEvent e) {
				programControlsListener.stepButtonPushed();
			}
		});

		stopButton = createProgramControlButton(new AbstractAction("", stopIcon()) {
			{
				putValue("InternalName", STOP_BUTTON_DASHBOARD);
			}

			@Override
			public void actionPerformed(final ActionEvent e) {
				programControlsListener.stopButtonPushed();
			}
		});

		// Buttons are centred with a 2-pixel horizontal gap and no vertical gap.
		final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 0));
		buttonPanel.setBackground(UIManager.getColor("footer.background.color"));
		buttonPanel.add(rewindButton);
		buttonPanel.add(playButton);
		buttonPanel.add(stepButton);
		buttonPanel.add(stopButton);
		
		// The empty card is added first, so CardLayout shows it until showControls(true) is
		// called.
		this.setLayout(new CardLayout());
		this.add(new JPanel(), PLAY_STOP_EMPTY_CARD);
		this.add(buttonPanel, PLAY_STOP_CARD);
		
		CardLayoutUtil.flipToCard(this, PLAY_STOP_EMPTY_CARD);
	}

	/**
	 * The icon getters are protected so a subclass can supply other images; updatePlayButtonIcon
	 * goes through them as well.
	 */
	protected Icon playIcon() {
		return ImageResource.play();
	}

	protected Icon pauseIcon() {
		return ImageResource.pause();
	}

	protected Icon stopIcon() {
		return ImageResource.stop();
	}

	protected Icon stepIcon() {
		return ImageResource.step();
	}

	private JButton createProgramControlButton(final Action buttonAction) {
		// Every control button comes from the injected WidgetFactory and gets the same 2-pixel
		// margin on all sides.
		final JButton result = widgetFactory.createButton(buttonAction);
		result.setMargin(new Insets(2, 2, 2, 2));
		return result;
	}
	
	/**
	 * Receives one callback per button press; each button's action calls exactly one method here.
	 */
	public interface ProgramControlsListener {
		void playButtonPushed();
		void rewindButtonPushed();
		void stepButtonPushed();
		void stopButtonPushed();
	}
}
