/*
 * Declares the single call through which the component injects RadioCategoryFragment;
 * CategoryFragmentBase invokes it once.
 */
package com.belmetra.apps.cherry.module.radio.view;

/** The pre-generated super interface used by the hilt generated component. */
public interface RadioCategoryFragmentInjector {
    public void injectCategoryFragment(RadioCategoryFragment parentAnchor);
}
