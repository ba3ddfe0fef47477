/*
 * Converts an anchored-sequence program node to and from the persisted tree: the node's name
 * travels as the name attribute, and its anchor waypoint travels as the anchorWaypoint child
 * element. New nodes come from the injected EntityFactory. readFromAttributes and
 * tryReadFromChildNode undo what the two write methods produce. The waypoint is read by converting
 * the child's contained value as a WaypointNode.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.WaypointNode;

import java.util.Collections;
import java.util.Map;

public class AnchoredSequenceNodeConversionStrategy extends ProgramNodeConversionStrategyBase<AnchoredSequenceNode>
{
   public AnchoredSequenceNodeConversionStrategy( final EntityFactory entityFactory )
   {
      super( AnchoredSequenceNode.class );
      this.entityFactory = entityFactory;
   }

   @Override
   public void writeToAttributes( final AnchoredSequenceNode node, final PersistWriter writer )
   {
      writer.addAttribute( NAME, node.getName() );
   }

   @Override
   public void writeToChildNodes( final AnchoredSequenceNode node, final PersistWriter writer )
   {
      writer.writeNodeWithValue( ANCHOR_WAYPOINT, node.getAnchorWaypointNode() );
   }

   @Override
   protected AnchoredSequenceNode createNode( final PersistReader reader )
   {
      return entityFactory.createAnchoredSequenceNode();
   }

   @Override
   public void readFromAttributes( final AnchoredSequenceNode node, final PersistReader reader )
   {
      node.setName( reader.getStringAttribute( NAME ) );
   }

   @Override
   public boolean tryReadFromChildNode( final AnchoredSequenceNode node, final PersistReader reader )
   {
      // Any child element other than anchorWaypoint is declined with false, so another reader can
      // handle it. Accepting it here would swallow data that belongs elsewhere.
      if ( !EqualsUtil.equals( ANCHOR_WAYPOINT, reader.getNodeName() ) )
         return false;

      node.setAnchorWaypointNode( reader.convertContainedValue( WaypointNode.class ) );

      return true;
   }

   @Override
   public Map<String, Class<? extends AnchoredSequenceNode>> getTypeAliases( final boolean forMarshalling )
   {
      // The same single alias, AnchoredSequence, is returned for marshalling and unmarshalling.
      // Collections.singletonMap yields an immutable map.
      return Collections.singletonMap( "AnchoredSequence", AnchoredSequenceNode.class );
   }

   /**
    * The attribute that carries the node's name.
    */
   private static final String NAME = "name";
   /**
    * The child element whose contained value is the anchor waypoint.
    */
   private static final String ANCHOR_WAYPOINT = "anchorWaypoint";

   private final EntityFactory entityFactory;
}
