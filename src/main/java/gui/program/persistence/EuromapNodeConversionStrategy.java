/*
 * Persists the whole family of Euromap 67 nodes through one strategy. The alias map ties seven
 * persisted names to concrete node classes, and createNode asks the factory for an instance of the
 * type the reader requires. Every such node stores its enabled steps as a boolean array attribute,
 * and only nodes that are a CorePullersNode also store a core-pullers count. Reading mirrors
 * writing step for step, so the instanceof checks on both sides must stay in agreement.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.euromap67.CorePullersInNode;
import gui.program.euromap67.CorePullersNode;
import gui.program.euromap67.CorePullersOutNode;
import gui.program.euromap67.EjectorBackNode;
import gui.program.euromap67.EjectorForwardNode;
import gui.program.euromap67.Euromap67Interface;
import gui.program.euromap67.FreeToMouldNode;
import gui.program.euromap67.StartupCheckNode;
import gui.program.euromap67.WaitForItemNode;

import java.util.HashMap;
import java.util.Map;

public class EuromapNodeConversionStrategy extends ProgramNodeConversionStrategyBase<Euromap67Interface>
{
   public EuromapNodeConversionStrategy( final EntityFactory entityFactory )
   {
      super( Euromap67Interface.class );
      this.entityFactory = entityFactory;
   }

   @Override
   public void writeToAttributes( final Euromap67Interface node, final PersistWriter writer )
   {
      writeStepsEnabled( node, writer );
      writeCorePullers( node, writer );
   }

   @Override
   protected Euromap67Interface createNode( final PersistReader reader )
   {
      // The concrete class comes from the reader's required type rather than being fixed here.
      // That lets one strategy build every class named in the alias map.
      return entityFactory.createEuromapNode( reader.getRequiredType() );
   }

   @Override
   public void readFromAttributes( final Euromap67Interface node, final PersistReader reader )
   {
      readStepsEnabled( node, reader );
      readCorePullers( node, reader );
   }

   @Override
   public Map<String, Class<? extends Euromap67Interface>> getTypeAliases( final boolean forMarshalling )
   {
      // The same aliases serve both directions. The map is rebuilt on every call, with one entry
      // per concrete node class.
      Map<String, Class<? extends Euromap67Interface>> result = new HashMap<>();
      result.put( "CorePullersIn", CorePullersInNode.class );
      result.put( "CorePullersOut", CorePullersOutNode.class );
      result.put( "EjectorBack", EjectorBackNode.class );
      result.put( "EjectorForward", EjectorForwardNode.class );
      result.put( "FreeToMould", FreeToMouldNode.class );
      result.put( "StartupCheck", StartupCheckNode.class );
      result.put( "WaitForItem", WaitForItemNode.class );
      return result;
   }

   private void writeStepsEnabled( final Euromap67Interface node, final PersistWriter writer )
   {
      // The whole array is one attribute, and its length is whatever the node reports.
      writer.addAttribute( STEPS_ENABLED_ATTRIBUTE, node.getStepsEnabled() );
   }

   private void readStepsEnabled( final Euromap67Interface node, final PersistReader reader )
   {
      node.setStepsEnabled( reader.getBooleanArrayAttribute( STEPS_ENABLED_ATTRIBUTE ) );
   }

   private void writeCorePullers( final Euromap67Interface node, final PersistWriter writer )
   {
      // Nodes that are not core-puller nodes get no count attribute. readCorePullers skips them
      // with the same test.
      if ( node instanceof CorePullersNode )
      {
         final CorePullersNode corePullersNode = (CorePullersNode)node;
         writer.addAttribute( CORE_PULLERS_NUMBER_ATTRIBUTE, corePullersNode.getCorePullersNumber() );
      }
   }

   private void readCorePullers( final Euromap67Interface node, final PersistReader reader )
   {
      if ( node instanceof CorePullersNode )
      {
         final CorePullersNode corePullersNode = (CorePullersNode)node;
         // For core-puller nodes the count is read with no presence test, unlike the optional
         // attributes read with a null check elsewhere.
         corePullersNode.setCorePullersNumber( reader.getIntegerAttribute( CORE_PULLERS_NUMBER_ATTRIBUTE ) );
      }
   }

   private static final String STEPS_ENABLED_ATTRIBUTE = "stepsEnabled";
   private static final String CORE_PULLERS_NUMBER_ATTRIBUTE = "corePullersNumber";

   private final EntityFactory entityFactory;
}
