/*
 * Wraps the WorkspadGlideModule for Glide: the constructor creates one instance of it, and
 * applyOptions, registerComponents and isManifestParsingEnabled pass their arguments to that
 * instance and return its answers unchanged.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;
import com.obdanor.workspadx.utils.WorkspadGlideModule;
import java.util.Collections;
import java.util.Set;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final WorkspadGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new WorkspadGlideModule();
        // The message is only written when the Glide tag is loggable at DEBUG; the Context
        // argument is not used at all.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.obdanor.workspadx.utils.WorkspadGlideModule");
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide,
            Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module class is excluded.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call; the factory holds no state.
        return new GeneratedRequestManagerFactory();
    }
}
