package gui.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.ProgramCard;
import gui.configuration.ConfigurationSettings;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.io.Serializable;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class contains the top-level data for a Program. Top level data includes,
 * for example, the 'runOnlyOnce' duration of a Program.
 * <p/>
 */
public class MainProgram extends MotionDefiningNode implements Serializable {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Used by Java runtime as a versioning aid for object serialization.
     */
    private static final long serialVersionUID = 42L;

    /**
     * The flag indicating if the program will run iterations until stopped or only run once.
     */
    private boolean runOnlyOneCycle = false;

    /**
     * Constructor for DI
     *
     * @param placeholderNode A Nop for the main program.
     */
    @Inject
    protected MainProgram(PlaceholderNode placeholderNode,
                          ProgramReferenceService programReferenceService,
                          ConfigurationSettings configurationSettings) {

        // The base constructor must run before the placeholder is added, since add() relies on
        // state the base class sets up.
        super(programReferenceService, configurationSettings);

        // The placeholder is optional; when null is injected, the program starts without children.
        if (placeholderNode != null) {
            this.add(placeholderNode);
        }
    }

    /**
     * Returns true if this node is of the specified ProgramNodeSort, otherwise false.
     *
     * @param sort The specified ProgramNodeSort to compare with.
     * @return a boolean value telling if this node is of the specified sort.
     */
    @Override
    public boolean isOfSort(ProgramNodeSort sort) {
        // Only TOP_LEVEL matches; every other sort is false, even sorts the base class might
        // report.
        if (sort == ProgramNodeSort.TOP_LEVEL) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the argument of the MainProgram should be run only once,
     * false if it should run forever.
     *
     * @return True if the program should be run only once
     */
    public boolean getRunOnlyOnce() {
        return runOnlyOneCycle;
    }

    /**
     * Returns true if the specified node can be suppressed.
     * <p/>
     * MainProgram is never suppressible since suppression
     * would make it impossible to set the runOnlyOnce
     * attribute to false.
     *
     * @return false since MainProgram is never suppressible
     */
    @Override
    public boolean isSuppressible() {
        return false;
    }

    /**
     * Sets if the argument of the MainProgram should be run only once or forever.
     *
     * @param runOnlyOnce if the program should run only once. true = run once, false = run forever
     */
    @ProgramNodeChange
    public void setRunOnlyOnce(final boolean runOnlyOnce) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, Conversions.booleanObject(runOnlyOnce));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.booleanObject(runOnlyOnce);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new MainProgram$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This method generates statements in the provided script writer to produce code
     * for this node. The code may have substructure.
     *
     * @param script The script writer that is filled out
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter script) {
        // scriptBegin and scriptEnd stay outside the loop, so they are emitted once even when the
        // program runs forever.
        this.scriptBegin(script);
        if (!runOnlyOneCycle) {
            // All children go inside one endless loop; the end() call closes that loop and must
            // stay paired with whileTrue().
            script.whileTrue();
            this.generateLabeledChildren(script);
            script.end();
        } else {
            this.generateLabeledChildren(script);
        }
        this.scriptEnd(script);
        return script;
    }

    /**
     * Gets the class of the CommandPanel for this node.
     *
     * @return the class of the CommandPanel for this node
     */
    @Override
    public Class<? extends CommandPanel<MainProgram>> getCardClass() {
        return ProgramCard.class;
    }

    /**
     * Return the string representation of the Program root node.
     *
     * @return this node as a string, "Program"
     */
    public String toString() {
        return LanguagePack.getCommandNamesResource().robotProgram();
    }

    /**
     * Checks if any non-suppressed ProgramNode under this MainProgram is undefined.
     * A MainProgram with no children or only Suppressed ProgramNodes is undefined.
     *
     * @return true if this Program is undefined, false otherwise
     */
    @Override
    public boolean isUndefined() {
        // Any exception during the check is logged and counted as undefined, so a failing check
        // never makes the program look defined.
        try {
            if (children != null) {
                boolean foundNotSuppressedNode = false;
                for (Object child : children) {
                    // Suppressed children are skipped entirely: they neither define the program
                    // nor make it undefined.
                    if (child instanceof SuppressedNode) {
                        continue;
                    }
                    foundNotSuppressedNode = true;
                    // A child that is not a ProgramNode still counts as present but is never
                    // checked itself.
                    if (child instanceof ProgramNode) {
                        ProgramNode programNode = (ProgramNode) child;
                        if (programNode.isUndefined()) {
                            return true;
                        }
                    }
                }
                // Children exist but all are suppressed, so there is nothing to run.
                if (!foundNotSuppressedNode) {
                    return true;
                }
            }
        } catch (Exception illegalArgumentException) {
            Log.error("", illegalArgumentException);
            return true;
        }
        return false;
    }


    static final void setRunOnlyOnce_aroundBody0(MainProgram ajc$this, boolean runOnlyOnce, JoinPoint point) {
        // The execution flow graph is rebuilt only on a real change, so setting the same value
        // again costs nothing.
        if (ajc$this.runOnlyOneCycle != runOnlyOnce) {
            ajc$this.runOnlyOneCycle = runOnlyOnce;
            ajc$this.updateExecutionFlowGraph();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MainProgram.java", MainProgram.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRunOnlyOnce", "gui.program.MainProgram", "boolean", "runOnlyOnce", "", "void"), 99);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
