/*
 * Looks up localized display names for program commands from the resource bundle with base name
 * "i18n/commandnames/ur_gui_command_names", with one getter per fixed key. The constructors load
 * two bundles. One is for the requested locale, and every lookup method reads it. The other is for
 * Locale.ROOT and is only used to build the instance returned by getDefaultLocale. Each getter
 * returns resource.getString(key), and on any exception it returns the key wrapped in exclamation
 * marks, so a missing translation shows up as text like "!Action!" instead of throwing. A few
 * getters take an argument and substitute it into a "{...}" placeholder in the fetched template;
 * both bundle fields are final and set once.
 */
package com.ur.i18n.impl;

import com.ur.i18n.CommandNamesResource;
import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.util.IterableEnumerationWrapper;

import gui.program.MotionDefiningNode;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

public class CommandNamesResourceImpl implements CommandNamesResource {
    /**
     * Keeps only what follows the last "resources/" (ten characters, hence the + 10), so getBundle
     * receives "i18n/commandnames/ur_gui_command_names" as the bundle base name.
     */
    private final String fileName = "/home/docker/com.ur.view.polyscope/src/main/resources/i18n/commandnames/ur_gui_command_names".substring("/home/docker/com.ur.view.polyscope/src/main/resources/i18n/commandnames/ur_gui_command_names".lastIndexOf("resources/") + 10);
    /**
     * Bundle for the requested locale; all getters, get, contains and getKeys read from this one.
     */
    private final ResourceBundle resource;
    /**
     * Root-locale bundle; nothing here reads it except getDefaultLocale.
     */
    private final ResourceBundle defaultResource;

    /**
     * The locale is read once here and stored only through the loaded bundles, so the instance
     * does not follow later locale changes of the provider.
     */
    public CommandNamesResourceImpl(final LocaleProvider provider) {
        this(provider.getLocale());
    }

    /**
     * ResourceBundle.getBundle throws MissingResourceException when no bundle exists for the base
     * name, so construction fails outright rather than falling back to placeholder strings the way
     * the getters do.
     */
    public CommandNamesResourceImpl(final Locale locale) {
        defaultResource = ResourceBundle.getBundle(this.fileName, Locale.ROOT, new UTF8Control());
        resource = ResourceBundle.getBundle(this.fileName, locale, new UTF8Control());
    }

    /**
     * Both fields point at the same root bundle, so the resulting instance answers every lookup
     * from the root locale, and calling getDefaultLocale on it yields another root-backed
     * instance.
     */
    private CommandNamesResourceImpl(final ResourceBundle defaultBundle) {
        this.defaultResource = defaultBundle;
        this.resource = defaultBundle;
    }

    @Override
    public String Action() {
        // Pattern shared by every plain getter: a missing key makes getString throw
        // MissingResourceException, and a non-String value makes it throw ClassCastException; both
        // are caught and turned into the key between exclamation marks.
        try { return resource.getString("Action"); }
        catch(Exception ex) { return "!Action!"; }
    }
    @Override
    public String AfterEnd() {
        try { return resource.getString("AfterEnd"); }
        catch(Exception ex) { return "!AfterEnd!"; }
    }
    @Override
    public String Assignment() {
        try { return resource.getString("Assignment"); }
        catch(Exception ex) { return "!Assignment!"; }
    }
    @Override
    public String BeforeStart() {
        try { return resource.getString("BeforeStart"); }
        catch(Exception ex) { return "!BeforeStart!"; }
    }
    @Override
    public String Call() {
        try { return resource.getString("Call"); }
        catch(Exception ex) { return "!Call!"; }
    }
    @Override
    public String CallSubroutine() {
        try { return resource.getString("CallSubroutine"); }
        catch(Exception ex) { return "!CallSubroutine!"; }
    }
    @Override
    public String Case() {
        try { return resource.getString("Case"); }
        catch(Exception ex) { return "!Case!"; }
    }
    @Override
    public String Comment() {
        try { return resource.getString("Comment"); }
        catch(Exception ex) { return "!Comment!"; }
    }
    @Override
    public String DefaultCase() {
        try { return resource.getString("DefaultCase"); }
        catch(Exception ex) { return "!DefaultCase!"; }
    }
    @Override
    public String Destack() {
        try { return resource.getString("Destack"); }
        catch(Exception ex) { return "!Destack!"; }
    }
    @Override
    public String Direction() {
        try { return resource.getString("Direction"); }
        catch(Exception ex) { return "!Direction!"; }
    }
    @Override
    public String e67CorePullIn() {
        // Keys are fixed literals that need not match the method name, so renaming the method
        // keeps the key, and the fallback text shows the key "E67_Core_Pull_In", not the method
        // name.
        try { return resource.getString("E67_Core_Pull_In"); }
        catch(Exception ex) { return "!E67_Core_Pull_In!"; }
    }
    @Override
    public String e67CorePullOut() {
        try { return resource.getString("E67_Core_Pull_Out"); }
        catch(Exception ex) { return "!E67_Core_Pull_Out!"; }
    }
    @Override
    public String e67EjectorBack() {
        try { return resource.getString("E67_Ejector_Back"); }
        catch(Exception ex) { return "!E67_Ejector_Back!"; }
    }
    @Override
    public String e67EjectorForward() {
        try { return resource.getString("E67_Ejector_Forward"); }
        catch(Exception ex) { return "!E67_Ejector_Forward!"; }
    }
    @Override
    public String e67FreeToMould() {
        try { return resource.getString("E67_Free_to_Mould"); }
        catch(Exception ex) { return "!E67_Free_to_Mould!"; }
    }
    @Override
    public String e67StartupCheck() {
        try { return resource.getString("E67_Startup_Check"); }
        catch(Exception ex) { return "!E67_Startup_Check!"; }
    }
    @Override
    public String e67WaitForItem() {
        try { return resource.getString("E67_Wait_for_Item"); }
        catch(Exception ex) { return "!E67_Wait_for_Item!"; }
    }
    @Override
    public String Else() {
        try { return resource.getString("Else"); }
        catch(Exception ex) { return "!Else!"; }
    }
    @Override
    public String ElseIf() {
        try { return resource.getString("ElseIf"); }
        catch(Exception ex) { return "!ElseIf!"; }
    }
    @Override
    public String EndPos() {
        try { return resource.getString("EndPos"); }
        catch(Exception ex) { return "!EndPos!"; }
    }
    @Override
    public String Event() {
        try { return resource.getString("Event"); }
        catch(Exception ex) { return "!Event!"; }
    }
    @Override
    public String Expression() {
        try { return resource.getString("Expression"); }
        catch(Exception ex) { return "!Expression!"; }
    }
    @Override
    public String Folder() {
        try { return resource.getString("Folder"); }
        catch(Exception ex) { return "!Folder!"; }
    }
    @Override
    public String Force() {
        try { return resource.getString("Force"); }
        catch(Exception ex) { return "!Force!"; }
    }
    @Override
    public String FromPos() {
        try { return resource.getString("FromPos"); }
        catch(Exception ex) { return "!FromPos!"; }
    }
    @Override
    public String geomCardan() {
        try { return resource.getString("Geom_Cardan"); }
        catch(Exception ex) { return "!Geom_Cardan!"; }
    }
    @Override
    public String geomField() {
        try { return resource.getString("Geom_Field"); }
        catch(Exception ex) { return "!Geom_Field!"; }
    }
    @Override
    public String geomLine() {
        try { return resource.getString("Geom_Line"); }
        catch(Exception ex) { return "!Geom_Line!"; }
    }
    @Override
    public String geomPlane() {
        try { return resource.getString("Geom_Plane"); }
        catch(Exception ex) { return "!Geom_Plane!"; }
    }
    @Override
    public String geomPoint() {
        try { return resource.getString("Geom_Point"); }
        catch(Exception ex) { return "!Geom_Point!"; }
    }
    @Override
    public String HI() {
        try { return resource.getString("HI"); }
        catch(Exception ex) { return "!HI!"; }
    }
    @Override
    public String Halt() {
        try { return resource.getString("Halt"); }
        catch(Exception ex) { return "!Halt!"; }
    }
    @Override
    public String iOAction() {
        try { return resource.getString("I_O_Action"); }
        catch(Exception ex) { return "!I_O_Action!"; }
    }
    @Override
    public String If() {
        try { return resource.getString("If"); }
        catch(Exception ex) { return "!If!"; }
    }
    @Override
    public String ifElse() {
        // The key has five underscores between "If" and "else" and must match the bundle entry
        // exactly, or the fallback "!If_____else!" is shown.
        try { return resource.getString("If_____else"); }
        catch(Exception ex) { return "!If_____else!"; }
    }
    @Override
    public String initVariables() {
        try { return resource.getString("Init_Variables"); }
        catch(Exception ex) { return "!Init_Variables!"; }
    }
    @Override
    public String LO() {
        try { return resource.getString("LO"); }
        catch(Exception ex) { return "!LO!"; }
    }
    @Override
    public String Loop() {
        try { return resource.getString("Loop"); }
        catch(Exception ex) { return "!Loop!"; }
    }
    @Override
    public String Move() {
        try { return resource.getString("Move"); }
        catch(Exception ex) { return "!Move!"; }
    }
    @Override
    public String motionType(
        final Enum<MotionDefiningNode.MotionType> motionType
    ) {
        try {
            String result = resource.getString("motionType");
            // Two lookups happen here: the template under "motionType", then the translation
            // stored under the enum constant's name, which replaces every occurrence of the typed
            // placeholder; a null motionType, or a missing key for either lookup, lands in the
            // catch and yields "!motionType!".
            result = result.replaceAll("\\{motionType\\:Enum<gui.program.MotionDefiningNode.MotionType>\\}", resource.getString(motionType.name()));
            return result;
        }
        catch(Exception ex) { return "!motionType!"; }
    }
    @Override
    public String jointMove() {
        try { return resource.getString("JOINT_MOVE"); }
        catch(Exception ex) { return "!JOINT_MOVE!"; }
    }
    @Override
    public String linearMove() {
        try { return resource.getString("LINEAR_MOVE"); }
        catch(Exception ex) { return "!LINEAR_MOVE!"; }
    }
    @Override
    public String processMove() {
        try { return resource.getString("PROCESS_MOVE"); }
        catch(Exception ex) { return "!PROCESS_MOVE!"; }
    }
    @Override
    public String MoveJ() {
        try { return resource.getString("MoveJ"); }
        catch(Exception ex) { return "!MoveJ!"; }
    }
    @Override
    public String MoveL() {
        try { return resource.getString("MoveL"); }
        catch(Exception ex) { return "!MoveL!"; }
    }
    @Override
    public String MoveP() {
        try { return resource.getString("MoveP"); }
        catch(Exception ex) { return "!MoveP!"; }
    }
    @Override
    public String Node() {
        try { return resource.getString("Node"); }
        catch(Exception ex) { return "!Node!"; }
    }
    @Override
    public String Pallet() {
        try { return resource.getString("Pallet"); }
        catch(Exception ex) { return "!Pallet!"; }
    }
    @Override
    public String PalletSequence() {
        try { return resource.getString("PalletSequence"); }
        catch(Exception ex) { return "!PalletSequence!"; }
    }
    @Override
    public String Pattern() {
        try { return resource.getString("Pattern"); }
        catch(Exception ex) { return "!Pattern!"; }
    }
    @Override
    public String PatternPoint() {
        try { return resource.getString("PatternPoint"); }
        catch(Exception ex) { return "!PatternPoint!"; }
    }
    @Override
    public String PatternSequence() {
        try { return resource.getString("PatternSequence"); }
        catch(Exception ex) { return "!PatternSequence!"; }
    }
    @Override
    public String patternBox() {
        try { return resource.getString("Pattern_Box"); }
        catch(Exception ex) { return "!Pattern_Box!"; }
    }
    @Override
    public String patternLine() {
        try { return resource.getString("Pattern_Line"); }
        catch(Exception ex) { return "!Pattern_Line!"; }
    }
    @Override
    public String patternList() {
        try { return resource.getString("Pattern_List"); }
        catch(Exception ex) { return "!Pattern_List!"; }
    }
    @Override
    public String patternSquare() {
        try { return resource.getString("Pattern_Square"); }
        catch(Exception ex) { return "!Pattern_Square!"; }
    }
    @Override
    public String PickSequence() {
        try { return resource.getString("PickSequence"); }
        catch(Exception ex) { return "!PickSequence!"; }
    }
    @Override
    public String PlaceSequence() {
        try { return resource.getString("PlaceSequence"); }
        catch(Exception ex) { return "!PlaceSequence!"; }
    }
    @Override
    public String Popup() {
        try { return resource.getString("Popup"); }
        catch(Exception ex) { return "!Popup!"; }
    }
    @Override
    public String Position() {
        try { return resource.getString("Position"); }
        catch(Exception ex) { return "!Position!"; }
    }
    @Override
    public String Program() {
        try { return resource.getString("Program"); }
        catch(Exception ex) { return "!Program!"; }
    }
    @Override
    public String robotProgram() {
        try { return resource.getString("Robot_Program"); }
        catch(Exception ex) { return "!Robot_Program!"; }
    }
    @Override
    public String Script() {
        try { return resource.getString("Script"); }
        catch(Exception ex) { return "!Script!"; }
    }
    @Override
    public String scriptCode() {
        try { return resource.getString("Script_Code"); }
        catch(Exception ex) { return "!Script_Code!"; }
    }
    @Override
    public String Seek() {
        try { return resource.getString("Seek"); }
        catch(Exception ex) { return "!Seek!"; }
    }
    @Override
    public String Set() {
        try { return resource.getString("Set"); }
        catch(Exception ex) { return "!Set!"; }
    }
    @Override
    public String SpecialSequence() {
        try { return resource.getString("SpecialSequence"); }
        catch(Exception ex) { return "!SpecialSequence!"; }
    }
    @Override
    public String Stack() {
        try { return resource.getString("Stack"); }
        catch(Exception ex) { return "!Stack!"; }
    }
    @Override
    public String StackPos() {
        try { return resource.getString("StackPos"); }
        catch(Exception ex) { return "!StackPos!"; }
    }
    @Override
    public String StartPos() {
        try { return resource.getString("StartPos"); }
        catch(Exception ex) { return "!StartPos!"; }
    }
    @Override
    public String subpVeryshortforsubprogram(
        final String namePart
    ) {
        try {
            String result = resource.getString("SubP_VeryShortForSubProgram");
            // namePart+"" turns a null argument into the text "null", and replaceAll substitutes
            // every occurrence of "{namePart}" in the template, not just the first.
            result = result.replaceAll("\\{namePart\\}", namePart+"");
            return result;
        }
        catch(Exception ex) { return "!SubP_VeryShortForSubProgram!"; }
    }
    @Override
    public String SubProg() {
        try { return resource.getString("SubProg"); }
        catch(Exception ex) { return "!SubProg!"; }
    }
    @Override
    public String SubProgam() {
        try { return resource.getString("SubProgam"); }
        catch(Exception ex) { return "!SubProgam!"; }
    }
    @Override
    public String Suppress() {
        try { return resource.getString("Suppress"); }
        catch(Exception ex) { return "!Suppress!"; }
    }
    @Override
    public String Switch() {
        try { return resource.getString("Switch"); }
        catch(Exception ex) { return "!Switch!"; }
    }
    @Override
    public String Thread() {
        try { return resource.getString("Thread"); }
        catch(Exception ex) { return "!Thread!"; }
    }
    @Override
    public String ToPos() {
        try { return resource.getString("ToPos"); }
        catch(Exception ex) { return "!ToPos!"; }
    }
    @Override
    public String varCnt() {
        // Keys in this group are upper-case with underscores, unlike the method names, so look up
        // the literal string when adding translations.
        try { return resource.getString("VAR_CNT"); }
        catch(Exception ex) { return "!VAR_CNT!"; }
    }
    @Override
    public String varPose() {
        try { return resource.getString("VAR_POSE"); }
        catch(Exception ex) { return "!VAR_POSE!"; }
    }
    @Override
    public String varInterpolate() {
        try { return resource.getString("VAR_INTERPOLATE"); }
        catch(Exception ex) { return "!VAR_INTERPOLATE!"; }
    }
    @Override
    public String varVar() {
        try { return resource.getString("VAR_VAR"); }
        catch(Exception ex) { return "!VAR_VAR!"; }
    }
    @Override
    public String Wait() {
        try { return resource.getString("Wait"); }
        catch(Exception ex) { return "!Wait!"; }
    }
    @Override
    public String Waypoint() {
        try { return resource.getString("Waypoint"); }
        catch(Exception ex) { return "!Waypoint!"; }
    }
    @Override
    public String waypointVariableName() {
        // These three keys mix upper and lower case ("Waypoint_variable_name"); ResourceBundle
        // keys are case-sensitive, so the casing must match the bundle entries.
        try { return resource.getString("Waypoint_variable_name"); }
        catch(Exception ex) { return "!Waypoint_variable_name!"; }
    }
    @Override
    public String viaPointVariableName() {
        try { return resource.getString("Via_point_variable_name"); }
        catch(Exception ex) { return "!Via_point_variable_name!"; }
    }
    @Override
    public String endPointVariableName() {
        try { return resource.getString("End_point_variable_name"); }
        catch(Exception ex) { return "!End_point_variable_name!"; }
    }
    @Override
    public String While() {
        try { return resource.getString("While"); }
        catch(Exception ex) { return "!While!"; }
    }
    @Override
    public String _1stCorner() {
        // Java identifiers cannot start with a digit, so the methods carry a leading underscore;
        // the keys keep it too ("_1st_Corner" through "_8th_Corner").
        try { return resource.getString("_1st_Corner"); }
        catch(Exception ex) { return "!_1st_Corner!"; }
    }
    @Override
    public String _2ndCorner() {
        try { return resource.getString("_2nd_Corner"); }
        catch(Exception ex) { return "!_2nd_Corner!"; }
    }
    @Override
    public String _3rdCorner() {
        try { return resource.getString("_3rd_Corner"); }
        catch(Exception ex) { return "!_3rd_Corner!"; }
    }
    @Override
    public String _4thCorner() {
        try { return resource.getString("_4th_Corner"); }
        catch(Exception ex) { return "!_4th_Corner!"; }
    }
    @Override
    public String _5thCorner() {
        try { return resource.getString("_5th_Corner"); }
        catch(Exception ex) { return "!_5th_Corner!"; }
    }
    @Override
    public String _6thCorner() {
        try { return resource.getString("_6th_Corner"); }
        catch(Exception ex) { return "!_6th_Corner!"; }
    }
    @Override
    public String _7thCorner() {
        try { return resource.getString("_7th_Corner"); }
        catch(Exception ex) { return "!_7th_Corner!"; }
    }
    @Override
    public String _8thCorner() {
        try { return resource.getString("_8th_Corner"); }
        catch(Exception ex) { return "!_8th_Corner!"; }
    }
    @Override
    public String Empty() {
        try { return resource.getString("Empty"); }
        catch(Exception ex) { return "!Empty!"; }
    }
    @Override
    public String var() {
        try { return resource.getString("var"); }
        catch(Exception ex) { return "!var!"; }
    }
    @Override
    public String xxxTimes() {
        // Returned exactly as stored, with no substitution, unlike loopExactlyXTimes, which fills
        // in its count.
        try { return resource.getString("xxx_times"); }
        catch(Exception ex) { return "!xxx_times!"; }
    }
    @Override
    public String CircleMove() {
        try { return resource.getString("CircleMove"); }
        catch(Exception ex) { return "!CircleMove!"; }
    }
    @Override
    public String getBoolean() {
        // Despite the names, getBoolean, getInteger, getFloat and getString return display text
        // like the other getters: each fetches the string stored under the key of the same name.
        try { return resource.getString("getBoolean"); }
        catch(Exception ex) { return "!getBoolean!"; }
    }
    @Override
    public String getInteger() {
        try { return resource.getString("getInteger"); }
        catch(Exception ex) { return "!getInteger!"; }
    }
    @Override
    public String getFloat() {
        try { return resource.getString("getFloat"); }
        catch(Exception ex) { return "!getFloat!"; }
    }
    @Override
    public String getString() {
        try { return resource.getString("getString"); }
        catch(Exception ex) { return "!getString!"; }
    }
    @Override
    public String loopExactlyXTimes(
            final int count
    ) {
        try {
            String result = resource.getString("loopExactlyXTimes");
            // count+"" renders the int in decimal, so count 3 turns a template "Loop {count:int}
            // times" into "Loop 3 times"; a negative count such as -2 is inserted as "-2" without
            // any check.
            result = result.replaceAll("\\{count\\:int\\}", count+"");
            return result;
        }
        catch(Exception ex) { return "!loopExactlyXTimes!"; }
    }
    @Override
    public String loopMissingExpression() {
        try { return resource.getString("loopMissingExpression"); }
        catch(Exception ex) { return "!loopMissingExpression!"; }
    }
    @Override
    public String loopWhileExpressionIsTrue(
            final String expression
    ) {
        try {
            String result = resource.getString("loopWhileExpressionIsTrue");
            // A null expression becomes "null". The expression is inserted literally, so a '$' or
            // '\' in it is kept as written.
            result = result.replaceAll("\\{expression\\}", Matcher.quoteReplacement(expression+""));
            return result;
        }
        catch(Exception ex) { return "!loopWhileExpressionIsTrue!"; }
    }
    @Override
    public String eventExpression(
            final String expression
    ) {
        try {
            String result = resource.getString("eventExpression");
            // Same placeholder rules as loopWhileExpressionIsTrue: null becomes "null", and '$' or
            // '\' in the expression is kept as written.
            result = result.replaceAll("\\{expression\\}", Matcher.quoteReplacement(expression+""));
            return result;
        }
        catch(Exception ex) { return "!eventExpression!"; }
    }
    @Deprecated
    @Override
    public String get( final String key ) {
        // Generic lookup by arbitrary key with the same fallback; a null key makes getString throw
        // NullPointerException, which is caught, so the result is "!null!".
        try { return resource.getString(key); }
        catch( final Exception ex ) { return "!"+key+"!"; }
    }

    @Override
    public boolean contains( final String key ) {
        // containsKey also finds keys that are only present in parent bundles; it is not wrapped
        // in try, so a null key throws NullPointerException to the caller instead of returning a
        // fallback.
        return this.resource.containsKey( key );
    }
    @Override
    public Iterable<String> getKeys() {
        // ResourceBundle.getKeys enumerates keys of this bundle and its parents, so keys defined
        // only in the root bundle appear as well.
        return new IterableEnumerationWrapper<String>( resource.getKeys() );
    }

    public CommandNamesResource getDefaultLocale() {
        // A new instance on each call, built through the private constructor so that all its
        // lookups come from the Locale.ROOT bundle.
        return new CommandNamesResourceImpl( this.defaultResource );
    }
}
