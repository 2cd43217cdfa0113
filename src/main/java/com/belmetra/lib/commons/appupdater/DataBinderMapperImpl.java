/*
 * Data-binding mapper for this module. Every binder lookup answers null and every tag maps to
 * layout id 0, so binding requests resolve through the chained base-adapters mapper instead.
 */
package com.belmetra.lib.commons.appupdater;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/** The library module's mapper: it has no layouts of its own (its screen is in appupdater.ui). */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one dependency, so its capacity is set to 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known. Any other id makes SparseArray.get return null.
    return InnerBrLookup.keys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> keys = new SparseArray<String>(1);

    static {
      // Id 0 is the binding key that stands for all properties, written as "_all".
      keys.put(0, "_all");
    }
  }
}
