/*
 * Registers the GUI's services with the injection Binder: interface-to-class mappings, a provider
 * for the application JFrame, the progress-counting interceptor and several extension points. All
 * the work happens in bind(Binder). The interceptor is created here, handed to the binder for
 * injection and also stored statically in ProgressCounterAspect so the aspect can reach it.
 */
package com.ur.view.gui.impl;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.swing.ApplicationFrameProvider;
import com.ur.swing.BundleClassAuthorizer;
import com.ur.swing.BundleClassAuthorizerImpl;
import com.ur.swing.SwingWidgetFactory;
import com.ur.swing.WidgetFactory;
import com.ur.swing.api.input.NumberUserInput;
import com.ur.swing.api.input.TextUserInput;
import com.ur.swing.dialog.DialogOnScreen;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.swing.dialog.WarningDialogCreator;
import com.ur.swing.extensible.ExtensionPointServiceBinder;
import com.ur.swing.impl.input.NumberUserInputImpl;
import com.ur.swing.impl.input.TextUserInputImpl;
import com.ur.view.gui.ViewContext;
import com.ur.view.gui.progress.ProgressCounterAspect;
import com.ur.view.gui.progress.ProgressCounterInterceptor;
import com.ur.view.installation.InitializeRobotView;

import gui.main.ExtensibleMainPanel;
import gui.main.MainPanel;
import gui.main.MainView;
import gui.polyscope.ProgramTab;
import gui.polyscope.program.ProgramPanel;
import gui.swing.taskprogress.ProgressBarDialog;
import gui.swing.taskprogress.ProgressBarDialogImpl;
import gui.swing.taskprogress.TaskMonitor;
import gui.swing.taskprogress.TaskMonitorImpl;
import gui.swing.taskprogress.TaskRunner;
import gui.swing.taskprogress.TaskRunnerImpl;
import gui.tools.DialogCreator;
import gui.tools.DialogOnScreenImpl;
import gui.tools.URDialogCreator;

import javax.inject.Provider;
import javax.swing.JFrame;

public class GuiServiceBinder implements ServicesBinder {

	public void bind(Binder binder) {
		// Injections
		binder.bindClass(ViewContext.class, com.ur.view.gui.impl.SwingViewContext.class);
		// Both the GUI ViewContext and its Swing base interface map to the same SwingViewContext
		// class, so a request for either type gets that implementation.
		binder.bindClass(com.ur.swing.ViewContext.class, com.ur.view.gui.impl.SwingViewContext.class);
		
		binder.bindClass(WidgetFactory.class, SwingWidgetFactory.class);
		// JFrame requests are served by an ApplicationFrameProvider instance rather than by
		// constructing a bound class.
		binder.bindProvider(JFrame.class, (Provider) new ApplicationFrameProvider());
		
		// Four dialog-creator interfaces all map to URDialogCreator, so each of these roles is
		// served by that one class.
		binder.bindClass(DialogCreator.class, URDialogCreator.class);
		binder.bindClass(ErrorDialogCreator.class, URDialogCreator.class);
		binder.bindClass(WarningDialogCreator.class, URDialogCreator.class);
		binder.bindClass(MessageDialogCreator.class, URDialogCreator.class);
		binder.bindClass(DialogOnScreen.class, DialogOnScreenImpl.class);
		binder.bindClass(MainView.class, MainPanel.class);
		binder.bindClass(ProgressBarDialog.class, ProgressBarDialogImpl.class);
		binder.bindClass(TaskRunner.class, TaskRunnerImpl.class);
		binder.bindClass(TaskMonitor.class, TaskMonitorImpl.class);
		binder.bindClass(NumberUserInput.class, NumberUserInputImpl.class);
		binder.bindClass(TextUserInput.class, TextUserInputImpl.class);
		binder.bindClass(BundleClassAuthorizer.class, BundleClassAuthorizerImpl.class);
		
		//main progress task logger
		ProgressCounterInterceptor progressCounterInterceptor = new ProgressCounterInterceptor();
		// The interceptor is built by hand, so its @Inject setTaskMonitor is reached only through
		// injectWhenReady; until that runs, its taskMonitor field is null.
		binder.injectWhenReady(progressCounterInterceptor);
		// The aspect reads this static field on every @ProgressCounter call, so it has to be set
		// before such methods run.
		ProgressCounterAspect.setInterceptor(progressCounterInterceptor);

		// Each of these four classes is registered as an extension point through the binder.
		ExtensionPointServiceBinder.registerExtensionPoints(binder, ProgramTab.class);
		ExtensionPointServiceBinder.registerExtensionPoints(binder, ProgramPanel.class);
		ExtensionPointServiceBinder.registerExtensionPoints(binder, ExtensibleMainPanel.class);
		ExtensionPointServiceBinder.registerExtensionPoints(binder, InitializeRobotView.class);
	}

	/**
	 * Nothing is built at load time.
	 */
	@Override
	public void load(Builder builder) {
	}

}
