/*
 * Contract the initialization presenter uses to push the payload, the installation file name and a
 * presentation state to its screen. PayloadViewModel carries one snapshot of the active payload,
 * its enabled state and the installation payload.
 */
package com.ur.view.installation;

import com.ur.math.Weight;
import com.ur.swing.FlipManager;

public interface InstallationInitializationView {

    /**
     * Text shown instead of an active payload when no value has been read; G5PayloadPanel uses it
     * when activePayload is the Weight.ZERO constant.
     */
    public static final String NO_ACTIVE_PAYLOAD_RECEIVED = "?.??";

    void setFlipManager(FlipManager fm);

    void setPayload(PayloadViewModel payloadViewModel);

    void setInstallationFilename(String installationRelativeToProgramPath);

    void updateState(InstallationInitializationPresenter.PresentationState state);

    public static class PayloadViewModel {
        public final boolean activePayloadEnabled;
        public final Weight activePayload;
        public final Weight installationPayload;

        public PayloadViewModel(boolean activePayloadEnabled, Weight activePayload, Weight installationPayload) {
            this.activePayloadEnabled = activePayloadEnabled;
            this.activePayload = activePayload;
            this.installationPayload = installationPayload;
        }

        /**
         * Equal only when all three fields match; a null weight on this instance throws
         * NullPointerException.
         */
        public boolean equals(Object obj) {
            if (obj instanceof PayloadViewModel) {
                PayloadViewModel other = (PayloadViewModel) obj;
                return activePayloadEnabled == other.activePayloadEnabled && activePayload.equals(other.activePayload)
                        && installationPayload.equals(other.installationPayload);
            } else {
                return false;
            }
        }

        public String toString() {
            return "PayloadViewModel " + "{activePayloadEnabled: " + activePayloadEnabled + ", activePayload: " + activePayload + ", installationPayload: "
                    + installationPayload + "}";
        }
    }
}
