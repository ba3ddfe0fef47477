/*
 * Records which script generator wrote which stretch of a generated script, so that positions can
 * be traced back to generators. A generator calls markBeginScript before writing, which appends a
 * pair whose range starts at the writer's current position. It calls markEndScript afterwards,
 * which stamps the end position on the latest pair for that generator. Position lookups return the
 * innermost half-open range that contains the position. Other lookups scan the same list by class
 * simple name, program node id or generator identity, and clear drops every entry.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.controllerinterface.script.ScriptWriter.ScriptPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ScriptGeneratorLookup {

    /**
     * Binds one generator to the range it wrote; the range object itself is filled in later, when
     * updateLast sets its end.
     */
    protected class GeneratorPositionPair {

        protected final ScriptGenerator scriptGenerator;
        protected Range range;

        protected GeneratorPositionPair(ScriptGenerator scriptGenerator, Range range) {
            this.scriptGenerator = scriptGenerator;
            this.range = range;
        }

        protected ScriptGenerator getKey() {
            return scriptGenerator;
        }

        protected Range getValue() {
            return range;
        }
    }

    /**
     * Half-open span of script positions: start is inclusive and next is exclusive, the first
     * position after the generator's output.
     */
    public static class Range {

        private final ScriptPosition start;
        /**
         * Not final because the end is only known once the generator has finished writing.
         */
        private ScriptPosition next;

        /**
         * Used by markBeginScript; next holds a placeholder (0,0) until markEndScript calls
         * updateLast.
         */
        Range(ScriptPosition first) {
            start = first;
            next = new ScriptPosition(0,0);
        }
        
        public Range(ScriptPosition first, ScriptPosition next) {
            start = first;
            this.next = next;
        }
        
        public void updateLast ( ScriptPosition last ) {
            next = last;
        }
        
        public boolean equal ( Range range ) {
            if ( start.equal(range.start) && next.equal(range.next) ) return true;
                return false;
        }
        
        public boolean within ( Range range ) {
            if ( equal(range) ) return false;
            if ( start.largerEqual(range.start) && next.lessEqual(range.next) ) return true;
                return false;
        }
        
        public boolean contains ( ScriptPosition scriptPosition ) {
            if ( start.lessEqual(scriptPosition) && next.larger(scriptPosition) ) return true;
                return false;
        }
        
        public ScriptPosition getStart() {
            return start;
        }
        
        public ScriptPosition getNext() {
            return next;
        }
        
        @Override
        public String toString() {
            return new StringBuilder().append("[").append(start.toString()).append(", ").append(next.toString()).append("]").toString();
        }
        
    }

    /**
     * Kept in insertion order, which the position lookup uses to break ties and markEndScript uses
     * to find the newest open entry.
     */
    List<GeneratorPositionPair> generators = new ArrayList<>();

    public void clear() {
        generators.clear();
    }

    /**
     * Picks the innermost containing range. Suppose outer [1,10) is added before inner [3,5) and
     * we look up position 4. Outer is taken first, then inner replaces it because inner is within
     * outer. With the order reversed, inner stays because outer is not within inner. Returns null
     * when nothing contains the position.
     */
    private GeneratorPositionPair findScriptGeneratorEntry(ScriptPosition originalScriptPosition) {
        ScriptPosition scriptPosition = createLinePositionIfNoColumnValue(originalScriptPosition);
        GeneratorPositionPair best = null;
        
        for (GeneratorPositionPair entry : generators) {
            Range range = entry.getValue();
            if ( range.contains(scriptPosition) ) {
                // Accepting an equal range lets the later-added of two identical ranges win.
                if ( best == null || range.within(best.getValue()) || range.equal(best.getValue()) ) {
                    best = entry;
                }
            }
        }
        return best;
    }
    
    /**
     * A column of 0 is treated as "no column", so the position is rebuilt with the line-only
     * constructor before comparing.
     */
    private ScriptPosition createLinePositionIfNoColumnValue(ScriptPosition scriptPosition) {
        
        return (  scriptPosition.getColumn() == 0 ) ? new ScriptPosition(scriptPosition.getLine()) : scriptPosition;
    }

    public ScriptGenerator findScriptGenerator(ScriptPosition scriptPosition) {
        GeneratorPositionPair entry = findScriptGeneratorEntry(scriptPosition);
        ScriptGenerator best = null;
        if ( entry != null ) best = entry.getKey();
        return best;
    }
    
    public Range findScriptRange(ScriptPosition scriptPosition) {
        GeneratorPositionPair entry = findScriptGeneratorEntry(scriptPosition);
        Range best = null;
        if ( entry != null ) best = entry.getValue();
        return best;
    }

    /**
     * Compares the runtime class's simple name exactly and returns the first match in insertion
     * order, or null.
     */
    public ScriptGenerator findScriptGenerator(String className) {
        ScriptGenerator match = null;
        for (GeneratorPositionPair entry : generators) {
            ScriptGenerator generator = entry.getKey();
            if (generator.getClass().getSimpleName().equals(className)) {
                match = generator;
                break;
            }

        }
        return match;
    }
    
    /**
     * Only ProgramNode entries carry an id; every other generator is skipped. Returns the first
     * node with that id, or null.
     */
    public ScriptGenerator findScriptGenerator ( int id ) {
        ScriptGenerator match = null;
        for ( GeneratorPositionPair entry : generators ) {
            ScriptGenerator generator = entry.getKey();
            if ( ! (generator instanceof ProgramNode) ) continue;
            ProgramNode programNode = (ProgramNode)generator;
            if ( programNode.getId() == id ) {
                match = generator;
                break;
            }
        }
        return match;
    }
    
    /**
     * Matches by reference, not equals, and returns the earliest-added entry's range.
     * markEndScript updates the latest entry instead.
     */
    public Range findScriptGeneratorRange ( ScriptGenerator scriptGenerator ) {
        Range range = null;
        for ( GeneratorPositionPair entry : generators ) {
            if ( entry.getKey() == scriptGenerator ) {
                range = entry.getValue();
                break;
            }
        }
        return range;
    }

    /**
     * The range starts where the writer currently stands; its end stays open until markEndScript
     * is called for the same generator.
     */
    public void markBeginScript(ScriptGenerator scriptGenerator, ScriptWriter scriptWriter) {
        Range range = new Range(scriptWriter.getCurrentPosition());
        generators.add(new GeneratorPositionPair(scriptGenerator, range));
    }

    public void markEndScript(ScriptGenerator scriptGenerator, ScriptWriter scriptWriter) {
        // Walks backwards so that the most recently opened entry for this generator is closed. If
        // no entry matches, nothing changes.
        ListIterator li = generators.listIterator(generators.size());
        while(li.hasPrevious()) {
          GeneratorPositionPair gpp = (GeneratorPositionPair)li.previous();
          if ( gpp.getKey() == scriptGenerator ) {
              gpp.getValue().updateLast(scriptWriter.getCurrentPosition());
              break;
          }
        }
    }

}
