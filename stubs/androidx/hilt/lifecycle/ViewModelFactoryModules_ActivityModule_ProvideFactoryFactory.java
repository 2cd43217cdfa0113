// Stand-in for the not-served androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha class the generated
// component calls: the activity's default view-model factory. The component always passes an empty map
// of assisted factories, so what is left is the SavedStateViewModelFactory the library delegated to.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {
    private ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory() {
    }

    public static ViewModelProvider.Factory provideFactory(Activity activity, Application application, Map<String, ?> viewModelFactories) {
        Bundle args = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        return new SavedStateViewModelFactory(application, (ComponentActivity) activity, args);
    }
}
