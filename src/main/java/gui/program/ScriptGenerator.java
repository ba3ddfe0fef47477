/*
 * Script-error generator that also writes opening and closing code to a script writer.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;

public interface ScriptGenerator extends ScriptErrorGenerator {

    void scriptBegin(ScriptWriter writer);

    void scriptEnd(ScriptWriter writer);
}
