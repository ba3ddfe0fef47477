package com.ur.view.polyscope.module;

import com.ur.injection.Builder;

/**
 * OSGi service through which a contribution adds its bindings; it returns the builder that the
 * next module receives.
 */
public interface BindingModule {

    Builder bindService(Builder builder);
}
