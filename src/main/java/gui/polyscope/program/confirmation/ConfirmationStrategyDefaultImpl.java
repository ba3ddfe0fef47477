/*
 * Combines several strategies so that an edit goes ahead only if every strategy in its list
 * agrees.
 */
package gui.polyscope.program.confirmation;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConfirmationStrategyDefaultImpl implements ConfirmationStrategy {

    private final List<ConfirmationStrategy> rules = new ArrayList<>();

    @Inject
    public ConfirmationStrategyDefaultImpl(EntityFactory entityFactory) {
    }

    @Override
    public boolean confirm(ConfirmationAction action, ProgramNode node, ProgramNode... clipboaard) {
        // Stops at the first strategy that refuses. With an empty list the loop never runs and the
        // edit is allowed.
        for (ConfirmationStrategy rule :rules) {
            if (!rule.confirm(action, node, clipboaard)){
                return false;
            }
        }
        return true;
    }
}
