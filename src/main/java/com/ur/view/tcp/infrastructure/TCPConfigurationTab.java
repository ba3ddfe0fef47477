/*
 * Abstract Swing card panel for editing the installation's tool center points (TCPs): a combo box
 * listing the TCPs held in TCPSettings, six pose fields for the selected TCP's offset, a payload
 * field, optional center-of-gravity fields, buttons to add, remove and set the default TCP, and
 * buttons that start the position and orientation teach panels. The constructor requires a fixed
 * order: the subclass's initComponents creates every protected widget, then bindComponents sets
 * texts, names and listeners on them, then help ids and validators are attached. Each time the
 * card is shown, enter rebuilds the combo box from the settings. updateComponents then refreshes
 * every field and picks the visible card. While a teach panel is active, the TCP recorded in
 * tcpBeingTaught stays selected and receives the offsets computed by setPositionOffset and
 * setOrientationOffset.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.Pose6d;
import com.ur.resources.ImageResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CardPanel;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.CompletedListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.i18n.UnitsResource;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsConverter;
import com.ur.swing.validation.FormValidation;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;
import com.ur.view.tcp.core.TCP;
import com.ur.view.tcp.domain.TCPSettings;
import com.ur.view.tcp.externalapi.PayloadValidationStrategy;

import gui.installation.RobotInstallationLookupService;
import gui.swing.renderers.TCPRenderingStrategy;
import gui.tools.form.JTextFieldValidatorWithStrategy;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.MutableComboBoxModel;
import javax.swing.SwingConstants;
import javax.vecmath.Vector3d;

@SuppressWarnings("serial")
public abstract class TCPConfigurationTab extends CardPanel {

	/**
	 * Component names are a fixed prefix, a dot and this class's simple name, e.g.
	 * "ADD_TCP.TCPConfigurationTab"; bindComponents assigns them with setName so each widget
	 * carries a distinct, predictable name.
	 */
	public static final String TEACH_POSITION = new StringBuilder("TEACH_POSITION.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String TEACH_ORIENTATION = new StringBuilder("TEACH_ORIENTATION.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String ADD_TCP = new StringBuilder("ADD_TCP.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String REMOVE_TCP = new StringBuilder("REMOVE_TCP.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String APPLY_SELECTED_TCP = new StringBuilder("APPLY_SELECTED_TCP.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String AVAILABLE_TCPS = new StringBuilder("AVAILABLE_TCPS.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String SHOW_TCP_CONFIGURATION_ACTION = new StringBuilder("showTCPConfigurationAction.").append(TCPConfigurationTab.class.getSimpleName()).toString();

	public static final String X_AXIS = new StringBuilder("X_AXIS.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String Y_AXIS = new StringBuilder("Y_AXIS.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String Z_AXIS = new StringBuilder("Z_AXIS.").append(TCPConfigurationTab.class.getSimpleName()).toString();

	public static final String ROTATION_X = new StringBuilder("ROTATION_X.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String ROTATION_Y = new StringBuilder("ROTATION_Y.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	public static final String ROTATION_Z = new StringBuilder("ROTATION_Z.").append(TCPConfigurationTab.class.getSimpleName()).toString();

	public static final String TOOL_PAYLOAD = new StringBuilder("TOOL_PAYLOAD.").append(TCPConfigurationTab.class.getSimpleName()).toString();

    public static final String COG_X = new StringBuilder("COG_X.").append(TCPConfigurationTab.class.getSimpleName()).toString();
    public static final String COG_Y = new StringBuilder("COG_Y.").append(TCPConfigurationTab.class.getSimpleName()).toString();
    public static final String COG_Z = new StringBuilder("COG_Z.").append(TCPConfigurationTab.class.getSimpleName()).toString();
	/**
	 * Always four decimals, and a dot as decimal separator whatever the default locale, e.g. 1.5
	 * shows as "1.5000" and 3.14159265 as "3.1416".
	 */
	private static final NumberFormat ROTATION_FORMATTER = new DecimalFormat("##0.0000", new DecimalFormatSymbols( Locale.ENGLISH));

    protected final ViewContext viewContext;
	protected final RobotInstallationLookupService installationLookupService;
	protected final TextResource textResource;


	/**
	 * No element is added in this class; enter, updateComponents and isTeaching iterate over it,
	 * and since it is a HashSet the order in which active panels are found is unspecified.
	 */
	protected Collection<TCPTeachPanelBase> teachPanels = new HashSet<TCPTeachPanelBase>();

	protected Provider<PayloadValidationStrategy> payloadValidationStrategyProvider;
	/**
	 * Name of the illustration card in illustrationAndTeachTCPPanel; each teach panel's card is
	 * instead named by the panel's class name, as updateComponents expects.
	 */
	protected static final String ILLUSTRATION_CARD = "illustration";

	/**
	 * Inline error bindings made by NumberFieldUtils.bindErrorValidator; bindFormValidation
	 * removes and clears them before binding again, so repeated calls do not stack bindings on the
	 * same fields.
	 */
	private List<BindingRegistration> bindingRegistrations = new ArrayList<BindingRegistration>();
	private final FormValidation<JComponent> formValidation;


	/**
	 * Converts the stored position and center-of-gravity coordinates to the values shown next to
	 * the mm unit labels.
	 */
	protected static final UnitsConverter COORDINATE_CONVERTER = Units.getMetersConverter();
	
	/**
	 * The selected tcp being edited, if a teach TCP wizard is active.
	 */
	private TCP tcpBeingTaught;
	
	/**
	 * initComponents must run first because bindComponents, initHelpIds and bindFormValidation all
	 * dereference the widget fields it creates; validators are bound last, once the fields have
	 * names and listeners.
	 */
	@Inject
	public TCPConfigurationTab(FormValidation<JComponent> formValidation, RobotInstallationLookupService installationLookupService,
			Provider<PayloadValidationStrategy> payloadValidationStrategyProvider, ViewContext viewContext) {

		this.formValidation = formValidation;
		this.installationLookupService = installationLookupService;
		this.textResource = viewContext.getTextResource(TextResource.class);
		this.payloadValidationStrategyProvider = payloadValidationStrategyProvider;
		this.viewContext = viewContext;

		initComponents();

		bindComponents(viewContext.getFontFactory());

		initHelpIds();

		bindFormValidation();
	}


	/**
	 * Wires every widget to the settings: pose fields share one completion listener, while the
	 * payload field, the center-of-gravity checkbox and the three center-of-gravity fields share
	 * another.
	 */
	protected void bindComponents(URFontFactory fontFactory) {

        title.setText(HTML.html(HTML.centerText(HTML.h1(textResource.installationSetupTcp()))));

		UnitsResource unitResource = Units.getText();

		// A single listener serves all six pose fields; it is given the combo box so it can find
		// which TCP the edited values belong to.
		CompletedListener updatePoseOnComplete = new UpdatePoseOnComplete(this, installationLookupService, tcpToEdit, xAxis, yAxis, zAxis, rotationX, rotationY, rotationZ);

		tcpHeader.setText(textResource.AvailableTCPs() + ":");

		xUnit.setText(unitResource.unitMm());
		yUnit.setText(unitResource.unitMm());
		zUnit.setText(unitResource.unitMm());

		rotationXUnit.setText(unitResource.unitRad());
		rotationYUnit.setText(unitResource.unitRad());
		rotationZUnit.setText(unitResource.unitRad());

		initializeTextField(xAxis, X_AXIS, updatePoseOnComplete);
		initializeTextField(yAxis, Y_AXIS, updatePoseOnComplete);
		initializeTextField(zAxis, Z_AXIS, updatePoseOnComplete);
		initializeTextField(rotationX, ROTATION_X, updatePoseOnComplete);
		initializeTextField(rotationY, ROTATION_Y, updatePoseOnComplete);
		initializeTextField(rotationZ, ROTATION_Z, updatePoseOnComplete);

		tcpToEdit.setName(AVAILABLE_TCPS);
		// The model holds a snapshot array of the settings' TCPs, and the initial selection is the
		// settings' default TCP rather than the first entry.
		tcpToEdit.setModel(new DefaultComboBoxModel(installationLookupService.getTCPSettings().getAllTCPs().toArray()));
		tcpToEdit.setSelectedItem(installationLookupService.getTCPSettings().getSelectedTCP());
		ComboBoxRenderer.bindRenderer(tcpToEdit, new TCPRenderingStrategy(installationLookupService, true));
		// Any selection change, from the user or from setSelectedItem, reloads the six pose fields
		// from the newly selected TCP.
		tcpToEdit.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				updatePoseInTextFields();
			}
		});

        teachPosition.setName(TEACH_POSITION);
        teachPosition.setIcon(ImageResource.wizardIcon());
        teachPosition.setText(textResource.Position());
        teachOrientation.setName(TEACH_ORIENTATION);
        teachOrientation.setIcon(ImageResource.wizardIcon());
        teachOrientation.setText(textResource.Orientation());
		addTCP.setName(ADD_TCP);
		addTCP.setText(textResource.New());
		addTCP.addActionListener(new ActionListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The settings create and register the TCP first; the same object is then appended
				// to the combo model and selected, so the list and the settings share one
				// instance. The cast holds because every model set here is a DefaultComboBoxModel.
				TCP newTCP = installationLookupService.getTCPSettings().addNewTCP();
				((MutableComboBoxModel) tcpToEdit.getModel()).addElement(newTCP);
				tcpToEdit.setSelectedItem(newTCP);
				updateComponents();
			}
		});

		removeTCP.setName(REMOVE_TCP);
		removeTCP.setText(textResource.Remove());
		removeTCP.addActionListener(new ActionListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void actionPerformed(ActionEvent arg0) {
				TCP tcpToRemove = (TCP) tcpToEdit.getSelectedItem();
				MutableComboBoxModel model = (MutableComboBoxModel) tcpToEdit.getModel();
				TCPSettings tcpSettings = installationLookupService.getTCPSettings();

				// Compared by identity and captured before removal, because after removeTCP the
				// settings' default may already be a different TCP.
				boolean removeIsDefault = tcpToRemove == tcpSettings.getSelectedTCP();

				tcpSettings.removeTCP(tcpToRemove);
				model.removeElement(tcpToRemove);

				// Only when the default was removed does the combo box jump to the settings' new
				// default; otherwise the model chooses what stays selected after removeElement.
				if (removeIsDefault) {
					model.setSelectedItem(tcpSettings.getSelectedTCP());
				}
				updateComponents();
			}
		});

		applySelectedTCP.setName(APPLY_SELECTED_TCP);
		applySelectedTCP.setText(textResource.SetAsDefault());
		applySelectedTCP.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				TCP tcpToSelect = (TCP) tcpToEdit.getSelectedItem();

				// Selection is by name; a failure is logged and swallowed, and updateComponents
				// still runs so the fields match whatever the settings now hold. The repaint
				// redraws the items, whose renderer reads the installation settings.
				try {
					installationLookupService.getTCPSettings().selectTCP(tcpToSelect.getName());
					tcpToEdit.repaint();
				} catch (Exception e) {
					Log.error("Write failed in TCPPositionTab:tcpUpdate");
				}
				updateComponents();
			}
		});

	
		// Not focusable, so the value is entered through the number picker bound below rather than
		// by typing.
		payloadTextField.setFocusable(false);
		payloadHeader.setText(textResource.Payload() + ":");
		payloadUnit.setText(unitResource.unitKg());
		payloadTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		payloadTextField.setName(TOOL_PAYLOAD);
		
		// One listener handles payload, checkbox toggles and center-of-gravity edits, so all four
		// inputs go through the same update path.
		UpdatePayloadOnComplete payloadAndCOGListener = UpdatePayloadOnComplete.createUpdatePayloadOnComplete(
			this,
			payloadValidationStrategyProvider,
			payloadTextField,
			installationLookupService, 
			centerOfGravityCheckbox,
			cogX,
			cogY,
			cogZ);
		
		// PositiveNumbers mode for the payload, unlike the Standard mode initializeTextField uses
		// for pose and center-of-gravity values, which may be negative.
		NumberFieldUtils.bindNumberPicker(payloadTextField, payloadAndCOGListener, Mode.PositiveNumbers);

		centerOfGravityCheckbox.setText(textResource.CenterOfGravity() + ":");
		centerOfGravityCheckbox.addActionListener(payloadAndCOGListener);

        cogXUnit.setText(unitResource.unitMm());
        cogYUnit.setText(unitResource.unitMm());
        cogZUnit.setText(unitResource.unitMm());

		initializeTextField(cogX, TCPConfigurationTab.COG_X, payloadAndCOGListener);
		initializeTextField(cogY, TCPConfigurationTab.COG_Y, payloadAndCOGListener);
		initializeTextField(cogZ, TCPConfigurationTab.COG_Z, payloadAndCOGListener);
	}

	/**
	 * Shared setup for pose and center-of-gravity fields: non-focusable and right aligned,
	 * starting at "0.0" until updateComponents loads real values, named for lookup and edited
	 * through a Standard-mode number picker.
	 */
	private void initializeTextField(JTextField numberTextField, String name, CompletedListener completedListener) {
		numberTextField.setFocusable(false);
		numberTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		numberTextField.setText("0.0");
		numberTextField.setName(name);
		NumberFieldUtils.bindNumberPicker(numberTextField, completedListener, Mode.Standard);
	}

	/**
	 * Several widgets share one help topic; the teach buttons share theirs with the matching teach
	 * panels.
	 */
	private void initHelpIds() {
		final String helpId = "gui:installation_tcp_position";
		HelpLoader.assignHelpId(title, helpId);
		HelpLoader.assignHelpId(tcpToEdit, helpId);
		HelpLoader.assignHelpId(xAxis, "gui:installation:tcp:modifying_adding_removing");
		HelpLoader.assignHelpId(yAxis, "gui:installation:tcp:modifying_adding_removing");
		HelpLoader.assignHelpId(zAxis, "gui:installation:tcp:modifying_adding_removing");
		HelpLoader.assignHelpId(rotationX, "gui:installation:tcp:modifying_adding_removing");
		HelpLoader.assignHelpId(rotationY, "gui:installation:tcp:modifying_adding_removing");
		HelpLoader.assignHelpId(rotationZ, "gui:installation:tcp:modifying_adding_removing");
		HelpLoader.assignHelpId(addTCP, "gui:installation:tcp:modifying_adding_removing");
		HelpLoader.assignHelpId(removeTCP, "gui:installation:tcp:modifying_adding_removing");
		HelpLoader.assignHelpId(applySelectedTCP, "gui:installation:tcp:default");
		HelpLoader.assignHelpId(payloadTextField, "gui:installation:tcp:payload");
        HelpLoader.assignHelpId(centerOfGravityCheckbox, "gui:installation:tcp:center_of_gravity");
		HelpLoader.assignHelpId(teachPosition, "gui:installation:tcp:teaching_position");
		HelpLoader.assignHelpId(this.teachPositionPanel, "gui:installation:tcp:teaching_position");
		HelpLoader.assignHelpId(teachOrientation, "gui:installation:tcp:teaching_orientation");
		HelpLoader.assignHelpId(this.teachOrientationPanel, "gui:installation:tcp:teaching_orientation");
	}

	/**
	 * Drops earlier inline bindings, then gives the three position fields and three
	 * center-of-gravity fields symmetric range limits and the payload field a strategy-based
	 * check. Rotation fields get no validator here.
	 */
	private void bindFormValidation() {

		for (BindingRegistration br : bindingRegistrations) {
			br.removeRegistration();
		}
		bindingRegistrations.clear();

		// 0.5 is the limit before conversion; getHardLimitValidator converts it once and uses the
		// result and its negation as the allowed range.
		FormValidation.Validator xAxisRangeValidator = getHardLimitValidator(xAxis,
				Units.getMetersConverter(),
				0.5);
		FormValidation.Validator yAxisRangeValidator = getHardLimitValidator(yAxis,
				Units.getMetersConverter(),
				0.5);
		FormValidation.Validator zAxisRangeValidator = getHardLimitValidator(zAxis,
				Units.getMetersConverter(),
				0.5);
        FormValidation.Validator cogXAxisRangeValidator = getHardLimitValidator(cogX,
                Units.getMetersConverter(),
                0.5);
        FormValidation.Validator cogYAxisRangeValidator = getHardLimitValidator(cogY,
                Units.getMetersConverter(),
                0.5);
        FormValidation.Validator cogZAxisRangeValidator = getHardLimitValidator(cogZ,
                Units.getMetersConverter(),
                0.5);

		// The provider is called separately for this form validator and for the inline binding
		// below, so each receives whatever instance the provider returns.
		FormValidation.Validator payloadValidator = new JTextFieldValidatorWithStrategy(payloadTextField,
				payloadValidationStrategyProvider.get(),
				FormValidation.ValidationLevel.Error);

		bindingRegistrations.add(NumberFieldUtils.bindErrorValidator(
			payloadTextField,
			payloadValidationStrategyProvider.get()));

		formValidation.addErrorValidation(xAxis, xAxisRangeValidator);
		formValidation.addErrorValidation(yAxis, yAxisRangeValidator);
		formValidation.addErrorValidation(zAxis, zAxisRangeValidator);
		formValidation.addErrorValidation(payloadTextField, payloadValidator);
        formValidation.addErrorValidation(cogX, cogXAxisRangeValidator);
        formValidation.addErrorValidation(cogY, cogYAxisRangeValidator);
        formValidation.addErrorValidation(cogZ, cogZAxisRangeValidator);

        // Edits in these seven fields are tied to the form so its validators run on change; the
        // rotation fields are not included.
        TextFieldUtils.bindChangeListenersToForm(formValidation, new JTextField[] {
				xAxis, yAxis, zAxis,
				payloadTextField,
                cogX, cogY, cogZ});
	}
	
	/**
	 * Builds a symmetric range check around zero: max is converted to display units, e.g. a
	 * converted 500 gives the range -500 to 500 and a matching error message. As a side effect the
	 * inline binding is stored in bindingRegistrations; the returned validator is for the form.
	 */
	private FormValidation.Validator getHardLimitValidator(JTextField field, UnitsConverter converter, double max) {

        double convertedMax = converter.convertFrom(max);
        double convertedMin = -convertedMax;
        String outOfBoundsErrorMessage = textResource.valueOutOfRange(convertedMin, converter.getUnit(), convertedMax);

	    ValidationStrategy validator = ValidationFactory.getRangeValidator(
                convertedMin,
                convertedMax,
                outOfBoundsErrorMessage);

        bindingRegistrations.add(NumberFieldUtils.bindErrorValidator(field, validator));

		return new JTextFieldValidatorWithStrategy(field, validator, FormValidation.ValidationLevel.Error);
	}

	/**
	 * Only an input equal to Boolean.TRUE hides the teach buttons; null or any other value shows
	 * them. The combo model is rebuilt from the settings on every entry, and during teaching the
	 * TCP being taught stays selected instead of the default.
	 */
	@Override
	public void enter(Object input) {
        boolean isOfflineOrSimulation = input != null && input.equals(true);

        teachPosition.setVisible(!isOfflineOrSimulation);
        teachOrientation.setVisible(!isOfflineOrSimulation);

		for (TCPTeachPanelBase teachPanel : teachPanels) {
			teachPanel.enter();
		}
		final TCPSettings tcpSettings = installationLookupService.getTCPSettings();

        tcpToEdit.setModel(new DefaultComboBoxModel(tcpSettings.getAllTCPs().toArray()));
        tcpToEdit.setSelectedItem(isTeaching() ? tcpBeingTaught : tcpSettings.getSelectedTCP());

		updateComponents();
	}

	/**
	 * While any teach panel is active, the whole settings panel is disabled recursively and the
	 * first active panel's card, named by its class, is shown; otherwise the illustration card is
	 * shown. The fields are refreshed afterwards.
	 */
	public void updateComponents() {
		CardLayout cl = (CardLayout) illustrationAndTeachTCPPanel.getLayout();

		setEnabled(settingsPanel, !isTeaching());

		String cardToShow = ILLUSTRATION_CARD;
		for (TCPTeachPanelBase teachPanel : teachPanels) {
			if (teachPanel.isActive()) {
				cardToShow = teachPanel.getClass().getName();
				break;
			}
		}
		cl.show(illustrationAndTeachTCPPanel, cardToShow);
		updatePoseInTextFields();
		updatePayload();
        updateCenterOfGravity();
	}

	/** Sets the position offset of the TCP being taught. */
	public void setPositionOffset(Vector3d calculatedOffset) {
		Pose6d offset = tcpBeingTaught.getOffset();
		// Copies the vector so later changes by the caller do not alter the stored pose.
		offset.setPos(new Vector3d(calculatedOffset));
		tcpBeingTaught.setOffset(offset);
		applyTCPIfDefault(tcpBeingTaught);
		updateComponents();
	}

	/** Sets the orientation offset of the TCP being taught. */
	public void setOrientationOffset(Vector3d calculatedOffset) {
		// Same steps as setPositionOffset, but only the rotation part of the offset is replaced.
		Pose6d offset = tcpBeingTaught.getOffset();
		offset.setRot(new Vector3d(calculatedOffset));
		tcpBeingTaught.setOffset(offset);
		applyTCPIfDefault(tcpBeingTaught);
		updateComponents();
	}

	/** checks if the newTCP is the current default. if it is then applies it */
	void applyTCPIfDefault(TCP newTCP) {
		final TCPSettings tcpSettings = installationLookupService.getTCPSettings();
		String newTCPName = newTCP.getName();
		if(EqualsUtil.equals(newTCPName, tcpSettings.getSelectedTCP().getName())){
			tcpSettings.selectTCP(newTCPName);
		}
	}

	/**
	 * True as soon as any teach panel reports active; false when the set is empty.
	 */
	private boolean isTeaching() {
		for (TCPTeachPanelBase teachPanel : teachPanels) {
			if (teachPanel.isActive())
				return true;
		}
		return false;
	}

	/**
	 * Positions go through the converter and are shown in Double's string form, while rotations
	 * use the four-decimal formatter, e.g. 1.5707963 rad shows as "1.5708". Remove is enabled only
	 * while more than one TCP is listed, so the last TCP cannot be removed; the check is skipped
	 * while teaching.
	 */
	private void updatePoseInTextFields() {
		TCP selectedTCP = (TCP) tcpToEdit.getSelectedItem();
		Pose6d selectedPose = selectedTCP.getOffset();
		xAxis.setText(COORDINATE_CONVERTER.convertFrom(selectedPose.getX()) + "");
		yAxis.setText(COORDINATE_CONVERTER.convertFrom(selectedPose.getY()) + "");
		zAxis.setText(COORDINATE_CONVERTER.convertFrom(selectedPose.getZ()) + "");
		rotationX.setText(ROTATION_FORMATTER.format(selectedPose.getRX())+ "");
		rotationY.setText(ROTATION_FORMATTER.format(selectedPose.getRY()) + "");
		rotationZ.setText(ROTATION_FORMATTER.format(selectedPose.getRZ()) + "");

		if (!isTeaching()) {
			removeTCP.setEnabled(tcpToEdit.getItemCount() > 1);
		}
	}

	private void updatePayload() {
		double currentPayload = installationLookupService.getTCPSettings().getToolPayload();
		// Units.convert_from_kg produces the display text directly from the stored payload.
		payloadTextField.setText(Units.convert_from_kg(currentPayload));
	}

    private void updateCenterOfGravity() {
        // Center-of-gravity fields and checkbox state are driven only by whether the settings hold
        // a center of gravity; there is no separate flag.
        Vector3d cog = installationLookupService.getTCPSettings().getCenterOfGravity();

        // without a center of gravity, the fields show the active TCP's position offset
        if (cog == null) {
            setCenterOfGravityEnabled(false);
            centerOfGravityCheckbox.setSelected(false);
            // The active TCP here is the settings' default, not the TCP selected in the combo box.
            Vector3d activeTCPPositionOffset = installationLookupService.getTCPSettings().getSelectedTCP().getOffset().getPos();

            cogX.setText(COORDINATE_CONVERTER.convertFrom(activeTCPPositionOffset.x) + "");
            cogY.setText(COORDINATE_CONVERTER.convertFrom(activeTCPPositionOffset.y) + "");
            cogZ.setText(COORDINATE_CONVERTER.convertFrom(activeTCPPositionOffset.z) + "");
        } else {
            setCenterOfGravityEnabled(true);
            centerOfGravityCheckbox.setSelected(true);
            cogX.setText(COORDINATE_CONVERTER.convertFrom(cog.getX()) + "");
            cogY.setText(COORDINATE_CONVERTER.convertFrom(cog.getY()) + "");
            cogZ.setText(COORDINATE_CONVERTER.convertFrom(cog.getZ()) + "");
        }
    }

    /**
     * Skipped while teaching, so the recursive disable done by updateComponents is not undone for
     * these widgets.
     */
    private void setCenterOfGravityEnabled(boolean enabled) {
        if (!isTeaching()) {
            cogXLabel.setEnabled(enabled);
            cogYLabel.setEnabled(enabled);
            cogZLabel.setEnabled(enabled);
            cogX.setEnabled(enabled);
            cogY.setEnabled(enabled);
            cogZ.setEnabled(enabled);
            cogXUnit.setEnabled(enabled);
            cogYUnit.setEnabled(enabled);
            cogZUnit.setEnabled(enabled);
        }
    }

	/**
	 * Leaves a 4-pixel gap to the left of a unit label and none on the other sides.
	 */
	protected Insets createUnitsInsets() {
		return new Insets(0, 4, 0, 0);
	}

	/**
	 * Changes only the preferred width and keeps the component's current preferred height.
	 */
	protected void setPreferredComponentWidth(Component component, int width) {
		component.setPreferredSize(new Dimension(width,
				component.getPreferredSize().height));
	}
	
	/**
	 * Initialize the custom components of the Configuration Panel.
	 */
    protected abstract void initComponents();

	/**
	 * Records the combo selection before activating the panel, so the offset setters and enter act
	 * on the TCP chosen when teaching began; updateComponents then shows the panel's card and
	 * disables the settings.
	 */
	protected void teachActionPerformed(TCPTeachPanelBase teachPanel) {
		tcpBeingTaught = (TCP) tcpToEdit.getSelectedItem();
		teachPanel.setActive(true);
		updateComponents();
	}

	protected void teachPositionActionPerformed(ActionEvent evt) {
		teachActionPerformed(teachPositionPanel);
	}


	protected void teachOrientationActionPerformed(ActionEvent evt) {
		teachActionPerformed(teachOrientationPanel);
	}

	/**
	 * Walks the component tree depth first, setting every descendant to the same state.
	 */
	private void setEnabled(Component component, boolean enabled) {
		component.setEnabled(enabled);

		if (component instanceof Container) {
			Component[] innerComponents = ((Container)component).getComponents();
			for (Component innerComponent : innerComponents) {
				setEnabled(innerComponent, enabled);
			}
		} else {
			return;
		}
	}

    // Variables declaration
    protected JButton addTCP;
    /**
     * Makes the selected TCP the default through TCPSettings.selectTCP.
     */
    protected JButton applySelectedTCP;
    /**
     * Checked exactly when the settings hold a center of gravity, as set by updateCenterOfGravity.
     */
    protected JCheckBox centerOfGravityCheckbox;
    protected JTextField cogX;
    protected JLabel cogXLabel;
    protected JLabel cogXUnit;
    protected JTextField cogY;
    protected JLabel cogYLabel;
    protected JLabel cogYUnit;
    protected JTextField cogZ;
    protected JLabel cogZLabel;
    protected JLabel cogZUnit;
    protected Box.Filler filler1;
    protected Box.Filler filler2;
    /**
     * Must use a CardLayout, since updateComponents casts its layout; it needs a card named
     * ILLUSTRATION_CARD and one per teach panel named by the panel's class name.
     */
    protected JPanel illustrationAndTeachTCPPanel;
    protected JPanel illustrationOfTCP;
    protected JLabel payloadHeader;
    protected JPanel payloadPanel;
    /**
     * Shows the tool payload from the settings in kg; only the number picker changes it.
     */
    protected JTextField payloadTextField;
    protected JLabel payloadUnit;
    protected JButton removeTCP;
    protected JTextField rotationX;
    protected JLabel rotationXLabel;
    protected JLabel rotationXUnit;
    protected JTextField rotationY;
    protected JLabel rotationYLabel;
    protected JLabel rotationYUnit;
    protected JTextField rotationZ;
    protected JLabel rotationZLabel;
    protected JLabel rotationZUnit;
    /**
     * Disabled together with all its descendants while a teach panel is active.
     */
    protected JPanel settingsPanel;
    protected JSeparator tcpFromPayloadSeparator;
    protected JLabel tcpHeader;
    protected JLabel tcpOrientationIcon;
    /**
     * Items are TCP objects from TCPSettings, and the model is always a DefaultComboBoxModel, so
     * casts to TCP and MutableComboBoxModel hold.
     */
    protected JComboBox tcpToEdit;
    protected JButton teachOrientation;
    /**
     * Opened by teachOrientationActionPerformed; its result reaches setOrientationOffset.
     */
    protected TCPTeachOrientationPanel teachOrientationPanel;
    protected JButton teachPosition;
    /**
     * Opened by teachPositionActionPerformed; its result reaches setPositionOffset.
     */
    protected TCPTeachPositionPanel teachPositionPanel;
    protected JLabel title;
    protected JPanel titlePanel;
    protected JTextField xAxis;
    protected JLabel xLabel;
    protected JLabel xUnit;
    protected JTextField yAxis;
    protected JLabel yLabel;
    protected JLabel yUnit;
    protected JTextField zAxis;
    protected JLabel zLabel;
    protected JLabel zUnit;
    // End of variables declaration

}
