/*
 * Callbacks for downloaded resources: file, image and full lists of named items, or a failure with
 * the ResourceState it happened in.
 */
package com.belmetra.lib.commons.mga.resource;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

public interface IResourceListener {
    void onReceiveFileResourceList(List<Resource<File>> list);

    void onReceiveImageResourceList(List<Resource<Bitmap>> list);

    void onReceiveAllResourceList(List<Resource<File>> list);

    void onError(ResourceState state, String message);
}
