/*
 * Persists a direction node's optional stop conditions together with its variable. A distance stop
 * is written as the stopDistance attribute only when it is enabled, and the attribute's presence
 * turns that stop back on when read. Likewise, the stopExpression child exists only for expression
 * stops, and reading it switches them on. The variable child is always written. Disabled
 * conditions leave no trace, and reading never clears a flag, so such a node keeps the factory
 * defaults for those conditions.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.DirectionNode;
import gui.program.EntityFactory;
import gui.program.ProgramVariable;

import java.util.Collections;
import java.util.Map;

public class DirectionNodeConversionStrategy extends ProgramNodeConversionStrategyBase<DirectionNode>
{
   public DirectionNodeConversionStrategy( final EntityFactory entityFactory )
   {
      super( DirectionNode.class );
      this.entityFactory = entityFactory;
   }

   @Override
   public void writeToAttributes( final DirectionNode node, final PersistWriter writer )
   {
      // Attribute presence encodes the flag. For example, an enabled stop with a maximum distance
      // of 0.5 writes stopDistance=0.5, while a disabled stop writes nothing.
      if ( node.isStopAtDistance() )
         writer.addAttribute( STOP_DISTANCE, node.getMaxDistance() );
   }

   @Override
   public void writeToChildNodes( final DirectionNode node, final PersistWriter writer )
   {
      // The expression is written only when the expression stop is on. The variable below is
      // written in every case.
      if ( node.isStopAtExpression() )
         writer.writeNodeWithValue( STOP_EXPRESSION, node.getExpression() );
      writer.writeNodeWithValue( VARIABLE, node.getVariable() );
   }

   @Override
   protected DirectionNode createNode( final PersistReader reader )
   {
      return entityFactory.createDirectionNode();
   }

   @Override
   public void readFromAttributes( final DirectionNode node, final PersistReader reader )
   {
      // The attribute is tested as a string first, so its absence is detected before any parse as
      // a double is attempted.
      if ( reader.getStringAttribute( STOP_DISTANCE ) != null )
      {
         node.setStopAtDistance( true );
         node.setMaxDistance( reader.getDoubleAttribute( STOP_DISTANCE ) );
      }
   }

   @Override
   public boolean tryReadFromChildNode( final DirectionNode node, final PersistReader reader )
   {
      final String nodeName = reader.getNodeName();
      // The stop-at-expression flag is not persisted on its own, so meeting the expression child
      // is what sets it.
      if ( EqualsUtil.equals( STOP_EXPRESSION, nodeName ) )
      {
         node.setStopAtExpression( true );
         node.setExpression( reader.convertContainedValue( ExpressionBranchNode.class ) );
      }
      else if ( EqualsUtil.equals( VARIABLE, nodeName ) )
         node.setVariable( reader.convertContainedValue( ProgramVariable.class ) );
      else
         return false;
      return true;
   }

   @Override
   public Map<String, Class<? extends DirectionNode>> getTypeAliases( final boolean forMarshalling )
   {
      return Collections.singletonMap( "Direction", DirectionNode.class );
   }

   private static final String STOP_DISTANCE = "stopDistance";
   private static final String STOP_EXPRESSION = "stopExpression";
   private static final String VARIABLE = "variable";

   /**
    * Supplies the node that reading fills in.
    */
   private final EntityFactory entityFactory;
}
