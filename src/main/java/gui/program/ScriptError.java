/*
 * Collects labels for one script error in insertion order plus an error flag. The two-argument
 * constructor records a first label and marks an error; addLabel skips null or empty values and
 * never sets the flag; clear resets both.
 */
package gui.program;

import com.ur.lang.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScriptError {

    private final Map<String, String> labelList = new LinkedHashMap<String, String>();
    private boolean error = false;

    public ScriptError() {
    }

    public ScriptError(String nodeType, String name) {
        labelList.put(nodeType, name);
        error  =true;
    }

    public void addLabel(String label, String value) {
        if (!StringUtils.isNullOrEmpty(value))
            labelList.put(label,value);
    }

    public Map<String, String> getLabels() {
        return labelList;
    }

    public boolean hasError() {
        return error;
    }

    public void clear() {
        error = false;
        labelList.clear();
    }

}
