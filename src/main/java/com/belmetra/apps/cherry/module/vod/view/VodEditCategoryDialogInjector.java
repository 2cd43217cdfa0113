/*
 * Declares one method that an implementer uses to act on a given VodEditCategoryDialog instance.
 */
package com.belmetra.apps.cherry.module.vod.view;

public interface VodEditCategoryDialogInjector {
    void injectEditCategory(VodEditCategoryDialog instance);
}
