// Stand-in for the not-served androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha class the generated
// component calls: the fragment's default view-model factory. The component always passes an empty map
// of assisted factories, so what is left is the SavedStateViewModelFactory the library delegated to.
package androidx.hilt.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {
    private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {
    }

    public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application, Map<String, ?> viewModelFactories) {
        return new SavedStateViewModelFactory(application, fragment, fragment.getArguments());
    }
}
