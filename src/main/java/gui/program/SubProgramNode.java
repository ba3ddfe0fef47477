package gui.program;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.domain.services.NamingService;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.move.PositionReference;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.polyscope.viewfacade.aspects.IgnoreNameChanges;
import com.ur.polyscope.viewfacade.aspects.NameChange;
import com.ur.polyscope.viewfacade.aspects.interception.NameChangeAspect;
import com.ur.polyscope.viewfacade.program.ProgramEntity;
import com.ur.reference.Reference;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.WarningMessage;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.SubProgramCard;
import gui.installation.naming.VariableNameClashResolver;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramTreeModel;
import gui.tools.ConfirmationMessage;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Nodes of this class acts like <code>ProgramRootNodes</code> representing
 * a sub-program, residing in an associated <code>ProgramRootNode</code>.
 */
public class SubProgramNode extends ProgramNode implements Cloneable, NamedEntity, ProgramEntity, HideableNode {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;

    static {
        ajc$preClinit();
    }
	/**
	 * Renames clashing variables after a sub-program's nodes are moved into this node.
	 */
	private VariableNameClashResolver variableNameClashResolver;

    /**
	 * Version id for this class as it is serialized
	 */
	private static final long serialVersionUID = 4131L;	
	
    private final EntityFactory entityFactory;
    private final transient NamingService namingService;
    
    /**
     * Null after deserialization and until first use; getSubProgramRootNode() creates it on
     * demand.
     */
    private transient ProgramRootNode subProgramRootNode = null;
    private String name;
    private File file;
                
    /**
     * Indicates whether the contents of this sub-program are hidden in the program tree.
     */    
    private boolean keepHidden = false;
    
    /**
     * Keep this subprogram synchronized with a file on disk.
     */
    private boolean keepSynchrnized = false;

    /**
     * Enable function that tracks the subprogram's execution at runtime.
     */
    private boolean trackProgramExecution = false;
    
    private ProgramRootNodeSave programRootNodeSave;
    
    /**
     * A simple interface with a default in implementation for resolving unexpected conflicts.
     */
    public interface ConfirmationResolver {

    	 void showError(ErrorMessage message);
    	 void showWarning(WarningMessage warningMessage);   

    	 /**
    	  * Resolve the conflict associated with the message.
    	  * @param message
    	  * @return the choice made for the conflict
    	  */
    	 DialogReturnValue resolveConflict(ConfirmationMessage message);    	 
    }

    /**
     * The confirmation resolver that gets used in some of the methods.
     */
    private ConfirmationResolver resolver = new ConfirmationResolver() {
		@Override
		public void showError(ErrorMessage message) {
			URDialogCreator.showErrorDialog(message);
		}
		
		@Override
		public void showWarning(WarningMessage message) {
			URDialogCreator.showWarningDialog(message);
		}

		@Override
		public DialogReturnValue resolveConflict(ConfirmationMessage message) {
			return URDialogCreator.confirmMessageDialog(message);
		}
	};
	
	/**
	 * Constructs a new object of this class.
	 * @param namingService
	 * @param entityFactory
	 * @param variableNameClashResolver
	 * @param programRootNodeSave
	 */
    @Inject
    SubProgramNode(
    		NamingService namingService, 
    		EntityFactory entityFactory, 
    		VariableNameClashResolver variableNameClashResolver, 
    		ProgramRootNodeSave programRootNodeSave) {
        super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
        this.variableNameClashResolver = variableNameClashResolver;
        
        // The default name is not made unique here; clear() and updateProgramCounters() do that.
        name = LanguagePack.getCommandNamesResource().SubProgam();
        nodeTypeName = LanguagePack.getCommandNamesResource().SubProgam();
        this.namingService = namingService;
        this.entityFactory = entityFactory;     
        this.programRootNodeSave = programRootNodeSave;        
    }
    
	/* (non-Javadoc)
	 * @see gui.program.ProgramNode#isOfSort(gui.program.ProgramNode.ProgramNodeSort)
	 */
	@Override
	public boolean isOfSort(ProgramNodeSort sort){
        // Only TOP_LEVEL matches, so a sub-program sorts with top-level nodes and nowhere else.
        if ( ProgramNodeSort.TOP_LEVEL == sort ) {
            return true;
        } else {
        	return false;
        }
    }
	
	/**
	 * Sets the program root entity associated with this sub program. 
	 * Note, this method is just used for testing.
	 * @param subProgramRootNode
	 */
	void forTestingSetProgramRootNode(ProgramRootNode subProgramRootNode) {
		this.subProgramRootNode = subProgramRootNode;
	}
	
	/**
	 * Sets the confirmation resolver for this program node. 
	 * Note this method is only exposed for test classes at the moment. 
	 *
	 */
	void setConfirmationResolver(ConfirmationResolver resolver) {
		this.resolver = resolver;
	}
	
    /**
	 * Remove all children from this program node except
	 * the end placeholder. Sets the name of the sub program to the default name defined in LanguagePack. 
	 * Also resets the sub program root node.
	 */
    @CompoundProgramChange
    public void clear() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }    
    
    /**
     * Returns the name of the sub program.
     * @return  name of sub program
     */
    @Override
    public String getName() {
        return name;
    }
    
    /**
     * Sets the name of the sub program.
     * @param newName Name of the sub program.
     */
    @Override
    @NameChange
    @ProgramNodeChange
    public void setName(String newName) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, newName);
            NameChangeAspect aspect = NameChangeAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = newName;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Returns the file associated with the subprogram.
     * @return File object for the file this program node represents
     */
    public File getFile() {
        return file;
    }
    
    /**
     * Sets the associated file.
     * @param file File associated with the sub program.
     */
    @ProgramNodeChange
	public void setFile(File file) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, file);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = file;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure7(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }    
    
    /**
     * Sets the file and name of the sub program.
     * Means that the filename gets prioritized over
     * the actual name that i set by the user. 
     * @param file File to set as the files this program represents.
     */
    @CompoundProgramChange
    public void setFileAndName(File file) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, file);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = file;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure9(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }    
        
    /**
     * Whether the contents of the sub program are kept hidden.
     * @return True if the sub-program is kept hidden, false otherwise. 
     */
    @Override
    public boolean getKeepHidden() {
        return keepHidden;
    }

    /**
     * Sets whether the contents of the sub-program are kept hidden.
     * @param keepHidden True if the sub-program should be kept hidden.
     */
    @Override
    @ProgramNodeChange
    public void setKeepHidden(boolean keepHidden) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, Conversions.booleanObject(keepHidden));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.booleanObject(keepHidden);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure11(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Keep the sub program synchronized against the file on disk.
     */
    public boolean getKeepSynchronizedWithDisk() { 
        return keepSynchrnized; 
    }

    @ProgramNodeChange
    public void setKeepSynchronizedWithDisk(boolean sync) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, Conversions.booleanObject(sync));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.booleanObject(sync);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure13(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    
    /**
     * Control the tracking of the subprogram's execution
     */
    public boolean getTrackProgramExecution() { return trackProgramExecution; }
    @ProgramNodeChange
    public void setTrackProgramExecution(boolean trackProgramExecution) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, Conversions.booleanObject(trackProgramExecution));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.booleanObject(trackProgramExecution);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure15(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Get the sub program represented wrapped in program root node.
     * The program nodes of this program node is copied into the program root node.
     * When the content of the wrapper node is changed, it does not effect this <code>SubProgramNode</code>.
     * @return The <code>ProgramRootNode</code> associated with this <code>SubProgramNode</code>.
     */
    public ProgramRootNode getSubProgramRootNode() {       
        // Each call rebuilds the root node's contents from this node's current children.
        if (subProgramRootNode == null) {
            subProgramRootNode = entityFactory.createProgramRootNode();
        }
        subProgramRootNode.setName(getName());
        
        // Clear first so repeated calls do not pile up copies of the children.
        subProgramRootNode.getMainProgram().removeAllChildren();
        
        try {
        	// The flag is reset in finally, so a failing clone cannot leave it set for later
        	// clones.
        	ProgramRootNode.setSubTreeCloning(true);
            // Add all children except the end place holding node
            for (int i = 0; i < getChildCount(); ++i) {
            	ProgramNode pn = ((ProgramNode) getChildAt(i));
            	// The trailing placeholder belongs to this node only and is never copied.
            	if ( !(pn instanceof PlaceholderNode) ) {
            		// Clones are added, so edits to the returned root node do not reach this
            		// node's children.
            		subProgramRootNode.getMainProgram().add(pn.clone());
            	}
            }
        } finally {
        	ProgramRootNode.setSubTreeCloning(false);
        }
        
        return subProgramRootNode;
    }
    
    /**
     * Sets the sub-programRootNode associated with this sub-program.
     * @param subProgramRootNode the program to be carried out when executing this sub-program.
     */
    public void setSubProgramRootNode(ProgramRootNode subProgramRootNode) {
        // Must not be null, since it is renamed right away to match this node.
        this.subProgramRootNode = subProgramRootNode;
        // Ensure that the ProgramRootNode has the same name as the SubProgramNode
        this.subProgramRootNode.setName(getName());
    }
    
    /**
     * Sets the sub-program root node associated with this sub program node.
     * Also substitutes the nodes of the associated
     * program root node with the given one, except 
     * the end place holding node.
     * @param subProgramRootNode the program to be carried out when executing this sub-program. 
     */
    @CompoundProgramChange
    public void setSubProgramRootNodeAndMoveNodes(ProgramRootNode subProgramRootNode) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, subProgramRootNode);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = subProgramRootNode;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure17(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     *  Adjust an incoming sub-program to the main program by comparing
     *  variables and points in case of overlapping names.
     */
    @IgnoreProgramChanges
    @IgnoreNameChanges
    void adjust(ProgramRootNode subProgramRootNode) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, subProgramRootNode);
            NameChangeAspect aspect = NameChangeAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = subProgramRootNode;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure21(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Ensures that variable names in this programRootNode doesn't cause collisions with names
     * in the main program
     * @param subProgramRootNode
     */
    private void resolveVariableNamesAgainstMainProgram(ProgramRootNode subProgramRootNode) {
    	// Grab all variable names in the sub-program
    	NamedEntityCollection entityCollection = new NamedEntityCollection();
    	
    	subProgramRootNode.getProgramEntitiesInSubtree(entityCollection);
    	
    	// Grab all the referenced entities in main program
    	NamedEntityCollection mainProgramVars = new NamedEntityCollection();
    	// This node is skipped, so its current contents never count as clashes with the incoming
    	// program.
    	for (Object each : new IterableEnumerationWrapper(getProgramRootNode().children())) {
    		// Avoiding self reference
    		if (each != this) {
    			((ProgramNode)each).getProgramEntitiesInSubtree(mainProgramVars);
    		}
    	}

    	// Filter variables out of the main program variables
    	mainProgramVars = mainProgramVars.filterByType(Variable.class);

    	// Each clashing name is resolved once, even if several references carry it.
    	ArrayList<String> subProgVarNamesTested = new ArrayList<String>();
    	
    	// Resolve any naming collisions
    	for (NamedEntity variableReferencingObject : entityCollection.filterByType(Variable.class).getFilteredCollection()){
    		Variable varInSubProgram = (Variable) variableReferencingObject; 
    		
       		// if we have already tested a variable belonging to
    		// this name, continue to the next variable
    		if (subProgVarNamesTested.contains(varInSubProgram.getName())) {
    			continue;
    		}
    		
    		if (mainProgramVars.contains(varInSubProgram)) {
    			// Only program variables are renamed or redirected; other clashing variables are
    			// left as they are.
    			if (varInSubProgram instanceof ProgramVariable) {
    				String commonName = varInSubProgram.getName();
    	    		subProgVarNamesTested.add(commonName);

    				Variable variable;
    				// Any answer other than OK, including the default CANCEL, reuses the main
    				// program's variable.
    				if (DialogReturnValue.OK == getResolveNameConflictApproach(commonName)) {
	    				// Rename the variable in the sub program
	    				NamedEntityCollection entitiesToSearch = new NamedEntityCollection();
		            	// Choose name must know about all existing names, including those on the current subprogram
			            if (getProgramRootNode()!=null) {
			            	getProgramRootNode().getProgramEntitiesInSubtree(entitiesToSearch);
			             }
		            	
			            subProgramRootNode.getProgramEntitiesInSubtree(entitiesToSearch);
	    				String newName = namingService.makeUniqueName(varInSubProgram.getClass(), commonName,entitiesToSearch);
	    				variable = entityFactory.createVariable(newName);	    				    				
    				} else { // Refer back to the variable in the main program
    					variable = (Variable) mainProgramVars.get(commonName);
    				}
    				// All references to the old variable in the sub-program now point to the
    				// chosen one.
    				subProgramRootNode.substituteReference((Reference) varInSubProgram,(Reference) variable);
    			}
    		}
    	}
    }
    
    /**
     * Lets the user resolve the approach required to resolve this naming conflict.
     * @param commonName
     * @return Dialog return value with the selected action - choosing to rename or 
     * just referring back to the existing variable in the main program.
     */
    private DialogReturnValue getResolveNameConflictApproach(String commonName) {
    	// By default cancel
    	DialogReturnValue answer = DialogReturnValue.CANCEL;

    	// The dialog isn't shown while auto loading without popups
    	if (!DashBoard.autoLoadingNoPopups) {
    		answer = resolver.resolveConflict(
    				LanguagePack.getConfirmationMessages().confirmRenameVariableInSubProgram(getName(), commonName)
    			);
    	}
    	
    	return answer;
	}

	/**
     * True if and only if the sub-program only contains an ending place-holding node.
     */
    public boolean isEmpty() {
    	// Exactly one child that is a placeholder; a node with no children does not count as
    	// empty.
    	if (getChildCount()==1 && getFirstChild() instanceof PlaceholderNode) {
    		return true;
    	}
    	return false;
    }

    /* (non-Javadoc)
     * @see gui.program.ProgramNode#isTreeExpandable()
     */
    @Override
	public boolean isTreeExpandable(){
    	if (keepHidden) {
    		return false;
    	}
    	else {
    		return true;
    	}
    }
    
	/**
	 * Loads the program from the associated file
	 */
    public void loadFile() {
    	try {
	        // A null result leaves the current contents unchanged.
	        ProgramRootNode prn=ProgramRootNodeLoad.loadSubProgram(getFile());
	        if (prn!=null) {
	            setSubProgramRootNodeAndMoveNodes(prn);
	        }
    	}
    	catch (Exception e) {
    		// Load errors are only logged; the caller gets no exception.
    		Log.error("",e);
    	}
	}

	/**
	 * Saves the program to the associated file
	 */
    public void saveFile() {
        // Saves a fresh copy rebuilt from the current children.
        ProgramRootNode programRootNode=getSubProgramRootNode();
    	try {
    		programRootNodeSave.actualSave(programRootNode, getFile());
    	} catch(Exception e){
			Log.error("Unexpected exception while saving file", e);
    	}
        
    }
    
    /* (non-Javadoc)
     * @see gui.program.ProgramNode#getCardClass()
     */
	@Override
	public Class<? extends CommandPanel<SubProgramNode>> getCardClass() {
		return SubProgramCard.class;
	}
	
	@Override
	public SubProgramNode clone() {
		SubProgramNode newNode = (SubProgramNode) super.clone();
		
		newNode.setName(name);
		// The copy gets its own File with the same path.
		if (getFile() != null) {
			newNode.setFile(new File(getFile().toString()));
		}

		if (subProgramRootNode != null) {
			// The clone's root is copied from contents rebuilt from this node's current children.
			newNode.subProgramRootNode = getSubProgramRootNode().clone();	
		} else {
			newNode.subProgramRootNode = null;
		}
		
		return newNode;
	}
	
	@Override
	public String toString() {
		return getName();
	}
	
	/** {@inheritDoc} */
	@SuppressWarnings("unchecked")
	@Override
	public void setId(int id) {
		super.setId(id);
		
		Enumeration e = preorderEnumeration();
		// Only this node keeps an id; every descendant is set to -1.
		while (e.hasMoreElements()) {
			ProgramNode node = (ProgramNode) e.nextElement();
			if (node != this) {
				node.setId(-1);
			}
		}
	}
	
	/**
	* Generates the script code defining this sub-program as a function
	* containing the script code of its children.
	*/ 
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {

    	scriptBegin(writer);
        // Set element id in line comment necessary
        if (getId()!=-1) {
        	writer.writeProgramLabel(this);
        }
        // Function definition
        writer.defineFunction(namingService.toVariableName(name));
    	writer.writeChildren(children);
        writer.end();
        scriptEnd(writer);
        return writer;
    }
    
    
    /** 
     * Here subprograms is considered equal, if they have the same name and all the child nodes of the two sub-programRootNodes are equal too.
     * 
     * @param entityToCompareTo
     * @return true if the object entityToCompareTo equals this sub program.
     */
    @Override
    public boolean sameAs(NamedEntity entityToCompareTo) {
    	// The same reference
        if(this == entityToCompareTo) {
        	return true;
        }
        
        // The names are definitely not the same
        if (!getName().equals(entityToCompareTo.getName())) {
        	return false;
        }
        
        boolean entitiesAreEqual = false;
        
        // Otherwise check if the entityToCompareTo is a sub-program
        if (entityToCompareTo instanceof SubProgramNode) {
        	SubProgramNode spnToCompare=(SubProgramNode)entityToCompareTo;
        	
        	// And the overlying models are equal
        	if (getSubProgramRootNode().equals(spnToCompare.getSubProgramRootNode())) {
        		entitiesAreEqual = true;
            }
        }   
        
        return entitiesAreEqual;
    }
    
    /**
     * Update name attribute of this node to make it unique in the given program root node
     * @param entityFactory
     */
    @Override
    public void updateProgramCounters(EntityFactory entityFactory, NamingService namingService) {
       	// Renamed to a unique name before the parent class updates its counters.
       	setName( namingService.makeUniqueName(SubProgramNode.class,name));
       	super.updateProgramCounters(entityFactory,namingService);
    }

    static final void clear_aroundBody0(SubProgramNode ajc$this, JoinPoint point) {
        // Clearing the file first means the cleared sub-program is no longer tied to a file on
        // disk.
        ajc$this.setFile(null);
        ProgramRootNode newProgramRootNode = ajc$this.entityFactory.createProgramRootNode();
        String newName = LanguagePack.getCommandNamesResource().SubProgam();
        // Makes the default name unique among existing sub-programs, e.g. when another already
        // uses it.
        String newUniqueName = ajc$this.namingService.makeUniqueName(SubProgramNode.class, newName);
        ajc$this.setName(newUniqueName);
        // The new root takes the unique name before its (empty) contents replace this node's
        // children.
        newProgramRootNode.setName(ajc$this.getName());
        ajc$this.setSubProgramRootNodeAndMoveNodes(newProgramRootNode);
        ajc$this.setKeepHidden(false);
    }

    static final void setName_aroundBody2(SubProgramNode ajc$this, String newName, JoinPoint point) {
        ajc$this.name = newName;
        // Make sure breakpoint panel etc is updated
		for (ProgramNode p : ajc$this.getPrevExecutionProgramNodes()) {
			p.textHasChanged();
		}
        ajc$this.textHasChanged();        
    }

    static final void setName_aroundBody4(SubProgramNode ajc$this, String newName, JoinPoint point) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = ajc$this;
            os[1] = newName;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void setFile_aroundBody6(SubProgramNode ajc$this, File file, JoinPoint point) {
    	ajc$this.file = file;
	}

    static final void setFileAndName_aroundBody8(SubProgramNode ajc$this, File file, JoinPoint point) {
    	ajc$this.setFile(file);
    	// With a null file only the file is cleared and the current name is kept.
    	if (file!=null) {
	    	ProgramRootNode pn=ajc$this.getSubProgramRootNode();
	    	// The root node derives the name from the file, and this node then adopts it.
	    	pn.setName(file);    	
	    	ajc$this.setName(pn.getName());    	
    	}
    }

    static final void setKeepHidden_aroundBody10(SubProgramNode ajc$this, boolean keepHidden, JoinPoint point) {
    	if (keepHidden!=ajc$this.keepHidden) {
    		ajc$this.keepHidden = keepHidden;    		
    	}
    }

    static final void setKeepSynchronizedWithDisk_aroundBody12(SubProgramNode ajc$this, boolean sync, JoinPoint point) {
    	if (sync!=ajc$this.keepSynchrnized) {
    		ajc$this.keepSynchrnized = sync;
    	}
    }

    static final void setTrackProgramExecution_aroundBody14(SubProgramNode ajc$this, boolean trackProgramExecution, JoinPoint point) {
        ajc$this.trackProgramExecution = trackProgramExecution;
    }

    static final void setSubProgramRootNodeAndMoveNodes_aroundBody16(SubProgramNode ajc$this, ProgramRootNode subProgramRootNode, JoinPoint point) {
    	// Adjusting runs before the nodes are moved, so position renames and variable
    	// substitutions are already in place when they join the tree.
    	ajc$this.adjust(subProgramRootNode);
    	
        ajc$this.setSubProgramRootNode(subProgramRootNode);
        ProgramTreeModel treeModel = ajc$this.getProgramTreeModel();
        
        // Removes children from the front until the trailing placeholder is first, keeping it in
        // place.
        while ( ajc$this.getChildCount() > 0 && !(ajc$this.getChildAt(0) instanceof PlaceholderNode) ) {
          treeModel.removeNodeFromParent((ProgramNode) ajc$this.getChildAt(0));
        }
             
        // Copy from the new node structure, starting as 0, and moving any non PlaceholderNodes over
        int childIndex = 0;
        // The count is read once because each pass removes the first child from the source.
        int i = subProgramRootNode.getMainProgram().getChildCount();
        while (i > 0) {
            // Taking the first child each time keeps the original order; childIndex places the
            // nodes before this node's placeholder.
            ProgramNode pn=(ProgramNode) subProgramRootNode.getMainProgram().getFirstChild();
            pn.removeFromParent();
            // Placeholders from the source are dropped so this node keeps exactly one.
            if (!(pn instanceof PlaceholderNode)) {
                treeModel.insertNodeInto(pn, ajc$this, childIndex++);            	                
            } 
            i--;
        }
        ajc$this.updateExecutionFlowGraph();
        
        ajc$this.variableNameClashResolver.resolveNameClash();
        
        // Threads from the loaded program are still moved in; the user only gets a warning.
        if (!subProgramRootNode.getThreads().isEmpty()) {
        	ajc$this.resolver.showWarning(
        			LanguagePack.getWarningMessages().subProgramContainsThreads(subProgramRootNode.getName())
        			);
        }
    }

    static final void adjust_aroundBody18(SubProgramNode ajc$this, ProgramRootNode subProgramRootNode, JoinPoint point) {    	
    	
        // First, check for sub programs in the subtree
        for (int i=0;i<subProgramRootNode.getChildCount();i++) {
        	// Only direct children are checked; on a hit the error is shown and no renaming
        	// happens, though the caller still moves the nodes.
        	if (subProgramRootNode.getChildAt(i) instanceof SubProgramNode) {
        		ajc$this.resolver.showError(
        				LanguagePack.getErrorMessages().subProgramContainsSubProgram(subProgramRootNode.getName()));
        		return;
        	}
        }
        
        // Then, check the following:
        // 1. If a position with the same name as a position in the new subtree does already exist on the main program
        // 1a. Does the mainProgram position and the new position contain the same coordinates? If yes, just move that position reference to the main program
        // 1b. Otherwise, try to rename it to uniqueName
        
        Map prNamesMap = new HashMap();
        Enumeration en;
        Object o;
        
    	// Maps each position name in the whole program to its position.
    	en = ajc$this.getProgramRootNode().preorderEnumeration();
    	while (en.hasMoreElements()) {
    		o=en.nextElement();
    		if ( o instanceof PositionReference ) {
    			PositionReference prNode = (PositionReference) o;				
    			prNamesMap.put(prNode.getName(),prNode.getPositionReference());
    		}
    	}     
        	
        en = subProgramRootNode.preorderEnumeration();
        
        while (en.hasMoreElements()) {
    		o=en.nextElement();
    		if ( o instanceof PositionReference ) {
    			PositionReference pr = (PositionReference) o;				
    			Position mappedNode=(Position)prNamesMap.get(pr.getName());
    			if (mappedNode!=null) {
    				try {
	    				// Joints within 0.001 of each other count as the same point, so the
	    				// existing position is reused.
	    				if (mappedNode.getJointPositionVector().epsilonEquals(pr.getJointPositionVector(),0.001)) {
	    					pr.setPositionReference(mappedNode);
	    				}
	    				else {
	    	            	NamedEntityCollection usedNames = new NamedEntityCollection();
	    					// Choose name must know about all existing names, including those on the current subprogram
	    					if (ajc$this.getProgramRootNode()!=null) {
	    						ajc$this.getProgramRootNode().getProgramEntitiesInSubtree(usedNames);
	    					}
	    					subProgramRootNode.getProgramEntitiesInSubtree(usedNames);
	    					// The unique name must avoid names in both trees, e.g. a clashing name
	    					// may get a suffix.
	    					String newName = ajc$this.namingService.makeUniqueName(pr.getClass(), pr.getName(),usedNames);
	    					pr.setName(newName);
	    				}
    				}
    				catch (Exception e) {
    					// A failure is logged and that position keeps its name and reference.
    					Log.error("Exception caught: ",e);
    				}
    			}
    			// Recorded after any rename, so later positions in the sub-program with the same
    			// name match this one.
    			prNamesMap.put(pr.getName(),pr.getPositionReference());    				
    		}
    	}
        
        // Ensure that the user gets the ability to resolve any potential variable name clashes with the main program
        ajc$this.resolveVariableNamesAgainstMainProgram(subProgramRootNode);   
    }

    static final void adjust_aroundBody20(SubProgramNode ajc$this, ProgramRootNode subProgramRootNode, JoinPoint point) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = ajc$this;
            os[1] = subProgramRootNode;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SubProgramNode$AjcClosure19(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SubProgramNode.java", SubProgramNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clear", "gui.program.SubProgramNode", "", "", "", "void"), 177);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setName", "gui.program.SubProgramNode", "java.lang.String", "newName", "", "void"), 210);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setFile", "gui.program.SubProgramNode", "java.io.File", "file", "", "void"), 232);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setFileAndName", "gui.program.SubProgramNode", "java.io.File", "file", "", "void"), 243);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setKeepHidden", "gui.program.SubProgramNode", "boolean", "keepHidden", "", "void"), 269);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setKeepSynchronizedWithDisk", "gui.program.SubProgramNode", "boolean", "sync", "", "void"), 283);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTrackProgramExecution", "gui.program.SubProgramNode", "boolean", "trackProgramExecution", "", "void"), 295);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setSubProgramRootNodeAndMoveNodes", "gui.program.SubProgramNode", "gui.program.ProgramRootNode", "subProgramRootNode", "", "void"), 355);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "adjust", "gui.program.SubProgramNode", "gui.program.ProgramRootNode", "subProgramRootNode", "", "void"), 402);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
