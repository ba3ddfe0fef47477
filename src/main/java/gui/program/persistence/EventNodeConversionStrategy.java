/*
 * Persists an event node's condition as the expression child element and restores it by converting
 * that element as an ExpressionBranchNode. No attributes are written or read here. A node for
 * reading comes from the factory with its default child removed first.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.EventNode;

import java.util.Collections;
import java.util.Map;

public class EventNodeConversionStrategy extends ProgramNodeConversionStrategyBase<EventNode>
{
   public EventNodeConversionStrategy( final EntityFactory entityFactory )
   {
      super( EventNode.class );
      this.entityFactory = entityFactory;
   }

   @Override
   public void writeToChildNodes( final EventNode node, final PersistWriter writer )
   {
      writeExpression( node, writer );
   }

   @Override
   protected EventNode createNode( final PersistReader reader )
   {
      final EventNode result = entityFactory.createEventNode();
      // Without this, the factory's default child would remain in addition to whatever is
      // restored.
      result.removeAllChildren();//remove the default child node we get from the factory
      return result;
   }

   @Override
   public boolean tryReadFromChildNode( final EventNode result, final PersistReader reader )
   {
      // Only the expression element is claimed; any other child yields false.
      if ( EqualsUtil.equals( EXPRESSION, reader.getNodeName() ))
      {
         readExpression( reader, result );
         return true;
      }
      else
         return false;
   }

   /**
    * This is called for every event node, and no flag decides whether the expression is written.
    */
   private void writeExpression( final EventNode node, final PersistWriter writer )
   {
      writer.writeNodeWithValue( EXPRESSION, node.getExpression() );
   }

   private void readExpression( final PersistReader reader, final EventNode result )
   {
      final ExpressionBranchNode ebn = reader.convertContainedValue( ExpressionBranchNode.class );
      result.setExpression( ebn );
   }

   @Override
   public Map<String, Class<? extends EventNode>> getTypeAliases( final boolean forMarshalling )
   {
      return Collections.singletonMap( "Event", EventNode.class );
   }

   /**
    * The child element name used by both the write and read helpers.
    */
   private static final String EXPRESSION = "expression";

   private final EntityFactory entityFactory;
}
