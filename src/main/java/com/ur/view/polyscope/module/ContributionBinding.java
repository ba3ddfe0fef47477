/*
 * Wires URCap contributions in from the OSGi framework at startup. initialize first lets each
 * BindingModule service bind services on the builder. It then starts inactive third-party URCap
 * bundles that do not import core packages. Only after that does it collect InstallationModule and
 * ProgramModule services into the providers taken from the builder. bind maps the provider
 * interfaces to their implementations and registers the installation-clearing hook, and
 * registerContributions runs initialize so that no failure escapes.
 */
package com.ur.view.polyscope.module;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.util.logging.Log;
import com.ur.view.domain.installation.PreCreateInstallation;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class ContributionBinding implements ServicesBinder {

    public static final String BUNDLE_CATEGORY = "Bundle-Category";

    public void initialize(Builder builder, BundleContext context) {

        InstallationContributionsProvider installationProvider = builder.get(InstallationContributionsProvider.class);
        ProgramContributionProvider programProvider = builder.get(ProgramContributionProvider.class);

        // With a null context, nothing is registered, and the providers fetched above stay empty.
        if (context != null) {
            bindContext(context, builder);
            // Bundles are started before the service lookups below, so services registered while
            // these bundles start are included in those lookups.
            startURCapBundles(context);
            try {
                // A null filter matches every registered service of the type.
                for (ServiceReference<InstallationModule> ref : context.getServiceReferences(InstallationModule.class, null)) {
                    InstallationModule module = context.getService(ref);
                    installationProvider.registerModule(module);
                }
            } catch (InvalidSyntaxException e) {
                Log.error("Unexpected OSGi error", e);
            }
            try {
                for (ServiceReference<ProgramModule> serviceReference : context.getServiceReferences(ProgramModule.class, null)) {
                    ProgramModule module = context.getService(serviceReference);
                    programProvider.registerModule(module);
                }
            } catch (InvalidSyntaxException e) {
                Log.error("Unexpected OSGi error", e);
            }
        }
    }

    /**
     * Only non-ACTIVE bundles whose category marks them as URCaps are considered. A start failure
     * is logged and the loop continues with the next bundle.
     */
    private void startURCapBundles(BundleContext context) {
        for (Bundle each : context.getBundles()) {
            if(each.getState() != Bundle.ACTIVE) {
                if (isThirdPartyURCap(each)) {
                    if (!usingURCorePackages(each)) {
                        try {
                            Log.info("Starting URCap: " + each.getSymbolicName());
                            each.start();
                        } catch (BundleException e) {
                            Log.error("Error starting bundle.", e);
                        }
                    } else {
                        // The rejection message uses the Bundle-Name header, not the symbolic name
                        // logged on start.
                        String name = each.getHeaders().get(org.osgi.framework.Constants.BUNDLE_NAME);
                        Log.error("Did not start URCap because it uses core packages: " + name);
                    }
                }
            }
        }
    }

    /**
     * Splits Import-Package on commas and trims each entry. It returns true for an entry starting
     * with gui, or for one starting with com.ur that is neither under com.ur.urcap.api nor
     * prefixed by the bundle's own symbolic name. For example, com.ur.urcap.api.domain passes but
     * com.ur.util is rejected. A bundle with no Import-Package header returns false.
     */
    public static boolean usingURCorePackages(Bundle b) {
        String bundleSymbolicName = b.getHeaders().get(org.osgi.framework.Constants.BUNDLE_SYMBOLICNAME);

        String importHeader = b.getHeaders().get(org.osgi.framework.Constants.IMPORT_PACKAGE);
        if (importHeader == null) {
            return false;
        }
        String[] packages = importHeader.split(",");

        for (String packageName : packages) {
            packageName = packageName.trim();
            if (packageName.startsWith("gui")) {
                return true;
            } else if (packageName.startsWith("com.ur") && !packageName.startsWith("com.ur.urcap.api") && !packageName.startsWith(bundleSymbolicName)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isThirdPartyURCap(Bundle b) {

        boolean isThirdPartyURCap = false;

        if(b != null) {
            String categories = b.getHeaders().get(BUNDLE_CATEGORY);
            // The test is a case-insensitive substring match, so a category value such as "URCap,
            // Tools" qualifies. A missing header means the bundle is not treated as a URCap.
            isThirdPartyURCap = categories != null && categories.toLowerCase().contains("urcap");
        }

        return isThirdPartyURCap;
    }

    /**
     * Threads the builder through each BindingModule in turn, and each module receives the
     * previous module's result.
     */
    private Builder bindContext(BundleContext context, Builder builder) {
        Builder result = builder;
        try {
            for (ServiceReference<BindingModule> ref : context.getServiceReferences(BindingModule.class, null)) {
                BindingModule module = context.getService(ref);
                result = module.bindService(result);
            }
        } catch (InvalidSyntaxException e) {
            Log.error("Unexpected OSGi error", e);
        }
        return result;
    }



    /**
     * Catches Throwable, so any failure while loading contributions, including an Error, is logged
     * instead of reaching the caller.
     */
    public static void registerContributions(Builder builder, BundleContext context) {
        try {
            new ContributionBinding().initialize(builder, context);
        } catch (Throwable e) {
            Log.error("Failed to load contributions for unknown reason", e);
        }
    }

    @Override
    public void load(Builder builder) {
    }

    public void bind(Binder binder) {
        binder.bindToExtensionPoint(PreCreateInstallation.class, ClearContributionsBeforeLoadInstallation.class);
        binder.bindClass(ProgramContributionProvider.class, ProgramContributionProviderImpl.class);
        binder.bindClass(InstallationContributionsProvider.class, InstallationsContributionsProviderImpl.class);
        binder.bindClass(SetupContributionsProvider.class, SetupContributionsProviderImpl.class);
    }
}
