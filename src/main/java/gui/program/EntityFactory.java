/*
 * Declares the factory methods that build program nodes of many kinds, variables, installation
 * variables and Modbus signals for the program tree, plus three whole program templates. It also
 * exposes a NamingService and declares two methods that set a pattern's dimensionality or a
 * stack's type on an existing node. Suppressed nodes can be created from a node and unpacked back
 * into a list of nodes.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.view.constants.modbus.ModbusType;

import gui.program.euromap67.CorePullersInNode;
import gui.program.euromap67.CorePullersOutNode;
import gui.program.euromap67.EjectorBackNode;
import gui.program.euromap67.EjectorForwardNode;
import gui.program.euromap67.Euromap67Interface;
import gui.program.euromap67.FreeToMouldNode;
import gui.program.euromap67.StartupCheckNode;
import gui.program.euromap67.WaitForItemNode;

import java.util.List;

/**
 * Interface that defines methods for classes to implement to create program entities (commands and utility objects) used in the UR program nodes in the program tree.
 */
public interface EntityFactory {

	/**
	 * Builds a signal from a Modbus unit; the other overload takes every setting explicitly.
	 */
	ModbusSignal createModbusSignal (ModbusUnit u);

	ModbusSignal createModbusSignal (String name, ModbusType type,
			int pin, int slaveAddress, int updateFrequency, String loadTest,
			int modificationChoice, boolean preserveStateAtProgramStop, boolean ifNotPreserveThenSetLowAtProgramStop);
	
	ThreadNode createThreadNode();
	
	SubProgramNode createSubProgramNode();

    ProgramVariable createVariable();
    
    ProgramVariable createLoopVariable();

    ProgramVariable createCountVariable();
    
    ProgramVariable createPoseVariable();
 
    /**
     * Overload that takes a unit name, as createInstallationVariable also does.
     */
    ProgramVariable createVariable(String unitName);
    
    InstallationVariable createInstallationVariable (String name, String unitName);
    
    WaypointNode createWaypointNode();

    SetNode createSetNode();

    AssignmentNode createAssignmentNode();

    CallSubProgramNode createCallSubProgramNode();

    CommentNode createCommentNode();

    EventNode createEventNode();

    FolderNode createFolderNode();
    
    ForceNode createForceNode();

    HaltNode createHaltNode();

    IfNode createIfNode();

    /**
     * If, else-if and else nodes all come back as IfNode.
     */
    IfNode createElseIfNode();

    IfNode createElseNode();

    InitVariablesNode createInitVariablesNode(ProgramRootNode prn);

    MainProgram createMainProgram();

    MoveNode createMoveNode();

    MoveNode createMoveNode(PositionNode pos);

    PlaceholderNode createPlaceholderNode();

    PopupNode createPopupNode();

    ProgramRootNode createProgramRootNode();

    ScriptNode createScriptNode();

    StackNode createStackNode();
    
    SwitchNode createSwitch();

    /**
     * Cases are numbered by index; the default case has its own method.
     */
    CaseNode createCase(int index);

    CaseNode createDefaultCase();

    WaitNode createWaitNode();

    LoopNode createLoopNode();

    SuppressedNode createSuppressedNode(ProgramNode node);
    
	/**
	 * Unpacks a suppressed node into nodes  appropriate for pasting into the current position.
	 * 
	 * @return the list of nodes that come from the suppressed node
	 */
	List<ProgramNode> unpackSuppressedNode(SuppressedNode suppressedNode);

    /**
     * DirectionNode's injected constructor takes a reference service, settings and a
     * NamingService, which an implementation must provide.
     */
    DirectionNode createDirectionNode();

    PalletNode createPalletNode();
        
    PatternNode createPatternNode();

    AnchoredSequenceNode createAnchoredSequenceNode();
    
    /**
     * Three ready-made program trees: empty, pick-and-place and Euromap.
     */
    ProgramRootNode getEmptyProgramTemplate();

    ProgramRootNode getPickAndPlaceTemplate();

    ProgramRootNode getEuromapTemplate();
    
    StartupCheckNode createStartupCheckNode();

    WaitForItemNode createWaitForItemNode();

    EjectorForwardNode createEjectorForwardNode();

    EjectorBackNode createEjectorBackNode();

    FreeToMouldNode createFreeToMouldNode();

    CorePullersInNode createCorePullersInNode();

    CorePullersOutNode createCorePullersOutNode();

    /**
     * Creates a Euromap 67 node of the given class instead of through one of the specific methods
     * above.
     */
    Euromap67Interface createEuromapNode(Class<?> nodeClass);

    SpecialSequenceNode createSpecialSequenceNode();
    
    SpecialSequenceNode createBeforeStartNode();

    SpecialSequenceNode createBeforePointNode();

    SpecialSequenceNode createAfterEndNode();

    CircleMoveNode createCircleMoveNode();

    CircleMoveNode createEmptyCircleMoveNode();
    
    /**
     * Both methods act on an existing node given as the first argument.
     */
    void setDimensionalityAndAdjustNodes(PatternNode pn, PatternNode.Type dimensionality);

    void setTypeAndAdjustNodes(StackNode stack, StackNode.Type t);

	/**
	 * Exposes a naming service, the same type that DirectionNode uses to make copied variable
	 * names unique.
	 */
	NamingService getNamingService();

}
