/*
 * Shows the list of market app download states. After the view is built it resolves an IMga,
 * either from the constructor or the application, and gives it to an activity-scoped
 * MarketDownloadStateListViewModel bound to the layout. Every list the view model emits is then
 * pushed into the adapter.
 */
package com.belmetra.lib.commons.mga.ui;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.IMgaApplication;
import com.belmetra.lib.commons.mga.market.MarketDownloadState;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;
import com.belmetra.lib.commons.mga.ui.databinding.MgaMarketDownloadStateLayoutBinding;

import java.util.List;

public class MarketDownloadStateListFragment extends Fragment {

    protected MgaMarketDownloadStateLayoutBinding binding;
    protected MarketDownloadStateListAdapter adapter = new MarketDownloadStateListAdapter();
    protected MarketDownloadStateListViewModel viewModel;
    protected IMga mga;

    /**
     * Used when the system recreates the fragment; mga stays null here and is resolved from the
     * application in onViewCreated.
     */
    public MarketDownloadStateListFragment() {

    }

    public MarketDownloadStateListFragment(IMga mga) {
        this.mga = mga;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MgaMarketDownloadStateLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Uses the view lifecycle so LiveData bindings stop when the view is destroyed, even if
        // the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        Application application = requireActivity().getApplication();
        if (mga == null && application instanceof IMgaApplication) {
            mga = ((IMgaApplication) application).getMga();
        }

        // Scoped to the activity, so other fragments of the same activity get the same view model
        // instance.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = viewModelProvider.get(MarketDownloadStateListViewModel.class);
        // mga must be non-null by now, because setMga calls mga.getMarketModule() straight away.
        viewModel.setMga(mga);
        binding.setViewModel(viewModel);
        binding.list.disableItemAnimations();
        binding.list.setAdapter(adapter);
        viewModel.getMarketDownloadStateList().observe(getViewLifecycleOwner(), this::update);
    }

    protected void update(List<MarketDownloadState<MarketApp>> list) {
        QLog.e("Test", "++++++++++++++++++++++++++++++++++++++++++++++++ size: " + list.size());
        for (MarketDownloadState<MarketApp> o : list) {
            QLog.e("Test", "app: " + o.getMarketApp().name + ", state: " + o.getState() + ", percent: " + o.getPercent());
        }
        // asyncUpdate receives the whole new list; the loop above only logs each entry's name,
        // state and percent.
        adapter.asyncUpdate(list);
    }
}
