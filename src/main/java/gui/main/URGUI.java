/*
 * Starts the robot GUI and owns its main frame. run sets up logging and the JVM charset, then
 * builds the injection container in bindServices, which adds modules, installs the look and feel,
 * registers contributions and, when a bundle context exists, exports the builder. run then
 * registers event listeners and loads persistence services, and starts an init thread that creates
 * the singleton frame, loads service binders and extensions, sizes the frame from the skin and
 * connects to the controller. The static fields urgui, initialized, isUndecorated, myContext and
 * onFrameShown carry state between the startup code and the static helpers.
 */
package gui.main;

import com.ur.domain.Settings;
import com.ur.domain.event.ShutdownListener;
import com.ur.domain.tools.URBashscriptRunner;
import com.ur.flightrecorder.FlightRecorder;
import com.ur.flightrecorder.ReportDescription;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Broadcaster;
import com.ur.lang.react.Consumer;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerTeachButton;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.polyscope.controllerinterface.RobotModeChangeService;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceRobotInstallationLookupService;
import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallationSite;
import com.ur.polyscope.security.Privileges;
import com.ur.polyscope.security.impl.SecurityBinding;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.swing.Skin;
import com.ur.resources.ImageResource;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.ScreenUtils;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.URFontFactoryImpl;
import com.ur.swing.extensible.ContributeExtensionPoints;
import com.ur.swing.g3.UniversalRobotsLookAndFeel;
import com.ur.util.Waiting;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.Subscription;
import com.ur.util.logging.Log;
import com.ur.util.logging.LogTime;
import com.ur.util.persist.FileUtils;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;
import com.ur.view.domain.ServiceBinderImpl;
import com.ur.view.gui.impl.GuiServiceBinder;
import com.ur.view.help.HelpLoader;
import com.ur.view.polyscope.interception.NotNullArgumentAspect;
import com.ur.view.polyscope.interception.StringNotNullOrEmptyArgumentAspect;
import com.ur.view.polyscope.module.ContributionBinding;
import com.ur.view.polyscope.persistence.FileLocationProvider;
import com.ur.view.polyscope.persistence.FileLocationProviderImpl;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;
import com.ur.view.polyscope.program.ProgramCorrectionService;
import com.ur.view.variables.VariableServiceBinder;

import gui.configuration.RobotInstallationSite;
import gui.controllerinterface.ControllerInterfaceBinding;
import gui.controllerinterface.SafetyModeChangeService;
import gui.controllerinterface.SafetyModeRobotMessageListener;
import gui.geom.FeatureServiceBinder;
import gui.installation.InstallationServiceBinding;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.installation.naming.NamingBindingService;
import gui.installation.naming.NamingStrategy;
import gui.installation.naming.VariableNamingStrategy;
import gui.installation.services.InstallationChangesToControllerListenerImpl;
import gui.installation.services.LookupServiceFacade;
import gui.main.setup.network.ExternalControllerAdministrator;
import gui.main.setup.network.NetworkingService;
import gui.polyscope.DashBoard;
import gui.polyscope.ErrorCodeRobotMessageListener;
import gui.program.NotNullArgumentInterceptor;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramRootNode;
import gui.program.StringNotNullOrEmptyArgumentInterceptor;
import gui.program.services.ProgramServiceBinding;
import gui.program.services.ProgramStateService;
import gui.program.validation.ValidationStrategyProviderServiceBinder;
import gui.tools.GlassPaneHeaderToolBar;
import gui.tools.LanguagePack;
import gui.tools.ScriptErrorDetailsCreator;
import gui.tools.ScriptErrorDialogCreator;
import gui.tools.URDialogCreator;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import org.aopalliance.intercept.MethodInterceptor;
import org.osgi.framework.BundleContext;

/** The main class for the normal UR GUI */
@Singleton
public class URGUI extends JFrame implements Thread.UncaughtExceptionHandler {
    /**
     * Component name the init thread gives the frame right after the builder creates it.
     */
    public static final String URGUI_FRAME = "urgui.URGUI";

	/**
	 * Passed to flightRecorder.reportIncident as the reporting delay for each uncaught exception.
	 */
	private static final int REPORTING_DELAY_AFTER_EXCEPTION_MS = 1000;

	/**
	 * This boolean controls dynamic binding of the program toolbar to G3 design. The value is
	 * set from the System property "polyscope.generation" and it defaults to false for non-g3
	 * project tracks, but true for g3 project tracks.
	 */
	final static boolean bindToolbarToGlassPane = "g3".equals(System.getProperty("polyscope.generation"));


	/**
	 * Assigned only by the init thread in run; stays null until then, which onFrameShown allows
	 * for.
	 */
	static JFrame urgui;
    /**
     * Set in run before the init thread starts, so the frame reads the final value when
     * setUndecorated is called.
     */
    static boolean isUndecorated = false;

	/**
	 * Shared by run and bindServices: it holds the bundle context, supplies extra service binders
	 * and raises the init begin, finished and crashed events.
	 */
	static URGUIContext myContext = new URGUIContext();
    private final FlightRecorder flightRecorder;
    private final URDialogCreator dialogCreator;
	/**
	 * Static so that observers can subscribe before the frame exists; the constructor's listener
	 * feeds it true when the frame is shown, and false followed by completion when it is hidden.
	 */
	private static final Broadcaster<Boolean> onFrameShown = new Broadcaster<Boolean>();
    /**
     * Set to true by the init thread once layout is done, before the controller connection is
     * attempted; the shown code never sets it back to false.
     */
    static boolean initialized = false;

	/**
	 * Created by the injector through builder.get(URGUI.class), which is bound to itself in
	 * bindServices so that the OnStartup extension set can be supplied even when it is empty.
	 */
	@Inject
	URGUI(Builder builder, final Set<OnStartup> onStartup, FlightRecorder flightRecorder, URDialogCreator dialogCreator) {
        this.flightRecorder = flightRecorder;
        this.dialogCreator = dialogCreator;
		// This seems prudent to ensure the app actually dies when main frame closes
		// unless there's a special use case for this that I'm not aware of.
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		// TODO: Make sure this title makes sense,
		// or preferably, the whole class could be refactored into something sensible
		setTitle(LanguagePack.getTextResource().guiMainWindowTitle());

		// Try to load the icon, if exception is generated, for now ignore it.
		try {
			// If the icon cannot be read, the IOException is ignored and the frame keeps the
			// platform's default icon.
			setIconImage(ImageIO.read(ImageResource.asResource(ImageResource.urIcon())));
		} catch (final IOException e1) {
			// For now ignore this one, it's not the hardest part of the course
		}

		HelpLoader.setVersionSite();
		
		HelpLoader.setOverlaidHelpPainFor(this);
		
		// The main panel comes from the builder so that its own dependencies are injected before
		// it is added to the content pane.
		final ExtensibleMainPanel extMainPanel = builder.get(ExtensibleMainPanel.class);
		getContentPane().add(extMainPanel);
		EventNotificationService.addErrorHandler(this);

		// Makes this frame the current window for DisplayMessageFactory.
		DisplayMessageFactory.setCurrentWindow(this);

        // The startup hooks are queued on the event dispatch thread, so they run only after this
        // constructor and the current event have finished; their order is the iteration order of
        // the injected set.
        SwingUtilities.invokeLater(new Runnable() {
			@Override public void run() {
				for(final OnStartup each : onStartup) {
					each.run();
				}
			}
		});

        // Add a listener if component moved is triggered then URGUI should be centered on the screen
        this.addComponentListener(new ComponentAdapter() {
            // On each move, ScreenUtils is told whether the GUI should be centred, using the value
            // ScreenUtils itself computes.
            public void componentMoved(ComponentEvent e) {
                ScreenUtils.setUrGuiCenteredOnScreen(ScreenUtils.urGuiToBeCenterOnScreen());
            }
            public void componentShown(ComponentEvent e) {
                onFrameShown.next(true);
            }
            public void componentHidden(ComponentEvent e) {
                // Hiding emits false and then completes the broadcaster, so subscribers treat a
                // hide as the end of the stream.
                onFrameShown.next(false);
                onFrameShown.completed();
            }
        });
	}

    /**
     * After subscribing, the observer immediately gets the current visibility, so a late
     * subscriber does not wait for the next show or hide; it gets false while the frame has not
     * been created.
     */
    public static Subscription onFrameShown(Consumer<Boolean> observer) {
        Subscription subscription = onFrameShown.subscribe(observer);
        observer.accept(urgui != null && urgui.isVisible());
        return subscription;
    }

    public static boolean isInitialized() {
        return initialized;
    }

	/**
	 * Runs on the event thread through SwingUtil.invokeLater and dereferences urgui, so the init
	 * thread must already have created the frame.
	 */
	public static void setVisibleAndRequestFocus() {
		SwingUtil.invokeLater(new Runnable() {
			@Override public void run() {
				urgui.setVisible(true);
				urgui.requestFocus();
			}
		});
	}

	/**
	 * Reports the incident and shows the exception dialog on the event queue thread.
	 */
	@Override public void uncaughtException(Thread t, Throwable e) {
        // The incident is reported on the thread that failed, before the dialog is queued, so the
        // report description can be attached to the message.
        ReportDescription reportDescription = flightRecorder.reportIncident(e, REPORTING_DELAY_AFTER_EXCEPTION_MS);
        SwingUtilities.invokeLater(new RunnableWithData(t, e, reportDescription));
	}

    /**
     * The constructor runs on the failing thread: it builds the robot message and notifies
     * subscribers at once. Only the dialog is deferred to the event thread through run.
     */
    private class RunnableWithData implements Runnable {
        private Thread t;
        private Throwable e;
        private final RobotMessage robotMessage;

        public RunnableWithData(Thread t, Throwable e,  ReportDescription reportDescription) {
            this.t = t;
            this.e = e;
            this.robotMessage = new RobotMessage();
            // A null report description is allowed; the message is then sent without an error
            // report description.
            if (reportDescription != null) {
                this.robotMessage.addErrorReportDescription(reportDescription);
            }
            this.robotMessage.source = MessageSource.GUI;
            this.robotMessage.type = RobotMessageType.TEXT;
            this.robotMessage.warningLevel = ReportLevel.WARNING;
            // Exceptions with no message fall back to toString; for example, new
            // NullPointerException() gives "java.lang.NullPointerException".
            if (e.getMessage() != null) {
                this.robotMessage.message = e.getMessage();
            } else {
                this.robotMessage.message = e.toString();
            }

            RobotMessage.notifyAllSubscribers(this.robotMessage);
        }

        public void run() {
            dialogCreator.showExceptionDialog(robotMessage, t, e, null);
        }
    }

	/**
	 * Passes a null bundle context, so bindServices skips registering the builder as a service.
	 */
	public static void main(final String... args) {
		run(null, args);
	}

	/**
	 * The order of steps matters: logging is configured before the first Log call, the charset is
	 * forced before it is checked, and the builder, listeners and services are ready before init
	 * begin is raised. The method returns once the init thread has started and does not wait for
	 * the frame.
	 */
	public static void run(BundleContext context, final String... args) {
		myContext.setContext(context);

		System.setProperty("log.file.appender.path", Settings.getFileAppenderPath());
		Log.setOutputWriters(Settings.getLogAppenders());
		Log.setLoggingLevel(Settings.getLoggingLevel());
		Log.setPackageLevelFilters(Settings.getPackageLevelFiltersForLogging());
		// Clears the cached default charset so that the file.encoding value just set takes effect;
		// the next line logs whether it did.
		setDefaultCharsetEncodingForJVM(FileUtils.UTF_8);
		verifyDefaultCharsetEncodingForJVM(FileUtils.UTF_8);
		Log.info("Starting Universal Robots GUI");

		final Builder builder = bindServices(context);
		bindListeners(builder);
		loadServices(builder);

		myContext.raiseOnInitBegin();
		
		// Waits 500 milliseconds after raising init begin before continuing.
		Waiting.pause(500, TimeUnit.MILLISECONDS); // Short pause after raising the init-begin event.
		
		// Only an exact "--undecorated" argument has an effect; every other argument is ignored.
		for (final String arg : args) {
			if (arg.equals("--undecorated")) {
				isUndecorated = true;
			}
		}
		
		final String antialising = "swing.aatext";         
		// Turns on Swing text antialiasing before the init thread creates any components.
		System.setProperty(antialising, "true");		

		// The frame is built on this separate thread in its own thread group, not on the event
		// dispatch thread, so run returns while startup continues.
		final Thread main_run = new Thread(new ThreadGroup("URGUI_ThreadGroup"), "Init thread") {
			public void run() {
                LogTime.startLog("GUI startup time");

				try {
					urgui = builder.get(URGUI.class);
					urgui.setName(URGUI_FRAME);
					urgui.setUndecorated(isUndecorated);          					
					
					// These binders were already added to the aggregator in bindServices; here
					// their load step runs against the finished builder, and the
					// ControllerInterfaceBinding load comes after the four ServiceBinderImpl
					// loads.
					new ServiceBinderImpl().load(builder);
					new com.ur.view.impl.ServiceBinderImpl().load(builder);
					new com.ur.view.stream.ServiceBinderImpl().load(builder);
					new com.ur.view.polyscope.ServiceBinderImpl().load(builder);
					new ControllerInterfaceBinding().load(builder);
					
					// Binders from the context load after the built-in ones, in the order the
					// context returns them.
					for (ServicesBinder each : myContext.getServiceBinders()) each.load(builder);

					ContributeExtensionPoints.loadExtensions(builder);

					// Installed only after the extensions have loaded; from then on, uncaught
					// exceptions on any thread go to the frame's uncaughtException. The cast
					// always holds because URGUI implements the interface.
					Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) urgui);

					// The skin is optional, since getSkin returns null on failure. When a skin
					// exists, its resolution fixes the minimum, preferred and maximum content
					// size, so pack produces exactly that size.
					final Skin skin = getSkin(builder);
					if (skin != null) {
						final Dimension screenSize = skin.getResolution();
						urgui.getContentPane().setMinimumSize(screenSize);
						urgui.getContentPane().setPreferredSize(screenSize);
						urgui.getContentPane().setMaximumSize(screenSize);
					}
					urgui.validate();
					urgui.pack();
					// A null reference component centres the frame on the screen.
					urgui.setLocationRelativeTo(null);

					urgui.addComponentListener(new ComponentAdapter() {
		                // Each dimension is clamped separately: a 1200x600 resize with a 1024x768
		                // minimum becomes 1200x768, and 800x400 becomes 1024x768.
		                public void componentResized(ComponentEvent e) {
		                    Dimension dimensions = urgui.getSize();
		                    Dimension minimumDimensions = urgui.getMinimumSize();
		                    if (dimensions.width < minimumDimensions.width) dimensions.width = minimumDimensions.width;
		                    if (dimensions.height < minimumDimensions.height) dimensions.height = minimumDimensions.height;
		                    urgui.setSize(dimensions);
		                }
		            });
					
					// Follows the polyscope.generation check: only the "g3" generation attaches
					// the glass pane toolbar.
					if (bindToolbarToGlassPane) {
						GlassPaneHeaderToolBar.setCurrentWindow(urgui);
					}
		
	                // Set before the controller connection, so isInitialized reports true even
	                // when the controller setup below fails.
	                initialized = true;
					ShutdownManager.initialize();
					// A strong listener, so the installation variables are written to disk when
					// shutdown listeners are called.
					builder.get(EventManager.class).addStrongListener(ShutdownListener.class,
		                    (ShutdownListener) builder.get(SaveInstallationVariablesOnExit.class));
					// The two script error helpers are requested only so that they get created
					// now; the returned instances are not used.
					builder.get(ScriptErrorDetailsCreator.class);
					builder.get(ScriptErrorDialogCreator.class);
					// Controller failures are logged and swallowed, so init finished is still
					// raised for the rest of the GUI.
					try {
						// The socket must be initialized with its consumers and the Modbus site
						// before the teach button is set up and the connection thread starts.
						ControllerSocket.initialize(
								builder.getExtensions(MessageConsumer.class),
								builder.getExtensions(RobotStatePackageConsumer.class),
								builder.get(ModbusInstallationSite.class));
						ControllerTeachButton.initTeachButton(builder.get(Privileges.class));
						ControllerSocket.startConnectionThread(
								(ControllerInterfaceRobotInstallationLookupService) builder.get(RobotInstallationLookupService.class));
					} catch (final Exception e) {
						Log.error("Exception caught when calling ControllerSocket.startConnectionThread()", e);
					}

					myContext.raiseOnInitFinished();
				} catch (final Exception t) {
					Log.error("Crashed while loading", t);
					myContext.raiseOnInitCrashed(t);
				} finally {
    				LogTime.stopLog("GUI startup time");
				}
				// Requests garbage collection after the startup work, whatever the outcome.
				Runtime.getRuntime().gc();
			}
		};

		main_run.start();

	}

	private static void setDefaultCharsetEncodingForJVM(final Charset charsetEncoding) {
		System.setProperty("file.encoding", charsetEncoding.name());
		// Forcing the call to java.nio.charset.Charset.defaultCharset() to reload default
		// encoding as file.encoding is checked only once at JVM startup
		// in the static fields of the Charset class if the field
		// java.nio.charset.Charset.defaultCharset was not already initialized before
		// setting the property file.encoding.
		try {
			// Sets Charset's private defaultCharset field to null through reflection, so the next
			// defaultCharset() call reads file.encoding again. If the field is missing or
			// inaccessible, only a warning is logged and the old default stays.
			final Field charset = Charset.class.getDeclaredField("defaultCharset");
			charset.setAccessible(true);
			charset.set(null, null);
		} catch (final IllegalAccessException iae) {
			Log.warning("Set default charset encoding error", iae);
		} catch (final NoSuchFieldException nsfe) {
			Log.warning("Set default charset encoding error", nsfe);
		}
	}

	private static void verifyDefaultCharsetEncodingForJVM(final Charset charsetEncoding) {
		// Equal charsets are logged at debug level; a mismatch is logged as a warning, and startup
		// continues either way.
		final Charset defaultCharset = Charset.defaultCharset();
		if (defaultCharset.equals(charsetEncoding)) {
			Log.debug(new StringBuilder().append("Default charset encoding is ").append(charsetEncoding).toString());
		} else {
			Log.warning(new StringBuilder().append("Default charset encoding is not ").append(charsetEncoding).append(" it's ").append(defaultCharset).toString());
		}
	}

	/**
	 * The skin's look and feel is preferred, and the default is used when there is no skin or it
	 * supplies none. A failure to install is only logged, and the default is not tried as a
	 * fallback.
	 */
	private static void loadLookAndFeel(final LookAndFeel defaultLookAndFeel, final Builder builder) {
		LookAndFeel look = null;
		final Skin skin = getSkin(builder);
		if (skin != null) {
			look = skin.getLookAndFeel();
		}

		if (look != null) {
			tryLoadLookAndFeel(look);
		} else {
			tryLoadLookAndFeel(defaultLookAndFeel);
		}
	}

	/**
	 * Any exception from the builder becomes null, which lets callers treat the skin as optional.
	 */
	static Skin getSkin(final Builder builder) {
		try {
			return builder.get(Skin.class);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * The boolean result shows whether installing worked; loadLookAndFeel ignores it.
	 */
	private static boolean tryLoadLookAndFeel(final LookAndFeel lookAndFeel) {
		try {
			UIManager.setLookAndFeel(lookAndFeel);
			return true;
		} catch (final Exception x) {
			Log.error(new StringBuilder().append("Error loading look and feel extension: ").append(x).toString());
			return false;
		}
	}

	/**
	 * Uses a fresh module aggregator each time it is called.
	 */
	public static Builder bindServices(BundleContext context) {
		final InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
		return bindServices(aggregator, context);
	}

	/**
	 * Modules are added in a fixed order: the built-in binders, then any from the context, then
	 * the anonymous binder last. After the builder is created, the facade gets the builder before
	 * the look and feel is loaded through it, and then contributions are registered.
	 */
	public static Builder bindServices(InjectionFactory.ModuleAggregator aggregator, BundleContext context) {
		aggregator.add(new LanguagePack());
		aggregator.add(new LookupServiceFacade());
		aggregator.add(new ProgramServiceBinding());
		aggregator.add(new ContributionBinding());
		aggregator.add(new InstallationServiceBinding());
		aggregator.add(new FeatureServiceBinder());
		aggregator.add(new ControllerInterfaceBinding());
		aggregator.add(new GuiServiceBinder());
		aggregator.add(new SecurityBinding());
		aggregator.add(new ServiceBinderImpl());
		aggregator.add(new com.ur.view.impl.ServiceBinderImpl());
		aggregator.add(new com.ur.view.stream.ServiceBinderImpl());
		aggregator.add(new com.ur.view.polyscope.ServiceBinderImpl());
		aggregator.add(new VariableServiceBinder());
		aggregator.add(new ValidationStrategyProviderServiceBinder());

		for (ServicesBinder each : myContext.getServiceBinders()) aggregator.add(each);

		aggregator.add(new ServicesBinder() {
			public void bind(Binder binder) {
				// Bound to themselves so that the extension sets they take are known, even if empty.
				binder.bindClass(URGUI.class, URGUI.class);
				binder.bindClass(OnInitializeRobotSetup.class, OnInitializeRobotSetup.class);
				binder.bindClass(FileLocationProvider.class, FileLocationProviderImpl.class);
				binder.bindClass(ProgramStateService.class, ProgramStateService.DashboardWrapper.class);
				binder.bindClass(NamingStrategy.class, VariableNamingStrategy.class);
				// The IfAbsent bindings supply implementations only when no other module has
				// already bound these types.
				binder.bindClassIfAbsent(URFontFactory.class, URFontFactoryImpl.class);
                binder.bindToExtensionPoint(MainPanel.CardPanelContribution.class, PlaceholderCardPanelContribution.class);
				binder.bindClassIfAbsent(NetworkingService.class, ExternalControllerAdministrator.class);
				binder.bindClassIfAbsent(ProgramCorrectionService.class,
						ProgramCorrectionService.DummyProgramCorrectionService.class);
                binder.requestStaticBinding(DashBoard.class);
				// The interceptors are handed to the container to be injected once it is ready,
				// and are stored in the aspects' static slots during binding.
				NotNullArgumentAspect.setInterceptor((MethodInterceptor) binder.injectWhenReady(new NotNullArgumentInterceptor()));
				StringNotNullOrEmptyArgumentAspect.setInterceptor((MethodInterceptor) binder.injectWhenReady(new StringNotNullOrEmptyArgumentInterceptor()));
			}

			// Empty because all of this binder's work happens in bind.
			public void load(Builder builder) { }
		});

		final Builder builder = aggregator.createBuilder();

		LookupServiceFacade.setBuilder(builder);
		// The look and feel is installed here, before the init thread creates the frame, using the
		// font factory bound above or supplied by another module.
		loadLookAndFeel(getDefaultLookAndFeel(builder.get(URFontFactory.class)), builder);
		ContributionBinding.registerContributions(builder, context);

		// With a null context, as in main, the builder is not exported as a service.
		if (context != null) {
			context.registerService(Builder.class, builder, null);
		}
		
		return builder;
	}

	/**
	 * Clears the interceptors set by ProgramServiceBinding and LookupServiceFacade; used from
	 * tests.
	 */
	public static void forTestingRemoveInterceptors() {
		ProgramServiceBinding.forTestingRemoveInterceptors();
		LookupServiceFacade.forTestingRemoveInterceptors();
	}

	private static void loadServices(Builder builder) {
		RobotInstallationPersistence.SaveInstallationVariablesOnInterval periodicSaveTask = builder.get(
				RobotInstallationPersistence.SaveInstallationVariablesOnInterval.class);
		// The timer first runs the save task after one PERIODIC_SAVE_INTERVAL and then repeats it
		// at that rate; a Timer created this way uses a non-daemon thread.
		Timer periodicSaveTimer = new Timer();
		periodicSaveTimer.scheduleAtFixedRate(
				periodicSaveTask,
				RobotInstallationPersistence.PERIODIC_SAVE_INTERVAL,
				RobotInstallationPersistence.PERIODIC_SAVE_INTERVAL);

		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		ProgramServiceBinding.registerListeners(builder);
		// The default installation is loaded after the naming services, reference strategies and
		// program listeners are registered.
		final RobotInstallationSite installationSite = builder.get(RobotInstallationSite.class);
		installationSite.loadDefaultInstallation();

		// The controller restart runs in the background, so run does not block on it.
		URBashscriptRunner.restartControllerInBackground();
	}

	/**
	 * Each listener is registered with a null first argument, and some types get more than one
	 * listener. SafetyModeRobotMessageListener is fetched twice, once as a robot message listener
	 * and once as a veto listener.
	 */
	private static void bindListeners(Builder builder) {
		EventNotificationService.register(
				null,
				ProgramEventListener.class,
				builder.get(ProgramIsOlderThanVersion3.class));

		EventNotificationService.register(
				null,
				RobotMessageListener.class,
				builder.get(ErrorCodeRobotMessageListener.class));
		EventNotificationService.register(
				null,
				RobotMessageListener.class,
				builder.get(SafetyModeRobotMessageListener.class));

		EventNotificationService.register(
				null,
				VetoListener.class,
				builder.get(SafetyModeRobotMessageListener.class));

		EventNotificationService.register(
				null,
				RobotStateListener.class,
				builder.get(RobotModeChangeService.class));

        EventNotificationService.register(
                null,
                RobotStateListener.class,
                builder.get(SafetyModeChangeService.class));


		EventNotificationService.register(
				null,
				RobotInstallation.InstallationChangesToControllerListener.class,
				builder.get(InstallationChangesToControllerListenerImpl.class));


	}

	/**
	 * Sets the Metal theme globally before the look and feel is created, so the look and feel uses
	 * it.
	 */
	private static LookAndFeel getDefaultLookAndFeel(URFontFactory fontFactory) {
		final MetalTheme theme = new UniversalRobotsTheme();
		MetalLookAndFeel.setCurrentTheme(theme);
		return new UniversalRobotsLookAndFeel(fontFactory);
	}

	/**
	 * Registered as a shutdown listener by the init thread; cleanUp writes whatever installation
	 * the lookup service currently returns.
	 */
	static class SaveInstallationVariablesOnExit implements ShutdownListener {
		
		private final RobotInstallationLookupService installationLookup;
		
		@Inject
		public SaveInstallationVariablesOnExit(RobotInstallationLookupService installationLookup){
			this.installationLookup = installationLookup;
		}
		public void cleanUp() {
			RobotInstallationPersistence.writeInstallationVariablesToDisk(
					installationLookup.getInstallation());
		}
	}

	/**
	 * After a new program, a dialog appears when the program was created in a major version below
	 * 3 and popups are not suppressed during auto-loading. For example, a program made in 2.x
	 * gives 2 < 3 and a dialog, 3.0 shows none, and a null program is skipped.
	 */
	private static final class ProgramIsOlderThanVersion3 extends ProgramEventListener.Template {
		@Override
		public void onPostNewProgram() {
			final ProgramRootNode program = DashBoard.getProgram();
			if (program != null && program.getComponent(ProgramMetaDataComponent.class).getCreatedInVersion().getMajorVersion() < 3 &&!DashBoard.autoLoadingNoPopups) {
				URDialogCreator.showMessageDialog(
						LanguagePack.getTextResource().programMayNotBehaveDoToPre30VersionTitle(),
						LanguagePack.getTextResource().programMayNotBehaveDoToPre30VersionExplanation(),
						"");
			}
		}
	}
}
