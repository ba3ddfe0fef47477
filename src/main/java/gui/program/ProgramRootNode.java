/*
 * Represents the top of a robot program tree. It owns the main program, the top-level subprograms,
 * the threads and the event nodes, and turns them into script text through a ScriptWriter.
 * Construction makes this node the root of the tree model, indexes the injected components by
 * their declared type, and inserts the main program as first child through the undo/redo aspect.
 * Script generation first checks that the program's installation is the active one. It then
 * numbers the nodes in preorder, decides which nodes emit program labels, writes the preamble and
 * finally the main program. Single stepping and lookup by id depend on the ids that decorate
 * assigns.
 */
package gui.program;

import com.ur.domain.Settings;
import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.lang.NamingUtils;
import com.ur.lang.StringUtils;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.move.automove.AutoMoveAndStep;
import com.ur.polyscope.viewfacade.program.IProgramRootNode;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.polyscope.visualizer.viewfacade.VisualizerProgramRootNode;
import com.ur.reference.Reference;
import com.ur.reversible.SubstitutionChange;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.ReservedNames;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;
import com.ur.view.program.ProgramExecutor;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.ProgramCard;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.installation.VariableLookupService;
import gui.polyscope.program.ProgramTreeModel;
import gui.program.services.MotionDataUpdateService;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.SwingUtilities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Root node of a program; the interfaces let the visualizer and the view facade use it without
 * knowing the rest of the program model.
 */
public class ProgramRootNode extends ProgramNode implements VisualizerProgramRootNode, IProgramRootNode {
    /**
     * Join point descriptors for the three methods routed through ProgramUndoRedoAspect;
     * ajc$preClinit fills them from the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // Must run at class load so the descriptors are non-null before the constructor calls
        // initRootNode.
        ajc$preClinit();
    }
   
	/**
	 * Only stored and returned here; set from outside through setProgramWasUpgradedAtLoadTime.
	 */
	private boolean programWasUpgradedAtLoadTime=false;
	public static final String SUBSTITUTE_REFERENCE = "substituteReference";
    private final VariableLookupService variableLookupService;
    
    /**
     * Public and mutable; setName(File) and setDirectory change it, and getFile and the
     * installation match both read it.
     */
    public String directory = Settings.getProgramDir().getPath();
    
    /**
     * Held without the .urp extension; setName(File) strips it and getFile adds it back.
     */
    private String name = getTextResource().placeholderUnnamed();
    
    /**
     * Starts as the active installation's file name at construction;
     * activeInstallationMatchProgramsInstallation compares it with the active installation.
     */
    private String robotEnvironmentFileName;

    private final AutoMoveAndStep autoMoveAndStep;

    private ProgramInstallationHandler programInstallationHandler;
    private File programFile;

    
    /**
     * The type returned by getType is the key the component is stored under, so a component can be
     * registered under a supertype and looked up by that supertype.
     */
    public interface ProgramComponent {
        public abstract Class<? extends ProgramComponent> getType(); 
    }

    /**
     * Holds at most one component per key; setComponent and the constructor loop replace any
     * earlier entry with the same key.
     */
    private final Map<Class<? extends ProgramComponent>, ProgramComponent> components;
    
    private final transient RobotInstallationLookupService installationLookupService;
    private transient ProgramTreeModel programTreeModel;
     
    /**
     * Reset to false by clone; while false, getScriptName returns "unnamed".
     */
    private transient boolean hasBeenSavedBefore = false;
    
    //the default is that it is not a valid answer
    // to use a different install
    private transient boolean acceptToRunProgramWithDifferentInstallationLoaded = false;

    private MainProgram mainProgram;
    
    /**
     * Static, so the flag is shared by every ProgramRootNode instance rather than held per
     * program.
     */
    private static transient boolean isSubTreeCloning = false;
    /**
     * Stored and returned as given; nothing in this class computes or checks it.
     */
    private String crcValue;
    
    /**
     * Cleared at the start of each full script generation and each step, then handed to the
     * installation preamble generator.
     */
    private ScriptGeneratorLookup scriptGeneratorLookup = new ScriptGeneratorLookup();
    private final transient MotionDataUpdateService motionDataUpdateService;
    
    @Inject
    public ProgramRootNode(
            Set<ProgramComponent> components,
            RobotInstallationLookupService installationLookupService,
            VariableLookupService variableLookupService,
            MainProgram mainProgram,
            ProgramTreeModel programTreeModel,
            MotionDataUpdateService motionDataUpdateService,
            AutoMoveAndStep autoMoveAndStep, 
            ProgramInstallationHandler programInstallationHandler) {
        // Field assignment order matters: initRootNode, called last, reads programTreeModel and
        // mainProgram.
        super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
        this.installationLookupService = installationLookupService;
        this.variableLookupService = variableLookupService;
        this.mainProgram = mainProgram;
        this.programTreeModel = programTreeModel;
        this.motionDataUpdateService = motionDataUpdateService;
        // The lookup service must already hold an installation here, since its file name is read
        // eagerly.
        this.robotEnvironmentFileName = installationLookupService.getInstallation()
                .getFileName();
        this.autoMoveAndStep = autoMoveAndStep;
        this.programInstallationHandler = programInstallationHandler;
        
        // The model gets this node as its root before initRootNode inserts the main program into
        // that same model.
        this.programTreeModel.setRoot(this);
        
        this.components = new HashMap<Class<? extends ProgramComponent>, ProgramComponent>();
        // If two components report the same type, the one reached last in the set's iteration
        // keeps the slot.
        for(ProgramComponent each : components) {
            this.components.put(each.getType(), each);
        }
        
        // Called only after every field is set, because the aspect-wrapped body inserts
        // mainProgram through programTreeModel.
        initRootNode();
    }
    
    @IgnoreProgramChanges
    protected void initRootNode(){
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            aspect.aroundAnnotatedMethod(new ProgramRootNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Unchecked cast of whatever is stored under the key; returns null when no component of that
     * type was registered.
     */
    public <T extends ProgramComponent> T getComponent(Class<T> type) {
        return (T) components.get(type);
    }

    /**
     * Replaces any component already stored under the same getType key.
     */
    public void setComponent(ProgramComponent component) {
        components.put(component.getType(), component);
    }
    
    public ScriptGeneratorLookup getScriptGeneratorLookup() {
        return scriptGeneratorLookup;
    }

    public void setCrcValue(String crcValue) {
        this.crcValue = crcValue;
    }
    
    public String getCrcValue() {
        return crcValue;
    }
    
    public String directory() {
        return directory;
    }

    @Override
    public ProgramTreeModel getProgramTreeModel() {
        return programTreeModel;
    }
 
    public boolean hasInitVariables() {
        // Init variables, when present, are expected as the very first child.
        return getFirstChild() instanceof InitVariablesNode;
    }
    public boolean hasBeforeStart() {
    	// The before-start sequence sits right after init variables: at index 1 when they exist,
    	// otherwise at index 0.
    	return SpecialSequenceNode.SpecialSequenceType.BEFORE_START.matches(getChildAt(hasInitVariables()?1:0));
    }

    public SpecialSequenceNode getBeforeStart() { 
    	ProgramNode pn = (ProgramNode)getChildAt(hasInitVariables()?1:0);
    	return pn instanceof SpecialSequenceNode ? (SpecialSequenceNode)pn : null;
    }

    /**
     * Prefers positions reachable from the before-start sequence and falls back to the main
     * program when that sequence is missing or yields no positions.
     */
    public JointPositionVector getFirstAvailableJointPositionVector() {
    	Set<PositionNode> posSet = null;
    	
    	if (hasBeforeStart()) {
    		posSet = getBeforeStart().getThisOrNextPositionNodes();
    	}
    	
    	if (posSet == null || posSet.isEmpty()) {
    		posSet = getMainProgram().getThisOrNextPositionNodes();
    	}
    	
    	JointPositionVector startPosition = determineStartingJointPosition(posSet);
        
        return startPosition;
    }
    /**
     * Returns the first defined FIXED position in the set's iteration order, or a new empty
     * JointPositionVector when there is none; relative and undefined nodes are skipped.
     */
    private JointPositionVector determineStartingJointPosition(Set<PositionNode> posSet) {
        for(PositionNode p : posSet) {
        	if (p.getType() == PositionNodeType.FIXED && !p.isUndefined()) {
        		return p.getActualJointPositionVector();
        	}
        }
        return new JointPositionVector();
    }

    @SubstitutionChange(method = SUBSTITUTE_REFERENCE)
    public void substituteReferenceWithProgramChange(Reference<?, ?> original, Reference<?, ?> substitute) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, original, substitute);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[4];
            os[0] = this;
            os[1] = original;
            os[2] = substitute;
            os[3] = point;
            aspect.aroundAnnotatedMethod(new ProgramRootNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public MainProgram getMainProgram() {
        return mainProgram;
    }

    public void setMainProgram(MainProgram mainProgram) {
        this.mainProgram = mainProgram;
    }

    /**
     * Exceptions from the update request are logged and swallowed so callers never see them; a
     * null service means no update is requested.
     */
    public void update() {
        try {
            if(motionDataUpdateService != null) {
                motionDataUpdateService.requestUpdate(this);
            }
        } catch (Exception e) {
            Log.error("", e);
        }
    }
    
    private static TextResource getTextResource() {
        return LanguagePack.getTextResource();
    }
    
    public File getProgramFile() {
      return programFile;
    }

    public void setProgramFile(File file) {
      this.programFile = file;
    }
    
    /**
     * Looks only at direct children. For example, children [Main, Sub A, Suppressed(Sub B)] give
     * [A] when the flag is false and [A, B] when it is true.
     */
    public List<SubProgramNode> getSubProgramList(boolean includeSuppressedPrograms) {
        List<SubProgramNode> result = new ArrayList<SubProgramNode>();

        if (this.children != null) {
            for (Object o : children) {
                if (o instanceof SubProgramNode) {
                    result.add((SubProgramNode) o);
                } else if(includeSuppressedPrograms && o instanceof SuppressedNode) {
                    SuppressedNode suppressedNode = (SuppressedNode) o;
                    if(suppressedNode.getSuppressedNode() instanceof SubProgramNode) {
                        result.add((SubProgramNode) suppressedNode.getSuppressedNode());
                    }
                }
            }
        }
        
        return result;
    }

    public boolean hasBeenSaved() {
        return hasBeenSavedBefore;
    }

    /**
     * Also read by getScriptName, so saving changes the function name used in generated script.
     */
    public synchronized void setHasBeenSaved(boolean hasBeenSaved) {
        this.hasBeenSavedBefore = hasBeenSaved;
    }

    public boolean programWasUpgradedAtLoadTime(){
    	return programWasUpgradedAtLoadTime;
    }

    public void setProgramWasUpgradedAtLoadTime(boolean programWasUpgradedAtLoadTime) {
    	this.programWasUpgradedAtLoadTime=programWasUpgradedAtLoadTime;
    }

	/**
	 * Decides what runs after a top-level child finishes. Main and threads repeat themselves
	 * unless set to run once; events always repeat. A subprogram continues wherever each of its
	 * call nodes continues, and any other child type gives an empty set.
	 */
	public Set<ProgramNode> computeNodeToExecuteAfterComletingThisChild(ProgramNode child) {
		// LinkedHashSet keeps the order in which results are found and merges duplicates when
		// several calls lead to the same node.
		Set<ProgramNode> ret = new LinkedHashSet<ProgramNode>();
		
		if (child instanceof MainProgram) {
			MainProgram mainProg = (MainProgram)child;
			if (!mainProg.getRunOnlyOnce()) {
				ret.add(child);
			}
		}
		else if (child instanceof ThreadNode) {
			ThreadNode threadNode = (ThreadNode)child;
			if (!threadNode.getRunOnlyOnce()) {
				ret.add(child);
			}
		}
		else if (child instanceof SubProgramNode) {
			for (ProgramNode p : child.getPrevExecutionProgramNodes()) { 
				if (p instanceof CallSubProgramNode) {
					CallSubProgramNode csn = (CallSubProgramNode)p;
					// Asks the call node's own parent what follows the call, so the answer depends
					// on where each call sits in the tree.
					ret.addAll((((ProgramNode)csn.getParent()).computeNodeToExecuteAfterComletingThisChild(csn)));
				} else {
					Log.error("getPrevExecutionProgramNodes in a SubProgramNode gave a node that was not a CallSubProgramNode!");
				}
			}
		}
		else if (child instanceof EventNode) {
			ret.add(child);
		}
		return ret;
	}

	@Override
    public boolean isUndefined() {
        try{            
            if (this.children != null) {
                for (Object o : children) {
                    if (o instanceof ProgramNode) {
                        ProgramNode child = (ProgramNode) o;
                        if (child.isUndefined()) {
                            Log.info(child.toString() + ": is undefined in : "+getMainProgram());                         
                            return true; 
                        } 
                    } 
                }
            }
        }
        catch (Exception e) {
            Log.error("", e);
            return true;
        }
        return false;
    }
    
    /**
     * The copy keeps the name but is marked unsaved, so its getScriptName gives "unnamed" until it
     * is saved.
     */
    public ProgramRootNode clone() {
        ProgramRootNode newNode = (ProgramRootNode) super.clone();
        newNode.setName(getName());
        newNode.hasBeenSavedBefore = false;
        return newNode;
    }

    @Override
    public Class<? extends CommandPanel<MainProgram>> getCardClass() {
        return ProgramCard.class;
    }
    
    @Override
    public String toString() {
        return LanguagePack.getCommandNamesResource().Program();
    }
    
    /**
     * Numbers every node in preorder starting at 0 for the root. For example: root 0, main program
     * 1, its first child 2, and so on; getNode depends on this ordering.
     */
    public void decorate() {
        int nodeId = 0;
        for(Enumeration<?> e = this.nodeEnumeration(); e.hasMoreElements(); ) {
            ProgramNode node = (ProgramNode) e.nextElement();
            node.setId(nodeId++);
        }
    }
    
    public void calculateLabelGeneration() {
    	// Renumbers first so the ids used by labels and by getNode match the current tree.
    	decorate();
        for(Enumeration<?> e = this.children(); e.hasMoreElements(); ) {
            ProgramNode node = (ProgramNode) e.nextElement();

            
            // Clears the flag on every top-level child; only subprograms get it back, and only
            // when they track execution.
            node.setGenerateProgramLabel(false);
            
            if(node instanceof SubProgramNode) {
            	SubProgramNode spn = (SubProgramNode)node;
                node.setGenerateProgramLabel(spn.getTrackProgramExecution());
            }
        }
        
        // Threads that track execution emit labels; all others are switched off.
        Set<ThreadNode> threads = getThreads();
        boolean threadTracksExecutionDisplay = false;
        for (ThreadNode t : threads) {
        	if (t.getTrackProgramExecution() == true) {
        		t.setGenerateProgramLabel(true);
        		threadTracksExecutionDisplay = true;
        	}
        	else {
        		t.setGenerateProgramLabel(false);
        	}
        }
        
        // No thread tracks execution, so the main program and the before start sequence generate labels
        if (!threadTracksExecutionDisplay) {
            getMainProgram().setGenerateProgramLabel(true);
	        if (getBeforeStart() != null) {
	        	getBeforeStart().setGenerateProgramLabel(true);
	        }
        }
    }
    
    public Enumeration<?> nodeEnumeration() {
        return preorderEnumeration();
    }
    
    /**
     * Walks down from the root. At each level it scans the children left to right, skipping id -1
     * and keeping the last child whose id is at most nodeId, then descends into it. With preorder
     * ids, that child's subtree is the only one that can hold the target. Example for nodeId 5
     * with children 1, 4, 9: the scan keeps 4, sees 9 > 5, and continues in node 4.
     */
    public ProgramNode getNode(int nodeId) {
        if(nodeId != -1) {
            ProgramNode nodeInConsideration = this;
            boolean done = false;
            
            while(!done) {
                if(nodeInConsideration.getId() == nodeId) {
                    return nodeInConsideration;
                }
                else if(!nodeInConsideration.isTreeExpandable()) {
                    //not the node found but there is nothing further to search
                    return nodeInConsideration;
                }
                else if(nodeInConsideration.getChildCount() > 0) {
                    Enumeration<?> e = nodeInConsideration.children();
                    ProgramNode node = (ProgramNode) e.nextElement();
                    ProgramNode nodeAfter = node;
                    boolean done2 = false;
                    
                    while(!done2) {
                        done2 = true;
                        
                        if(e.hasMoreElements()) {
                            // Children with id -1 are stepped over without becoming the candidate.
                            if(nodeAfter.getId() == -1) {
                                nodeAfter = (ProgramNode) e.nextElement();
                                done2 = false;
                            }
                            else {
                                if(nodeAfter.getId() <= nodeId) {
                                    node = nodeAfter;
                                    nodeAfter = (ProgramNode) e.nextElement();
                                    done2 = false;
                                }
                            }                            
                        }
                    }

                    // nodeAfter is the last child looked at; it becomes the next level only if its
                    // id does not exceed the target.
                    if(nodeAfter.getId() == -1) {
                        nodeInConsideration = node;
                    }
                    else {
                        if(nodeAfter.getId() <= nodeId) {
                            nodeInConsideration = nodeAfter;
                        }
                        else {
                            nodeInConsideration = node;
                        }                        
                    }                
                }
                else {
                    // A leaf with the wrong id ends the search, so the error below is logged and
                    // null returned; nodeId -1 goes straight there.
                    done = true;
                }
            }            
        }
        
        Log.error("Node with id = " + nodeId + " not found", new Exception());
        return null;
    }

    public void setSelected(final int nodeId) {
      // Lookup and selection are deferred to the Swing event thread; if no node is found, the
      // selection stays unchanged.
      SwingUtilities.invokeLater(new Runnable() {
        @Override
          public void run() {
            ProgramNode programNode = getNode(nodeId);
            
            if(programNode != null) {
                setSelected(programNode);
            }
        }
      });
    }
    
    @Override
    public ProgramNode getCurrentNode() {
        // Selection is delegated to the ProgramSelectionModel component; without one registered,
        // this and the selection methods below do nothing or return null.
        ProgramSelectionModel selectionModel = getSelectionModel();
        
        if(selectionModel != null) {
            return selectionModel.getCurrentNode();
        }
        
        return null;       
    }
    
    public void setSelected(ProgramNode node) {
        ProgramSelectionModel selectionModel = getSelectionModel();
        
        if(selectionModel != null) {
            selectionModel.setSelected(node);
        }
    }
    
    public void selectPreviousNode() {
        ProgramSelectionModel selectionModel = getSelectionModel();
        
        if(selectionModel != null) {
            selectionModel.selectPreviousNode();
        }        
    }
    
    public void selectNextNode() {
        ProgramSelectionModel selectionModel = getSelectionModel();
        
        if(selectionModel != null) {
            selectionModel.selectNextNode();
        }
    }
    
    private ProgramSelectionModel getSelectionModel() {
        return getComponent(ProgramSelectionModel.class);
    }
    
    public File getFile() {
        // Rebuilds the path from directory and name; it reverses setName(File), which strips the
        // .urp extension.
        File file = new File(directory + File.separator + getName() + ".urp");
        return file;
    }

    /**
     * Writes the installation preamble, then the program variables, then subprogram and
     * script-node code in child order. After that come the before-start sequence, the threads and
     * one event thread. Threads and events are collected during the scan, so they always come
     * after every subprogram and script node; other children such as the main program are skipped
     * here.
     */
    public void generatePreambleScriptCode(ScriptWriter writer) {
        installationLookupService.generatePreambleScript(writer, scriptGeneratorLookup);
        variableLookupService.generatePreambleScript(writer, this, ProgramVariable.class);
        
        List<EventNode> eventNodeSet = new ArrayList<EventNode>();
        List<ThreadNode> threadNodes = new ArrayList<ThreadNode>();
        
        Enumeration<?> topLevelNodes = children();
        while (topLevelNodes.hasMoreElements()) {
        	Object o = topLevelNodes.nextElement();
            if (o instanceof ProgramNode) {
            	ProgramNode p = (ProgramNode)o;
            
            	if (p instanceof SubProgramNode) {
                    p.generateScriptCode(writer);
                } else if (p instanceof ThreadNode) {
                	threadNodes.add((ThreadNode)p);
                } else if (p instanceof EventNode) {
                    eventNodeSet.add((EventNode)p);
                } else if (p instanceof ScriptNode) {
                    p.generateScriptCode(writer);
                }
            }
        }

        // Written after all subprogram and script definitions and before any thread.
        writer.writeNode(this.getBeforeStart());

        for (ThreadNode t : threadNodes) {
        	t.generateScriptCode(writer);
        }
        
        // A single EventThread contains the checks of all Event nodes
        if (eventNodeSet.size() > 0) {
            writer.defineThread("EventThread");
            writer.whileTrue();
            // With events A, B, C, A opens an if, B and C add elseIf branches, and after C the
            // count reaches 0, which closes the chain.
            int remaining = eventNodeSet.size();
            for (EventNode en : eventNodeSet) {
            	String expressionCondition = en.generateExpressionScriptCode();
            	
            	if (remaining == eventNodeSet.size()) {
	                writer.ifCondition(expressionCondition);
            	} else {
            		writer.elseIfCondition(expressionCondition);
            	}
            	
            	en.generateScriptCode(writer);
            	remaining--;
            	
            	if (remaining == 0) {
            	    writer.end();
            	}
            }
            // The first end closes the while loop and the second closes the thread definition; the
            // assignment then starts the thread.
            writer.sync();
            writer.end();
            writer.end();
            writer.assign("eventThread", "run EventThread()");
        }
    }

    /**
     * Loads the robot installation of this program if needed and generates the script code
     * only when the program is defined and its installation is loaded.
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        // May load or switch the installation as a side effect.
        InstallationLoadedResult loadResult = loadRobotInstallationForProgram();

        // Code is written only for the two already-loaded results; INSTALLATION_LOADED and
        // INSTALLATION_LOAD_FAILED leave the writer untouched, as does an undefined program.
        if(!isUndefined() && (loadResult == InstallationLoadedResult.WAS_ALREADY_LOADED || loadResult == InstallationLoadedResult.INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM)) {
            generateScriptCode(writer, null);
        }

        return writer;
    }

    /**
     *
     * Generates the script code using the currently loaded robot installation.
     *
     * @param writer
     * @return the given writer
     */
    public ScriptWriter generateScriptCodeWithCurrentInstallation(ScriptWriter writer) {
      
      // Skips the installation check entirely, unlike generateScriptCode(ScriptWriter).
      if (!isUndefined()) {
          generateScriptCode(writer, null);
      }

      return writer;
    }

    /**
     * Uses the program's current directory and installation file name fields.
     */
    InstallationLoadedResult loadRobotInstallationForProgram() {
        return loadRobotInstallationForProgram(directory, robotEnvironmentFileName);
    }

    /**
     * @param programDirectory directory of the program
     * @param installationName file name of the installation
     * @return the result after trying to load the robot installation for the current program
     */
    public InstallationLoadedResult loadRobotInstallationForProgram(String programDirectory, String installationName) {
        // Checks run in a fixed order: explicit acceptance first, then a match with the active
        // installation, and only otherwise the handler, whose result is returned as is.
        if(acceptToRunProgramWithDifferentInstallationLoaded) {
            // Running with a different installation has been accepted explicitly
            return InstallationLoadedResult.WAS_ALREADY_LOADED;
        } else {
            if(activeInstallationMatchProgramsInstallation(programDirectory, installationName)) {
                return InstallationLoadedResult.WAS_ALREADY_LOADED;
            }
        }
        
        return programInstallationHandler.loadRobotInstallationForProgram(programDirectory, installationName);
    }

    private boolean activeInstallationMatchProgramsInstallation(String directory, String name) {
        RobotInstallation currentInstallation = installationLookupService.getInstallation();
        
        // Both the directory and the file name must match; a match on either one alone is not
        // enough.
        if(EqualsUtil.equals(currentInstallation.getDirectory(), directory) &&
                EqualsUtil.equals(currentInstallation.getFileName(), name)) {
            return true;
        }
        
        return false;        
    }

    /**
     * Lets the program run without checking which installation is loaded.
     */
    public void setAcceptToRunProgramWithDifferentInstallationLoaded() {
        this.acceptToRunProgramWithDifferentInstallationLoaded = true;
    }

    /**
     * Fixed order: clear the lookup, begin the script, compute labels (which also renumbers
     * nodes), open the program function, write the preamble, write the main program, close the
     * function, end the script.
     */
    public void generateScriptCode(ScriptWriter writer, JointPositionVector startPos) {
        scriptGeneratorLookup.clear();
        scriptBegin(writer);
        
      	calculateLabelGeneration();

      	writer.defineFunction(getScriptName());
        // Body lines are indented at least one level inside the function until it is closed below.
        writer.setMinimumIndentation(1);
        // The start position is written only when one is given and defined; the other callers here
        // pass null.
        if (startPos != null && !startPos.isUndefined()) {
        	writer.set_pos(startPos);
        }
    	generatePreambleScriptCode(writer);
    	getMainProgram().generateScriptCode(writer);
        
        // The minimum indentation is dropped before the closing end so it lines up with the
        // function header.
        writer.setMinimumIndentation(0);
        writer.forceIndentation(1);
        writer.end();
        
        scriptEnd(writer);
    }

    public void rewind() {
        // Rewinding only moves the selection back to the main program; it writes no script.
        getMainProgram().setSelected();
    }
    
    /**
     * Steps from the selected node. Containers only move the selection forward, and a subprogram
     * call selects the called subprogram. Any other node gets a one-off step_forward function that
     * the executor runs.
     */
    public ProgramActionResult stepForward(ProgramExecutor executor) {
        scriptGeneratorLookup.clear();
        
        ProgramNode currentNodeLocal = getCurrentNode();
                
        if(currentNodeLocal == null) {
            return ProgramActionResult.NO_WHERE_TO_STEP_FROM;
        }
        
        calculateLabelGeneration();
        ScriptWriter writer = new ScriptWriter();
        ProgramNode nextNode = null;
        
        // Keeps the last node returned as the next one to execute.
        for(ProgramNode p : currentNodeLocal.getNextExecutionProgramNodes()) {
            nextNode = p;
        }
        //
        // Skip any subtrees under nextNode
        //
        while (nextNode != null && nextNode.getNodeType().isChildrenAllowed() && nextNode != currentNodeLocal) {
            for(ProgramNode p : nextNode.getNextExecutionProgramNodes()) {
                nextNode = p;
            }        	
        }
               
        // Undefined nodes are refused only after the next node has been worked out.
        if(currentNodeLocal.isUndefined()) {
            throw new CannotSingleStepOnIncompleteProgram();
        }
        if(currentNodeLocal.getNodeType().isChildrenAllowed()) {
            if(nextNode != null) {
                nextNode.setSelected();
            }
        } else if(currentNodeLocal instanceof CallSubProgramNode) {        
        	CallSubProgramNode cspn = (CallSubProgramNode)currentNodeLocal;
            cspn.getSubProgramNodeToCall().setSelected();
        } else {            
            writer.defineFunction("step_forward");
            if(currentNodeLocal instanceof PositionNode) {
                PositionNode posNode = (PositionNode) currentNodeLocal;
                if(posNode.getType() == PositionNodeType.FIXED) {
                    // The robot counts as already at this waypoint if its joints are within 0.05
                    // of it, or within 0.01 of any previous fixed waypoint.
                    boolean foundAFromNodeThatIsHere = posNode.getJointPositionVector().epsilonEquals(RobotState.getLatestRobotState().jointPosition, 0.05);
                    
                    Set<PositionNode> fromPositionNodes = posNode.getPreviousPositionNodes();
                    for(PositionNode pn : fromPositionNodes) {
                        if ( Log.canLog(Log.Level.TRACE) )
                      		Log.trace(" Checking " + pn.toString());
                        if(pn.getType() == PositionNodeType.FIXED) {
                            if(pn.getJointPositionVector().epsilonEquals(RobotState.getLatestRobotState().jointPosition, 0.01)) {
                                foundAFromNodeThatIsHere = true;
                            }
                        }
                    } 
                    
                    // From there, a move without blending is written; otherwise the robot is first
                    // moved to the waypoint and its result is returned, without running a step.
                    if(foundAFromNodeThatIsHere) {
                        posNode.generateScriptCodeNoBlend(writer);                        
                    } else {
                        if(nextNode!=null){
                          nextNode.setSelected(); 
                        } 
                        return autoMoveAndStep.moveTo(posNode.getJointPositionVector());
                    }                    
                } else if (posNode.getType() == PositionNodeType.RELATIVE) {
                    // Relative waypoints always run directly; position nodes of any other type
                    // write nothing but still go through the step below.
                    posNode.generateScriptCodeNoBlend(writer);
                }
            } else {
                currentNodeLocal.generateScriptCode(writer);
            } 
            
            // At the end of the program a warning is shown, but the step still runs; no label is
            // written when the next node is the current one.
            if(nextNode == null) {
                URDialogCreator.showTitledWarningDialog(getTextResource().cannotStep(), getTextResource().endOfProgram());
            } else if(nextNode != currentNodeLocal) {
                writer.writeProgramLabel(nextNode);
            }
            
            writer.end();
            
            executor.stepProgram(writer);
        }
        return ProgramActionResult.SUCCESS;
    }
    
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * For example, "/programs/pick.urp" gives directory "/programs" and name "pick". A null file
     * resets the name to the placeholder and leaves the directory as it was.
     */
    public void setName(File file) {
        if(file != null) {
            directory = file.getParentFile().getPath();
            name = file.getName();
            
            // Only a trailing ".urp" is stripped; "pick.urp.bak" is kept whole.
            if(name.endsWith(".urp")) {
                name = name.substring(0, name.length() - 4);
            }
        } else {
            setName(getTextResource().placeholderUnnamed());
        }
    }

    /**
     * Unsaved programs always get "unnamed". Saved names go through a chain of steps: first
     * character made a letter, characters made legal, anything outside letters, digits and
     * underscore removed, non-empty ensured, then prefixed if the name is a reserved keyword.
     */
    public String getScriptName() {
        if(hasBeenSavedBefore) {
            String candidate = NamingUtils.makeFirstCharLetter(name);
            candidate = NamingUtils.makeLegalCharacters(candidate);
            candidate = removeNonAZ09Underscore(candidate);
            candidate = ensureNonEmpty(candidate);
            candidate = NamingUtils.makeReservedNamePrefixed(candidate, ReservedNames.getAllKeywords());
  		
            return candidate;
        } else {
            return "unnamed";
        }
    }

    private String removeNonAZ09Underscore(String candidate) {
        // For example, "pick up!" becomes "pickup".
        return candidate.replaceAll("[^a-zA-Z0-9_]","");
    }

    private String ensureNonEmpty(String candidate) {
        if(StringUtils.isNullOrOnlyWhitespace(candidate)) {
            // A name that is empty after filtering still gives a usable function name.
            candidate = "P";
        }
        
        return candidate;
    }

    public String getInstallationFileName() {
        return robotEnvironmentFileName;
    }

    @ProgramNodeChange
    public void setInstallationFileName(String installationFileName) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, installationFileName);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = installationFileName;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new ProgramRootNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    /**
     * Only direct children are collected; a child that fails the cast is logged and skipped
     * instead of stopping the scan.
     */
    public Set<ThreadNode> getThreads() {
        Set<ThreadNode> threads = new HashSet<ThreadNode>();

        Enumeration<?> topLevelNodes = children();
        while (topLevelNodes.hasMoreElements()) {
        	ProgramNode p;
        	try {
        		p = (ProgramNode)topLevelNodes.nextElement();
        	}
        	catch (Exception e) {
        		Log.error("A child of ProgramRootNode was non-ProgramNode: ", e);
        		p=null;
        	}
        	
        	if ((p != null) && (p instanceof ThreadNode)) {
        		threads.add((ThreadNode)p);
        	}
        }
        
        return threads;
    }
    
    /**
     * This overloads rather than overrides Object.equals, so it is chosen only when the argument's
     * static type is ProgramRootNode. It is true only for matching script names that are not
     * "unnamed", so two unsaved programs never compare equal.
     */
    public boolean equals(ProgramRootNode prn) {
    	boolean equals = false;
    	
    	if (prn != null && this.getScriptName().equals(prn.getScriptName()) && !this.getScriptName().equals("unnamed")) {
    		equals = true;
    	}

    	return equals;
    }

    /** 
     * @return true if the program structure is being cloned as a subtree
     */
    public static boolean isSubTreeCloning() {
        return isSubTreeCloning;
    }
    
    public static void setSubTreeCloning(boolean isCloning) {
        isSubTreeCloning = isCloning;
    }
    
    /**
     * Starts a preorder search with isUnderSuppressedNode false, so a match outside any suppressed
     * node does not count.
     */
    public boolean isSuppressed(ProgramNode programNode) {
        Enumeration<ProgramNode> en = this.preorderEnumeration();
        return isSuppressedNodeIn(en, programNode, false);
    }
    
    /**
     * Each SuppressedNode's wrapped node is checked directly and then searched recursively with
     * the flag set, so any descendant of a suppressed node also counts as suppressed.
     */
    private static boolean isSuppressedNodeIn(Enumeration<ProgramNode> en, ProgramNode programNode, boolean isUnderSuppressedNode) {
        while(en.hasMoreElements()) {
            ProgramNode pn = en.nextElement();
            if(pn instanceof SuppressedNode) {
                ProgramNode node = ((SuppressedNode)pn).getSuppressedNode();
                // Casting to Object makes the call resolve to equals(Object) rather than any
                // overload taking a more specific type.
                if(((Object) programNode).equals(node) || isSuppressedNodeIn(node.preorderEnumeration(), programNode, true)) {
                    return true;
                }
            } else {
                if(isUnderSuppressedNode && ((Object) programNode).equals(pn)) {
                    return true;
                }
            }
        }
        
        return false;
    }

    /**
     * Results of loading a program's installation; generateScriptCode(ScriptWriter) only writes
     * code for WAS_ALREADY_LOADED and INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM.
     */
    public enum InstallationLoadedResult {
        WAS_ALREADY_LOADED,
        INSTALLATION_LOADED,
        INSTALLATION_LOAD_FAILED,
        INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM;
    }

    /**
     * Unchecked; thrown by stepForward when the selected node is undefined.
     */
    public static class CannotSingleStepOnIncompleteProgram extends RuntimeException {
    }


    /**
     * Body of initRootNode: puts the main program at child index 0 in the tree model, then passes
     * this node to setProgramRoot as both node and root.
     */
    static final void initRootNode_aroundBody0(ProgramRootNode ajc$this, JoinPoint point) {
            ajc$this.programTreeModel.insertNodeInto(ajc$this.mainProgram, ajc$this, 0);
            setProgramRoot(ajc$this, ajc$this);
    }

    static final void substituteReferenceWithProgramChange_aroundBody2(ProgramRootNode ajc$this, Reference<?, ?> original, Reference<?, ?> substitute, JoinPoint point) {
        // Body of substituteReferenceWithProgramChange; the call runs inside
        // ProgramUndoRedoAspect.
        ajc$this.substituteReference(original, substitute);
    }

    static final void setInstallationFileName_aroundBody4(ProgramRootNode ajc$this, String installationFileName, JoinPoint point) {
        // Body of setInstallationFileName; only the field changes here, and the aspect wraps the
        // call.
        ajc$this.robotEnvironmentFileName = installationFileName;
    }

    /**
     * Builds the static join point descriptors used when the wrapped methods build their join
     * points.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ProgramRootNode.java", ProgramRootNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initRootNode", "gui.program.ProgramRootNode", "", "", "", "void"), 124);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "substituteReferenceWithProgramChange", "gui.program.ProgramRootNode", "com.ur.reference.Reference:com.ur.reference.Reference", "original:substitute", "", "void"), 210);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setInstallationFileName", "gui.program.ProgramRootNode", "java.lang.String", "installationFileName", "", "void"), 880);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
