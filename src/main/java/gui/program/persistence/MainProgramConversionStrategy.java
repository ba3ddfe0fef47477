/*
 * Persists the main program node, whose only stored setting is the run-only-once flag, kept as a
 * boolean attribute; nodes are built by the entity factory and emptied of children before reading.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.MainProgram;

import java.util.Collections;
import java.util.Map;

public class MainProgramConversionStrategy extends ProgramNodeConversionStrategyBase<MainProgram> {

  private static final String RUN_ONLY_ONCE = "runOnlyOnce";
  private final EntityFactory entityFactory;
  
  public MainProgramConversionStrategy(EntityFactory entityFactory) {
    super(MainProgram.class);
    this.entityFactory = entityFactory;
  }

  @Override
  protected MainProgram createNode(PersistReader reader) {
    MainProgram result = entityFactory.createMainProgram();
    // Clears factory-created children so only restored children end up under the program.
    result.removeAllChildren();
    return result;
  }
  
  @Override
  public void writeToAttributes(MainProgram mainProgram, PersistWriter writer) {
    writer.addAttribute(RUN_ONLY_ONCE, mainProgram.getRunOnlyOnce());
  }
  
  @Override
  public void readFromAttributes(MainProgram mainProgram, PersistReader reader) {
    mainProgram.setRunOnlyOnce(reader.getBooleanAttribute(RUN_ONLY_ONCE));
  }

  @Override
  public Map<String, Class<? extends MainProgram>> getTypeAliases(boolean forMarshalling) {
    // Stored main programs are identified by the name "MainProgram".
    return Collections.singletonMap("MainProgram", MainProgram.class);
  }
}
