/*
 * Wraps the payload estimation card panel for injection and declares the Callback through which
 * the panel reports an accepted payload and cog, or a cancel.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.swing.CardPanelWrapper;

import javax.inject.Inject;
import javax.vecmath.Vector3d;

public class PayloadEstimationWizardPanelWrapper extends CardPanelWrapper<PayloadEstimationWizardCardPanel> {

    public static interface Callback {
        void onOk(double payload, Vector3d cog);
        void onCancel();
    }

    @Inject
    public PayloadEstimationWizardPanelWrapper(PayloadEstimationWizardCardPanel panel) {
        super(panel);
    }

}
