/*
 * Persists placeholder nodes under the alias "Placeholder", building each one from the entity
 * factory as is. No attributes or child nodes of its own are written or read here.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.EntityFactory;
import gui.program.PlaceholderNode;

import java.util.Collections;
import java.util.Map;

public class PlaceholderNodeConversionStrategy extends ProgramNodeConversionStrategyBase<PlaceholderNode> {

  private final EntityFactory entityFactory;

  public PlaceholderNodeConversionStrategy(EntityFactory entityFactory) {
    super(PlaceholderNode.class);
    this.entityFactory = entityFactory;
  }
  
  @Override
  protected PlaceholderNode createNode(PersistReader reader) {
    return entityFactory.createPlaceholderNode(); 
  }

  @Override
  public Map<String, Class<? extends PlaceholderNode>> getTypeAliases(boolean forMarshalling) {
    return Collections.singletonMap("Placeholder", PlaceholderNode.class); 
  }
}
