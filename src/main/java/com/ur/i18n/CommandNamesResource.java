/*
 * Declares the command and program-node names as typed accessors: each @Key method stands for the
 * text stored under the key given in its annotation, which is not always the method name
 * (If_____else is read through ifElse). Most accessors take no argument; a few take an enum,
 * String or int alongside their key. The get, contains and getKeys methods carry no @Key and reach
 * the same texts by a key string instead.
 */
package com.ur.i18n;

import com.ur.lang.resources.Key;

import gui.program.MotionDefiningNode;

public interface CommandNamesResource {

	@Key("Action")
	String Action();
	
	@Key("AfterEnd")
	String AfterEnd();
	
	@Key("Assignment")
	String Assignment();
	
	@Key("BeforeStart")
	String BeforeStart();
	
	@Key("Call")
	String Call();
	
	@Key("CallSubroutine")
	String CallSubroutine();
	
	@Key("Case")
	String Case();
	
	@Key("Comment")
	String Comment();
	
	@Key("DefaultCase")
	String DefaultCase();
	
	@Key("Destack")
	String Destack();
	
	@Key("Direction")
	String Direction();
	
	/**
	 * The E67_ keys keep their underscores and capitals, while the methods use camel case, so
	 * renaming a method leaves its key unchanged.
	 */
	@Key("E67_Core_Pull_In")
	String e67CorePullIn();
	
	@Key("E67_Core_Pull_Out")
	String e67CorePullOut();
	
	@Key("E67_Ejector_Back")
	String e67EjectorBack();
	
	@Key("E67_Ejector_Forward")
	String e67EjectorForward();
	
	@Key("E67_Free_to_Mould")
	String e67FreeToMould();
	
	@Key("E67_Startup_Check")
	String e67StartupCheck();
	
	@Key("E67_Wait_for_Item")
	String e67WaitForItem();
	
	@Key("Else")
	String Else();
	
	@Key("ElseIf")
	String ElseIf();
	
	@Key("EndPos")
	String EndPos();
	
	@Key("Event")
	String Event();
	
	@Key("Expression")
	String Expression();
	
	@Key("Folder")
	String Folder();
	
	@Key("Force")
	String Force();
	
	@Key("FromPos")
	String FromPos();
	
	/**
	 * Geom_ and Pattern_ keys follow the same rule: the method is camel case and the annotation
	 * holds the exact key.
	 */
	@Key("Geom_Cardan")
	String geomCardan();

	@Key("Geom_Field")
	String geomField();
	
	@Key("Geom_Line")
	String geomLine();
	
	@Key("Geom_Plane")
	String geomPlane();
	
	@Key("Geom_Point")
	String geomPoint();
	
	@Key("HI")
	String HI();
	
	@Key("Halt")
	String Halt();
	
	@Key("I_O_Action")
	String iOAction();
	
	@Key("If")
	String If();
	
	@Key("If_____else")
	String ifElse();
	
	@Key("Init_Variables")
	String initVariables();
	
	@Key("LO")
	String LO();
	
	@Key("Loop")
	String Loop();
	
	@Key("Move")
	String Move();
	
	/**
	 * Takes a MotionDefiningNode.MotionType constant along with the single key motionType, unlike
	 * the fixed names for each move below.
	 */
	@Key("motionType")
	String motionType(Enum<MotionDefiningNode.MotionType> type);
	
		/**
		 * jointMove, linearMove and processMove are separate methods of this interface despite
		 * their indent, each with its own key.
		 */
		@Key("JOINT_MOVE")
		String jointMove();
		
		@Key("LINEAR_MOVE")
		String linearMove();
		
		@Key("PROCESS_MOVE")
		String processMove();
	
	@Key("MoveJ")
	String MoveJ();
	
	@Key("MoveL")
	String MoveL();
	
	@Key("MoveP")
	String MoveP();
	
	@Key("Node")
	String Node();
	
	@Key("Pallet")
	String Pallet();
	
	@Key("PalletSequence")
	String PalletSequence();
	
	@Key("Pattern")
	String Pattern();
	
	@Key("PatternPoint")
	String PatternPoint();
	
	@Key("PatternSequence")
	String PatternSequence();
	
	@Key("Pattern_Box")
	String patternBox();
	
	@Key("Pattern_Line")
	String patternLine();
	
	@Key("Pattern_List")
	String patternList();
	
	@Key("Pattern_Square")
	String patternSquare();
	
	@Key("PickSequence")
	String PickSequence();
	
	@Key("PlaceSequence")
	String PlaceSequence();
	
	@Key("Popup")
	String Popup();
	
	@Key("Position")
	String Position();
	
	@Key("Program")
	String Program();
	
	@Key("Robot_Program")
	String robotProgram();
	
	@Key("Script")
	String Script();
	
	@Key("Script_Code")
	String scriptCode();
	
	@Key("Seek")
	String Seek();
	
	@Key("Set")
	String Set();
	
	@Key("SpecialSequence")
	String SpecialSequence();
	
	@Key("Stack")
	String Stack();
	
	@Key("StackPos")
	String StackPos();
	
	@Key("StartPos")
	String StartPos();
	
	/**
	 * One of the few accessors with a parameter, here a String elementType, beside its key.
	 */
	@Key("SubP_VeryShortForSubProgram")
	String subpVeryshortforsubprogram(String elementType);
	
	@Key("SubProg")
	String SubProg();
	
	/**
	 * The key is SubProgam as written; it is a different key from SubProg above.
	 */
	@Key("SubProgam")
	String SubProgam();
	
	@Key("Suppress")
	String Suppress();
	
	@Key("Switch")
	String Switch();
	
	@Key("Thread")
	String Thread();
	
	@Key("ToPos")
	String ToPos();
	
	@Key("VAR_CNT")
	String varCnt();
	
	@Key("VAR_POSE")
	String varPose();
	
	@Key("VAR_INTERPOLATE")
	String varInterpolate();
	
	@Key("VAR_VAR")
	String varVar();
	
	@Key("Wait")
	String Wait();
	
	@Key("Waypoint")
	String Waypoint();

	@Key("Waypoint_variable_name")
	String waypointVariableName();
	
	@Key("Via_point_variable_name")
	String viaPointVariableName();
	
	@Key("End_point_variable_name")
	String endPointVariableName();
	
	@Key("While")
	String While();
	
	/**
	 * Keys that start with a digit get a leading underscore, so both the key and the method name
	 * are legal identifiers.
	 */
	@Key("_1st_Corner")
	String _1stCorner();
	
	@Key("_2nd_Corner")
	String _2ndCorner();
	
	@Key("_3rd_Corner")
	String _3rdCorner();
	
	@Key("_4th_Corner")
	String _4thCorner();
	
	@Key("_5th_Corner")
	String _5thCorner();
	
	@Key("_6th_Corner")
	String _6thCorner();
	
	@Key("_7th_Corner")
	String _7thCorner();
	
	@Key("_8th_Corner")
	String _8thCorner();

	@Key("Empty")
	String Empty();
	
	@Key("var")
	String var();
	
	@Key("xxx_times")
	String xxxTimes();

	/**
	 * Looks up text by a key string, so code can reach keys that have no accessor here.
	 */
	String get(String key);

	/**
	 * Answers whether the key is present, so a caller can check before calling get.
	 */
	boolean contains(String key);

	/**
	 * Gives every key this resource holds.
	 */
	Iterable<String> getKeys();
	
	@Key("CircleMove")
	String CircleMove();
	
	@Key("getBoolean")
	String getBoolean();

	@Key("getInteger")
	String getInteger();
	
	@Key("getFloat")
	String getFloat();
	
	@Key("getString")
	String getString();

	/**
	 * Takes the loop count as an int rather than text.
	 */
	@Key("loopExactlyXTimes")
	String loopExactlyXTimes(int i);
	
	@Key("loopMissingExpression")
	String loopMissingExpression();
	
	/**
	 * The loop condition is passed in as a String.
	 */
	@Key("loopWhileExpressionIsTrue")
	String loopWhileExpressionIsTrue(String exp);

	/**
	 * The event condition is passed in as a String, like the loop condition.
	 */
	@Key("eventExpression")
	String eventExpression(String exp);
}
