/*
 * Converts references to installation variables by name. Writing stores the name in a "name"
 * attribute. Reading also accepts a "variableName" attribute and resolves the name through the
 * ProgramReferenceService, so the reference comes from the service and is not built here.
 */
package gui.program.persistence;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.InstallationVariableReference;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

public class InstallationVariableConversionStrategy extends ConversionStrategyTemplate<InstallationVariableReference>
{
    private final ProgramReferenceService programReferenceService;

    public InstallationVariableConversionStrategy(ProgramReferenceService programReferenceService)
    {
        super(InstallationVariableReference.class);
        this.programReferenceService = programReferenceService;
    }

    @Override
    public boolean canUnmarshalFrom(PersistReader reader)
    {
        // Either name attribute is enough, but an element that also carries
        // "prefersPersistentValue" is not claimed, leaving it to another strategy.
        if ((reader.getStringAttribute("name") != null || reader.getStringAttribute("variableName") != null)
                && reader.getStringAttribute("prefersPersistentValue") == null)
        {
            return true;
        }
        return false;
    }

    @Override
    public void marshal(final InstallationVariableReference variable, final PersistWriter out)
    {
        // Only "name" is ever written; "variableName" is accepted solely when reading.
        out.addAttribute("name", variable.getName());
    }

    @Override
    public InstallationVariableReference unmarshal(final PersistReader in)
    {
        String name = in.getStringAttribute("name");
        // When "name" is absent the other attribute is used. With neither attribute, null is
        // passed to the service, which canUnmarshalFrom would have rejected.
        if(name == null)
        {
            name = in.getStringAttribute("variableName");
        }
        return programReferenceService.getInstallationVariableReference(name);
    }

    @Override
    public Map<String, Class<? extends InstallationVariableReference>> getClassAliases(boolean forMarshalling)
    {
        return Collections.singletonMap("InstallationVariable", InstallationVariableReference.class);
    }
}
