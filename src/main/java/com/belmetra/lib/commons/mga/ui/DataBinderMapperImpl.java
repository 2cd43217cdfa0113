/*
 * Maps layout resource ids to generated binding classes so data binding can build a binding for an
 * inflated view of this module. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP
 * into a small local code. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching binding class is built. getLayoutId runs the
 * reverse path, from tag to resource id, and convertBrIdToString turns binding variable ids into
 * names. collectDependencies hands over the mappers of other modules so their layouts resolve too.
 */
package com.belmetra.lib.commons.mga.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.mga.ui.databinding.ActivityDownloadLayoutBindingImpl;
import com.belmetra.lib.commons.mga.ui.databinding.ContainerLayoutBindingImpl;
import com.belmetra.lib.commons.mga.ui.databinding.MgaMarketDownloadStateLayoutBindingImpl;
import com.belmetra.lib.commons.mga.ui.databinding.MgaRefreshDialogLayoutBindingImpl;
import com.belmetra.lib.commons.mga.ui.databinding.WebaddActivityLayoutBindingImpl;
import com.belmetra.lib.commons.mga.ui.databinding.WebaddFragmentLayoutBindingImpl;
import com.belmetra.lib.commons.mga.ui.databinding.WebaddOnWebFragmentBindingImpl;
import com.belmetra.lib.commons.mga.ui.databinding.WebaddScanQrCodeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYDOWNLOADLAYOUT = 1;

  private static final int LAYOUT_CONTAINERLAYOUT = 2;

  private static final int LAYOUT_MGAMARKETDOWNLOADSTATELAYOUT = 3;

  private static final int LAYOUT_MGAREFRESHDIALOGLAYOUT = 4;

  private static final int LAYOUT_WEBADDACTIVITYLAYOUT = 5;

  private static final int LAYOUT_WEBADDFRAGMENTLAYOUT = 6;

  private static final int LAYOUT_WEBADDONWEBFRAGMENT = 7;

  private static final int LAYOUT_WEBADDSCANQRCODEFRAGMENT = 8;

  /**
   * Resource id to local code; filled once in the static block below and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_layout, LAYOUT_ACTIVITYDOWNLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.container_layout, LAYOUT_CONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mga_market_download_state_layout, LAYOUT_MGAMARKETDOWNLOADSTATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mga_refresh_dialog_layout, LAYOUT_MGAREFRESHDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webadd_activity_layout, LAYOUT_WEBADDACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webadd_fragment_layout, LAYOUT_WEBADDFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webadd_on_web_fragment, LAYOUT_WEBADDONWEBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webadd_scan_qr_code_fragment, LAYOUT_WEBADDSCANQRCODEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module misses the lookup and yields 0, which skips straight to the
    // null return, meaning this mapper does not handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Bindings are picked by the tag written on the root view; an untagged root cannot be
      // matched, so it fails with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 variant of its tag; for example a container_layout root
      // tagged "layout/container_layout_1" throws IllegalArgumentException with the received tag
      // in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDOWNLOADLAYOUT: {
          if("layout/activity_download_layout_0".equals(tag)) {
            return new ActivityDownloadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTAINERLAYOUT: {
          if("layout/container_layout_0".equals(tag)) {
            return new ContainerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for container_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MGAMARKETDOWNLOADSTATELAYOUT: {
          if("layout/mga_market_download_state_layout_0".equals(tag)) {
            return new MgaMarketDownloadStateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mga_market_download_state_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MGAREFRESHDIALOGLAYOUT: {
          if("layout/mga_refresh_dialog_layout_0".equals(tag)) {
            return new MgaRefreshDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mga_refresh_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBADDACTIVITYLAYOUT: {
          if("layout/webadd_activity_layout_0".equals(tag)) {
            return new WebaddActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webadd_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBADDFRAGMENTLAYOUT: {
          if("layout/webadd_fragment_layout_0".equals(tag)) {
            return new WebaddFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webadd_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBADDONWEBFRAGMENT: {
          if("layout/webadd_on_web_fragment_0".equals(tag)) {
            return new WebaddOnWebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webadd_on_web_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBADDSCANQRCODEFRAGMENT: {
          if("layout/webadd_scan_qr_code_fragment_0".equals(tag)) {
            return new WebaddScanQrCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webadd_scan_qr_code_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids unknown to this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before any lookup, which also keeps views[0] from being read
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout with a tagged first view ends with null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/mga_refresh_dialog_layout_0" yields R.layout.mga_refresh_dialog_layout; any
    // string not in the table, including a tag with another suffix, gives null here and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not put in InnerBrLookup, so only 0 and 5 have names
    // here; 3, for instance, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below; a new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.filedownloader.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.commons.mga.DataBinderMapperImpl());
    result.add(new com.belmetra.lib.ui.recyclerview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Held in a nested class, so the table is built only when convertBrIdToString first touches
     * it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag string to layout resource id, the inverse of the tags checked in getDataBinder; built on
     * the first getLayoutId call with a non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_download_layout_0", com.belmetra.lib.commons.mga.ui.R.layout.activity_download_layout);
      sKeys.put("layout/container_layout_0", com.belmetra.lib.commons.mga.ui.R.layout.container_layout);
      sKeys.put("layout/mga_market_download_state_layout_0", com.belmetra.lib.commons.mga.ui.R.layout.mga_market_download_state_layout);
      sKeys.put("layout/mga_refresh_dialog_layout_0", com.belmetra.lib.commons.mga.ui.R.layout.mga_refresh_dialog_layout);
      sKeys.put("layout/webadd_activity_layout_0", com.belmetra.lib.commons.mga.ui.R.layout.webadd_activity_layout);
      sKeys.put("layout/webadd_fragment_layout_0", com.belmetra.lib.commons.mga.ui.R.layout.webadd_fragment_layout);
      sKeys.put("layout/webadd_on_web_fragment_0", com.belmetra.lib.commons.mga.ui.R.layout.webadd_on_web_fragment);
      sKeys.put("layout/webadd_scan_qr_code_fragment_0", com.belmetra.lib.commons.mga.ui.R.layout.webadd_scan_qr_code_fragment);
    }
  }
}
