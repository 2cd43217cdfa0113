/*
 * Reflection helpers that read a component's generic superclass arguments to inflate its binding
 * class and create its view model, plus fragment transactions with fade animations.
 */
package com.belmetra.apps.cherry.common.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belmetra.apps.cherry.R;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class BindingUtil {
    public static <T extends Fragment> void addFragment(FragmentActivity activity, int layoutId, T toFragment) {
        // Both fragment helpers apply the fade-in and fade-out animations to the transaction
        // before changing it.
        var transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
        transaction.add(layoutId, toFragment);
        transaction.commit();
    }

    public static <T extends ViewDataBinding> T inflateBinding(ViewModelStoreOwner owner, LayoutInflater inflater) {
        // The owner's concrete class must directly extend a parameterized base such as
        // ViewModelFragment<MyVm, MyBinding>; otherwise this cast fails with ClassCastException,
        // and the null check only covers a null superclass.
        ParameterizedType type = (ParameterizedType) owner.getClass().getGenericSuperclass();
        Objects.requireNonNull(type, "Miss ViewDataBinding");
        // Type arguments are tried in order. A view model class fails asSubclass and a type
        // variable fails the Class cast; both are caught, so the first ViewDataBinding subclass
        // with a static inflate(LayoutInflater) wins. For <MyVm, MyBinding>, MyVm is skipped and
        // MyBinding.inflate is called with a null receiver.
        for (Type genericType : type.getActualTypeArguments()) {
            try {
                @SuppressWarnings("unchecked cast")
                Class<T> bindingClazz = (Class<T>) genericType;
                Class<? extends ViewDataBinding> bindingCast = bindingClazz.asSubclass(ViewDataBinding.class);
                Method method = bindingCast.getMethod("inflate", LayoutInflater.class);
                //noinspection unchecked cast
                return (T) method.invoke(null, inflater);
            } catch (Exception e) {
                //ignore
            }
        }
        // Reached when no argument yields a binding, including when inflate itself throws.
        throw new NullPointerException("Miss ViewDataBinding: " + owner.getClass().getName());
    }

    public static <T extends ViewDataBinding> T inflateBindingWithParent(ViewModelStoreOwner owner, LayoutInflater inflater, ViewGroup group) {
        ParameterizedType type = (ParameterizedType) owner.getClass().getGenericSuperclass();
        Objects.requireNonNull(type, "Miss ViewDataBinding");
        for (Type genericType : type.getActualTypeArguments()) {
            try {
                @SuppressWarnings("unchecked cast")
                Class<T> bindingClazz = (Class<T>) genericType;
                Class<? extends ViewDataBinding> bindingCast = bindingClazz.asSubclass(ViewDataBinding.class);
                // attachToParent is passed as false, so group only supplies layout parameters and
                // the caller must add the view itself.
                Method method = bindingCast.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                //noinspection unchecked cast
                return (T) method.invoke(null, inflater, group, false);
            } catch (Exception e) {
                //ignore
            }
        }
        throw new NullPointerException("Miss ViewDataBinding: " + owner.getClass().getName());
    }

    public static <T extends BaseViewModel> T createViewModel(ViewModelStoreOwner owner, Class<T> clazz) {
        // ViewModelProvider returns the instance already in the owner's store for this class or
        // creates one, so repeated calls with the same owner share it.
        ViewModelProvider provider = new ViewModelProvider(owner);
        return provider.get(clazz);
    }

    /**
     * target supplies the generic type arguments and owner supplies the store; they differ for
     * DialogBase, whose view model lives in the activity's store.
     */
    public static <T extends BaseViewModel> T getViewModel(ViewModelStoreOwner target, ViewModelStoreOwner owner) {
        ParameterizedType type = (ParameterizedType) target.getClass().getGenericSuperclass();
        if (type == null) {
            throw new NullPointerException("Miss ViewModel: " + target.getClass().getName());
        }
        Type[] types = type.getActualTypeArguments();
        for (Type gene : types) {
            try {
                @SuppressWarnings("unchecked cast")
                Class<T> viewModelType = (Class<T>) gene;
                // Rejects the binding argument by throwing. Failures are printed and the next
                // argument is tried, so for <MyVm, MyBinding> MyVm is the one created.
                viewModelType.asSubclass(ViewModel.class);
                return createViewModel(owner, viewModelType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached when a matching class could not be created by the provider.
        throw new NullPointerException("Miss ViewModel: " + target.getClass().getName());
    }


    public static <T extends Fragment> void removeFragment(T fromFragment) {
        FragmentActivity activity = fromFragment.getActivity();
        // A detached fragment is left alone without error.
        if (activity == null) return;
        var transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
        transaction.remove(fromFragment);
        transaction.commit();
    }
}
