/*
 * Registers this module's implementations and extension-point contributions with the injection
 * binder, then sets up services when the module is loaded. bind only declares mappings from types
 * to classes or objects. load uses the Builder to instantiate the program load/save and pre-play
 * initialization objects and adds a strong listener for program play events. It also opens a
 * component tree window in development mode, waits once for the main frame to be shown before
 * creating the started-log generator, and registers the flight-recorder message preprocessor.
 */
package com.ur.view.impl;

import com.ur.domain.Settings;
import com.ur.flightrecorder.FlightRecorder;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Consumer;
import com.ur.monitor.model.RobotIdentification;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessagePreprocessor;
import com.ur.polyscope.move.MoveTabPointStrategy;
import com.ur.polyscope.security.facade.RobotMessageProducer;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.Subscription;
import com.ur.view.ActionFactory;
import com.ur.view.action.setup.SetupActionFactory;
import com.ur.view.action.setup.SetupActionFactoryImpl;
import com.ur.view.actions.AddNodeActionFactory;
import com.ur.view.geometric.GeomFeatureMoveTabStrategy;
import com.ur.view.help.HelpIdAssignerImpl;
import com.ur.view.help.HelpManager;
import com.ur.view.help.HelpManagerImpl;
import com.ur.view.polyscope.controllerinterface.robotmessage.RobotMessageProducerImpl;
import com.ur.view.polyscope.model.QueryAnswerMoveTabPointStrategy;
import com.ur.view.polyscope.persistence.installation.InstallationComponentConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.SetupFeatureContainerNodeConversionStrategy;
import com.ur.view.program.AddToLogPlayingProgram;
import com.ur.view.program.InitializeProgramAndInstallationBeforePlay;
import com.ur.view.program.PlayProgramListener;
import com.ur.view.program.PlayProgramRequirement;
import com.ur.view.program.RunningRobotRequirement;
import com.ur.view.serialnumber.model.Repository;
import com.ur.view.stream.PolyScopeStartedLogMessageGenerator;
import com.ur.view.tcp.externalapi.MaximumPayloadForRobot;
import com.ur.view.tcp.externalapi.PayloadConstraint;
import com.ur.view.tcp.infrastructure.TCPSettingsConversionStrategy;

import gui.configuration.Configuration;
import gui.debug.ComponentTreeWindow;
import gui.main.URGUI;
import gui.program.ProgramRootNodeLoad;
import gui.program.ProgramRootNodeSave;
import gui.tools.dialogs.TooltipFactory;
import gui.tools.dialogs.TooltipFactoryImpl;

public class ServiceBinderImpl implements ServicesBinder {
    /**
     * bindClass maps a type to one implementation, while bindToExtensionPoint is used where
     * several contributions share a type, as MoveTabPointStrategy and
     * InstallationComponentConversionStrategy each do here.
     */
    public void bind(Binder binder) {
        binder.bindToExtensionPoint(MoveTabPointStrategy.class, GeomFeatureMoveTabStrategy.class);
        binder.bindProvider(RobotIdentification.class, Repository.class);
        // The same implementation class is bound under both ActionFactory and
        // AddNodeActionFactory.
        binder.bindClass(ActionFactory.class, ActionFactoryImpl.class);
        binder.bindClass(AddNodeActionFactory.class, ActionFactoryImpl.class);
        binder.bindClass(HelpManager.class, HelpManagerImpl.class);
        binder.bindClass(HelpIdAssigner.class, HelpIdAssignerImpl.class);
        binder.bindClass(SetupActionFactory.class, SetupActionFactoryImpl.class);
        binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, TCPSettingsConversionStrategy.class);
        binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, SetupFeatureContainerNodeConversionStrategy.class);
        binder.bindToExtensionPoint(PayloadConstraint.class, MaximumPayloadForRobot.class);
        binder.bindToExtensionPoint(MoveTabPointStrategy.class, QueryAnswerMoveTabPointStrategy.class);
        binder.bindToExtensionPoint(PlayProgramRequirement.class, RunningRobotRequirement.class);
        binder.bindClass(RobotMessageProducer.class, RobotMessageProducerImpl.class);
        binder.bindClass(TooltipFactory.class, TooltipFactoryImpl.class);
        // Unlike the other entries, this contributes an existing object, the Configuration
        // instance obtained while bind runs, rather than a class.
        binder.bindToExtensionPoint(RobotStatePackageConsumer.class, Configuration.getInstance());
    }

    /**
     * Every object fetched without being stored is wanted only for the effects of creating it. The
     * last step constructs the flight-recorder preprocessor with new instead of through the
     * builder, so its FlightRecorder is fetched here and that single instance keeps the
     * safety-mode state for all messages it receives.
     */
    @Override
    public void load(final Builder builder) {

        // fetch these eagerly so they get instantiated
        builder.get(ProgramRootNodeLoad.class);
        builder.get(ProgramRootNodeSave.class);
        builder.get(InitializeProgramAndInstallationBeforePlay.class);

        // add the listener that adds program begin/end to the log before or after playing program
        EventManager eventManager = builder.get(EventManager.class);
        // load keeps no reference to the AddToLogPlayingProgram instance; the event manager is the
        // only holder here.
        eventManager.addStrongListener(PlayProgramListener.class, builder.get(AddToLogPlayingProgram.class));

        // if in development mode add a component debug window
        if (Settings.isRunningInDevelopmentMode()) {
            builder.get(ComponentTreeWindow.class);
        }

        // A one-element array lets the anonymous consumer reach the subscription that onFrameShown
        // returns only after the consumer has been created, which a final local assigned later
        // could not do.
        final Subscription[] subscription = new Subscription[1];
        subscription[0] = URGUI.onFrameShown(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean shown) {
                // False values are ignored. The first true disposes the subscription, so this
                // callback fetches the log message generator at most once.
                if (shown) {

                    // stop listening
                    subscription[0].dispose();

                    // get the log message generator
                    builder.get(PolyScopeStartedLogMessageGenerator.class);
                }
            }
        });

        // register the preprocessor that reports safety incidents to the flight recorder
        EventNotificationService.register(null, RobotMessagePreprocessor.class, new ErrorReporterMessagePreprocessor(builder.get(FlightRecorder.class)));
    }

}
