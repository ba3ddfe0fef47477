/*
 * Holds both an insert-before and an insert-after strategy, and forwards every insert call to
 * whichever one is active. Callers can therefore switch placement mode through the selector
 * methods without holding either strategy. The mode starts as insert-below and stays until it is
 * changed. Because the class is annotated @Singleton, that mode is shared by every injection point
 * the injector serves with this instance.
 */
package gui.polyscope.program.impl;

import gui.polyscope.program.InsertNodeStrategy;
import gui.polyscope.program.InsertionStrategySelector;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InsertionSelectionStrategyImpl implements InsertNodeStrategy, InsertionStrategySelector {

    
    private InsertNodeStrategy.BeforePlacementStrategy aboveStrategy;
    private InsertNodeStrategy.AfterPlacementStrategy belowStrategy;
    /**
     * Always one of the two injected strategies. It starts as the after strategy.
     */
    private InsertNodeStrategy active;
    
    @Inject
    
    public InsertionSelectionStrategyImpl(BeforePlacementStrategy before, AfterPlacementStrategy after) {
        aboveStrategy = before;
        belowStrategy = after;
        active = after;
    }
 
    @Override
    public void setInsertAboveStrategy() {
        active= aboveStrategy;
    }

    @Override
    public void setInsertBelowStrategy() {
        active = belowStrategy;
    }
    
    @Override
    public InsertNodeStrategy getStrategy() {
        return active;
    }
    
    @Override
    public boolean insert(ProgramNode toInsert, ProgramNode pivot) {
        return active.insert(toInsert, pivot);
    }
    
    @Override
    public boolean insertChild(ProgramNode toInsert, ProgramNode parent, int index) {
        return active.insertChild(toInsert, parent, index);
    }

    @Override
    public boolean isInsertAboveStrategy() {
        // This compares references: it is true only when active is the injected before strategy.
        // If both constructor arguments were the same object, it would report true in either mode.
        if (active == aboveStrategy) {
            return true;
        }
        return false;
    }
}
