package com.obdanor.workspadx.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. GlideApp, GlideOptions, GlideRequests and GlideRequest are its
 * generated API; Glide finds it through GeneratedAppGlideModuleImpl.
 */
@GlideModule
public final class WorkspadGlideModule extends AppGlideModule {
}
