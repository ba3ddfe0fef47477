package gui.installation.naming;

import com.ur.swing.dialog.DialogReturnValue;

import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

/**
 * Decisions during naming that need the user's answer.
 */
public interface NameResolver {

    /**
     * Decide if a waypoint with the same name as another 
     * waypoint that already exists can be automatically linked 
     */
    boolean allowLinkWaypointsWithTheSameName(String nameCandidate);

    /**
     * Decide if a feature with the same name as another 
     * feature that already exists can be automatically linked 
     */
    boolean allowLinkFeaturesWithTheSameName(String suggestion);

    /**
     * Propagates the information that the name for waypoints is reserved for undefined positions 
     */
    void informDefaultWaypointNameIsReservedForUndefinedPositions();

    /**
     * Shows dialogs. Any dialog result other than OK counts as a refusal, so closing a
     * confirmation prevents linking.
     */
    public static class Default implements NameResolver {
        
        public boolean allowLinkFeaturesWithTheSameName(String suggestion) {
            DialogReturnValue retVal = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmLinkingOfFeatures(suggestion));
            if (retVal == DialogReturnValue.OK) {
                return true;
            }
            return false;
        }

        public boolean allowLinkWaypointsWithTheSameName(String nameCandidate) {
            DialogReturnValue retValue = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmLinkingOfWaypoints(nameCandidate));
            if (retValue == DialogReturnValue.OK) {
                return true;
            }
            return false;
        }

        public void informDefaultWaypointNameIsReservedForUndefinedPositions() {
            URDialogCreator.showTitledMessageDialog(LanguagePack.getTextResource().illegalName(), LanguagePack.getTextResource().theNameWaypointIsReservedForUndefinedPositions());
        }
        
    }

}
