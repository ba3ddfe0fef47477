/*
 * Tells the injector which implementation class or instance answers each service type. The
 * bindings before the branch apply to every generation. The branch then reads
 * Settings.getPolyscopeGeneration() once and binds either the G5 set or, for any other value, the
 * G3 set. Both sets bind the same eleven types to the matching generation's classes, and each also
 * binds a Skin instance and delegates the generation's program service bindings. The load step is
 * empty, so all the work happens in bind.
 */
package gui.main;

import com.ur.domain.Settings;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.viewfacade.swing.ScreenSizeSkin;
import com.ur.polyscope.viewfacade.swing.Skin;
import com.ur.view.action.VersionInfoPanel;
import com.ur.view.action.VersionView;
import com.ur.view.polyscope.persistence.installation.G3RobotInstallationConverterStrategy_v3_0;
import com.ur.view.polyscope.persistence.installation.G3RobotInstallationConverterStrategy_v3_1;
import com.ur.view.polyscope.persistence.installation.G5RobotInstallationConverterStrategy_v3_0;
import com.ur.view.polyscope.persistence.installation.G5RobotInstallationConverterStrategy_v3_1;
import com.ur.view.polyscope.persistence.installation.RobotInstallationConverterStrategy_v3_0;
import com.ur.view.polyscope.persistence.installation.RobotInstallationConverterStrategy_v3_1;
import com.ur.view.polyscope.persistence.installation.geom.BaseViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G3BaseViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G3GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G3GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G3GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G3SetupFeatureContainerNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G5BaseViewConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G5GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G5GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G5GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.G5SetupFeatureContainerNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.SetupFeatureContainerNodeConversionStrategy;
import com.ur.view.tcp.infrastructure.G3TCPConfigurationTab;
import com.ur.view.tcp.infrastructure.G5TCPConfigurationTab;
import com.ur.view.tcp.infrastructure.TCPConfigurationTab;

import gui.commandpanels.AssignmentCard;
import gui.commandpanels.AssignmentCardImpl;
import gui.commandpanels.CircleMoveCard;
import gui.commandpanels.CircleMoveCardImpl;
import gui.commandpanels.EmptyCard;
import gui.commandpanels.EmptyCardImpl;
import gui.commandpanels.ForceCard;
import gui.commandpanels.ForceCardImpl;
import gui.commandpanels.MaxForceProvider;
import gui.commandpanels.MaxForceProviderImpl;
import gui.commandpanels.MoveCard;
import gui.commandpanels.MoveCardImpl;
import gui.commandpanels.PositionCard;
import gui.commandpanels.PositionCardImpl;
import gui.commandpanels.SuppressedCard;
import gui.commandpanels.SuppressedCardImpl;
import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.NewPatternCardImpl;
import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.NewSeekCardImpl;
import gui.commandpanels.wizards.SeekCard;
import gui.commandpanels.wizards.SeekCardImpl;
import gui.geom.GeomFeatureFactory;
import gui.geom.GeomFeatureFactoryImpl;
import gui.polyscope.ErrorCodeMessageListenerFacadeImpl;
import gui.polyscope.ErrorCodeRobotMessageListener;
import gui.polyscope.program.ProgramPanel;
import gui.program.ForceNode;
import gui.program.G3ProgramInstallationHandler;
import gui.program.G5ProgramInstallationHandler;
import gui.program.ProgramInstallationHandler;
import gui.program.persistence.G3ProgramPersistenceStrategy;
import gui.program.persistence.G5ProgramPersistenceStrategy;
import gui.program.persistence.ProgramPersistenceStrategy;
import gui.program.services.ProgramServiceBinding;
import gui.tools.dialogs.MultiPaneMessagePanelFactory;
import gui.tools.dialogs.MultiPaneMessagePanelFactoryImpl;

/**
 * Binds the program's own implementations that no other binder binds, and the variants of the
 * generation that the system property polyscope.generation picks
 * (see {@link Settings#getPolyscopeGeneration()}).
 */
class GenerationServicesBinder implements ServicesBinder {

	@Override
	public void bind(Binder binder) {
		// Every line up to the branch maps an interface to one fixed class, whatever the
		// generation. Moving one of them into the branch would make it apply to only one
		// generation.
		binder.bindClass(GeomFeatureFactory.class, GeomFeatureFactoryImpl.class);
		binder.bindClass(MaxForceProvider.class, MaxForceProviderImpl.class);
		binder.bindClass(EmptyCard.class, EmptyCardImpl.class);
		binder.bindClass(SuppressedCard.class, SuppressedCardImpl.class);
		binder.bindClass(PositionCard.class, PositionCardImpl.class);
		binder.bindClass(MoveCard.class, MoveCardImpl.class);
		binder.bindClass(CircleMoveCard.class, CircleMoveCardImpl.class);
		binder.bindClass(AssignmentCard.class, AssignmentCardImpl.class);
		binder.bindClass(ForceCard.class, ForceCardImpl.class);
		// Binds the existing constant ForceNode.Extension.NULL instead of a class, so requests for
		// ForceNode.Extension are answered with that one object.
		binder.bindInstance(ForceNode.Extension.class, ForceNode.Extension.NULL);
		binder.bindClass(SeekCard.class, SeekCardImpl.class);
		binder.bindClass(NewSeekCard.class, NewSeekCardImpl.class);
		binder.bindClass(NewPatternCard.class, NewPatternCardImpl.class);
		// The service type is an interface nested in ErrorCodeRobotMessageListener. Its
		// implementation is in the same gui.polyscope package.
		binder.bindClass(ErrorCodeRobotMessageListener.ErrorCodeMessageListenerFacade.class, ErrorCodeMessageListenerFacadeImpl.class);
		// VersionView is answered by the panel class VersionInfoPanel.
		binder.bindClass(VersionView.class, VersionInfoPanel.class);
		binder.bindClass(MultiPaneMessagePanelFactory.class, MultiPaneMessagePanelFactoryImpl.class);
		// Only the G5 value takes this branch. G3 and any other generation value fall to the else
		// branch, so a new generation value gets the G3 bindings unless a case is added for it.
		// The setting is read at the time bind runs.
		if (Settings.getPolyscopeGeneration() == Settings.Generation.G5) {
			// ProgramServiceBinding makes the G5 program service bindings on this same binder.
			ProgramServiceBinding.bindG5(binder);
			// Skin is bound to one ScreenSizeSkin built here with 1280 by 800, so every user of
			// Skin shares that object. The G3 branch uses 1024 by 768 instead.
			binder.bindInstance(Skin.class, new ScreenSizeSkin(1280, 800));
			// From here, each line pairs a shared type with its G5 class. The else branch binds
			// the same eleven types in the same order with G3 classes. A type added to one branch
			// needs its counterpart in the other, or that generation gets no binding for it from
			// this binder.
			binder.bindClass(ProgramPersistenceStrategy.class, G5ProgramPersistenceStrategy.class);
			// ProgramPanelContribution and both of its variants are types nested in ProgramPanel.
			binder.bindClass(ProgramPanel.ProgramPanelContribution.class, ProgramPanel.G5ProgramPanelContribution.class);
			binder.bindClass(SetupFeatureContainerNodeConversionStrategy.class, G5SetupFeatureContainerNodeConversionStrategy.class);
			binder.bindClass(GeomLineNodeConversionStrategy.class, G5GeomLineNodeConversionStrategy.class);
			binder.bindClass(GeomPlaneNodeConversionStrategy.class, G5GeomPlaneNodeConversionStrategy.class);
			binder.bindClass(GeomPoseNodeConversionStrategy.class, G5GeomPoseNodeConversionStrategy.class);
			binder.bindClass(BaseViewConversionStrategy.class, G5BaseViewConversionStrategy.class);
			// The _v3_0 and _v3_1 converter types are separate services, and each one gets this
			// generation's own class.
			binder.bindClass(RobotInstallationConverterStrategy_v3_0.class, G5RobotInstallationConverterStrategy_v3_0.class);
			binder.bindClass(RobotInstallationConverterStrategy_v3_1.class, G5RobotInstallationConverterStrategy_v3_1.class);
			binder.bindClass(ProgramInstallationHandler.class, G5ProgramInstallationHandler.class);
			binder.bindClass(TCPConfigurationTab.class, G5TCPConfigurationTab.class);
		} else {
			// Takes the same steps as the G5 branch, with the G3 program service bindings and G3
			// classes.
			ProgramServiceBinding.bindG3(binder);
			// A separate ScreenSizeSkin, built with 1024 by 768, is the one Skin object for this
			// generation.
			binder.bindInstance(Skin.class, new ScreenSizeSkin(1024, 768));
			binder.bindClass(ProgramPersistenceStrategy.class, G3ProgramPersistenceStrategy.class);
			binder.bindClass(ProgramPanel.ProgramPanelContribution.class, ProgramPanel.G3ProgramPanelContribution.class);
			binder.bindClass(SetupFeatureContainerNodeConversionStrategy.class, G3SetupFeatureContainerNodeConversionStrategy.class);
			binder.bindClass(GeomLineNodeConversionStrategy.class, G3GeomLineNodeConversionStrategy.class);
			binder.bindClass(GeomPlaneNodeConversionStrategy.class, G3GeomPlaneNodeConversionStrategy.class);
			binder.bindClass(GeomPoseNodeConversionStrategy.class, G3GeomPoseNodeConversionStrategy.class);
			binder.bindClass(BaseViewConversionStrategy.class, G3BaseViewConversionStrategy.class);
			binder.bindClass(RobotInstallationConverterStrategy_v3_0.class, G3RobotInstallationConverterStrategy_v3_0.class);
			binder.bindClass(RobotInstallationConverterStrategy_v3_1.class, G3RobotInstallationConverterStrategy_v3_1.class);
			binder.bindClass(ProgramInstallationHandler.class, G3ProgramInstallationHandler.class);
			binder.bindClass(TCPConfigurationTab.class, G3TCPConfigurationTab.class);
		}
	}

	/**
	 * Empty, because this binder only declares bindings and fetches nothing from the builder.
	 */
	@Override
	public void load(Builder builder) {
	}
}
