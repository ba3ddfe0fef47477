package gui.commandpanels;

import com.ur.view.tcp.externalapi.MaximumPayloadLookup;

import javax.inject.Inject;

/**
 * The largest force a force node may ask for is the weight of the robot type's maximum payload:
 * the force the arm is made to hold up. Looked up on each call, so it follows the robot type.
 */
public class MaxForceProviderImpl implements MaxForceProvider {

    /**
     * Gravity in m/s^2, the same value the installation uses for the gravity vector.
     */
    private static final double GRAVITY = 9.82;

    private final MaximumPayloadLookup maximumPayloadLookup;

    @Inject
    MaxForceProviderImpl(MaximumPayloadLookup maximumPayloadLookup) {
        this.maximumPayloadLookup = maximumPayloadLookup;
    }

    @Override
    public double getMaxAllowed() {
        return maximumPayloadLookup.getMaximumPayload().asDouble() * GRAVITY;
    }
}
