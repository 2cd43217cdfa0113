/*
 * Binds one ScheduleTask to a row of four text views: start time, end time, EPG name and channel
 * name. The task is a plain field that nothing observes. The row therefore refreshes only when
 * setScheduleTask, or setVariable with id 4, is called again, or when the binding is invalidated;
 * each of these sets a dirty bit and requests a rebind. executeBindings then reads and clears the
 * bits under the lock and writes all four views together.
 */
package com.belmetra.apps.cherry.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.D;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belmetra.apps.cherry.common.ui.base.ViewBindingAdapters;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;

public class ScheduleItemBinding extends ScheduleTaskBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout itemLayout;
    private final TextView startTimeText,endTimeText, epgNameText, channelNameText;
    /**
     * Bits: 1 means the task was replaced and 2 a full invalidation. executeBindings tests them
     * together as mask 3. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, D.OoOooOoOoOoOooOOo(ScheduleItemBinding.class, 756408149), sIncludes, sViewsWithIds));
    }

    private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, D.OoOooOooOOooOoOOo(ScheduleItemBinding.class, -1252985981));
        this.mDirtyFlags = -1L;
        this.itemLayout = (LinearLayout) bindings[D.OoOooOooOOooOoOOo(ScheduleItemBinding.class, -1252985981)];
        // Each captured view has its tag cleared once it is taken from the mapBindings array.
        this.itemLayout.setTag(null);
        this.startTimeText = (TextView) bindings[D.OoOooOooOOooOoOOo(ScheduleItemBinding.class, -1345958133)];
        this.startTimeText.setTag(null);
        this.endTimeText = (TextView) bindings[D.OoOooOooOOooOoOOo(ScheduleItemBinding.class, -1123006483)];
        this.endTimeText.setTag(null);
        this.epgNameText = (TextView) bindings[D.OoOooOooOOooOoOOo(ScheduleItemBinding.class, -1252989575)];
        this.epgNameText.setTag(null);
        this.channelNameText = (TextView) bindings[D.OoOooOooOOooOoOOo(ScheduleItemBinding.class, -1275249157)];
        this.channelNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough to make the next pass write all four views.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered by this binding, so there are no field changes
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 4 is handled. Its value must be a ScheduleTask, otherwise the cast
        // throws.
        if (4 != variableId) {
            return false;
        }
        setScheduleTask((ScheduleTask) value);
        return true;
    }

    public void setScheduleTask(ScheduleTask scheduleTask) {
        // The field is written before the dirty bit is set, so the requested rebind reads the new
        // task.
        this.task = scheduleTask;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long scheduleTaskEndTime=0;
        String scheduleTaskChannelName=null,scheduleTaskEpgName=null;
        long scheduleTaskStartTime=0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a task set during this bind
            // schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScheduleTask scheduleTask = this.task;
        // Without a task, both times stay 0 and both names stay null. The views below are still
        // written in that case, so the row is overwritten with these empty values rather than
        // keeping the previous task's text.
        if ((dirtyFlags & 3L) == 0 || scheduleTask == null) {
            scheduleTaskChannelName = null;
            scheduleTaskEpgName = null;
        } else {
            scheduleTaskEndTime = scheduleTask.endTime;
            scheduleTaskChannelName = scheduleTask.channelName;
            scheduleTaskEpgName = scheduleTask.epgName;
            scheduleTaskStartTime = scheduleTask.startTime;
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewBindingAdapters.setDateTimeText(this.startTimeText, scheduleTaskStartTime);
            ViewBindingAdapters.setDateTimeText(this.endTimeText, scheduleTaskEndTime);
            // The EPG name goes through ViewBindingAdapters.setTextOrHide. The channel name uses
            // the standard setText adapter and is written even when null.
            ViewBindingAdapters.setTextOrHide(this.epgNameText, scheduleTaskEpgName);
            TextViewBindingAdapter.setText(this.channelNameText, scheduleTaskChannelName);
        }
    }
}
