/*
 * Persists move nodes under the alias "Move", creating each one from the entity factory and
 * clearing its children before stored data is read. No attributes or child nodes of its own are
 * written here.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.EntityFactory;
import gui.program.MoveNode;

import java.util.Collections;
import java.util.Map;

public class MoveNodeConversionStrategy extends ProgramNodeConversionStrategyBase<MoveNode> {
  
  private final EntityFactory entityFactory;

  public MoveNodeConversionStrategy(EntityFactory entityFactory) {
    super(MoveNode.class);
    this.entityFactory = entityFactory;
  }
  
  @Override
  protected MoveNode createNode(PersistReader reader) {
    MoveNode result = entityFactory.createMoveNode();
    result.removeAllChildren();
    return result;
  }

  @Override
  public Map<String, Class<? extends MoveNode>> getTypeAliases(boolean forMarshalling) {
    return Collections.singletonMap("Move", MoveNode.class);
  }
}
