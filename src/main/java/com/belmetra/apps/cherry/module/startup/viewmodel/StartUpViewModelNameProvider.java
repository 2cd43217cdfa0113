/*
 * Supplies StartUpViewModel's fully qualified class name, failing fast through Dagger's not-null
 * check if the lookup returns null.
 */
package com.belmetra.apps.cherry.module.startup.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartUpViewModelNameProvider {
  public static String provideViewModelClassName() {
    return Preconditions.checkNotNullFromProvides(StartUpViewModelNames.getViewModelClassName());
  }
}
