/*
 * Narrows the return type of RequestOptions' chaining methods to GlideRequestOptions, so a chain
 * started on this class keeps the subtype to the end. Each override only calls super and casts the
 * result. The cast holds only while the base method returns this instance or a copy of it; any
 * other type would throw ClassCastException here. GlideRequestManager relies on this class being
 * the type of the options it stores.
 */
package com.belmetra.apps.cherry.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // The strategy is forwarded untouched; overriding only to change the declared return type
        // is allowed because Java return types are covariant.
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * @see RequestOptions#downsample(DownsampleStrategy)
     */
    @Override
    public GlideRequestOptions downsample(final DownsampleStrategy transform) {
        return (GlideRequestOptions) super.downsample(transform);
    }


    /**
     * @see RequestOptions#k(int)
     */
    @Override
    public GlideRequestOptions error(int resourceId) {
        // Overrides under the base's one-letter names must keep identical parameter types, or they
        // become new overloads instead of overrides; @Override makes the compiler check this.
        return (GlideRequestOptions) super.error(resourceId);
    }


    /**
     * @see RequestOptions#l(Drawable)
     */
    @Override
    public GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }


    /**
     * @see RequestOptions#frame(long)
     */
    @Override
    public GlideRequestOptions frame(long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    /**
     * @see RequestOptions#R()
     */
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }


    /**
     * @see RequestOptions#S()
     */
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    /**
     * @see RequestOptions#T()
     */
    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    /**
     * @see RequestOptions#U()
     */
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }


    /**
     * @see RequestOptions#override(int, int)
     */
    @Override
    public GlideRequestOptions override(int width, int height) {
        // Width and height pass straight through; any checks on them happen in the base class.
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * @see RequestOptions#Y(int)
     */
    @Override
    public GlideRequestOptions placeholder(int size) {
        return (GlideRequestOptions) super.placeholder(size);
    }

    /**
     * @see RequestOptions#Z(Drawable)
     */
    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    /**
     * @see RequestOptions#priority(Priority)
     */
    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }


    /**
     * @see RequestOptions#set(Option, Object)
     */
    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        // The type parameter ties the value to the option's type, so a mismatched pair fails at
        // compile time.
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * @see RequestOptions#signature(Key)
     */
    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }


    /**
     * @see RequestOptions#sizeMultiplier(float)
     */
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see RequestOptions#h0(boolean)
     */
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see RequestOptions#i0(Transformation)
     */
    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        // Takes a single Bitmap transformation and returns this subtype, so further options can
        // follow in the same chain.
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * @see RequestOptions#m0(Transformation[])
     */
    @Override
    @SafeVarargs
    @Deprecated
    public final GlideRequestOptions transform(Transformation<Bitmap>... transformations) {
        // Java allows @SafeVarargs only on methods that cannot be overridden, so this method must
        // be final; the array reaches super unchanged.
        return (GlideRequestOptions) super.transform(transformations);
    }

    /**
     * @see RequestOptions#n0(boolean)
     */
    @Override
    public GlideRequestOptions useAnimationPool(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.useAnimationPool(isTransformationRequired);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> o) {
        // Merges the other options into this instance; GlideRequestManager uses it to lift a plain
        // RequestOptions into this class.
        return (GlideRequestOptions) super.apply(o);
    }

    /**
     * @see RequestOptions#b()
     */
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * @see RequestOptions#c()
     */
    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * @see RequestOptions#d()
     */
    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    /**
     * @see RequestOptions#clone()
     */
    @Override
    public GlideRequestOptions clone() {
        // The cast succeeds as long as the base clone copies through Object.clone, which keeps the
        // runtime class.
        return (GlideRequestOptions) super.clone();
    }

    /**
     * @see RequestOptions#decode(Class)
     */
    @Override
    public GlideRequestOptions decode(Class<?> decodeClass) {
        // Takes any class; the cast concerns only the options object, not decodeClass.
        return (GlideRequestOptions) super.decode(decodeClass);
    }
}
