/*
 * Builds the Swing Action objects the UI uses for screen navigation, shutdown, help, undo/redo,
 * node editing and adding program nodes. Most actions come from the injected Builder by class,
 * while the navigation actions are constructed here as ShowScreenActionImpl and given their
 * display name. Shutdown and the installation screens are passed through
 * ActionForPrivilegeDecorator with a privilege looked up for a LockableRestrictedPoint. Editing
 * and add-node actions are wrapped in MouseEventActionWrapper by one shared helper, whereas help,
 * about and tree-expand actions are returned as the builder gives them. The MainPanel is fetched
 * from the builder lazily and cached for the settings action.
 */
package com.ur.view.impl;

import com.ur.injection.Builder;
import com.ur.polyscope.security.LockableRestrictedPoint;
import com.ur.polyscope.security.Privileges;
import com.ur.polyscope.security.RestrictedPoint;
import com.ur.polyscope.viewfacade.swing.ArgumentProvider;
import com.ur.polyscope.viewfacade.swing.InterceptableAction;
import com.ur.polyscope.viewfacade.swing.ShowScreenAction;
import com.ur.polyscope.viewfacade.swing.ShowScreenActionImpl;
import com.ur.resources.ImageResource;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardChangedListener;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.MouseEventActionWrapper;
import com.ur.view.ActionFactory;
import com.ur.view.action.ActionForPrivilegeDecorator;
import com.ur.view.action.CopyNodeAction;
import com.ur.view.action.CutNodeAction;
import com.ur.view.action.DeleteNodeAction;
import com.ur.view.action.ExpandTreeAction;
import com.ur.view.action.MoveProgramNodeDownAction;
import com.ur.view.action.MoveProgramNodeUpAction;
import com.ur.view.action.PasteNodeAction;
import com.ur.view.action.RedoProgramAction;
import com.ur.view.action.ShowAboutDialogAction;
import com.ur.view.action.ShowProgramCorrectionScreenAction;
import com.ur.view.action.ShutdownAction;
import com.ur.view.action.SuppressNodeAction;
import com.ur.view.action.UndoProgramAction;
import com.ur.view.action.programnode.AddAssignmentNodeAction;
import com.ur.view.action.programnode.AddCircleMoveNodeAction;
import com.ur.view.action.programnode.AddCommentNodeAction;
import com.ur.view.action.programnode.AddContributedProgramNodeAction;
import com.ur.view.action.programnode.AddEventNodeAction;
import com.ur.view.action.programnode.AddFolderNodeAction;
import com.ur.view.action.programnode.AddForceNodeAction;
import com.ur.view.action.programnode.AddHaltNodeAction;
import com.ur.view.action.programnode.AddIfNodeAction;
import com.ur.view.action.programnode.AddLoopNodeAction;
import com.ur.view.action.programnode.AddMoveNodeAction;
import com.ur.view.action.programnode.AddPalletNodeAction;
import com.ur.view.action.programnode.AddPopupNodeAction;
import com.ur.view.action.programnode.AddScriptNodeAction;
import com.ur.view.action.programnode.AddSeekNodeAction;
import com.ur.view.action.programnode.AddSetNodeAction;
import com.ur.view.action.programnode.AddSubProgramNodeAction;
import com.ur.view.action.programnode.AddSwitchNodeAction;
import com.ur.view.action.programnode.AddThreadNodeAction;
import com.ur.view.action.programnode.AddWaitNodeAction;
import com.ur.view.action.programnode.AddWaypointNodeAction;
import com.ur.view.actions.AddNodeActionFactory;
import com.ur.view.actions.EditProgramActionFactory;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.help.HelpAction;
import com.ur.view.polyscope.module.ProgramModule;
import com.ur.view.tcp.infrastructure.TCPConfigurationTab;

import gui.main.MainPanel;
import gui.main.setup.SetupPanel;
import gui.polyscope.program.filechooser.AdvancedLoadRobotEnvironmentCardPanel;
import gui.polyscope.setup.RobotMountingTab;
import gui.program.EntityFactory;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * One class serves three factory interfaces, so calls made through ActionFactory,
 * AddNodeActionFactory or EditProgramActionFactory all end up in the methods below.
 */
public class ActionFactoryImpl implements ActionFactory, AddNodeActionFactory, EditProgramActionFactory {

    /**
     * Supplies every action and service this class does not construct with new; each is looked up
     * by its class.
     */
    private final Builder builder;
    /**
     * Pairs an InterceptableAction with a privilege; it is used for shutdown and for the three
     * installation screens.
     */
    private final ActionForPrivilegeDecorator actionForPrivilegeDecorator;
    /**
     * Injected privilege source that supplies the INSTALLATION privilege for the TCP, mounting and
     * load-installation screens.
     */
    private final Privileges privilegeSite;
    /**
     * Null until getMainPanel first runs; after that it holds the builder's panel and is reused
     * for every later settings action.
     */
    private MainPanel mainPanel;

    /**
     * Only stores its three arguments and fetches nothing from the builder, so the main panel is
     * not requested while this factory is being constructed.
     */
    @Inject
    public ActionFactoryImpl(final Builder builder,
                             final Privileges privilegeSite,
                             final ActionForPrivilegeDecorator actionForPrivilegeDecorator) {
        this.builder = builder;
        this.privilegeSite = privilegeSite;
        this.actionForPrivilegeDecorator = actionForPrivilegeDecorator;
    }

    /**
     * Creates an action that shows the SetupPanel card on the main panel, with the setup tab text,
     * white and black settings icons, the popup menu item role and an internal name. Each call
     * adds a new card-changed listener to the main panel, so every returned action keeps its own
     * listener registered with that panel.
     */
    @Override
    public Action createShowSettingsScreenAction() {
        final MainPanel mainPanel = getMainPanel();

        final ShowScreenAction result = new ShowScreenActionImpl(SetupPanel.class, mainPanel, true);

        result.putValue(Action.NAME, LanguagePack.getTextResource().tabSetup());
        result.putValue(Action.SMALL_ICON, ImageResource.settingsWhite());
        // These three keys are plain strings rather than Action constants, so they must match
        // exactly the keys used by the code that reads them.
        result.putValue("SelectedSmallIcon", ImageResource.settingsBlack());
        result.putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        result.putValue("InternalName", "settingsScreen.HeaderMenu");


        // The enabled state is recomputed only when a card is selected, and is true only while
        // every card stack of the main panel is empty. Until the first card change, the action
        // keeps whatever enabled state it started with.
        mainPanel.addCardChangedListener(new CardChangedListener() {
            @Override
            public void cardSelected(Class<? extends CardPanel> panel) {
                result.setEnabled(mainPanel.getSwitchSupport().isAllCardStacksEmpty());
            }
        });
        return (Action) result;
    }

    /**
     * Fetches the MainPanel from the builder on the first call and stores it in the field; later
     * calls return the stored panel without asking the builder again.
     */
    private MainPanel getMainPanel() {
        if(mainPanel == null)
            mainPanel = builder.get(MainPanel.class);

        return mainPanel;
    }

    /**
     * Takes the program correction action from the builder, marks it as a popup menu action and
     * sets the same kinds of keys as the settings action, with program correction text and icons.
     * Unlike the settings action, it gets no card listener and no privilege check here.
     */
    @Override
    public Action createProgramCorrectionPopupAction() {

        ShowProgramCorrectionScreenAction result = builder.get(ShowProgramCorrectionScreenAction.class);

        result.setPopupMenuAction(true);

        result.putValue(Action.NAME, LanguagePack.getTextResource().tabProgramCorrection());
        result.putValue(Action.SMALL_ICON, ImageResource.programCorrectionWhite());
        result.putValue("SelectedSmallIcon", ImageResource.programCorrectionBlack());
        result.putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        result.putValue("InternalName", "programCorrectionScreen.HeaderMenu");

        return result;
    }

    /**
     * Shutdown is gated by the SHUTDOWN restricted point. The Privileges used here are fetched
     * from the builder on each call instead of being taken from the injected privilegeSite field.
     */
    @Override
    public Action createShutdownAction() {
        final ShutdownAction result = builder.get(ShutdownAction.class);
        final Privileges privileges = builder.get(Privileges.class);
        return actionForPrivilegeDecorator.decorate(result, privileges.getPrivilege((RestrictedPoint) LockableRestrictedPoint.SHUTDOWN));
    }

    /**
     * Shows TCPConfigurationTab through the given flip manager. It passes
     * ArgumentProvider.Single(true) as the screen's argument and is gated by the INSTALLATION
     * privilege.
     */
    @Override
    public Action createShowTcpConfigurationScreen(final FlipManager flipManager) {
        final ShowScreenAction result = new ShowScreenActionImpl(TCPConfigurationTab.class, flipManager, true, new ArgumentProvider.Single(true));
        result.putValue(Action.NAME, LanguagePack.getTextResource().jumpToTcpTab());
        // The cast matches decorate's InterceptableAction parameter to the ShowScreenAction local.
        // Callers receive the decorated action, not result itself.
        return actionForPrivilegeDecorator.decorate((InterceptableAction) result, privilegeSite.getPrivilege((RestrictedPoint) LockableRestrictedPoint.INSTALLATION));
    }

    /**
     * Same shape as the TCP action, but for RobotMountingTab and without an argument provider.
     */
    @Override
    public Action createShowMountingScreen(final FlipManager flipManager) {
        final ShowScreenAction result = new ShowScreenActionImpl(RobotMountingTab.class, flipManager, true);
        result.putValue(Action.NAME, LanguagePack.getTextResource().jumpToMountingTab());
        return actionForPrivilegeDecorator.decorate((InterceptableAction) result, privilegeSite.getPrivilege((RestrictedPoint) LockableRestrictedPoint.INSTALLATION));
    }

    /**
     * Shows AdvancedLoadRobotEnvironmentCardPanel with the caller's argument provider passed
     * through unchanged, again under the INSTALLATION privilege.
     */
    @Override
    public Action createShowLoadInstallationScreen(FlipManager flipManager, ArgumentProvider fileContainerProvider) {

        final ShowScreenAction result = new ShowScreenActionImpl(AdvancedLoadRobotEnvironmentCardPanel.class, flipManager, true, fileContainerProvider);
        result.putValue(Action.NAME, LanguagePack.getTextResource().loadInstallation());
        return actionForPrivilegeDecorator.decorate((InterceptableAction) result, privilegeSite.getPrivilege((RestrictedPoint) LockableRestrictedPoint.INSTALLATION));
    }

    /**
     * Help, about and tree-expand actions are returned straight from the builder, without the
     * mouse-event wrapper and without a privilege check.
     */
    @Override
    public Action createHelpAction() {
        return builder.get(HelpAction.class);
    }

    @Override
    public Action createAboutDialogAction() {

        return builder.get(ShowAboutDialogAction.class);
    }

    /**
     * Undo, redo, move up/down, copy, cut, paste, delete and suppress all go through
     * wrapActionWithMouseListener. Each one therefore returns a MouseEventActionWrapper around the
     * builder's action rather than the action itself.
     */
    @Override
    public Action createUndoProgramAction() {
        return wrapActionWithMouseListener(UndoProgramAction.class);
    }

    @Override
    public Action createRedoProgramAction() {
        return wrapActionWithMouseListener(RedoProgramAction.class);
    }

    @Override
    public Action createMoveNodeUpAction() {
        return wrapActionWithMouseListener(MoveProgramNodeUpAction.class);
    }

    @Override
    public Action createMoveNodeDownAction() {
        return wrapActionWithMouseListener(MoveProgramNodeDownAction.class);
    }

    @Override
    public Action createCopyProgramNodeAction() {
        return wrapActionWithMouseListener(CopyNodeAction.class);
    }

    @Override
    public Action createCutProgramNodeAction() {
        return wrapActionWithMouseListener(CutNodeAction.class);
    }

    @Override
    public Action createPasteProgramNodeAction() {
        return wrapActionWithMouseListener(PasteNodeAction.class);
    }

    @Override
    public Action createDeleteProgramNodeAction() {
        return wrapActionWithMouseListener(DeleteNodeAction.class);
    }

    @Override
    public Action createSuppressProgramNodeAction() {
        return wrapActionWithMouseListener(SuppressNodeAction.class);
    }

    @Override
    public Action createExpandTreeViewAction() {
        return builder.get(ExpandTreeAction.class);
    }

    /**
     * Every add-node method follows the same pattern of fetching the concrete add action by class
     * and wrapping it. A new built-in node type needs an import and one more method of this shape.
     */
    @Override
    public Action createAddMoveNodeAction() {
        return wrapActionWithMouseListener(AddMoveNodeAction.class);
    }

    @Override
    public Action createAddWaypointNodeAction() {
        return wrapActionWithMouseListener(AddWaypointNodeAction.class);
    }

    @Override
    public Action createAddCircleMoveNodeAction() {
        return wrapActionWithMouseListener(AddCircleMoveNodeAction.class);
    }


    @Override
    public Action createAddWaitNodeAction() {
        return wrapActionWithMouseListener(AddWaitNodeAction.class);
    }

    @Override
    public Action createAddSetNodeAction() {
        return wrapActionWithMouseListener(AddSetNodeAction.class);
    }

    @Override
    public Action createAddPopupNodeAction() {
        return wrapActionWithMouseListener(AddPopupNodeAction.class);
    }

    @Override
    public Action createAddHaltNodeAction() {
        return wrapActionWithMouseListener(AddHaltNodeAction.class);
    }

    @Override
    public Action createAddCommentNodeAction() {
        return wrapActionWithMouseListener(AddCommentNodeAction.class);
    }

    @Override
    public Action createAddFolderNodeAction() {
        return wrapActionWithMouseListener(AddFolderNodeAction.class);
    }

    @Override
    public Action createAddLoopNodeAction() {
        return wrapActionWithMouseListener(AddLoopNodeAction.class);
    }

    @Override
    public Action createAddSubProgramNodeAction() {
        return wrapActionWithMouseListener(AddSubProgramNodeAction.class);
    }

    @Override
    public Action createAddAssignmentNodeAction() {
        return wrapActionWithMouseListener(AddAssignmentNodeAction.class);
    }

    @Override
    public Action createAddIfNodeAction() {
        return wrapActionWithMouseListener(AddIfNodeAction.class);
    }

    @Override
    public Action createAddScriptNodeAction() {
        return wrapActionWithMouseListener(AddScriptNodeAction.class);
    }

    @Override
    public Action createAddEventNodeAction() {
        return wrapActionWithMouseListener(AddEventNodeAction.class);
    }

    @Override
    public Action createAddThreadNodeAction() {
        return wrapActionWithMouseListener(AddThreadNodeAction.class);
    }

    @Override
    public Action createAddSwitchNodeAction() {
        return wrapActionWithMouseListener(AddSwitchNodeAction.class);
    }

    @Override
    public Action createAddPalletNodeAction() {
        return wrapActionWithMouseListener(AddPalletNodeAction.class);
    }

    @Override
    public Action createAddSeekNodeAction() {
        return wrapActionWithMouseListener(AddSeekNodeAction.class);
    }

    @Override
    public Action createAddForceNodeAction() {
        return wrapActionWithMouseListener(AddForceNodeAction.class);
    }

    /**
     * A contributed node action can't be fetched by class because it needs the given factory. It
     * is therefore constructed here with that factory plus EditProgramService and EntityFactory
     * from the builder, and then wrapped like the built-in add actions.
     */
    @Override
    public Action createAddContributedProgramNodeFactoryAction(ProgramModule.ContributableProgramNodeFactory factory) {

        final AddContributedProgramNodeAction newAction =  new AddContributedProgramNodeAction(factory, builder.get(EditProgramService.class), builder.get(EntityFactory.class));
        return new MouseEventActionWrapper(newAction);
    }

    /**
     * Asks the builder for an instance of the given Action class and returns it inside a new
     * MouseEventActionWrapper, so each call creates a new wrapper object.
     */
    private <T extends Action> Action wrapActionWithMouseListener(Class<T> typeToFetch) {

        final Action action = builder.get(typeToFetch);
        return new MouseEventActionWrapper(action);
    }

}
