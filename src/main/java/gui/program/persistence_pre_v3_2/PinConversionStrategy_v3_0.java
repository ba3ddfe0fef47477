/*
 * Reads pin references from programs in the older persistence format that carry no ioName
 * attribute. unmarshal searches the element's children for the pin name. The name may sit in an
 * installationNameReference child, in a name child nested under signal, or in a name child
 * directly under the reference. The name is then translated through a reverse table, built once at
 * class load from a bundled properties resource, and the reference service resolves the result.
 * Type aliases map two old class names to PinReference when reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.PinReference;
import gui.program.services.ProgramReferenceService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinConversionStrategy_v3_0 extends ConversionStrategyTemplate<PinReference> {
    //~ Static fields/initializers ...................................................................................................................

    public static final Map<String, String> INVERSE_EUROMAP_SIGNAL_TRANSLATIONS = Collections.unmodifiableMap(makeInverseTranslations());

    //~ Instance fields ..............................................................................................................................

    private final ProgramReferenceService programReferenceService;

    //~ Constructors .................................................................................................................................

    /**
     * Constructor with dependency injection
     *
     * @param programReferenceService
     */
    public PinConversionStrategy_v3_0(ProgramReferenceService programReferenceService) {
        super(PinReference.class);
        this.programReferenceService = programReferenceService;
    }

    //~ Methods ......................................................................................................................................

    @Override public boolean canUnmarshalFrom(PersistReader reader) {
        // Accepts only elements without an ioName attribute; PinConversionStrategy_v3_1 accepts
        // exactly the ones that have it.
        if (reader.getStringAttribute("ioName") == null) {
            return true;
        }
        // else let later strategies do the work
        return false;
    }

    @Override public void marshal(PinReference toMarshal, PersistWriter writer) {
    }

    @Override public PinReference unmarshal(PersistReader reader) {
        String ioName = null;
        // The search stops at the first child that yields a name; children with other names are
        // skipped.
        while (reader.hasMoreNodes() && (ioName == null)) {
            reader.moveToChildNode();

            String nodeName = reader.getNodeName();
            if (EqualsUtil.equals(nodeName, "installationNameReference")) {
                ioName = reader.getStringValue();
            }
            else if (EqualsUtil.equals(nodeName, "signal")) {
                // <signal>
                //     <name class="java.lang.String">general2017_ActiveProgram</name>
                // </signal>
                while (reader.hasMoreNodes() && (ioName == null)) {
                    // Inside signal the reader steps into each child and back out, so the outer
                    // moveToParentNode below then leaves signal itself.
                    reader.moveToChildNode();

                    if (EqualsUtil.equals("name", reader.getNodeName())) {
                        ioName = reader.getStringValue();
                    }

                    reader.moveToParentNode();
                }
            }
            else if (EqualsUtil.equals(nodeName, "name")) {
                // name stored directly under the reference
                ioName = reader.getStringValue();
            }

            // Leaves the current child, so the next hasMoreNodes check is made on the reference
            // element.
            reader.moveToParentNode();
        }

        // A name found in the table is replaced by the key it was listed under, so text quoted
        // under key K resolves as K; any other name is passed on unchanged.
        String inverseTranslation = INVERSE_EUROMAP_SIGNAL_TRANSLATIONS.get(ioName);
        return programReferenceService.getPinReference(inverseTranslation == null ? ioName : inverseTranslation);
    }

    @Override public Map<String, Class<? extends PinReference>> getTypeAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }

        Map<String, Class<? extends PinReference>> result = new HashMap<>();
        // Two old class names are aliased to PinReference for reading; marshalling gets an empty
        // map.
        result.put("gui.program.ModbusSignalProgramReference", PinReference.class);
        result.put("gui.installation.EuromapSignal", PinReference.class);

        return result;
    }

    public static Map<String, String> makeInverseTranslations() {
        Properties euromapSignalNames = new Properties();
        // The resource is read as UTF-8 from this class's package. If reading fails, the error is
        // logged and the table is built from whatever was loaded, possibly nothing.
        try (InputStreamReader resourceReader =
                new InputStreamReader(PinConversionStrategy_v3_0.class.getResourceAsStream("euromap_signal_names.properties"), "UTF-8")) {
            euromapSignalNames.load(resourceReader);
        }
        catch (IOException e) {
            Log.error("Cannot load resource for deserializing programs saved before software version 3.2", e);
        }

        Map<String, String> result = new HashMap<>();
        // Matches each double-quoted run of text and captures what lies between the quotes; empty
        // quotes capture an empty string.
        Pattern translationPattern = Pattern.compile("\"([^\"]*)\"");

        for (String key : euromapSignalNames.stringPropertyNames()) {
            Matcher matcher = translationPattern.matcher(euromapSignalNames.getProperty(key));
            // Every quoted text in a value maps back to its key, so a value holding "A" and "B"
            // under key K gives A to K and B to K; if two keys quote the same text, the key
            // processed last wins.
            while (matcher.find()) {
                result.put(matcher.group(1), key);
            }
        }

        return result;
    }
}
