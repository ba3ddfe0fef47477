/*
 * Persists a circle-move node's orientation mode as the OrientationMode attribute and parses it
 * back with valueOf on reading. Reading tolerates incomplete data. A missing attribute sets
 * UNCONSTRAINED, and text that names no constant leaves whatever mode the factory-created node
 * already has. canUnmarshalFrom is overridden to accept every element routed to this strategy.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.CircleMoveNode;
import gui.program.EntityFactory;

import java.util.Collections;
import java.util.Map;

public class CircleMoveNodeConversionStrategy extends ProgramNodeConversionStrategyBase<CircleMoveNode>
{
   public CircleMoveNodeConversionStrategy( final EntityFactory entityFactory )
   {
      super( CircleMoveNode.class );
      this.entityFactory = entityFactory;
   }

   @Override
   public boolean canUnmarshalFrom( final PersistReader reader )
   {
      // Accept the node whatever it contains
      return true;
   }

   @Override
   public void writeToAttributes( final CircleMoveNode node, final PersistWriter writer )
   {
      // Reading parses this text with valueOf, so it must match a constant name exactly, including
      // case.
      writer.addAttribute( ORIENTATION_MODE, node.getOrientationMode() );
   }

   @Override
   public void readFromAttributes( final CircleMoveNode circleMoveNode, final PersistReader reader )
   {
      final String stringAttribute = reader.getStringAttribute( ORIENTATION_MODE );
      if ( stringAttribute != null )
      {
         try
         {
            // valueOf throws IllegalArgumentException when no constant matches; for example,
            // "unconstrained" in lower case is rejected and caught below.
            final CircleMoveNode.OrientationMode orientationMode = CircleMoveNode.OrientationMode.valueOf( stringAttribute );
            circleMoveNode.setOrientationMode( orientationMode );
         }
         catch ( IllegalArgumentException e )
         {
            // The attribute can't be mapped to the OrientationMode enum; keep the current mode.
         }
      }
      else
         // Without the attribute the node is treated as OrientationMode.UNCONSTRAINED
         circleMoveNode.setOrientationMode( CircleMoveNode.OrientationMode.UNCONSTRAINED );
   }

   @Override
   protected CircleMoveNode createNode( final PersistReader reader )
   {
      // The node starts empty. Its initial mode is what remains when the stored attribute cannot
      // be parsed.
      return entityFactory.createEmptyCircleMoveNode();
   }

   @Override
   public Map<String, Class<? extends CircleMoveNode>> getTypeAliases( final boolean forMarshalling )
   {
      return Collections.singletonMap( "CircleMove", CircleMoveNode.class );
   }

   private static final String HTML_NAME = "CircleMove";
   private static final String ORIENTATION_MODE = "OrientationMode";

   private final EntityFactory entityFactory;
}
