/*
 * Fills a combo box with references to the installation's selectable geometric features and
 * preselects the entry for a given reference. If that reference resolves to nothing, or to an
 * undefined feature, the reference itself is added first and selected, so the current value stays
 * visible in the list.
 */
package gui.swing.renderers;

import com.ur.polyscope.visualizer.geom.GeomFeature;

import gui.installation.RobotInstallationLookupService;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;

import javax.swing.DefaultComboBoxModel;

public class FeatureComboBoxModel extends DefaultComboBoxModel
{
	public FeatureComboBoxModel(RobotInstallationLookupService installationLookup, ProgramReferenceService programReferenceService,
			GeomFeatureReferenceBase featureReferenceToSelect, boolean withFeatureVariables)
	{
		// The resolved feature is kept so the loop below can find it among the selectable features
		// by identity.
		final GeomFeature featureToSelect = featureReferenceToSelect.dereference();
		if(featureToSelect == null || featureToSelect.isUndefined())
		{
			addElement(featureReferenceToSelect);
			setSelectedItem(featureReferenceToSelect);
		}

		// Allow only selectable features
		for(GeomFeature each : installationLookup.getInstallation().getFeatureContainer().getSelectableFeatures())
		{
			final GeomFeatureReferenceBase featureReferenceToAdd;
			// When feature variables are wanted, variable features are offered as variable
			// references; every other feature is offered as a plain reference.
			if(withFeatureVariables && each.isVariable())
			{
				featureReferenceToAdd = programReferenceService.getGeomFeatureVariable(each);
			}
			else
			{
				featureReferenceToAdd = programReferenceService.getGeomFeatureReference(each);
			}
			addElement(featureReferenceToAdd);

			// This is an identity check. If the referenced feature is among the selectable ones,
			// the reference built for it here replaces any earlier selection, including the
			// fallback entry added above.
			if(each == featureToSelect)
			{
				setSelectedItem(featureReferenceToAdd);
			}
		}
	}
}
