/*
 * Registers the installation post-create extension that initializes features, doing so only when
 * the settings report the G5 generation; load adds nothing.
 */
package gui.geom;

import com.ur.domain.Settings;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.view.domain.installation.PostCreateInstallation;

public class FeatureServiceBinder implements ServicesBinder {

    public void bindG5(Binder binder){
        binder.bindToExtensionPoint(PostCreateInstallation.class, InitializeFeaturesPostCreateInstallation.class);
    }

    public void bind(Binder binder){
        if(Settings.getPolyscopeGeneration() == Settings.Generation.G5){
            bindG5(binder);
        }
    }

    @Override
    public void load(Builder builder){}
}
