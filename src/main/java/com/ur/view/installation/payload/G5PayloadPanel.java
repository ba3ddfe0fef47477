/*
 * Footer card on the robot initialization screen that shows the controller's active payload in an
 * editable number field beside the installation's payload. The constructor registers the panel as
 * the presenter's view and lays out the explanation, the two labels and the two values. enter and
 * exit are forwarded to the presenter, which then calls setPayload with fresh values.
 * setFlipManager, setInstallationFilename and updateState ignore their input.
 */
package com.ur.view.installation.payload;

import com.ur.i18n.TextResource;
import com.ur.math.Weight;
import com.ur.polyscope.viewfacade.swing.EnterExitContribution;
import com.ur.resources.ImageResource;
import com.ur.swing.FlipManager;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFontFactory;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.UnitsValueConverterFactory;
import com.ur.swing.units.ValueConverter;
import com.ur.util.swing.HTML;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;
import com.ur.view.installation.InstallationInitializationPresenter;
import com.ur.view.installation.InstallationInitializationView;
import com.ur.view.tcp.externalapi.PayloadValidationStrategy;
import com.ur.view.tcp.infrastructure.UpdatePayloadOnComplete;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

@Extension("InitializeRobot")
@Singleton
public class G5PayloadPanel extends JPanel implements FooterExtension, InstallationInitializationView, EnterExitContribution {

    /**
     * Turns the installation weight into display text in the user's units for setPayload.
     */
    private final ValueConverter<String, Weight> WEIGHT_CONVERTER = UnitsValueConverterFactory.getWeightConverter();

    private final Provider<PayloadValidationStrategy> payloadValidationStrategyProvider;
    private final InstallationInitializationPresenter presenter;

    private NumberField currentPayload;
    private JLabel installationPayload;

    @Inject
    G5PayloadPanel(final ViewContext context, final Provider<PayloadValidationStrategy> payloadValidationStrategyProvider,
            final InstallationInitializationPresenter presenter) {
        this.payloadValidationStrategyProvider = payloadValidationStrategyProvider;
        this.presenter = presenter;
        // Set before any enter call, so that every presenter callback reaches this panel.
        presenter.setView(this);
        TextResource textResource = context.getTextResource(TextResource.class);
        URFontFactory fontFactory = context.getFontFactory();
        // The chain is evaluated left to right, so getCurrentPayload creates the number field
        // before getInstallationPayload builds the label, whose unit text reads that field; the
        // weight passed to the label only sets its first text until setPayload replaces it.
        context.createFormBuilder()
               .component(getActivePayloadExplanation(textResource, fontFactory), FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS).end(2).end(2).spacer()
                .label(textResource.activePayload(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .label(textResource.installationPayload(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end().spacer()
                .component(getCurrentPayload(fontFactory)).spacer()
                .component(getInstallationPayload(Weight.from(2.53, Weight.Unit.KG))).end()
                .groupColumns(1, 3, 5).groupColumns(2, 4).setOnPanel(this);

        setBorder(new CardBorder(textResource.Payload()));

        // currentPayload already exists here because the form builder chain above created it.
        HelpLoader.assignHelpId(currentPayload, "gui:initialization_screen_payload_and_installation");
    }

    @Override public void enter() {
        presenter.enter();
    }

    @Override public void exit() {
        presenter.exit();
    }

    @SuppressWarnings("serial") private JLabel getInstallationPayload(Weight weight) {
        if (installationPayload == null) {
            installationPayload = new JLabel() {
                // Wraps every text in HTML, with the value bold at 16px followed by the number
                // field's unit, and falls back to "kg" while that field is still null.
                @Override public void setText(String text) {
                    final String unit = (currentPayload == null) ? "kg" : currentPayload.getUnit();
                    final String htmlText = HTML.html("<span style=\"font-size: 16px\">" + HTML.fontBold(text) + "</span> " + unit);
                    super.setText(htmlText);
                }
            };
            installationPayload.setText(weight.toString());
        }
        return installationPayload;
    }

    @Override public JComponent createFooter() {
        return this;
    }

    @Override public void setPayload(PayloadViewModel payloadViewModel) {
        // Changes the enabled state only when it differs from the model.
        if (currentPayload.isEnabled() != payloadViewModel.activePayloadEnabled) {
            currentPayload.setEnabled(payloadViewModel.activePayloadEnabled);
        }
        // An identity check, so only the Weight.ZERO constant that the presenter passes in
        // no-controller mode shows the placeholder; any other weight, even a zero one, is shown as
        // a number.
        if (payloadViewModel.activePayload == Weight.ZERO) {
            currentPayload.setText(NO_ACTIVE_PAYLOAD_RECEIVED);
        } else {
            currentPayload.setValue(payloadViewModel.activePayload);
        }

        // The weight is converted to a string in display units, parsed back to a double and
        // formatted with the converter's format, so the label follows the converter's unit and
        // precision.
        String value = WEIGHT_CONVERTER.fromModel(payloadViewModel.installationPayload);
        String formattedText = WEIGHT_CONVERTER.getFormat().format(Double.parseDouble(value));
        installationPayload.setText(formattedText);

    }

    @Override public void setFlipManager(final FlipManager fm) {

    }

    @Override public void setInstallationFilename(String installationRelativeToProgramPath) {
    }

    @Override public void updateState(InstallationInitializationPresenter.PresentationState state) {

    }

    /**
     * Created once and cached; it accepts only positive numbers, and entered values go to the
     * listener built by UpdatePayloadOnComplete from this field and the validation strategy
     * provider.
     */
    private JTextField getCurrentPayload(final URFontFactory fontFactory) {
        if (currentPayload == null) {
            currentPayload = new NumberField(UnitsValueConverterFactory.getWeightConverter());
            currentPayload.setFont(fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE));
            currentPayload.addActionListener(UpdatePayloadOnComplete.createUpdatePayloadOnCompleteWithoutInstallationUpdate(currentPayload, payloadValidationStrategyProvider));
            currentPayload.setMode(Mode.PositiveNumbers);
            // The strategy is taken from the provider once, here, while the action listener keeps
            // the provider itself.
            currentPayload.setErrorValidationStrategy(payloadValidationStrategyProvider.get());
        }
        return currentPayload;
    }

    /**
     * Builds the warning box above the values: an outer empty margin around a 1px line border,
     * holding a small italic HTML text with a warning icon at its leading edge.
     */
    private JPanel getActivePayloadExplanation(final TextResource textResource, final URFontFactory fontFactory) {
        JPanel result = new JPanel(new BorderLayout());
        result.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(10, 7, 5, 15), BorderFactory.createLineBorder(G5LookAndFeel.BETWEEN_CARD_COLOR, 1)));

        JLabel explanation = new JLabel(HTML.html(textResource.activePayloadExplanation()), ImageResource.formWarning(), SwingConstants.LEADING);
        explanation.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 15));
        explanation.setFont(fontFactory.getRelativeFont(URFontFactory.Style.ITALIC, URFontFactory.Size.SMALL));
        explanation.setIconTextGap(15);
        result.add(explanation);
        return result;
    }
}
