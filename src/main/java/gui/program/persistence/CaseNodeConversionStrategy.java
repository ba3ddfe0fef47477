/*
 * Persists a case node's integer case value as the caseValue attribute and restores it on reading.
 * A node for reading is built by the factory with a placeholder value of 0 and its children
 * cleared. readFromAttributes then overwrites that value.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.CaseNode;
import gui.program.EntityFactory;

import java.util.Collections;
import java.util.Map;

public class CaseNodeConversionStrategy extends ProgramNodeConversionStrategyBase<CaseNode>
{
   public CaseNodeConversionStrategy( final EntityFactory entityFactory )
   {
      super( CaseNode.class );
      this.entityFactory = entityFactory;
   }

   @Override
   public void writeToAttributes( final CaseNode node, final PersistWriter writer )
   {
      writer.addAttribute( CASE_VALUE, node.getCaseValue() );
   }

   @Override
   protected CaseNode createNode( final PersistReader reader )
   {
      final CaseNode result = entityFactory.createCase( 0 );
      // The factory's default child would otherwise sit alongside the children restored from the
      // persisted data.
      result.removeAllChildren();//remove the default child node we get from the factory
      return result;
   }

   @Override
   public void readFromAttributes( final CaseNode node, final PersistReader reader )
   {
      // The value is read as an integer, replacing the 0 passed to the factory in createNode.
      node.setCaseValue( reader.getIntegerAttribute( CASE_VALUE ) );
   }

   @Override
   public Map<String, Class<? extends CaseNode>> getTypeAliases( final boolean forMarshalling )
   {
      return Collections.singletonMap( "Case", CaseNode.class );
   }

   private static final String CASE_VALUE = "caseValue";

   private final EntityFactory entityFactory;
}
