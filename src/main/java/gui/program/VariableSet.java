/*
 * Sorted set of variables ordered by name through EqualsUtil.compare, so two variables with the
 * same name count as one and the later add is rejected.
 */
package gui.program;

import com.ur.lang.EqualsUtil;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

public class VariableSet extends TreeSet<Variable> {

    private static class VariableComparator implements Comparator<Variable> {

        @Override
        public int compare(Variable arg0, Variable arg1) {
            return EqualsUtil.compare(arg0.getName(), arg1.getName());
        }
    }

    public VariableSet(Iterable<Variable> variables) {
        this();

        // Adds in iteration order, so among inputs that share a name the first one is kept.
        for (Variable each : variables) {
            add(each);
        }
    }

    /**
     * Creates a variable set.
     *
     */
    public VariableSet() {
        super(new VariableComparator());
    }
    
    /**
     * Linear scan using String.equals on each variable's name; returns null when no variable
     * matches.
     */
    public Variable getVarWithName(String nameOfVar) {
        Iterator<Variable> iter = iterator();
        Variable var = null;
        while (iter.hasNext()) {
            Variable each = iter.next();

            if (each.getName().equals(nameOfVar)) {
                var = each;
                break;
            }
        }
        
        return var;
    }

}
