package gui.tools;

import com.ur.view.polyscope.ReservedNames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The functions offered in the expression editor's function box: the built-in script functions
 * that give a value, in the order of ReservedNames, and URCap functions grouped under a heading
 * per URCap. The separator entry is shown as a line and cannot be picked.
 */
public class ExpressionFunctionComboBoxContent {

    private static final String SEPARATOR = "--";

    /**
     * Names starting with these give a value, so they can stand in an expression.
     */
    private static final String[] VALUE_FUNCTION_PREFIXES = {"get_", "pose_", "read_", "is_", "socket_read_"};

    private static final List<String> MATH_FUNCTIONS = java.util.Arrays.asList(
            "sqrt", "ceil", "floor", "pow", "sin", "cos", "tan", "asin", "acos", "atan", "atan2", "log", "d2r",
            "r2d", "norm", "random", "point_dist", "interpolate_pose", "rotvec2rpy", "rpy2rotvec",
            "binary_list_to_integer", "integer_to_binary_list", "length");

    /**
     * The heading above the functions of one URCap.
     */
    public static class UrCapHeading {
        private final String title;
        private final String vendor;

        public UrCapHeading(String title, String vendor) {
            this.title = title;
            this.vendor = vendor;
        }

        public String getTitle() {
            return title;
        }

        public String getVendor() {
            return vendor;
        }
    }

    private final List<String> functionNames;
    private final Map<UrCapHeading, List<String>> urCapVendorFunctionMap = new LinkedHashMap<UrCapHeading, List<String>>();

    public ExpressionFunctionComboBoxContent() {
        List<String> names = new ArrayList<String>();
        for (String keyword : ReservedNames.getAllKeywords()) {
            if (isValueFunction(keyword)) {
                names.add(keyword);
            }
        }
        functionNames = Collections.unmodifiableList(names);
    }

    private static boolean isValueFunction(String keyword) {
        if (MATH_FUNCTIONS.contains(keyword)) {
            return true;
        }
        for (String prefix : VALUE_FUNCTION_PREFIXES) {
            if (keyword.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public List<String> getFunctionNames() {
        return functionNames;
    }

    /**
     * URCap functions by the heading of their URCap, in the order the URCaps were added. No URCap
     * adds script functions in this build, so the map is empty.
     */
    public Map<UrCapHeading, List<String>> getUrCapVendorFunctionMap() {
        return urCapVendorFunctionMap;
    }

    public String getSeparator() {
        return SEPARATOR;
    }
}
