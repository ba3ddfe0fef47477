/*
 * Maps a folder program node to and from persisted form under the element alias "Folder". Its name
 * and keep-hidden flag are stored as two attributes, and reading starts from a folder made by the
 * entity factory with its default children removed.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.FolderNode;

import java.util.Collections;
import java.util.Map;

public class FolderNodeConversionStrategy extends ProgramNodeConversionStrategyBase<FolderNode>
{

  /**
   * writeToAttributes and readFromAttributes both use these attribute keys, so renaming either one
   * stops programs saved with the old key from loading their name or flag.
   */
  private static final String NAME = "name";
  private static final String KEEP_HIDDEN = "keepHidden";

  private final EntityFactory entityFactory;

  public FolderNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(FolderNode.class);
    this.entityFactory = entityFactory;
  }


  @Override public void writeToAttributes(FolderNode node, PersistWriter writer)
  {
    writer.addAttribute(NAME, node.getName());
    writer.addAttribute(KEEP_HIDDEN, node.getKeepHidden());
  }

  @Override protected FolderNode createNode(PersistReader reader)
  {
    // drop the children the entity factory adds, they are read from the persisted data
    FolderNode result = entityFactory.createFolderNode();
    result.removeAllChildren();
    return result;
  }

  @Override public void readFromAttributes(FolderNode node, PersistReader reader)
  {
    node.setName(reader.getStringAttribute(NAME));
    node.setKeepHidden(reader.getBooleanAttribute(KEEP_HIDDEN));
  }

  /**
   * The same single alias is returned whether marshalling or not, so "Folder" is both the name
   * written and the name accepted on read.
   */
  public Map<String, Class<? extends FolderNode>> getTypeAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("Folder", FolderNode.class);
  }
}
