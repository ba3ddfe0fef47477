/*
 * Builds the combo-box models an expression editor offers: inputs, outputs, variables, poses and
 * functions. Each getter makes a new model from the injected services on every call and puts a
 * localized placeholder first. The one piece of shared state is the tool-communication flag, which
 * starts false, is updated each time the injected recipe emits, and is read by getInputs to filter
 * pins. getPoses also stores the position references it collected in prSet.
 */
package gui.tools.dialogs;

import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.move.PositionReference;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.view.io.IOService;
import com.ur.view.io.Register;

import gui.geom.CameraView;
import gui.installation.RobotInstallationLookupService;
import gui.installation.VariableLookupService;
import gui.installation.services.ProgramLookupService;
import gui.program.Variable;
import gui.program.VariableSet;
import gui.program.WaypointNode;
import gui.tools.ExpressionFunctionComboBoxContent;
import gui.tools.LanguagePack;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;

public class ExpressionContentProvider {

    private IOService ioService;
    private final VariableLookupService variableLookupService;
    private ProgramLookupService programLookupService;
    private RobotInstallationLookupService lookupService;
    private ExpressionFunctionComboBoxContent functionContent;
    /**
     * Replaced on every getPoses call with all position references found in the program tree; no
     * other method reads it.
     */
    private Set<PositionReference> prSet;

    /**
     * Nested class for sorting PositionReferences by name
     */

    private static class ValueComparator implements Comparator<PositionReference> {

        @Override
        public int compare(PositionReference a, PositionReference b) {
            // Orders by name alone, so within a TreeSet two references with the same name would
            // count as one.
            return a.getName().compareTo(b.getName());
        }
    }

    /**
     * Stays false when no recipe is given or until the recipe first delivers a value.
     */
    private boolean toolCommEnabled = false;

    @Inject
    public ExpressionContentProvider(
            IOService ioService,
            VariableLookupService variableLookupService,
            ProgramLookupService programLookupService,
            RobotInstallationLookupService lookupService,
            ExpressionFunctionComboBoxContent functionContent,
            @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe) {
        this.ioService = ioService;
        this.variableLookupService = variableLookupService;
        this.programLookupService = programLookupService;
        this.lookupService = lookupService;
        this.functionContent = functionContent;
        // A null recipe is allowed; the flag then keeps its initial false value.
        if (toolCommInfoRecipe != null) {
            // The recipe is asked to run the consumer on the UI thread, so the flag is written
            // there.
            toolCommInfoRecipe.executeOnUIThread()
                    .forEach(new Consumer<ToolCommInfo>() {
                        @Override
                        public void accept(ToolCommInfo toolCommInfo) {
                            toolCommEnabled = toolCommInfo.isEnabled();
                        }
                    });
        }
    }

    public DefaultComboBoxModel getInputs() {
        // Keep non-register pins and registers with a user defined name.
        Disjunction disjunctionInputs = new Disjunction();
        disjunctionInputs.addFilter(new Predicate.Not(new Predicate.ByType(Register.class)));
        // Example: a plain digital input passes the first branch; a register passes only through
        // the second, when it has a user-defined name.
        disjunctionInputs.addFilter(new Conjunction(new Predicate[]{new Predicate.ByType(Register.class), new IOService.WithUserDefinedName()}));

        // A pin is listed only if both the register rule and the IO service's tool-communication
        // predicate accept it; the predicate gets the flag value at call time, so a later change
        // affects only models built afterwards.
        Predicate<Pin<?>> filter = new Conjunction(new Predicate[]{disjunctionInputs, ioService.getToolCommEnabledPredicate(toolCommEnabled)});

        final DefaultComboBoxModel result = new DefaultComboBoxModel(CollectionUtils.filter(ioService.getAllInputs(), filter).toArray());
        // Inserted at index zero after the model is filled, so the placeholder sits above every
        // pin.
        result.insertElementAt(LanguagePack.getTextResource().tokenInputAbbrev(), 0);
        return result;
    }

    public DefaultComboBoxModel getOutputs() {
        // Keep non-register pins and registers with a user defined name.
        Disjunction disjunctionOutputs = new Disjunction();
        disjunctionOutputs.addFilter(new Predicate.Not(new Predicate.ByType(Register.class)));
        disjunctionOutputs.addFilter(new Conjunction(new Predicate[]{new Predicate.ByType(Register.class), new IOService.WithUserDefinedName()}));

        final DefaultComboBoxModel result = new DefaultComboBoxModel();
        result.insertElementAt(LanguagePack.getTextResource().tokenOutputAbbrev(), 0);

        // Unlike inputs, outputs get no tool-communication filter here.
        for (Object each : CollectionUtils.filter(ioService.getAllOutputs(), (Predicate) disjunctionOutputs)) {
            // Of the pins that pass the register rule, only unassigned ones are added, after the
            // placeholder.
            if (((Pin) each).isUnassigned()) {
                result.addElement(each);
            }
        }
        return result;
    }

    public DefaultComboBoxModel getVariables() {
        final DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(LanguagePack.getTextResource().placeholderVariable());

        // Variables appear in the order the set iterates, with no extra sorting.
        final VariableSet vs = variableLookupService.getAllProgramAndInstallationVariables();
        for (Variable each : vs) {
            model.addElement(each);
        }
        return model;
    }

    public DefaultComboBoxModel getPoses() {
        final DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(LanguagePack.getTextResource().placeholderPose());

// Features: GeomFeatures
        final List<GeomFeature> gfs = lookupService.getInstallation().getAllDefinedGeomFeatures();
        for (GeomFeature gf : gfs) {
            // Undefined features and camera views are left out; the rest keep the order the
            // installation returns.
            if (!gf.isUndefined() && !(gf instanceof CameraView)) {
                model.addElement(gf);
            }
        }

// PositionReferences: (points, expr)
// - omitting the place-holder WaypointNodes
        prSet = programLookupService.getProgramRootNode().findAllPositionReferencesInTree();
        // Keyed by name so that only the first defined reference met for each name is kept; the
        // iteration order of prSet decides which one wins.
        Map<String, PositionReference> uniquePRNameMap = new HashMap();

        for (PositionReference pr : prSet) {
            if (!pr.isUndefined() && !uniquePRNameMap.containsKey(pr.getName())) {
                if (pr instanceof WaypointNode) {
                    WaypointNode wpn = (WaypointNode) pr;
                    // The skip happens before the name is recorded, so a later non-variable
                    // reference with the same name can still claim it.
                    if (wpn.getType() == PositionNodeType.VARIABLE) {
                        // Hide place-holder Waypoint expressions
                        continue;
                    }
                }
                uniquePRNameMap.put(pr.getName(), pr);
            }
        }

        // Names are already unique here, so the set drops nothing and only sorts them by
        // case-sensitive string order.
        Set<PositionReference> sorted_set = new TreeSet(new ValueComparator());
        sorted_set.addAll(uniquePRNameMap.values());

        // Poses follow all geometry features in the model, with the placeholder still first.
        for (PositionReference pr : sorted_set) {
            model.addElement(pr);
        }
        return model;
    }

    public DefaultComboBoxModel getFunctions() {
        // The custom model keeps headings and separators from becoming the selection.
        final DefaultComboBoxModel model = new CustomComboModel();
        model.addElement(LanguagePack.getTextResource().placeholderFunction());

        // Built-in functions.
        for (String element : functionContent.getFunctionNames()) {
            model.addElement(element);
        }

        // URCap functions, each group preceded by its heading.
        Map<ExpressionFunctionComboBoxContent.UrCapHeading, List<String>> urCapVendorFunctionMap = functionContent.getUrCapVendorFunctionMap();
        // Groups appear in the map's iteration order, each heading followed by its function names.
        for (Map.Entry<ExpressionFunctionComboBoxContent.UrCapHeading, List<String>> entry : urCapVendorFunctionMap.entrySet()) {
            model.addElement(entry.getKey());
            for (String function : entry.getValue()) {
                model.addElement(function);
            }
        }

        return model;
    }

    /**
     * An inner class because it reads functionContent to find the separator text.
     */
    private class CustomComboModel extends DefaultComboBoxModel {

        @Override
        public void setSelectedItem(Object anObject) {
            // should not be selected.
            if (anObject instanceof ExpressionFunctionComboBoxContent.UrCapHeading) {
                // Example: clicking a heading leaves whatever was selected before unchanged.
                return;
            }
            // selecting the separator is ignored.
            if (anObject != null && functionContent.getSeparator().equals(anObject.toString())) {
                return;
            }
            // normal behavior.
            super.setSelectedItem(anObject);
        }

    }

}
