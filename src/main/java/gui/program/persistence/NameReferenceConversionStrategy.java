/*
 * Persists name references as a single referenced-name attribute. References are rebuilt through
 * the program reference service from that name and the type the reader requires. Three aliases
 * name the pin, TCP and geometry feature reference types.
 */
package gui.program.persistence;

import com.ur.reference.NameReference;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.GeomFeatureReference;
import gui.program.services.PinReference;
import gui.program.services.ProgramReferenceService;
import gui.program.services.TCPReference;

import java.util.HashMap;
import java.util.Map;

public class NameReferenceConversionStrategy extends ConversionStrategyTemplate<NameReference<?>> {
  
  private static final String REFERENCED_NAME_ATTRIBUTE = "referencedName";
  
  private final ProgramReferenceService programReferenceService;
  
  public NameReferenceConversionStrategy(ProgramReferenceService programReferenceService) {
    super(NameReferenceConversionStrategy.<NameReference<?>>castClass(NameReference.class));
    this.programReferenceService = programReferenceService;
  }

  @Override
  public void marshal(NameReference<?> toMarshal, PersistWriter writer) {
    writer.addAttribute(REFERENCED_NAME_ATTRIBUTE, toMarshal.getKey());
  }
  
  @Override
  public NameReference<?> unmarshal(PersistReader reader) {
    // Names are looked up in the order "referencedName", "featureName", then "ioName", and the
    // first non-null value wins, so data holding only featureName still resolves.
    String referencedName = reader.getStringAttribute(REFERENCED_NAME_ATTRIBUTE);
    if (referencedName == null) {
      referencedName = reader.getStringAttribute("featureName");
    }
    if (referencedName == null) {
      referencedName = reader.getStringAttribute("ioName");
    }
    // If all three attributes are absent, null is passed on as the name.
    return getNameReference(reader.getRequiredType(), referencedName);
  }
  
  @Override
  public Map<String, Class<? extends NameReference<?>>> getTypeAliases(boolean forMarshalling) {
    // A new map is built on each call, holding three aliases.
    Map<String, Class<? extends NameReference<?>>> result = new HashMap<>();
    result.put("PinReference", PinReference.class);
    result.put("TCPReference", TCPReference.class);
    result.put("GeomFeatureReference", GeomFeatureReference.class);
    return result;
  }
  
  @SuppressWarnings({"unchecked", "rawtypes"})
  private <T> NameReference<T> getNameReference(Class<?> type, String stringAttribute) {
    // The raw cast lets the service's result be returned as a reference of any requested element
    // type; the compiler cannot check it.
    return (NameReference) programReferenceService.getReference(castClass(type), stringAttribute);
  }

  @SuppressWarnings("unchecked")
  private static <T> Class<T> castClass(Class<?> aClass) {
    // Unchecked cast with no runtime check, so a mismatch would surface only where the value is
    // used.
    return (Class<T>) aClass;
  }
}
