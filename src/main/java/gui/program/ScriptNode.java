/*
 * A program node that emits raw script, either a single expression line or the contents of a file.
 * Each setter builds a join point and passes a closure over (this, argument, join point) to an
 * aspect's around advice. The real state change lives in the static *_aroundBodyN methods, which
 * update fields and call textHasChanged. Fields from older saved forms (expr, scriptCodeString)
 * are migrated lazily by handleObsolete before the expression is used. In file mode, the node
 * caches the file text with a dirty flag. generateScriptCode saves pending edits, reads the file
 * or falls back to the cache, and brackets the output with scriptBegin and scriptEnd.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.controllerinterface.script.ScriptWriter.ScriptPosition;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.util.logging.Log;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.ScriptCard;
import gui.program.ScriptGeneratorLookup.Range;
import gui.tools.LanguagePack;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScriptNode extends ProgramNode implements Cloneable, TopLevelNode, ExpressionNodeProperty {

    private static final long serialVersionUID = 154L;

    public static enum Type {

        LINE_TYPE, FILE_TYPE
    };

    /**
     * Defaults to a single expression line until setType switches it to file mode.
     */
    private Type type = ScriptNode.Type.LINE_TYPE;
    private ExpressionBranchNode expressionBranchNode = null;
    /**
     * Older representations of the expression; only handleObsolete reads them, and it nulls them
     * after converting.
     */
    private Expression expr = null;
    private String scriptCodeString = null;
    private File scriptFile = null;
    /**
     * Null until setLoadedFileContents first runs. After that the same buffer is edited in place
     * rather than replaced.
     */
    private StringBuffer loadedFileContents = null;
    /**
     * True when the cached contents may differ from the file on disk; generateScriptCode then
     * writes the cache back before reading.
     */
    private boolean loadedFileContentHasChanged = false;

    // static join point descriptions for the woven around advice
    private static JoinPoint.StaticPart setAndReadFileStaticPart;
    private static JoinPoint.StaticPart setTypeStaticPart;
    private static JoinPoint.StaticPart setExpressionStaticPart;
    private static JoinPoint.StaticPart setFileStaticPart;
    private static JoinPoint.StaticPart setLoadedFileContentsStaticPart;

    static {
        // The descriptors must exist before any setter runs, because every setter passes one to
        // Factory.makeJP.
        initStaticParts();
    }

    @Inject
    ScriptNode() {
        // Gives the node its localized display name, which toString also falls back to.
        this.nodeTypeName = LanguagePack.getCommandNamesResource().Script();
    }

    @CompoundProgramChange
    public void setAndReadFile(File file) {
        try {
            JoinPoint jp = Factory.makeJP(setAndReadFileStaticPart, this, this, file);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[] {this, file, jp};
            aspect.aroundAnnotatedMethod(new ScriptNode$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Lets checked throwables from the advice escape without a throws clause.
            throw rethrow(t);
        }
    }

    public void readFile() {
        // Every path ends with the flag false except a read failure, because setLoadedFileContents
        // sets the flag whenever a file is set.
        setLoadedFileContentHasChanged(false);
        if (this.scriptFile == null) {
            setLoadedFileContents("");
            setLoadedFileContentHasChanged(false);
            return;
        }
        // Each line gets a newline appended. A file without a final newline therefore gains one,
        // and line endings come out as a single newline.
        final StringBuffer fileData = new StringBuffer();
            try {
                BufferedReader input =
                        new BufferedReader(new FileReader(this.scriptFile));
                try {
                    String line = null;
                    while ((line = input.readLine()) != null) {
                        fileData.append(line);
                        fileData.append("\n");
                    }
                    setLoadedFileContents(fileData.toString());
                    setLoadedFileContentHasChanged(false);
                } finally {
                    input.close();
                }
            } catch (IOException e) {
                // the file could not be read, so treat the contents as changed
                setLoadedFileContentHasChanged(true);
            }
    }

    public Type getType() {
        return this.type;
    }

    @ProgramNodeChange
    public void setType(Type type) {
        try {
            JoinPoint jp = Factory.makeJP(setTypeStaticPart, this, this, type);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[] {this, type, jp};
            aspect.aroundAnnotatedMethod(new ScriptNode$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public ExpressionBranchNode getExpression() {
        // Guarantees a non-null expression even for nodes restored from an older format.
        handleObsolete();
        return expressionBranchNode;
    }

    @Override
    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression(ExpressionBranchNode expressionBranchNode) {
        // Two advices are nested. The entities-change aspect runs closure 7, which calls
        // setExpression_aroundBody6. That method runs the undo/redo aspect with closure 5, which
        // finally calls setExpression_aroundBody4.
        try {
            JoinPoint jp = Factory.makeJP(setExpressionStaticPart, this, this, expressionBranchNode);
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] state = new Object[] {this, expressionBranchNode, jp};
            aspect.aroundAnnotatedMethod(new ScriptNode$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public File getFile() {
        return this.scriptFile;
    }

    @ProgramNodeChange
    public void setFile(File file) {
        try {
            JoinPoint jp = Factory.makeJP(setFileStaticPart, this, this, file);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[] {this, file, jp};
            aspect.aroundAnnotatedMethod(new ScriptNode$AjcClosure9(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getLoadedFileContents() {
        // Never returns null, so callers and doSaveChangesToFile can treat "not loaded" as empty
        // text.
        if (this.loadedFileContents == null) {
            return "";
        }
        return this.loadedFileContents.toString();
    }

    @ProgramNodeChange
    public void setLoadedFileContents(String scriptContents) {
        try {
            JoinPoint jp = Factory.makeJP(setLoadedFileContentsStaticPart, this, this, scriptContents);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[] {this, scriptContents, jp};
            aspect.aroundAnnotatedMethod(new ScriptNode$AjcClosure11(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean isLoadedFileContentChanged() {
        return loadedFileContentHasChanged;
    }

    public void setLoadedFileContentHasChanged(boolean hasChanged) {
        this.loadedFileContentHasChanged = hasChanged;
    }

    /**
     * Returns false when no file is set or writing fails; the exception is logged inside
     * doSaveChangesToFile and swallowed here.
     */
    public boolean saveChangesToFile() {
        if (this.scriptFile == null) {
            return false;
        }
        try {
            doSaveChangesToFile();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    private void doSaveChangesToFile() throws IOException {
        BufferedWriter output = null;
        try {
            // Overwrites the whole file with the cached text.
            output = new BufferedWriter(new FileWriter(this.scriptFile));
            output.write(getLoadedFileContents());
            output.flush();
            // Cleared only after a successful flush, so a failed write leaves the cache marked
            // dirty for the next attempt.
            setLoadedFileContentHasChanged(false);
        } catch (IOException ex) {
            setLoadedFileContentHasChanged(true);
            Log.error("Failed to save the script file: " + this.scriptFile.getPath());
            throw ex;
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    @Override
    public ScriptNode clone() {
        // Runs first so that the expression is non-null before it is cloned.
        handleObsolete();
        ScriptNode clone = (ScriptNode) super.clone();
        clone.expressionBranchNode = expressionBranchNode.clone();
        // The File reference is shared, while the buffer is copied below. setLoadedFileContents
        // edits its buffer in place, so sharing the buffer would let clone edits leak into the
        // original.
        clone.scriptFile = this.scriptFile;
        if (this.loadedFileContents == null) {
            clone.loadedFileContents = null;
        } else {
            clone.loadedFileContents = new StringBuffer(this.loadedFileContents);
        }
        return clone;
    }

    @SuppressWarnings("deprecation")
    private void handleObsolete() {
        // Precedence is an old Expression, then a code string, then an empty expression. Both
        // legacy fields are then cleared so the migration happens once. If the expression is later
        // set to null, this runs again and yields an empty expression.
        if (expressionBranchNode == null) {
            if (expr != null) {
                expressionBranchNode = expr.getExpression();
            } else if (scriptCodeString != null) {
                expressionBranchNode = new ExpressionBranchNode(scriptCodeString);
            } else {
                expressionBranchNode = new ExpressionBranchNode();
            }
            expr = null;
            scriptCodeString = null;
        }
    }

    @Override
    public boolean isUndefined() {
        // Line mode is undefined when the expression is empty. File mode is undefined when nothing
        // is cached or the cache is shorter than three characters. For example, "ab\n" counts as
        // defined but "a\n" does not.
        if (this.type == ScriptNode.Type.LINE_TYPE) {
            handleObsolete();
            if (expressionBranchNode.getLength() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if (this.loadedFileContents == null) {
                return true;
            } else if (this.loadedFileContents.length() < 3) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public String toString() {
        if (this.type == ScriptNode.Type.LINE_TYPE) {
            handleObsolete();
            StringBuffer s = new StringBuffer();
            expressionBranchNode.generateText(s);
            String str = s.toString();
            // An empty expression falls through to the plain localized name below.
            if (!"".equals(str)) {
                return str;
            }
        } else if (this.type == ScriptNode.Type.FILE_TYPE) {
            if (this.scriptFile != null) {
                return LanguagePack.getCommandNamesResource().Script() + ": "
                        + this.scriptFile.getName();
            }
        }
        return LanguagePack.getCommandNamesResource().Script();
    }

    @Override
    public Class<? extends CommandPanel<ScriptNode>> getCardClass() {
        return ScriptCard.class;
    }

    @Override
    public void setScriptError(ScriptPosition scriptPosition) {
        super.setScriptError(scriptPosition);
        //lookup line
        Range range = this.getScriptRange(scriptPosition);
        Integer scriptLine = scriptPosition.getLine() - range.getStart().getLine();
        //add line details in label
        this.scriptError.addLabel(LanguagePack.getTextResource().errorPosition(),
                LanguagePack.getTextResource().linePosition(scriptLine.toString()));
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        // scriptBegin and scriptEnd surround every path, including the early return below.
        scriptBegin(writer);
        if (this.type == ScriptNode.Type.LINE_TYPE) {
            handleObsolete();
            writer.writeProgramLabel(this);
            writer.appendLine(expressionBranchNode.generateScriptCode());
        } else if (this.type == ScriptNode.Type.FILE_TYPE) {
            try {
                // Saves pending edits first, so the read below sees them on disk. If the save
                // fails, reading continues anyway.
                if (loadedFileContentHasChanged) {
                    saveChangesToFile();
                }
                if (this.scriptFile == null) {
                    // With no file set, this literal text is emitted as the node's only script
                    // line.
                    writer.appendLine("ScriptFile is null");
                    scriptEnd(writer);
                    return writer;
                }
                BufferedReader input;
                try {
                    input = new BufferedReader(new FileReader(this.scriptFile));
                } catch (IOException e) {
                    // If the file cannot be opened, the node emits the cached contents instead.
                    System.err.println("File does not exist, using cache..");
                    input =
                            new BufferedReader(new StringReader(getLoadedFileContents()));
                }
                try {
                    boolean labelWritten = false;
                    String line = null;
                    while ((line = input.readLine()) != null) {
                        // The label goes just before the first line, so an empty file emits no
                        // label.
                        if (!labelWritten) {
                            writer.writeProgramLabel(this);
                            labelWritten = true;
                        }
                        writer.appendLine(line);
                    }
                } finally {
                    input.close();
                }
            } catch (IOException ex) {
                // A read error only prints the stack trace; scriptEnd still runs and the writer is
                // returned.
                ex.printStackTrace();
            }
        }
        scriptEnd(writer);
        return writer;
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> collection) {
        // Both methods migrate first because they delegate to the expression, which must be
        // non-null. This applies in file mode too.
        handleObsolete();
        expressionBranchNode.getProgramEntities(collection);
    }

    @Override
    protected boolean doSubstituteReference(final Object original, final Object substitute) {
        handleObsolete();
        return expressionBranchNode.substituteReference(original, substitute);
    }

    static final void setAndReadFile_aroundBody0(ScriptNode _this, File file, JoinPoint jp) {
        // The order matters: readFile reads scriptFile, so the file must be set first.
        _this.setFile(file);
        _this.readFile();
    }

    static final void setType_aroundBody2(ScriptNode _this, Type type, JoinPoint jp) {
        _this.type = type;
        _this.textHasChanged();
    }

    static final void setExpression_aroundBody4(ScriptNode _this,
            ExpressionBranchNode expressionBranchNode, JoinPoint jp) {
        // Skips the assignment and the change notification when the new expression equals the
        // current one.
        if (!EqualsUtil.equals(_this.expressionBranchNode, expressionBranchNode)) {
            _this.expressionBranchNode = expressionBranchNode;
            _this.textHasChanged();
        }
    }

    // inner advice: the undo/redo aspect wrapped inside the entities-change aspect
    static final void setExpression_aroundBody6(ScriptNode _this,
            ExpressionBranchNode expressionBranchNode, JoinPoint jp) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[] {_this, expressionBranchNode, jp};
            aspect.aroundAnnotatedMethod(new ScriptNode$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final void setFile_aroundBody8(ScriptNode _this, File file, JoinPoint jp) {
        _this.scriptFile = file;
        _this.textHasChanged();
    }

    /**
     * The flag is false only when no file is set and the text is empty, as when readFile clears a
     * node with no file. Every other call marks the cache dirty.
     */
    static final void setLoadedFileContents_aroundBody10(ScriptNode _this, String scriptContents,
            JoinPoint jp) {
        if (_this.loadedFileContents == null) {
            _this.loadedFileContents = new StringBuffer();
        }
        // Replaces the entire buffer contents in place, keeping the same buffer instance.
        _this.loadedFileContents.replace(0, _this.loadedFileContents.length(), scriptContents);
        _this.textHasChanged();
        if (_this.scriptFile == null && scriptContents.isEmpty()) {
            _this.setLoadedFileContentHasChanged(false);
        } else {
            _this.setLoadedFileContentHasChanged(true);
        }
    }

    private static void initStaticParts() {
        // Builds one static join point descriptor for each advised method, using the method's
        // name, owner, parameter type and parameter name.
        Factory factory = new Factory("ScriptNode.java", ScriptNode.class);
        setAndReadFileStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setAndReadFile", "gui.program.ScriptNode", "java.io.File", "file", "",
                        "void"), 44);
        setTypeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setType", "gui.program.ScriptNode", "gui.program.ScriptNode$Type", "type",
                        "", "void"), 85);
        setExpressionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setExpression", "gui.program.ScriptNode",
                        "com.ur.view.domain.program.expression.ExpressionBranchNode", "expressionBranchNode", "", "void"), 99);
        setFileStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setFile", "gui.program.ScriptNode", "java.io.File", "file", "", "void"),
                111);
        setLoadedFileContentsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLoadedFileContents", "gui.program.ScriptNode", "java.lang.String",
                        "scriptContents", "", "void"), 128);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites, T is inferred as an unchecked type, so any Throwable passes through
        // without being declared. The method never returns; its return type lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }

}
