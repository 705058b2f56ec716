/*
 * Gives the app a RequestOptions subclass whose static factories and fluent calls all return
 * GlideOptions, so option chains started here keep that type to the end. Most factories build a
 * new instance and apply one setting to it. Six no-argument factories (the four fit and crop
 * transforms, noTransformation and noAnimation) instead build one instance on first call, make it
 * auto-cloning, store it in a static field and hand out that same instance afterwards. Each
 * instance method forwards to the RequestOptions version and casts the result back to
 * GlideOptions.
 */
package com.obdanor.workspadx.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} that returns its own type from every fluent method. GlideRequests wraps
 * default options in this type.
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * The six fields below hold the shared instances of the no-argument factories; each is null
     * until its factory first runs and is then kept for the life of the process.
     */
    private static GlideOptions fitCenterTransform0;

    private static GlideOptions centerInsideTransform1;

    private static GlideOptions centerCropTransform2;

    private static GlideOptions circleCropTransform3;

    private static GlideOptions noTransformation4;

    private static GlideOptions noAnimation5;

    /**
     * @see RequestOptions#sizeMultiplierOf(float)
     */
    public static GlideOptions sizeMultiplierOf(float value) {
        // Each factory of this kind returns a new instance, so the caller owns it and can keep
        // chaining without touching shared state; sizeMultiplierOf(0.5f), for example, gives fresh
        // options with only the multiplier set.
        return new GlideOptions().sizeMultiplier(value);
    }

    /**
     * @see RequestOptions#diskCacheStrategyOf(DiskCacheStrategy)
     */
    public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    /**
     * @see RequestOptions#priorityOf(Priority)
     */
    public static GlideOptions priorityOf(Priority priority) {
        return new GlideOptions().priority(priority);
    }

    /**
     * @see RequestOptions#placeholderOf(Drawable)
     */
    public static GlideOptions placeholderOf(Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    /**
     * @see RequestOptions#placeholderOf(int)
     */
    public static GlideOptions placeholderOf(int id) {
        return new GlideOptions().placeholder(id);
    }

    /**
     * @see RequestOptions#errorOf(Drawable)
     */
    public static GlideOptions errorOf(Drawable drawable) {
        return new GlideOptions().error(drawable);
    }

    /**
     * @see RequestOptions#errorOf(int)
     */
    public static GlideOptions errorOf(int id) {
        return new GlideOptions().error(id);
    }

    /**
     * @see RequestOptions#skipMemoryCacheOf(boolean)
     */
    public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new GlideOptions().skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see RequestOptions#overrideOf(int, int)
     */
    public static GlideOptions overrideOf(int width, int height) {
        return new GlideOptions().override(width, height);
    }

    /**
     * @see RequestOptions#overrideOf(int)
     */
    public static GlideOptions overrideOf(int size) {
        return new GlideOptions().override(size);
    }

    /**
     * @see RequestOptions#signatureOf(Key)
     */
    public static GlideOptions signatureOf(Key key) {
        return new GlideOptions().signature(key);
    }

    /**
     * @see RequestOptions#fitCenterTransform()
     */
    public static GlideOptions fitCenterTransform() {
        // Built only when the field is still null, so the first call pays for creating the options
        // and every later call returns the same object.
        if (GlideOptions.fitCenterTransform0 == null) {
            // autoClone is what makes sharing possible: a later call such as
            // fitCenterTransform().placeholder(id) returns a changed copy, and the cached options
            // stay exactly as built here.
            GlideOptions.fitCenterTransform0 =
                    new GlideOptions().fitCenter().autoClone();
        }
        return GlideOptions.fitCenterTransform0;
    }

    /**
     * @see RequestOptions#centerInsideTransform()
     */
    public static GlideOptions centerInsideTransform() {
        // Same lazy build and auto-cloning as fitCenterTransform, with centerInside as the only
        // setting.
        if (GlideOptions.centerInsideTransform1 == null) {
            GlideOptions.centerInsideTransform1 =
                    new GlideOptions().centerInside().autoClone();
        }
        return GlideOptions.centerInsideTransform1;
    }

    /**
     * @see RequestOptions#centerCropTransform()
     */
    public static GlideOptions centerCropTransform() {
        // Same lazy build and auto-cloning as fitCenterTransform, with centerCrop as the only
        // setting.
        if (GlideOptions.centerCropTransform2 == null) {
            GlideOptions.centerCropTransform2 =
                    new GlideOptions().centerCrop().autoClone();
        }
        return GlideOptions.centerCropTransform2;
    }

    /**
     * @see RequestOptions#circleCropTransform()
     */
    public static GlideOptions circleCropTransform() {
        // Same lazy build and auto-cloning as fitCenterTransform, with circleCrop as the only
        // setting.
        if (GlideOptions.circleCropTransform3 == null) {
            GlideOptions.circleCropTransform3 =
                    new GlideOptions().circleCrop().autoClone();
        }
        return GlideOptions.circleCropTransform3;
    }

    /**
     * @see RequestOptions#bitmapTransform(Transformation)
     */
    public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
        // Not cached, unlike the no-argument transform factories, because the result depends on
        // the transformation passed in.
        return new GlideOptions().transform(transformation);
    }

    /**
     * @see RequestOptions#noTransformation()
     */
    public static GlideOptions noTransformation() {
        // dontTransform clears any transformation, so the shared instance asks for none; it is
        // cached and auto-cloned like the transforms above.
        if (GlideOptions.noTransformation4 == null) {
            GlideOptions.noTransformation4 =
                    new GlideOptions().dontTransform().autoClone();
        }
        return GlideOptions.noTransformation4;
    }

    /**
     * @see RequestOptions#option(Option, T)
     */
    public static <T> GlideOptions option(Option<T> option, T t) {
        // The type parameter ties the value to its Option key, so a value of the wrong type for
        // that option does not compile.
        return new GlideOptions().set(option, t);
    }

    /**
     * @see RequestOptions#decodeTypeOf(Class)
     */
    public static GlideOptions decodeTypeOf(Class<?> clazz) {
        return new GlideOptions().decode(clazz);
    }

    /**
     * @see RequestOptions#formatOf(DecodeFormat)
     */
    public static GlideOptions formatOf(DecodeFormat format) {
        return new GlideOptions().format(format);
    }

    /**
     * @see RequestOptions#frameOf(long)
     */
    public static GlideOptions frameOf(long value) {
        return new GlideOptions().frame(value);
    }

    /**
     * @see RequestOptions#downsampleOf(DownsampleStrategy)
     */
    public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
        return new GlideOptions().downsample(strategy);
    }

    /**
     * @see RequestOptions#timeoutOf(int)
     */
    public static GlideOptions timeoutOf(int value) {
        return new GlideOptions().timeout(value);
    }

    /**
     * @see RequestOptions#encodeQualityOf(int)
     */
    public static GlideOptions encodeQualityOf(int value) {
        return new GlideOptions().encodeQuality(value);
    }

    /**
     * @see RequestOptions#encodeFormatOf(CompressFormat)
     */
    public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    /**
     * @see RequestOptions#noAnimation()
     */
    public static GlideOptions noAnimation() {
        // dontAnimate turns off the transition animation; the instance is cached and auto-cloned
        // like the transforms above, so every caller shares one unchanged object.
        if (GlideOptions.noAnimation5 == null) {
            GlideOptions.noAnimation5 =
                    new GlideOptions().dontAnimate().autoClone();
        }
        return GlideOptions.noAnimation5;
    }

    @Override
    public GlideOptions sizeMultiplier(float value) {
        // Every override below forwards to RequestOptions and casts back. The cast holds because
        // the base returns this object, or a clone of it on an auto-cloning instance, and in both
        // cases the runtime type is GlideOptions.
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public GlideOptions placeholder(int id) {
        return (GlideOptions) super.placeholder(id);
    }

    @Override
    public GlideOptions fallback(Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    public GlideOptions fallback(int id) {
        return (GlideOptions) super.fallback(id);
    }

    @Override
    public GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    public GlideOptions error(int id) {
        return (GlideOptions) super.error(id);
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideOptions override(int width, int height) {
        // Both sizes are in pixels and replace the size Glide would otherwise take from the target
        // view.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions override(int size) {
        // One size is used for both dimensions, so override(200) has the same effect as
        // override(200, 200).
        return (GlideOptions) super.override(size);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    public GlideOptions clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideOptions and the cast holds.
        // The copy is also not locked, so it can be changed even when this instance is locked or
        // auto-cloning.
        return (GlideOptions) super.clone();
    }

    @Override
    public <Y> GlideOptions set(Option<Y> option, Y y) {
        // As in the static option factory, the type parameter keeps the value matched to the type
        // of its Option key.
        return (GlideOptions) super.set(option, y);
    }

    @Override
    public GlideOptions decode(Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    public GlideOptions encodeQuality(int value) {
        return (GlideOptions) super.encodeQuality(value);
    }

    @Override
    public GlideOptions frame(long value) {
        return (GlideOptions) super.frame(value);
    }

    @Override
    public GlideOptions format(DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions timeout(int value) {
        return (GlideOptions) super.timeout(value);
    }

    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final GlideOptions transform(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    @SafeVarargs
    @SuppressWarnings("varargs")
    @Deprecated
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Override
    public <Y> GlideOptions optionalTransform(Class<Y> clazz,
            Transformation<Y> transformation) {
        // The Class argument names the resource type the transformation is registered for, for
        // example Bitmap.class for a Transformation<Bitmap>.
        return (GlideOptions) super.optionalTransform(clazz, transformation);
    }

    @Override
    public <Y> GlideOptions transform(Class<Y> clazz,
            Transformation<Y> transformation) {
        // Same pairing of resource class and transformation as optionalTransform, but registered
        // through the non-optional transform call.
        return (GlideOptions) super.transform(clazz, transformation);
    }

    @Override
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> options) {
        // Copies the settings that were set on the given options onto this instance and returns it
        // as GlideOptions, so shared defaults can be combined with per-request changes.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public GlideOptions lock() {
        // After lock, any further change to this instance throws; clone is the way to get an
        // unlocked copy that can still be changed.
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions autoClone() {
        // Locks this instance and makes later fluent calls act on clones, which is what keeps the
        // six cached factory results unchanged while callers keep chaining on them.
        return (GlideOptions) super.autoClone();
    }
}
