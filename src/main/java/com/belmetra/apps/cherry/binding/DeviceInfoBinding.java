/*
 * Shows version, MAC and serial texts and switches four list sections between visible and gone,
 * using LiveData from an AccountManagerViewModel. setViewModel, or setVariable with id 5, stores
 * the view model; executeBindings then fetches each LiveData, observes it in a numbered slot and
 * writes its current value to the views. When an observed LiveData changes, onFieldChange sets
 * that slot's bit in dirtyFlags and a new pass follows, which redoes only the blocks whose bits
 * are set. dirtyFlags is read and written only inside synchronized blocks, because change
 * callbacks and binding passes both touch it.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

public class DeviceInfoBinding extends AccountManagerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Layout ids mapped to array slots 8 to 13 for views found by id; the constructor passes views
     * from that array to the superclass.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private final TextView versionView;
    private final TextView macView;
    private final TextView snView;
    private final LinearLayout playlistLayout;
    private final LinearLayout stalkerLayout;
    private final LinearLayout xtreamLayout;
    private final LinearLayout webaddLayout;
    /**
     * Bits 0x1 through 0x40 mark observed LiveData slots 0 to 6 as changed, 0x80 marks a new view
     * model and 0x100 a full invalidation; each mask in executeBindings combines one slot bit with
     * 0x180.
     */
    private long dirtyFlags;

    static {
        viewsWithIds.put(R.id.scroll_view, 8);
        viewsWithIds.put(R.id.back, 9);
        viewsWithIds.put(R.id.webadd_list, 10);
        viewsWithIds.put(R.id.stalker_list, 11);
        viewsWithIds.put(R.id.xtream_list, 12);
        viewsWithIds.put(R.id.playlist_list, 13);
    }

    public DeviceInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                D.OoOooOoOoOoOooOOo(DeviceInfoBinding.class, 1755529262), includes, viewsWithIds));
    }

    private DeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent,
                root,
                D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -126315052),
                ((FrameLayout) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -253446902)]),
                ((UIRecyclerView) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -215216559)]),
                ((ScrollView) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -308758218)]),
                ((UIRecyclerView) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -183684383)]),
                ((UIRecyclerView) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -273059019)]),
                ((UIRecyclerView) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -189405798)]));
        // Set to -1 here, but invalidateAll below replaces it with 0x100 before the constructor
        // returns.
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -253864859)];
        // Clears the tag that mapBindings used to find this view, now that the view is held in a
        // field; each view below gets the same treatment.
        rootLayout.setTag(null);
        playlistLayout = (LinearLayout) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -276128035)];
        playlistLayout.setTag(null);
        stalkerLayout = (LinearLayout) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -123885361)];
        stalkerLayout.setTag(null);
        xtreamLayout = (LinearLayout) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -253868453)];
        xtreamLayout.setTag(null);
        webaddLayout = (LinearLayout) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -346837011)];
        webaddLayout.setTag(null);
        versionView = (TextView) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -210849232)];
        versionView.setTag(null);
        macView = (TextView) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -211182894)];
        macView.setTag(null);
        snView = (TextView) objects[D.OoOooOooOOooOoOOo(DeviceInfoBinding.class, -126315052)];
        snView.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with 0x100 set, every block in executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 lies in every mask executeBindings tests, so the next pass re-reads all seven
            // LiveData values and rewrites every view.
            dirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings for later rather than running it now, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x100 from invalidateAll, counts as pending; only
            // executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the only variable id this binding accepts; for any other id nothing is stored and
        // false is returned.
        if (5 == variableId) {
            setViewModel((AccountManagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AccountManagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x80 is part of every mask, so a new view model, or null, makes the next pass fetch
            // all LiveData again and move every observer to the new instances.
            dirtyFlags |= 0x80L;
        }
        // Notifies listeners of property 5, the same id setVariable uses for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateLiveDataRegistration in executeBindings, and
        // each handler sets bit 1 shifted left by that slot; for example slot 3 sets 0x8, which
        // reruns only the 0x188 block and rewrites macView.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConnected((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSn((LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelVersion((LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelMac((LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelActive((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelConnected(LiveData<Boolean> ViewModelConnected, int fieldId) {
        // LiveData observers report a change with field id 0; returning true makes the base class
        // request a rebind, while any other id is ignored. The handlers below follow the same
        // pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSn(LiveData<java.lang.String> ViewModelSn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVersion(LiveData<java.lang.String> ViewModelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMac(LiveData<java.lang.String> ViewModelMac, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActive(LiveData<Boolean> ViewModelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving while views are being
        // updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int ViewModelPlaylistVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> ViewModelPlaylistVisible = null;
        LiveData<java.lang.String> ViewModelSn = null;
        LiveData<Boolean> ViewModelWebAddVisible = null;
        int ViewModelXtreamVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> ViewModelStbVisible = null;
        boolean ViewModelPlaylistVisibleGet = false;
        java.lang.String ViewModelVersionGet1 = null;
        int ViewModelStbVisibleViewVISIBLEViewGONE = 0;
        AccountManagerViewModel ViewModel = viewModel;
        LiveData<java.lang.String> ViewModelVersion = null;
        boolean ViewModelWebAddVisibleGet = false;
        boolean ViewModelStbVisibleGet = false;
        boolean ViewModelXtreamVisibleGet = false;
        int ViewModelWebAddVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> ViewModelXtreamVisible = null;
        LiveData<java.lang.String> ViewModelMac = null;
        java.lang.String ViewModelMacGet1 = null;
        java.lang.String ViewModelSnGet1 = null;

        // Runs when slot 0 changed (0x1), the view model was replaced (0x80) or everything was
        // invalidated (0x100); the blocks below use the same scheme with their own slot bit.
        if ((dirtyFlags & 0x181L) != 0) {

            if (ViewModel != null) {
                // read viewModel.playlistVisible
                ViewModelPlaylistVisible = ViewModel.getPlaylistVisible()
                ;
            }
            // Moves the slot 0 observer to the LiveData just fetched; with a null view model the
            // value is null and the observer for the slot is dropped, so an old LiveData stops
            // triggering rebinds.
            updateLiveDataRegistration(0, ViewModelPlaylistVisible);


            // safeUnbox below turns a null Boolean into false, so a missing view model, a null
            // LiveData or an unset value all leave this false and the section GONE.
            if (ViewModelPlaylistVisible != null) {
                // read viewModel.playlistVisible.getValue()
                ViewModelPlaylistVisibleGet = ViewDataBinding.safeUnbox(ViewModelPlaylistVisible.getValue())
                ;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (ViewModelPlaylistVisibleGet) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }


            // read viewModel.playlistVisible.getValue() ? View.VISIBLE : View.GONE
            ViewModelPlaylistVisibleViewVISIBLEViewGONE = ((ViewModelPlaylistVisibleGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x182L) != 0) {

            if (ViewModel != null) {
                // read viewModel.sn
                ViewModelSn = ViewModel.getSn()
                ;
            }
            updateLiveDataRegistration(1, ViewModelSn);


            // A null view model or LiveData leaves the text null, and applying it below empties
            // snView.
            if (ViewModelSn != null) {
                // read viewModel.sn.getValue()
                ViewModelSnGet1 = ViewModelSn.getValue()
                ;
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

            if (ViewModel != null) {
                // read viewModel.version
                ViewModelVersion = ViewModel.getVersion()
                ;
            }
            updateLiveDataRegistration(2, ViewModelVersion);


            if (ViewModelVersion != null) {
                // read viewModel.version.getValue()
                ViewModelVersionGet1 = ViewModelVersion.getValue()
                ;
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            if (ViewModel != null) {
                // read viewModel.mac
                ViewModelMac = ViewModel.getMac()
                ;
            }
            updateLiveDataRegistration(3, ViewModelMac);


            if (ViewModelMac != null) {
                // read viewModel.mac.getValue()
                ViewModelMacGet1 = ViewModelMac.getValue()
                ;
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {

            if (ViewModel != null) {
                // read viewModel.stalkerVisible
                ViewModelStbVisible = ViewModel.getStalkerVisible()
                ;
            }
            // Slot 4 holds the stalkerVisible LiveData, so a change there sets 0x10 through
            // onFieldChange case 4 and reruns this block and the stalkerLayout write under 0x190.
            updateLiveDataRegistration(4, ViewModelStbVisible);


            if (ViewModelStbVisible != null) {
                // read viewModel.stalkerVisible.getValue()
                ViewModelStbVisibleGet = ViewDataBinding.safeUnbox(ViewModelStbVisible.getValue())
                ;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (ViewModelStbVisibleGet) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }


            // read viewModel.stalkerVisible.getValue() ? View.VISIBLE : View.GONE
            ViewModelStbVisibleViewVISIBLEViewGONE = ((ViewModelStbVisibleGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            if (ViewModel != null) {
                // read viewModel.webAddVisible
                ViewModelWebAddVisible = ViewModel.getWebAddVisible()
                ;
            }
            updateLiveDataRegistration(5, ViewModelWebAddVisible);


            if (ViewModelWebAddVisible != null) {
                // read viewModel.webAddVisible.getValue()
                ViewModelWebAddVisibleGet = ViewDataBinding.safeUnbox(ViewModelWebAddVisible.getValue())
                ;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (ViewModelWebAddVisibleGet) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }


            // read viewModel.webAddVisible.getValue() ? View.VISIBLE : View.GONE
            ViewModelWebAddVisibleViewVISIBLEViewGONE = ((ViewModelWebAddVisibleGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            if (ViewModel != null) {
                // read viewModel.xtreamVisible
                ViewModelXtreamVisible = ViewModel.getXtreamVisible()
                ;
            }
            updateLiveDataRegistration(6, ViewModelXtreamVisible);


            if (ViewModelXtreamVisible != null) {
                // read viewModel.xtreamVisible.getValue()
                ViewModelXtreamVisibleGet = ViewDataBinding.safeUnbox(ViewModelXtreamVisible.getValue())
                ;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (ViewModelXtreamVisibleGet) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }


            // read viewModel.xtreamVisible.getValue() ? View.VISIBLE : View.GONE
            ViewModelXtreamVisibleViewVISIBLEViewGONE = ((ViewModelXtreamVisibleGet) ? (View.VISIBLE) : (View.GONE));
        }

        // Views are written only after all values are read. With a null view model and flags
        // 0x100, every block runs, all four layouts become GONE and the version, MAC and serial
        // views get null text.
        if ((dirtyFlags & 0x181L) != 0) {
            this.playlistLayout.setVisibility(ViewModelPlaylistVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.stalkerLayout.setVisibility(ViewModelStbVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.xtreamLayout.setVisibility(ViewModelXtreamVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.webaddLayout.setVisibility(ViewModelWebAddVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.versionView, ViewModelVersionGet1);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.macView, ViewModelMacGet1);
        }
        // The 0x182 mask matches the block that read ViewModelSnGet1, so snView is written only in
        // a pass where its value was freshly read.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.snView, ViewModelSnGet1);
        }
    }
}
