package gui.program.persistence_pre_v3_2;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.ProgramReferenceService;
import gui.program.services.TCPReference;

import java.util.Collections;
import java.util.Map;

/**
 * Reads TCP references from pre-3.2 files, which name the TCP in the tcpName attribute, as they
 * name features and pins in featureName and ioName.
 */
public class TCPReferenceConversionStrategy_v3_1 extends ConversionStrategyTemplate<TCPReference> {

    public static final String TCP_NAME_ATTRIBUTE = "tcpName";

    private final ProgramReferenceService programReferenceService;

    public TCPReferenceConversionStrategy_v3_1(ProgramReferenceService programReferenceService) {
        super(TCPReference.class);
        this.programReferenceService = programReferenceService;
    }

    /**
     * Chosen only when the tcpName attribute is present; other references are left to the
     * current strategy.
     */
    @Override
    public boolean canUnmarshalFrom(PersistReader reader) {
        return reader.getStringAttribute(TCP_NAME_ATTRIBUTE) != null;
    }

    @Override
    public void marshal(TCPReference toMarshal, PersistWriter writer) {
        // not written in this format
    }

    @Override
    public TCPReference unmarshal(PersistReader reader) {
        return programReferenceService.getTCPReference(reader.getStringAttribute(TCP_NAME_ATTRIBUTE));
    }

    @Override
    public Map<String, Class<? extends TCPReference>> getTypeAliases(boolean forMarshalling) {
        return Collections.<String, Class<? extends TCPReference>>singletonMap("TCPReference", TCPReference.class);
    }
}
