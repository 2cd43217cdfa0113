/*
 * Dialog that lets the user pick one file whose path matches a regular expression. It binds a
 * FilePickerViewModel to its layout, lists the scan results, and hands the tapped file to the
 * caller's consumer. The filter and the consumer come in through the constructor and are used once
 * setUp runs.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.binding.FilePickerBinding;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.io.File;
import java.util.function.Consumer;

public class FilePickerRequest
        extends FilePickerDialogBase<FilePickerViewModel, FilePickerBinding> {
    private final String filter;
    private final Consumer<File> onFileSelected;

    public FilePickerRequest() {
        this(null, null);
    }

    public FilePickerRequest(String filter, Consumer<File> onFileSelected) {
        this.filter = filter;
        this.onFileSelected = onFileSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FilePickerBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    protected void setUp() {
        // A restored dialog (its host was recreated) has lost the caller's consumer, so it closes.
        if (onFileSelected == null) {
            dismiss();
            return;
        }
        super.setUp();

        // setUpList reads viewModel, so it must be assigned before that call.
        viewModel = new ViewModelProvider(this).get(FilePickerViewModel.class);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        applyBlur(binding.blurView);

        setUpList();

        // Called last, so the files observer is already registered when results arrive.
        viewModel.applyFilter(filter);
    }

    protected void setUpList() {
        UIRecyclerView recyclerView = binding.recyclerView;
        recyclerView.disableItemAnimations();
        recyclerView.setFocusedByDefault(true);

        FilePickerAdapter adapter = new FilePickerAdapter();
        adapter.setOnItemClickListener(this::handleItemClick);
        recyclerView.setAdapter(adapter);

        viewModel.getFiles().observe(this, adapter::update);
    }

    /**
     * The dialog is dismissed before the consumer runs; the holder's data is cast to File,
     * matching the type the adapter binds.
     */
    private void handleItemClick(SelectableViewHolder holder) {
        dismiss();
        onFileSelected.accept((File) holder.getData());
    }
}
