/*
 * Registers the implementation classes, shared instances and extension points behind installation
 * and program lookups, and then installs the installation change interceptor. bind maps interfaces
 * onto concrete classes. Several interfaces share one implementation, so lookups through any of
 * them reach the same kind of object. A static Builder, set through setBuilder, backs the static
 * accessors. Calling those accessors before setBuilder, or after forTestingClear, dereferences a
 * null builder and throws NullPointerException.
 */
package gui.installation.services;

import com.ur.domain.services.NamingService;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceRobotInstallationLookupService;
import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallationSite;
import com.ur.polyscope.move.viewfacade.MoveRobotInstallationLookupService;
import com.ur.polyscope.viewfacade.configuration.JointConfigurationSettings;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.polyscope.viewfacade.lang.IHideousJTextTranslator;
import com.ur.polyscope.viewfacade.monitor.veto.RobotDeviceVetoable;
import com.ur.polyscope.visualizer.viewfacade.ConfigurationState;
import com.ur.polyscope.visualizer.viewfacade.DHParametersProvider;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.reversible.UndoRedoService;
import com.ur.reversible.UndoRedoServiceImpl;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.validation.FormValidation;
import com.ur.swing.validation.SwingFormValidation;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventManagerImpl;
import com.ur.view.actions.EditProgramActionFactory;
import com.ur.view.domain.installation.PostCreateInstallation;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.domain.program.services.impl.EditProgramServiceImpl;
import com.ur.view.impl.ActionFactoryImpl;
import com.ur.view.installation.G3InstallationInitializationPanel;
import com.ur.view.installation.payload.G5PayloadPanel;
import com.ur.view.io.IOService;
import com.ur.view.io.IOServiceImpl;
import com.ur.view.io.pin.ConfigurableName;
import com.ur.view.polyscope.interception.InstallationChangeEventAspect;
import com.ur.view.polyscope.urcap.URCapFunctionService;
import com.ur.view.polyscope.urcap.impl.URCapFunctionServiceImpl;
import com.ur.view.tcp.domain.TCPSettings;
import com.ur.view.tcp.domain.TCPSettingsImpl;

import gui.configuration.Configuration;
import gui.configuration.ConfigurationSettings;
import gui.configuration.RobotInstallationSite;
import gui.configuration.RobotSettings;
import gui.installation.RobotInstallationLookupService;
import gui.installation.VariableLookupService;
import gui.installation.naming.NameResolver;
import gui.installation.naming.ProgramAndInstallationObjectsNameServer;
import gui.polyscope.RobotDeviceService;
import gui.polyscope.program.InsertNodeStrategy;
import gui.polyscope.program.InsertionStrategySelector;
import gui.polyscope.program.confirmation.ConfirmationStrategy;
import gui.polyscope.program.confirmation.ConfirmationStrategyDefaultImpl;
import gui.polyscope.program.impl.InsertionSelectionStrategyImpl;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.euromap67.Euromap67;
import gui.tools.HideousJTextTranslator;
import gui.tools.localization.TranslationLookup;

/**
 * Binds the installation and program lookup services and gives static access to them through
 * the {@link Builder}.
 */

public final class LookupServiceFacade implements ServicesBinder {
    /**
     * Static, so it is shared by every instance and by the static accessors; it stays null until
     * setBuilder is called.
     */
    private static Builder builder;

    @Override
    public void load(Builder builder) {
    }

    public void bind(Binder binder) {
        // A single Configuration instance is bound below to five interfaces, so all of them read
        // and change the same object.
        Configuration configurationInstance = Configuration.getInstance();
        // Euromap67 and SetupFeatureContainerNode are both added as InstallationComponent
        // contributions.
        binder.bindToExtensionPoint(InstallationComponent.class, Euromap67.class);
        binder.bindToExtensionPoint(InstallationComponent.class, SetupFeatureContainerNode.class);
        binder.requestStaticBinding(Configuration.class);
        binder.bindClass(VariableLookupService.class, VariableLookupServiceImpl.class);
        // SingleRobotInstallationSite serves as the site, the component lookup and the Modbus
        // site.
        binder.bindClass(RobotInstallationSite.class, SingleRobotInstallationSite.class);
        binder.bindClass(InstallationComponentLookup.class, SingleRobotInstallationSite.class);
        binder.bindClass(ModbusInstallationSite.class, SingleRobotInstallationSite.class);
        binder.bindInstance(ConfigurationSettings.class, configurationInstance);
        binder.bindInstance(ConfigurationState.class, configurationInstance);
        binder.bindInstance(DHParametersProvider.class, configurationInstance);
        binder.bindInstance(RobotSettings.class, configurationInstance);
        binder.bindInstance(JointConfigurationSettings.class, configurationInstance);
        binder.bindClassIfAbsent(ConfigurableName.class, ConfigurableName.Template.class);
        // One implementation class backs the general, controller interface and move lookups of the
        // robot installation.
        binder.bindClass(RobotInstallationLookupService.class,
            RobotInstallationLookupServiceImpl.class);
        binder.bindClass(ControllerInterfaceRobotInstallationLookupService.class,
            RobotInstallationLookupServiceImpl.class);
        binder.bindClass(MoveRobotInstallationLookupService.class,
            RobotInstallationLookupServiceImpl.class);
        binder.bindClass(URCapFunctionService.class, URCapFunctionServiceImpl.class);
        binder.bindClass(IOService.class, IOServiceImpl.class);
        // The footer panel depends on the generation system property. When it is unset, the
        // default g3 selects the G3 initialization panel, and the comparison ignores case, so G3
        // matches too. Any other value, for example g5, selects the payload panel.
        if (System.getProperty("polyscope.generation", "g3").equalsIgnoreCase("g3")) {
            binder.bindToExtensionPoint(FooterExtension.class, G3InstallationInitializationPanel.class);
        } else {
            binder.bindToExtensionPoint(FooterExtension.class, G5PayloadPanel.class);
        }
        binder.bindClass(ProgramLookupService.class, ProgramLookupServiceImpl.class);
        binder.bindClass(ConfirmationStrategy.class, ConfirmationStrategyDefaultImpl.class);
        binder.bindClass(FeaturesLookup.class, FeaturesLookupImpl.class);
        binder.bindClass(RobotInstallationCreator.class, DefaultRobotInstallationCreator.class);
        binder.bindClass(RobotDeviceVetoable.class, RobotDeviceService.class);
        binder.bindClass(NamingService.class, ProgramAndInstallationObjectsNameServer.class);
        binder.bindClassIfAbsent(NameResolver.class, NameResolver.Default.class);
        binder.bindClass(TranslationLookup.class, TranslationLookup.Default.class);
        binder.bindClass(UndoRedoService.class, UndoRedoServiceImpl.class);
        binder.bindClass(TranslationLookup.class, TranslationLookup.Default.class);
        binder.bindClass(IHideousJTextTranslator.class, HideousJTextTranslator.class);
        binder.bindClass(FormValidation.class, SwingFormValidation.class);
        binder.bindClass(TCPSettings.class,TCPSettingsImpl.class);
        binder.bindClass(EventManager.class,EventManagerImpl.class);
        binder.bindClass(InsertNodeStrategy.class, InsertionSelectionStrategyImpl.class);
        binder.bindClass(InsertionStrategySelector.class, InsertionSelectionStrategyImpl.class);
        binder.bindClass(EditProgramActionFactory.class,ActionFactoryImpl.class);
        binder.bindClass(EditProgramService.class, EditProgramServiceImpl.class);
        // NotifyOnCreateInstallation is added to the PostCreateInstallation extension point, so it
        // joins the post-create hooks.
        binder.bindToExtensionPoint(PostCreateInstallation.class, NotifyOnCreateInstallation.class);
        
        // The interceptor is set up after all bindings have been registered.
        createInterceptors(binder);
    }

    public static void createInterceptors(Binder binder) {
        // The interceptor gets its lookup service through setter injection, so it is passed
        // through injectWhenReady before the aspect is given it.
        InstallationChangeEventAspect.setInterceptor(binder.injectWhenReady(new InstallationChangeEventInterceptor()));
    }

    public static void forTestingRemoveInterceptors() {
        // With a null interceptor the aspect has nothing to call, so annotated methods fire no
        // installation change events.
        InstallationChangeEventAspect.setInterceptor(null);
    }

    public static void setBuilder(Builder builder) {
        LookupServiceFacade.builder = builder;
    }

    @Deprecated()
    public static RobotInstallationLookupService robotInstallationLookupService() {
        // Resolved from the static builder on each call rather than cached.
        return builder.get(RobotInstallationLookupService.class);
    }
    
    @Deprecated()
    public static <T> T get(Class<T> serviceInterface) {
        return builder.get(serviceInterface);
    }

    public static void forTestingClear() {
        // Later static lookups fail until setBuilder is called again.
        builder = null;
    }
}
