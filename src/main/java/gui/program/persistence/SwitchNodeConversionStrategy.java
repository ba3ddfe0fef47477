/*
 * Persists a switch node by writing its expression as the only child node; it writes no
 * attributes. Reading takes a switch from the EntityFactory, removes its children, and restores
 * the expression from the child named expression.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SwitchNode;

import java.util.Collections;
import java.util.Map;

public class SwitchNodeConversionStrategy extends ProgramNodeConversionStrategyBase<SwitchNode> {
	private static final String EXPRESSION = "expression";

	private final EntityFactory entityFactory;

	public SwitchNodeConversionStrategy(EntityFactory entityFactory) {
		super(SwitchNode.class);
		this.entityFactory = entityFactory;
	}
	
	@Override
    public void writeToChildNodes(SwitchNode node, PersistWriter writer) {
		writer.writeNodeWithValue(EXPRESSION, node.getExpression());
    }
	
	@Override
    protected SwitchNode createNode(PersistReader reader) {
		final SwitchNode result = entityFactory.createSwitch();
		// Empties the factory-made switch so that the node is filled only from what is read.
		result.removeAllChildren();
		return result;
	}
	
	@Override
    public boolean tryReadFromChildNode(SwitchNode node, PersistReader reader) {
	    final String nodeName = reader.getNodeName();
	    
	    // Any child other than expression returns false, leaving it unconsumed here.
	    if (EqualsUtil.equals(EXPRESSION, nodeName)) {
	    	node.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
	    	return true;
	    }
	    
	    return false;
	}
	
	@Override
	public Map<String, Class<? extends SwitchNode>> getTypeAliases(boolean forMarshalling) { 
		return Collections.singletonMap("Switch", SwitchNode.class); 
	}
}
