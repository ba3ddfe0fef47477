/*
 * Persists a comment node's text as the comment attribute and restores it on reading. No child
 * elements are written or read here. New nodes for reading come from the factory.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.CommentNode;
import gui.program.EntityFactory;

import java.util.HashMap;
import java.util.Map;

public class CommentNodeConversionStrategy extends ProgramNodeConversionStrategyBase<CommentNode>
{
   public CommentNodeConversionStrategy( final EntityFactory entityFactory )
   {
      super( CommentNode.class );
      this.entityFactory = entityFactory;
   }

   @Override
   public void writeToAttributes( final CommentNode node, final PersistWriter writer )
   {
      writer.addAttribute( COMMENT_ATTRIBUTE, node.getCommentString() );
   }

   @Override
   protected CommentNode createNode( final PersistReader reader )
   {
      return entityFactory.createCommentNode();
   }

   @Override
   public void readFromAttributes( final CommentNode node, final PersistReader reader )
   {
      // No default is substituted: whatever getStringAttribute returns becomes the comment string.
      final String commentString = reader.getStringAttribute( COMMENT_ATTRIBUTE );
      node.setCommentString( commentString );
   }

   @Override
   public Map<String, Class<? extends CommentNode>> getTypeAliases( final boolean forMarshalling )
   {
      // Each call builds a new mutable map holding the single alias Comment.
      Map<String, Class<? extends CommentNode>> result = new HashMap<>();
      result.put( "Comment", CommentNode.class );
      return result;
   }

   /**
    * The attribute name shared by the write and read sides.
    */
   public static final String COMMENT_ATTRIBUTE = "comment";

   private final EntityFactory entityFactory;
}
