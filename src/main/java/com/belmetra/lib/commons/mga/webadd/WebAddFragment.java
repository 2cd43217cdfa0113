/*
 * Presents the web-add screen. onCreateView inflates the layout from getLayoutId into a data
 * binding. onViewCreated then obtains the view model, hands it to the binding as BR.viewModel,
 * finds the request-code button and calls setUp. setUp observes the model's loading, command-code
 * and toast LiveData for the lifetime of the view: it focuses the button when loading ends,
 * finishes the host activity on two finish codes and shows messages with Toasty. Subclasses can
 * swap the layout or the view model through the protected hooks, but the layout needs a
 * request_code_btn view because the loading observer calls requestFocus on it.
 */
package com.belmetra.lib.commons.mga.webadd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.mga.ui.BR;
import com.belmetra.lib.commons.mga.ui.R;

import es.dmoral.toasty.Toasty;

// @formatter:off
@SuppressWarnings({"WeakerAccess", "CastToIncompatibleInterface", "JavaDoc", "unused"})
public class WebAddFragment
        extends Fragment {

    // Starts WebAddActivity with FLAG_ACTIVITY_NEW_TASK, so any Context can call it.
    public static void start(Context context) {
        start(context, WebAddActivity.class);
    }

    public static void start(Context context,
                             Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected ViewDataBinding viewDataBinding;
    protected WebAddViewModel viewModel;
    protected Button requestCodeBtn;

    // The provider is scoped to this fragment, so repeated calls for the same fragment return the
    // same instance, and that instance survives configuration changes.
    protected WebAddViewModel createViewModel() {
        return new ViewModelProvider(this).get(WebAddViewModel.class);
    }

    protected int getLayoutId() {
        return R.layout.webadd_fragment_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewDataBinding.setLifecycleOwner(this);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDataBinding.setLifecycleOwner(this);
        // Must run before setVariable and setUp, which both use the viewModel field.
        viewModel = createViewModel();
        viewModel.setLifecycleOwner(this);
        viewDataBinding.setVariable(BR.viewModel, viewModel);
        requestCodeBtn = view.findViewById(R.id.request_code_btn);
        // Runs last, after viewModel and requestCodeBtn have both been assigned.
        setUp();
    }

    protected void setUp() {
        // Every observer here is tied to getViewLifecycleOwner, so it stops when the view is
        // destroyed, even if the fragment lives on.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), (isLoading) -> {
            if (ValueUtil.isFalse(isLoading)) {
                requestCodeBtn.requestFocus();
            }
        });
        viewModel.getCommandCode().observe(getViewLifecycleOwner(), commandCode -> {
            // Returns early on null, since a switch on a null enum value throws a
            // NullPointerException.
            if (commandCode == null) {
                return;
            }
            // Any other code, including RESPONSE_FINISH_ACTIVITY_WHEN_CLICK_BTN, leaves the
            // activity open.
            switch (commandCode) {
                case RESPONSE_FINISH_ACTIVITY:
                case RESPONSE_UPDATE_ACCOUNT_AND_FINISH_ACTIVITY:
                    requireActivity().finish();
                    break;
            }
        });
        viewModel.getToast().observe(getViewLifecycleOwner(), (msg)->
            Toasty.info(requireActivity(), msg, 1, false).show()
        );
    }
}
// @formatter:on
