/*
 * Holds the installation's variables keyed by name in insertion order, and writes each one as a
 * global in the preamble script. Adding, removing and clearing send InstallationVariablesListener
 * events through EventNotificationService. A PropertyChangeListener registered at construction
 * re-keys a variable when its name property changes, and dispose unregisters it. The modified flag
 * compares the map's current hash with a snapshot taken at clearModifiedState or at the end of a
 * load.
 */
package gui.installation;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import gui.program.EntityFactory;
import gui.program.InstallationVariable;
import gui.tools.LanguagePack;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

public class InstallationVariables
    extends InstallationNode
    implements InstallationComponent {

  public interface InstallationVariablesListener {
    enum Action { Added, Removed, Cleared }
    /**
     * Cleared events pass a null variable.
     */
    void variableChange(InstallationVariable variable, Action action);
  }

  private final Map<String, InstallationVariable> installationVariables = new LinkedHashMap<String, InstallationVariable>();
  /**
   * Because the snapshot is a hash, edits that return the map to an equal state read as
   * unmodified.
   */
  private int unchangedHash = installationVariables.hashCode();
  private final ValidationStrategy expressionResolution;
  private final EntityFactory entityFactory;

  @Inject
  public InstallationVariables(EntityFactory entityFactory){
    // Uses the default expression-value validator for loaded values.
    this(ValidationFactory.getExpressionValueValidator(), entityFactory);
  }

  public InstallationVariables(ValidationStrategy expressionResolution, EntityFactory entityFactory) {
    this.expressionResolution = expressionResolution;
    this.entityFactory = entityFactory;

    EventNotificationService.register(this, PropertyChangeListener.class, new InstallationNameChange());
  }

  public Class<?> getType() {
    return InstallationVariables.class;
  }

  public void dispose() {
    EventNotificationService.unregister(this, PropertyChangeListener.class);
  }

  public boolean isModified() {
    if (unchangedHash != installationVariables.hashCode()) {
      return true;
    } else {
      return false;
    }
  }

  public void clearModifiedState() {
    unchangedHash = installationVariables.hashCode();
  }

  public void clearInstallationVariables(){
    installationVariables.clear();
    fireInstallationVariableChangedEvent(null, InstallationVariablesListener.Action.Cleared);
  }

  public Collection<InstallationVariable> getInstallationVariables(){
    // LinkedHashMap's values view, in insertion order, so it reflects later changes to the map.
    return installationVariables.values();
  }

  public InstallationVariable getInstallationVariableByName(String name){
    return installationVariables.get(name);
  }

  public InstallationVariable addInstallationVariable(String name, String value){
    InstallationVariable installationVariable = entityFactory.createInstallationVariable(name, value);
    // Keyed by the created variable's own name. An existing entry with that name is replaced, and
    // an Added event still fires.
    installationVariables.put(installationVariable.getName(), installationVariable);
    fireInstallationVariableChangedEvent(installationVariable,
        InstallationVariablesListener.Action.Added);
    return installationVariable;
  }

  public InstallationVariable removeInstallationVariable(String name){

    InstallationVariable found = installationVariables.remove(name);

    // No event is sent when the name is unknown.
    if ( found != null )
      fireInstallationVariableChangedEvent(found,InstallationVariablesListener.Action.Removed);

    return found;

  }

  private void fireInstallationVariableChangedEvent(final InstallationVariable source,
                                                   final InstallationVariablesListener.Action event) {
    EventNotificationService.notify(InstallationVariablesListener.class,
        new NotificationStrategy<InstallationVariablesListener>() {
          public void notify(InstallationVariablesListener listener) {
            listener.variableChange(source, event);
          }
        });
  }

  public void loadInstallationVariablesFrom(Properties props){
    // Clearing first sends a Cleared event, and then each property sends an Added event.
    clearInstallationVariables();
    Enumeration<?> e = props.propertyNames();
    while(e.hasMoreElements()) {
      String name = (String)e.nextElement();
      String value = props.getProperty(name);
      if (!expressionResolution.isValid(value)) {
        // A value that fails validation is stored as an empty script string literal.
        value = "\"\""; // replace non-valid
      }
      addInstallationVariable(name, value);
    }
    // Taken after all the adds, so a freshly loaded set reads as unmodified.
    unchangedHash = installationVariables.hashCode();  // set new state
  }

  public String getTypeName() {
    return LanguagePack.getTextResource().installationTabVariables();
  }

  public ScriptWriter generatePreambleScript(ScriptWriter writer) {
    for(InstallationVariable each : getInstallationVariables()) {
      String name = each.getName();
      // Converts the name to its script form before writing the global.
      name = LanguagePack.toScriptCode(name, false);
      writer.globalVariable(name, each.getValue());
    }
    return writer;
  }

  @Override
  public String toString() {
    return installationVariables.values().toString();
  }

  private class InstallationNameChange implements PropertyChangeListener{

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

      if ( evt.getSource() instanceof InstallationVariable ){
        if ( evt.getPropertyName().equalsIgnoreCase("name") ){
          // The entry is removed and re-inserted, so a renamed variable moves to the end of the
          // iteration order.
          installationVariables.remove(evt.getOldValue());
          installationVariables.put((String)evt.getNewValue(),(InstallationVariable)evt.getSource());
        }
      }
    }
  }

}
