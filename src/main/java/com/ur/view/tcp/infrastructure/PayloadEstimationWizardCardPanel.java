/*
 * Builds the payload estimation wizard. It has an intro page, four pose pages that share one model
 * and one 3D canvas and use slot indices 0 to 3, and a finalise page that reads the same model.
 * The indices must stay within the model's four slots. enter stores a callback passed in as
 * context. Finish reports the model's payload and cog through that callback, cancel calls
 * onCancel, and completion clears the model.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.resources.IllustrationImageResource;
import com.ur.view.gui.ViewContext;
import com.ur.view.help.HelpLoader;

import gui.swing.wizard.AbstractWizardPage;
import gui.swing.wizard.G5WizardCardPanel;
import gui.swing.wizard.TextAndImageWizardPage;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class PayloadEstimationWizardCardPanel extends G5WizardCardPanel {

    /**
     * Stays null until enter receives a Callback, and finish and cancel skip it while it is null.
     */
    private PayloadEstimationWizardPanelWrapper.Callback callback;
    /**
     * One model per panel, shared by every page and cleared only in completedActionPerformed.
     */
    private PayloadEstimationModel model = new PayloadEstimationModel();

    @Inject
    public PayloadEstimationWizardCardPanel(ViewContext viewContext,
            RobotCanvas3DFactory robotCanvas3DFactory, Provider<ControllerRPC> providerControllerRPC) {
        super(viewContext.getTextResource(TextResource.class),
                viewContext.getTextResource(TextResource.class).payloadEstimation());
        TextResource tr = viewContext.getTextResource(TextResource.class);

        List<AbstractWizardPage> pageList = new ArrayList<>();
        // A single canvas is built once and handed to all four pose pages.
        RobotCanvas3D robotCanvas3D = robotCanvas3DFactory.build();
        pageList.add(new TextAndImageWizardPage(
                tr.payloadEstimationWizardIntroTitle(),
                tr.payloadEstimationWizardIntroDescription(),
                IllustrationImageResource.payloadEstimation()));

        // Passing this panel as the CardPanel lets each pose page work with the wizard that
        // contains it.
        pageList.add(new PayloadEstimationSelectPoseWizardPage(
                tr.payloadEstimationWizardStep1Title(),
                viewContext,
                robotCanvas3D,
                tr.payloadEstimationWizardStep1Description(),
                this,
                model,
                0,
                providerControllerRPC));

        pageList.add(new PayloadEstimationSelectPoseWizardPage(
                tr.payloadEstimationWizardStep2Title(),
                viewContext,
                robotCanvas3D,
                tr.payloadEstimationWizardStep2Description(),
                this,
                model,
                1,
                providerControllerRPC));

        pageList.add(new PayloadEstimationSelectPoseWizardPage(
                tr.payloadEstimationWizardStep3Title(),
                viewContext,
                robotCanvas3D,
                tr.payloadEstimationWizardStep3Description(),
                this,
                model,
                2,
                providerControllerRPC));



        // Index 3 is the list size minus one, so this page holds Next back until the estimate is
        // OK.
        pageList.add(new PayloadEstimationSelectPoseWizardPage(
                tr.payloadEstimationWizardStep4Title(),
                viewContext,
                robotCanvas3D,
                tr.payloadEstimationWizardStep4Description(),
                this,
                model,
                3,
                providerControllerRPC));

        // Receives the same model, so it sees the payload and cog computed on the pose pages.
        pageList.add(new PayloadEstimationFinaliseWizardPage(
                tr.payloadEstimationWizardFinishTitle(),
                tr,
                model));


        addDummyIconsToPages(pageList);
        setPageList(pageList);
        HelpLoader.assignHelpId(this, "gui:installation:tcp:payload:estimation:wizard");
    }


    /**
     * A context of any other type is ignored, and any callback stored earlier is kept.
     */
    @Override
    public void enter(Object context) {
        if (context instanceof PayloadEstimationWizardPanelWrapper.Callback) {
            callback = (PayloadEstimationWizardPanelWrapper.Callback) context;
        }
    }

    @Override
    protected void completedActionPerformed() {
        // Clears the model before the base handling, so a new run starts with empty slots and the
        // NOT_ENOUGH_POINTS state.
        model.clear();
        super.completedActionPerformed();
    }

    @Override
    protected void finishActionPerformed(ActionEvent e) {
        if (callback != null) {
            // Reads the values before the base handling runs. The cog is null whenever no estimate
            // has succeeded since the last clear.
            callback.onOk(model.getPayload(), model.getCog());
        }
        super.finishActionPerformed(e);
    }

    @Override
    protected void cancelActionPerformed(ActionEvent e) {
        if (callback != null) {
            callback.onCancel();
        }
        super.cancelActionPerformed(e);
    }
}
