/*
 * In-memory naming service that keeps a map from each name to the list of entities registered
 * under it. Registration, deregistration, explicit naming and renames all write to that map, and
 * the name queries read from it. The entity class argument is ignored everywhere, and listener and
 * reserved-name calls do nothing. Unique names are built by stripping trailing digits and
 * underscores, then appending "_" and a counter that is shared across calls.
 */
package gui.installation;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.domain.services.NamingService;
import com.ur.domain.services.NamingServiceListener;
import com.ur.lang.MapOfIdentityLists;
import com.ur.lang.NamingUtils;
import com.ur.polyscope.viewfacade.NamedEntity;

import java.util.List;

public class DummyNamingService implements NamingService {
  /**
   * Shared by every makeUniqueName call. It only grows, except when a stripped trailing number
   * overwrites it.
   */
  private int counter = 0;
  private final MapOfIdentityLists<String, NamedEntity> nameToEntities = new MapOfIdentityLists<String, NamedEntity>();

  public void addListener(NamingServiceListener l) { }
  public void removeListener(NamingServiceListener l) { }

  public void setNameOfEntity(NamedEntity entity, String name) {
    nameToEntities.put(name, entity);
  }

  public String toVariableName(String name) {
    // Only spaces are replaced, after trimming; for example "  my point " becomes "my_point".
    return name.trim().replace(" ", "_");
  }

  public boolean isReservedName(String name) {
    return false;
  }

  public boolean isNameUsed(Class<? extends NamedEntity> entityClass, String name) {
    // True whenever the name is a key of the map, whatever entity class is asked about.
    return nameToEntities.keySet().contains(name);
  }

  private String makeUniqueName(String name) {
    // A name with no stored entities is returned unchanged, and the counter is left as it is.
    if(nameToEntities.get(name).isEmpty()) {
      return name;
    }
    // Worked case: "Point_3" is taken, so the digits "3" are stripped and the counter is set to 3.
    // The underscore is then stripped, leaving "Point", and the loop tries "Point_4", "Point_5"
    // and so on until one has no entities.
    name = stripNumbersOffEndOfName(name);
    name = stripUnderscoreOffEndOfName(name);
    String uniqueName;
    do {
      uniqueName = name + "_" + (++counter);
    } while(!nameToEntities.get(uniqueName).isEmpty());
    return uniqueName;
  }

  public String makeUniqueName(Class<? extends NamedEntity> entityClass, String name) {
    return makeUniqueName(name);
  }

  private String stripNumbersOffEndOfName(String originalName) {
    // If digits are stripped, counter is replaced with the number they form.
    String digits = "";
    // Digits are collected from the right, so "Pt12" yields the digits "12" and leaves "Pt".
    while(Character.isDigit(originalName.charAt(originalName.length()-1))) {
      digits = originalName.charAt(originalName.length()-1) + digits;
      originalName = originalName.substring(0, originalName.length() - 1);
    }
    if(!digits.isEmpty()) {
      counter = Integer.parseInt(digits);
    }
    return originalName;
  }
  private String stripUnderscoreOffEndOfName(String originalName) {
    while (originalName.endsWith("_")) {
      originalName = originalName.substring(0, originalName.length() - 1);
    }
    return originalName;
  }

  public String makeUniqueName(Class<? extends NamedEntity> entityClass, String name,
      NamedEntityCollection currentlyUsedNames) {
    return makeUniqueName(name);
  }

  public boolean isNameValid(Class<? extends NamedEntity> entityClass, String name) {
    return NamingUtils.isNameValid(name, 15);
  }

  public int maxNameLength(Class<? extends NamedEntity> entityClass) {
    return 16;
  }

  public void registerNamedEntity(NamedEntity entity) {
    nameToEntities.put(entity.getName(), entity);
  }

  public void registerNamedEntities(NamedEntityCollection collection) {
    for(NamedEntity each : collection.getFilteredCollection()) {
      registerNamedEntity(each);
    }
  }

  public void deregisterNamedEntity(NamedEntity entity) {
    nameToEntities.remove(entity.getName(), entity);
  }

  public void deregisterNamedEntities(NamedEntityCollection collection) {
    for(NamedEntity each : collection.getFilteredCollection()) {
      deregisterNamedEntity(each);
    }
  }

  public void updateName(NamedEntity entity, String oldName, String newName) {
    // The entity is removed from the old name first. It is added under the new name only if it is
    // not already there, so repeated calls do not store duplicates.
    nameToEntities.remove(oldName, entity);
    if(!nameToEntities.contains(newName, entity)) {
      nameToEntities.put(newName, entity);
    }
  }

  public List<NamedEntity> getEntitiesWithName(String name) {
    return nameToEntities.get(name);
  }

  public NamedEntityCollection getAllEntities() {
    // Wraps every stored entity, across all names, in a new collection.
    return new NamedEntityCollection(nameToEntities.allValues());
  }

  public void addReservedName(String name) { }

  public List<NamedEntity> getAllVariableNamedEntities() {
    return this.nameToEntities.allValues();
  }
}
