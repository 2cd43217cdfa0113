/*
 * Injection hook that AddAndEditXtreamAccountFragmentBase calls once, on first attach.
 */
package com.belmetra.apps.cherry.module.account.view;

public interface AddAndEditXtreamAccountFragmentEntryPoint {
    void inject(AddAndEditXtreamAccountFragment addAndEditXtreamAccountFragment);
}
