/*
 * Adds the variable, geometric feature, subprogram and throw-when-used naming strategies, in that
 * order, to the shared name server taken from the injection builder.
 */
package gui.installation.naming;

import com.ur.injection.Builder;

public class NamingBindingService {
    public static void loadServices(Builder builder) {
        ProgramAndInstallationObjectsNameServer nameServer = builder.get(ProgramAndInstallationObjectsNameServer.class);
        nameServer.addNamingStrategy(builder.get(VariableNamingStrategy.class));
        nameServer.addNamingStrategy(builder.get(GeomFeatureNamingStrategy.class));
        nameServer.addNamingStrategy(builder.get(SubProgramNamingStrategy.class));
        nameServer.addNamingStrategy(builder.get(ThrowWhenUsedNamingStrategy.class));
    }

}
