package gui.main;

import com.ur.domain.Settings;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.viewfacade.swing.ScreenSizeSkin;
import com.ur.polyscope.viewfacade.swing.Skin;
import com.ur.view.polyscope.persistence.installation.*;
import com.ur.view.polyscope.persistence.installation.geom.*;
import com.ur.view.tcp.infrastructure.G3TCPConfigurationTab;
import com.ur.view.tcp.infrastructure.G5TCPConfigurationTab;
import com.ur.view.tcp.infrastructure.TCPConfigurationTab;

import gui.geom.GeomFeatureFactory;
import gui.geom.GeomFeatureFactoryImpl;
import gui.polyscope.program.ProgramPanel;
import gui.program.G3ProgramInstallationHandler;
import gui.program.G5ProgramInstallationHandler;
import gui.program.ProgramInstallationHandler;
import gui.program.persistence.G3ProgramPersistenceStrategy;
import gui.program.persistence.G5ProgramPersistenceStrategy;
import gui.program.persistence.ProgramPersistenceStrategy;
import gui.program.services.ProgramServiceBinding;

/**
 * Binds the variants of the generation that the system property polyscope.generation picks
 * (see {@link Settings#getPolyscopeGeneration()}).
 */
class GenerationServicesBinder implements ServicesBinder {

	@Override
	public void bind(Binder binder) {
		binder.bindClass(GeomFeatureFactory.class, GeomFeatureFactoryImpl.class);
		binder.bindClass(gui.commandpanels.MaxForceProvider.class, gui.commandpanels.MaxForceProviderImpl.class);
		binder.bindClass(gui.commandpanels.EmptyCard.class, gui.commandpanels.EmptyCardImpl.class);
		binder.bindClass(gui.commandpanels.SuppressedCard.class, gui.commandpanels.SuppressedCardImpl.class);
		binder.bindClass(gui.commandpanels.PositionCard.class, gui.commandpanels.PositionCardImpl.class);
		binder.bindClass(gui.commandpanels.MoveCard.class, gui.commandpanels.MoveCardImpl.class);
		binder.bindClass(gui.commandpanels.CircleMoveCard.class, gui.commandpanels.CircleMoveCardImpl.class);
		binder.bindClass(gui.commandpanels.AssignmentCard.class, gui.commandpanels.AssignmentCardImpl.class);
		binder.bindClass(gui.commandpanels.ForceCard.class, gui.commandpanels.ForceCardImpl.class);
		binder.bindInstance(gui.program.ForceNode.Extension.class, gui.program.ForceNode.Extension.NULL);
		binder.bindClass(gui.commandpanels.wizards.SeekCard.class, gui.commandpanels.wizards.SeekCardImpl.class);
		binder.bindClass(gui.commandpanels.wizards.NewSeekCard.class, gui.commandpanels.wizards.NewSeekCardImpl.class);
		binder.bindClass(gui.commandpanels.wizards.NewPatternCard.class, gui.commandpanels.wizards.NewPatternCardImpl.class);
		binder.bindClass(gui.polyscope.ErrorCodeRobotMessageListener.ErrorCodeMessageListenerFacade.class, gui.polyscope.ErrorCodeMessageListenerFacadeImpl.class);
		binder.bindClass(com.ur.view.action.VersionView.class, com.ur.view.action.VersionInfoPanel.class);
		binder.bindClass(gui.tools.dialogs.MultiPaneMessagePanelFactory.class, gui.tools.dialogs.MultiPaneMessagePanelFactoryImpl.class);
		if (Settings.getPolyscopeGeneration() == Settings.Generation.G5) {
			ProgramServiceBinding.bindG5(binder);
			binder.bindInstance(Skin.class, new ScreenSizeSkin(1280, 800));
			binder.bindClass(ProgramPersistenceStrategy.class, G5ProgramPersistenceStrategy.class);
			binder.bindClass(ProgramPanel.ProgramPanelContribution.class, ProgramPanel.G5ProgramPanelContribution.class);
			binder.bindClass(SetupFeatureContainerNodeConversionStrategy.class, G5SetupFeatureContainerNodeConversionStrategy.class);
			binder.bindClass(GeomLineNodeConversionStrategy.class, G5GeomLineNodeConversionStrategy.class);
			binder.bindClass(GeomPlaneNodeConversionStrategy.class, G5GeomPlaneNodeConversionStrategy.class);
			binder.bindClass(GeomPoseNodeConversionStrategy.class, G5GeomPoseNodeConversionStrategy.class);
			binder.bindClass(BaseViewConversionStrategy.class, G5BaseViewConversionStrategy.class);
			binder.bindClass(RobotInstallationConverterStrategy_v3_0.class, G5RobotInstallationConverterStrategy_v3_0.class);
			binder.bindClass(RobotInstallationConverterStrategy_v3_1.class, G5RobotInstallationConverterStrategy_v3_1.class);
			binder.bindClass(ProgramInstallationHandler.class, G5ProgramInstallationHandler.class);
			binder.bindClass(TCPConfigurationTab.class, G5TCPConfigurationTab.class);
		} else {
			ProgramServiceBinding.bindG3(binder);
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

	@Override
	public void load(Builder builder) {
	}
}
