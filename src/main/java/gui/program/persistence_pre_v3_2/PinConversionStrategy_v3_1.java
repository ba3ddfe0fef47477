/*
 * Reads pin references from older programs that store the pin name in an ioName attribute, which
 * the v3_0 strategy declines. unmarshal takes the attribute value and swaps it for its key when it
 * appears in the shared reverse table of PinConversionStrategy_v3_0. It then resolves the
 * resulting name through the reference service. Child nodes are not read.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.PinReference;
import gui.program.services.ProgramReferenceService;

public class PinConversionStrategy_v3_1 extends ConversionStrategyTemplate<PinReference> {
    //~ Static fields/initializers ...................................................................................................................

    public static final String PIN_NAME_ATTRIBUTE = "ioName";

    //~ Instance fields ..............................................................................................................................

    private final ProgramReferenceService programReferenceService;

    //~ Constructors .................................................................................................................................

    /**
     * Constructor with dependency injection
     *
     * @param programReferenceService
     */
    public PinConversionStrategy_v3_1(ProgramReferenceService programReferenceService) {
        super(PinReference.class);
        this.programReferenceService = programReferenceService;
    }

    //~ Methods ......................................................................................................................................

    @Override public boolean canUnmarshalFrom(PersistReader reader) {
        // Accepts exactly the elements that PinConversionStrategy_v3_0 declines, so for any
        // element only one of the two applies.
        if (reader.getStringAttribute(PIN_NAME_ATTRIBUTE) != null) {
            return true;
        }
        // else let later strategies do the work
        return false;
    }

    @Override public void marshal(PinReference toMarshal, PersistWriter writer) {
    }

    @Override public PinReference unmarshal(PersistReader reader) {
        // The name comes from the attribute alone; reading the v3_0 table here initialises that
        // class, and so builds the table, on first use.
        String ioName = reader.getStringAttribute(PIN_NAME_ATTRIBUTE);
        // Map translated Euromap signal names back to their pin names
        String inverseTranslation = PinConversionStrategy_v3_0.INVERSE_EUROMAP_SIGNAL_TRANSLATIONS.get(ioName);

        return programReferenceService.getPinReference(inverseTranslation == null ? ioName : inverseTranslation);
    }
}
