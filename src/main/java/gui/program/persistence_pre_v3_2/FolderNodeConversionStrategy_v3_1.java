/*
 * Reads folder program nodes from a persisted program; marshal writes nothing. unmarshal builds
 * each node with a fresh builder. The builder takes an emptied FolderNode from the EntityFactory
 * and copies the folder's name and hidden flag from the element named gui.program.FolderNode.
 * Aliases exist only for reading and map that stored name to FolderNode.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.FolderNode;

import java.util.Collections;
import java.util.Map;

public class FolderNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<FolderNode> {

  private final EntityFactory entityFactory;

  public FolderNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(FolderNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void marshal(FolderNode node, PersistWriter writer) {
    // not needed
  }

  @Override
  public FolderNode unmarshal(PersistReader reader) {
    return new FolderNodeBuilder(reader).buildNode();
  }

  @Override
  public Map<String, Class<? extends FolderNode>> getClassAliases(boolean forMarshalling) {
    if (forMarshalling) {
      return Collections.emptyMap();
    }
    return Collections.singletonMap("gui.program.FolderNode", FolderNode.class);
  }

  private class FolderNodeBuilder extends LegacyProgramNodeBuilder<FolderNode> {
    protected FolderNodeBuilder(PersistReader reader) {
      super(FolderNode.class, reader);
    }

    @Override
    protected FolderNode createNode() {
      FolderNode result = entityFactory.createFolderNode();
      // Children the factory attached are removed before reading, so the folder starts with none.
      result.removeAllChildren();
      return result;
    }

    @Override
    public boolean tryReadFromChildNode(FolderNode node, PersistReader reader) {
      // Elements with any other name return false and are left unhandled by this builder.
      if (!EqualsUtil.equals("gui.program.FolderNode", reader.getNodeName())) {
        return false;
      }
      if (moveToDefaultNode(reader)) {
        while (reader.hasMoreNodes()) {
          reader.moveToChildNode();
          String nodeName = reader.getNodeName();
          // Children may appear in any order; names other than name and keepHidden are visited and
          // ignored.
          if (EqualsUtil.equals("name", nodeName)) {
            node.setName(reader.getStringValue());
          }
          else if (EqualsUtil.equals("keepHidden", nodeName)) {
            node.setKeepHidden(reader.getBooleanValue());
          }
          reader.moveToParentNode();
        }
        moveOutOfDefaultNode(reader);
        return true;
      }
      // A matching element with no default node is still reported as handled, leaving name and
      // hidden flag as created.
      return true;
    }
  }
}
