/*
 * Persists a call-subprogram node purely through one child element, subprogram, which holds the
 * subprogram node to call. There are no attributes, so both attribute methods are empty. Reading
 * converts that child's contained value as a SubProgramNode and sets it as the node to call. Any
 * other child element is declined.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.CallSubProgramNode;
import gui.program.EntityFactory;
import gui.program.SubProgramNode;

import java.util.Collections;
import java.util.Map;

public class CallSubProgramNodeConversionStrategy extends ProgramNodeConversionStrategyBase<CallSubProgramNode>
{
   public CallSubProgramNodeConversionStrategy( final EntityFactory entityFactory )
   {
      super( CallSubProgramNode.class );
      this.entityFactory = entityFactory;
   }

   @Override
   public void writeToAttributes( final CallSubProgramNode node, final PersistWriter writer )
   {
   }

   @Override
   public void writeToChildNodes( final CallSubProgramNode node, final PersistWriter writer )
   {
      // The target is written as the value of a child element rather than an attribute, so its
      // content is converted by whatever handles SubProgramNode values.
      writer.writeNodeWithValue( SUB_PROGRAM_NODE, node.getSubProgramNodeToCall( true ) );
   }

   @Override
   protected CallSubProgramNode createNode( final PersistReader reader )
   {
      return entityFactory.createCallSubProgramNode();
   }

   @Override
   public void readFromAttributes( final CallSubProgramNode result, final PersistReader reader )
   {
   }

   @Override
   public boolean tryReadFromChildNode( final CallSubProgramNode result, final PersistReader reader )
   {
      // Only the subprogram element is claimed; every other element returns false.
      if ( EqualsUtil.equals( SUB_PROGRAM_NODE, reader.getNodeName() ))
      {
         result.setSubProgramNodeToCall( reader.convertContainedValue( SubProgramNode.class ) );
         return true;
      }
      else
         return false;
   }

   @Override
   public Map<String, Class<? extends CallSubProgramNode>> getTypeAliases( final boolean forMarshalling )
   {
      // The single immutable alias CallSubProgram is used in both directions.
      return Collections.singletonMap( "CallSubProgram", CallSubProgramNode.class );
   }

   private static final String SUB_PROGRAM_NODE = "subprogram";

   private final EntityFactory entityFactory;
}
