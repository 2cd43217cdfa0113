/*
 * Tells the data-binding runtime how to build a binding for the update screen's layout and which
 * other modules' mappers to consult. A layout id is translated through layoutIds to a local
 * constant, and the root view's tag picks the binding class. The two inner lookups turn tags into
 * layout ids and binding-variable ids into names.
 */
package com.belmetra.lib.commons.appupdater.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.appupdater.ui.databinding.UpdateDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constant for the update layout; it must stay above zero, because zero is what layoutIds
   * returns for an id it does not hold.
   */
  private static final int LAYOUT_UPDATEDIALOGLAYOUT = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(UpdateLayoutIds.updateLayoutId, LAYOUT_UPDATEDIALOGLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the base adapters, appupdater and filedownloader mappers so their layouts and
    // variables resolve as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.appupdater.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.filedownloader.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id reads as 0, skips the block and yields null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_UPDATEDIALOGLAYOUT: {
          // Only this exact tag builds UpdateDialogBindingImpl; any other non-null tag throws
          // instead of returning null.
          if ("layout/update_activity_layout_0".equals(tag)) {
            return new UpdateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_activity_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/update_activity_layout_0" gives UpdateLayoutIds.updateLayoutId; any other
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 5 gives "viewModel", matching UpdateBindingIds.viewModel; an id not in the table
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check this variant returns null for every
      // layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/update_activity_layout_0", UpdateLayoutIds.updateLayoutId);
    }
  }
  private static class InnerBrLookup {
      static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
        sKeys.put(0, "_all");
        sKeys.put(5, "viewModel");
     }

  }
}
