/*
 * Loads a saved robot program file into a ProgramRootNode and makes it the dashboard program,
 * together with the installation the file names. Every public load variant ends in the private
 * load method, which sets the loading flags and runs a LoadTask through the input strategy and
 * task monitor. LoadTask.run deregisters the current program's names, reads the installation name
 * from the file, may load that installation, then calls loadProgram to deserialize and
 * post-process the file. Depending on the outcome it restores the previous installation or
 * installs the new program. The injected services and the result are shared through static fields,
 * and load returns whatever the task left in programLoaded.
 */
package gui.program;

import com.thoughtworks.xstream.converters.ConversionException;
import com.ur.domain.services.NamedEntityCollection;
import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.move.IPositionChangeListener;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.util.Waiting;
import com.ur.util.concurrent.ParallelTask;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.domain.installation.impl.ResolveNameOnInstallationOrProgramLoad;

import gui.configuration.Configuration;
import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.DashBoard;
import gui.polyscope.ProgramModeHolder;
import gui.polyscope.SaveProgramService;
import gui.polyscope.program.ProgramPanel;
import gui.program.calibration.KinematicConversion;
import gui.program.persistence.ProgramPersistenceStrategy;
import gui.swing.taskprogress.TaskMonitor;
import gui.tools.DialogCreator;
import gui.tools.InputStrategy;
import gui.tools.LanguagePack;
import gui.tools.URFileUtils;
import gui.tools.dialogs.DialogInputStrategy;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramRootNodeLoad {

  /**
   * Filled by the injected constructor, or by getTaskMonitor through a service lookup when still
   * null.
   */
  private static TaskMonitor taskMonitor = null;
  private static SaveProgramService saveProgramService;

  /**
   * Public and lazily defaulted in getInputStrategy, so a different strategy can be assigned
   * before load is called.
   */
  public static InputStrategy inputStrategy;
  private static DialogCreator dialogCreator;

  /**
   * Written by loadProgram and LoadTask.run and read back by load as its result; null means no
   * program was accepted.
   */
  public static ProgramRootNode programLoaded;

    private static EntityFactory entityFactory;
  private static ProgramInstallationHandler programInstallationHandler;
  private static RobotInstallationSite robotInstallationSite;

  @Inject
  public ProgramRootNodeLoad(final TaskMonitor taskMonitor, final SaveProgramService saveProgramService, final DialogCreator dialogCreator, final ProgramInstallationHandler programInstallationHandler, EntityFactory entityFactory, RobotInstallationSite robotInstallationSite) {
    // The constructor writes static fields so that the static load methods can use the injected
    // services once an instance has been created.
    ProgramRootNodeLoad.taskMonitor = taskMonitor;
    ProgramRootNodeLoad.saveProgramService = saveProgramService;
    ProgramRootNodeLoad.dialogCreator = dialogCreator;
    ProgramRootNodeLoad.programInstallationHandler = programInstallationHandler;
    ProgramRootNodeLoad.entityFactory = entityFactory;
    ProgramRootNodeLoad.robotInstallationSite = robotInstallationSite;
  }

    @Inject
    public static void setEntityFactory(EntityFactory entityFactory) {
        ProgramRootNodeLoad.entityFactory = entityFactory;
    }

    @Inject
    public static void setRobotInstallationSite(RobotInstallationSite robotInstallationSite){
        ProgramRootNodeLoad.robotInstallationSite = robotInstallationSite;
    }

  private static TaskMonitor getTaskMonitor() {
    if (taskMonitor == null) {
      taskMonitor = LookupServiceFacade.get(TaskMonitor.class);
    }
    return taskMonitor;
  }

  private static InputStrategy getInputStrategy() {
    if (inputStrategy == null) {
      inputStrategy = new DialogInputStrategy();
    }
    return inputStrategy;
  }

  private static ProgramPersistenceStrategy getProgramPersistenceStrategy() {
    return LookupServiceFacade.get(ProgramPersistenceStrategy.class);
  }

  /**
   * Returns null and logs a warning instead of throwing when the argument is null or not an
   * existing regular file; I/O and format errors from reading propagate to the caller.
   */
  public static ProgramRootNode deserializeProgram(File programFile) throws IOException {
    if (programFile == null || !programFile.isFile() || !programFile.exists()) {
      Log.warning("Method called without a valid program file argument. Argument = " + programFile);
      return null;
    }
    return URFileUtils.readPossiblyCompressedFile(programFile, getProgramPersistenceStrategy());
  }

  /**
   * Reads only the installation name data from the same file, using InstallationNameStrategy in
   * place of the full program persistence strategy.
   */
  public static InstallationNameStrategy.Data readInstallationFileData(File programFile)
      throws IOException {
    if (programFile == null || !programFile.isFile() || !programFile.exists()) {
      Log.warning("Method called without a valid program file argument. Argument = " + programFile);
      return null;
    }
    return URFileUtils.readPossiblyCompressedFile(programFile, new InstallationNameStrategy());
  }

  /**
   * Walks the whole tree in preorder and subscribes each PositionNode to its own position
   * reference, so position changes reach the nodes of the loaded program.
   */
  private static void reconstructProgramAfterLoad(ProgramRootNode program) {
    Enumeration<?> e = program.preorderEnumeration();
    while (e.hasMoreElements()) {
      ProgramNode node = (ProgramNode) e.nextElement();
      if (node instanceof PositionNode) {
        PositionNode pNode = (PositionNode) node;
        if (pNode.getPositionReference() != null) {
          // A reference with no subscriber list gets a new list holding this node; otherwise the
          // node is appended to the existing list.
          if (pNode.getPositionReference().getSubscribers() == null) {
            List<IPositionChangeListener> pList = new ArrayList<IPositionChangeListener>();
            pList.add(pNode);
            pNode.getPositionReference().setSubscribers(pList);
          } else {
            List<IPositionChangeListener> pList = pNode.getPositionReference().getSubscribers();
            pList.add(pNode);
          }
        }
      }
    }
  }

  private static TextResource getTextResource() {
    return LanguagePack.getTextResource();
  }

  /**
   * Only deserializes the file with the loading flag set; none of the post-processing, naming or
   * dashboard steps of loadProgram are done here.
   */
  public static ProgramRootNode loadSubProgram(File programFile) throws IOException {
    ProgramNode.setProgramLoadingInProgress(true);
    try {
      return deserializeProgram(programFile);
    } finally {
      // Resetting in finally keeps the flag from staying set when deserialization throws.
      ProgramNode.setProgramLoadingInProgress(false);
    }
  }

  /**
   * Deserializes the file, names the program and post-processes it; every failure is reported in a
   * dialog rather than thrown, and the result is both stored in programLoaded and returned.
   */
  private static ProgramRootNode loadProgram(File file) {
    programLoaded = null;
    try {
      // Listeners are told to clean up contribution views before deserialization starts.
      EventNotificationService.notify(ProgramEventListener.class,
          ProgramEventType.notificationStrategy(
              ProgramEventType.CLEANUP_CONTRIBUTION_VIEWS), false);

      programLoaded = deserializeProgram(file);

      if (null == programLoaded) {
        Log.error("Static field programLoaded is null after calling actualLoad()");
        throw new Exception(getTextResource().programLoadedError());
      }

      // PRE_PRE_NEW_PROGRAM is sent with the new root before its file, directory and name are set.
      EventNotificationService.notify(ProgramEventListener.class,
          ProgramEventType.notificationStrategy(
              ProgramEventType.PRE_PRE_NEW_PROGRAM, programLoaded),
          false);

      programLoaded.setProgramFile(file);
      programLoaded.directory = file.getParent();
      String path = file.getPath();
      // The name is the path after the parent directory and its separator, without the last
      // extension: for /data/pick.urp the directory /data has length 5, the substring from index 6
      // is pick.urp, and the name becomes pick; a.b.c would become a.b.
      String name = path.substring(programLoaded.directory.length() + 1, path.length());
      if (name.lastIndexOf(".") != -1) {
        name = name.substring(0, name.lastIndexOf("."));
      }
      programLoaded.setName(name);

    } catch (InvalidClassException ex) {
      // Each exception type chooses a different error message; all of them show an OK dialog and
      // leave no accepted program.
      dialogCreator.showErrorDialog(
          LanguagePack.getErrorMessages().invalidProgram(file.getName()),
          new OkDialogListener());
    } catch (ConversionException e) {
      String loadErrorMessage =
          getTextResource().invalidProgramFileVersion(file.getAbsolutePath());
      Log.error(loadErrorMessage, e);
      dialogCreator.showErrorDialog(
          LanguagePack.getErrorMessages().cannotLoadProgram(file.getName()),
          new OkDialogListener());
    } catch (ClassNotFoundException cnfe) {
      dialogCreator.showErrorDialog(LanguagePack.getErrorMessages().notAProgram(file.getName()),
          new OkDialogListener());
    } catch (ErrorMessageException e) {
      programLoaded = null;
      dialogCreator.showErrorDialog(e.getErrorMessage(), new OkDialogListener());
    } catch (Exception e) {
      programLoaded = null;
      // The message text is matched exactly to log a clearer reason when the file is not gzip
      // data; any other message gets the generic log entry, and the same dialog is shown in both
      // cases.
      if (e.getMessage() != null && e.getMessage().equals("Not in GZIP format")) {
        Log.error(getTextResource().fileIsNotAValidRobotProgram(file.getAbsolutePath()));
      } else {
        Log.error(getTextResource().unknownLoadProgramError());
      }
      dialogCreator.showErrorDialog(LanguagePack.getErrorMessages().cannotLoadProgram(file.getName()),
          new OkDialogListener());
    }

    // Post-processing runs only when the controller socket is connected; otherwise the user is
    // told, and the program is dropped.
    if (programLoaded != null) {
      try {
        if (ControllerSocket.isConnected()) {
          reconstructProgramAfterLoad(programLoaded);
          programLoaded.updateExecutionFlowGraph();
          programLoaded.getProgramTreeModel().nodeStructureChanged(programLoaded);
          if (programLoaded.getInstallationFileName() == null) {
            Log.error("programLoaded.getRobotEnvironmentFileName() is null", new Exception());
          }
          if (Configuration.getInstance().getInstallation().getFileName() == null) {
            Log.error("Configuration.environment.getFileName() is null", new Exception());
          }
          // A null or empty installation file name is replaced by "default".
          if (programLoaded.getInstallationFileName() == null ||
              programLoaded.getInstallationFileName().length() == 0) {
            programLoaded.setInstallationFileName("default");
          }
          // The program is marked as saved because it has just come from disk.
          programLoaded.setHasBeenSaved(true);
          KinematicConversion.attachKinematics(programLoaded);
        }
        else {
          showProgramFailedToLoadMessage(programLoaded, file);
          Log.error("Program failed to load:\n\t" + file);
          programLoaded = null;
        }
      }
      catch (Exception e) {
        // Errors during post-processing are only logged; programLoaded is left as it is, so the
        // program may still be returned.
        Log.error("Error after program load", e);
      }
    }
    return programLoaded;
  }

  private static void showProgramFailedToLoadMessage(ProgramRootNode programLoaded, File file) {
    ErrorMessage errorMessage = LanguagePack.getErrorMessages().cannotLoadProgramControllerNotConnected(file.getName());
    dialogCreator.showErrorDialog(errorMessage, new OkDialogListener());
  }

  /**
   * Needs programLoaded to be non-null, which holds where run calls it. Reloads from disk each
   * subprogram node that has a file and is kept synchronized with disk, and rereads each script
   * node of file type.
   */
  private static void loadSubProgramFiles() {
    Enumeration<?> e = programLoaded.preorderEnumeration();
    while (e.hasMoreElements()) {
      ProgramNode node = (ProgramNode) e.nextElement();
      if (node instanceof SubProgramNode) {
        SubProgramNode spn = (SubProgramNode) node;
        if (spn.getFile() != null && spn.getKeepSynchronizedWithDisk()) {
          spn.loadFile();
        }
      } else if (node instanceof ScriptNode) {
        ScriptNode sc = (ScriptNode) node;
        if (sc.getType() == ScriptNode.Type.FILE_TYPE) {
          sc.readFile();
        }
      }
    }
  }

  /**
   * Runs one load as a ParallelTask so that it can be executed with progress shown; the three
   * flags come from the public load variants.
   */
  static class LoadTask extends ParallelTask {

    private final File file;
    private final boolean withKinematic;
    private final boolean withDefaultInstallation;
    private final boolean withUserVariableNameClashResolution;
    private final NamingService namingService;
    private final EntityFactory entityFactory;

    public LoadTask(File file, boolean withKinematic, boolean withDefaultInstallation,
                    boolean withUserVariableNameClashResolution, EntityFactory entityFactory) {
      super(LanguagePack.getTextResource().inProgress());
      this.file = file;
      this.withKinematic = withKinematic;
        this.withDefaultInstallation = withDefaultInstallation;
        this.withUserVariableNameClashResolution = withUserVariableNameClashResolution;
        // The naming service is looked up once per task and used both to deregister the old
        // program's names and to register them again on failure.
        namingService = LookupServiceFacade.get(NamingService.class);
        this.entityFactory = entityFactory;
    }
    /**
     * Removes the names of the program now on the dashboard from the naming service, so that the
     * new program's names can be registered without clashing with them.
     */
    private void unloadCurrentProgram() {
      ProgramRootNode node = DashBoard.getProgram();
      if (node != null) {
        namingService.deregisterNamedEntities(node.getProgramEntitiesInSubtree(new NamedEntityCollection()));
      }
    }

    /**
     * loadProgram handles most errors itself; if anything still escapes, the names deregistered by
     * unloadCurrentProgram are registered again for the program that stays on the dashboard.
     */
    private void anotherRun() {
      try {
        loadProgram(file);
      } catch (Exception e) {
        NamedEntityCollection collection = new NamedEntityCollection();
        if (DashBoard.getProgram() != null)
          DashBoard.getProgram().getProgramEntitiesInSubtree(collection);
        namingService.registerNamedEntities(collection);
        Log.error("Failed to load program: " + file.getName(), e);
      }
    }

    @Override
    public void run() {
      // Cleared first so that a value left by an earlier load is not taken as this load's result.
      programLoaded = null;
      unloadCurrentProgram();
      // Kept so the previous installation can be loaded again if the new program is dropped.
      RobotInstallation installationBeforeLoad = robotInstallationSite.getInstallation();
      InstallationNameStrategy.Data installationFileData = null;
      try {
        installationFileData = ProgramRootNodeLoad.readInstallationFileData(file);
      } catch (IOException e) {
        Log.error("Failed to read installation data from program file: " + file, e);
      }

      ProgramRootNode.InstallationLoadedResult result = null;
      // The installation named in the file is loaded through a temporary root node, and only when
      // default installation loading is requested; otherwise result stays null and the outcome
      // depends only on programLoaded.
      if (withDefaultInstallation && installationFileData != null){
          ProgramRootNode node = entityFactory.createProgramRootNode();
          result =node.loadRobotInstallationForProgram(file.getParent(), installationFileData.getName());
      }
        anotherRun();
      // No program was accepted, so the previous installation is loaded again.
      if (programLoaded == null) {
        programInstallationHandler.loadRobotInstallationForProgram(installationBeforeLoad.getDirectory(), installationBeforeLoad.getFileName());
      } else if (result == ProgramRootNode.InstallationLoadedResult.INSTALLATION_LOAD_FAILED) {
        // The program is dropped, the previous installation is loaded again and the names of the
        // program still on the dashboard are registered again.
        programLoaded = null;
        programInstallationHandler.loadRobotInstallationForProgram(installationBeforeLoad.getDirectory(), installationBeforeLoad.getFileName());
        NamedEntityCollection collection = new NamedEntityCollection();
        if (DashBoard.getProgram() != null)
          DashBoard.getProgram().getProgramEntitiesInSubtree(collection);
        namingService.registerNamedEntities(collection);
      } else {
        // Success path: file-backed nodes are refreshed before the program is put on the
        // dashboard, then the optional kinematic conversion and name resolution follow.
        loadSubProgramFiles();
        DashBoard.setProgram(programLoaded);
        if (withKinematic) {
          KinematicConversion.convertProgram(programLoaded);
        }
        ResolveNameOnInstallationOrProgramLoad.postLoadProgram(programLoaded, withUserVariableNameClashResolution);

        // Waits up to one minute for the program panel to report that tree expansion is done; load
        // set that flag to false before starting the task.
        Waiting.until(new Waiting.ItHappens() {
          @Override
          public boolean itHappened() {
            return ProgramPanel.isTreeExpansionDone();
          }
        }, 1, TimeUnit.MINUTES);

        // The program is reported as changed when its installation was switched at load time or
        // its format was upgraded, so the save service sees it as unsaved.
        if (result == ProgramRootNode.InstallationLoadedResult.INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM) {
          if (saveProgramService != null)
            saveProgramService.programChanged();
        } else if (programLoaded.programWasUpgradedAtLoadTime()) {
          if (saveProgramService != null)
            saveProgramService.programChanged();
        }

        // POST_POST_NEW_PROGRAM is sent only on this success path, after the program is on the
        // dashboard.
        EventNotificationService.notify(ProgramEventListener.class,
            ProgramEventType.notificationStrategy(
                ProgramEventType.POST_POST_NEW_PROGRAM, programLoaded),
            false);
      }
    }
  }

  /**
   * Kinematic conversion and default installation are on; name clash resolution is on only when
   * the program mode is Editable.
   */
  public static ProgramRootNode load(File file) {
    return load(file, true, true,
        LookupServiceFacade.get(ProgramModeHolder.class).getMode() == ProgramModeHolder.ProgramMode.Editable);
  }

  public static ProgramRootNode autoloadWithOutKinematicCheck(File file) {
      return load(file, false, true, false);
  }

  /**
   * Loads with kinematic conversion, default installation and name clash resolution all on.
   */
  public static ProgramRootNode magicLoad(File file) {
    return load(file, true, true, true);
  }
    public static ProgramRootNode autoloadWithOutKinematicCheckAndWithUserVariableNameClashResolution(File file) {
        return load(file, false, true, true);
    }

    /**
     * Uses the same flags as autoloadWithOutKinematicCheckAndWithUserVariableNameClashResolution:
     * no kinematic conversion, installation and name clash resolution on.
     */
    public static ProgramRootNode loadWithOutKinematicCheck(File file) {
    return load(file, false, true, true);
  }

    /**
     * Loads without kinematic conversion and without loading the installation named in the file,
     * so result in LoadTask.run stays null.
     */
    public static ProgramRootNode loadWithOutKinematicCheckOrInstallation(File file) {
        return load(file, false, false, true);
    }

  private static ProgramRootNode load(final File file, final boolean withKinematic, final boolean withDefaultInstallation, final boolean withUserVariableNameClashResolution) {
    try {
      // Tree expansion is marked as not done so that the wait in LoadTask.run blocks until the
      // panel finishes expanding the new tree.
      ProgramPanel.setTreeExpansionDone(false);
      ProgramNode.setProgramLoadingInProgress(true);
      getInputStrategy()
          .runWithProgress(getTaskMonitor(), new LoadTask(file, withKinematic, withDefaultInstallation, withUserVariableNameClashResolution, entityFactory));
    } finally {
      // Both flags are reset in finally so they do not stay set if the task throws.
      ProgramNode.setProgramLoadingInProgress(false);
      ProgramPanel.setTreeExpansionDone(true);
      if (programLoaded != null) {
        // Called on whatever program the task left in programLoaded, including a program kept
        // after a post-processing error.
        programLoaded.textHasChanged();
      }
    }
    return programLoaded;
  }
}
