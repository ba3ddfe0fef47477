/*
 * Contract for objects that record, report and clear a script error tied to a script position.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

public interface ScriptErrorGenerator {
    void setScriptError(ScriptWriter.ScriptPosition pos);

    ScriptError getScriptError();

    boolean hasScriptError();

    void clearScriptError();
}
