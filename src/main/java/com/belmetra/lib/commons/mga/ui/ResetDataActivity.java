/*
 * Offers a two-step leanback confirmation for wiping the app's local data. ResetFragment is the
 * root step, and its reset action adds ResetConfirmFragment, whose confirm action posts an event
 * on the default EventBus. The activity is registered between onCreate and onDestroy. It handles
 * that event on the main thread by recursively deleting the parents of the external cache and
 * files directories, then exits the process.
 */
package com.belmetra.lib.commons.mga.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetDataActivity extends FragmentActivity {

    // == UTIL CLASS == //
    static class HandleResetDataEvent {}

    /**
     * Deletes depth first, children before their directory, because File.delete fails on a
     * non-empty directory; an unreadable directory (listFiles gives null) is kept, and a path that
     * is neither a directory nor a file is left alone.
     */
    protected void deleteFile(final File dir) {
        if (dir == null) return;
        if (dir.isDirectory()) {
            File[] childrenFile = dir.listFiles();
            if (childrenFile == null) return;
            for (File file : childrenFile) {
                deleteFile(file);
            }
            dir.delete();
        } else if (dir.isFile()) {
            dir.delete();
        }
    }

    // Wipes the app's data directories and terminates the process
    protected void handleResetData() {
        // The external cache dir is null when shared storage is unavailable; its parent is the
        // app's whole external directory, not only the cache.
        File cacheDir = getExternalCacheDir();
        if (cacheDir != null) deleteFile(cacheDir.getParentFile());

        File filesDir = getFilesDir();
        // The parent of the files dir is the app's internal data directory, so databases and
        // preferences stored there are removed as well.
        deleteFile(filesDir.getParentFile());
        // Ends the process right after deleting; nothing after this runs.
        System.exit(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResetDataEvent(final HandleResetDataEvent event) {
        handleResetData();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the steps itself.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, ResetFragment.newInstance(), android.R.id.content);
        }
        // Registered until onDestroy, so a confirmation only resets data while this activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // == CONFIRM FRAGMENT == //
    public static class ResetConfirmFragment extends GuidedStepSupportFragment {
        public static ResetConfirmFragment newInstance() {
            final Bundle args = new Bundle();
            final ResetConfirmFragment fragment = new ResetConfirmFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreateActions(
            final List<GuidedAction> actions,
            final Bundle savedInstanceState
        ) {
            // clickAction with leanback's cancel (-5) and OK (-4) ids takes those presets' default
            // titles; the OK action's title is then replaced.
            actions.add(new GuidedAction.Builder(getContext())
                .clickAction(-5)
                .build());
            actions.add(new GuidedAction.Builder(getContext())
                .clickAction(-4L)
                .title(getString(R.string.confirm_launcher_reset))
                .build());
        }

        @Override
        public GuidanceStylist.Guidance onCreateGuidance(final Bundle savedInstanceState) {
            return new GuidanceStylist.Guidance(
                getString(R.string.reset_launcher),
                getString(R.string.launcher_reset_description),
                null,
                getContext().getDrawable(R.drawable.ic_settings_backup_restore_132dp)
            );
        }

        @Override
        public void onGuidedActionClicked(final GuidedAction action) {
            // Confirming posts the event that the activity handles on the main thread; cancel
            // closes the whole activity, not just this step.
            if (action.getId() == -4L) EventBus.getDefault().post(new HandleResetDataEvent());
            else if (action.getId() == -5L) getActivity().finish();
        }
    }

    // == RESET FRAGMENT == //
    public static class ResetFragment extends GuidedStepSupportFragment {
        public static ResetFragment newInstance() {
            final Bundle args = new Bundle();
            final ResetFragment fragment = new ResetFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreateActions(
            final List<GuidedAction> actions,
            final Bundle savedInstanceState
        ) {
            actions.add(new GuidedAction.Builder(getContext())
                .clickAction(-5)
                .build());
            actions.add(new GuidedAction.Builder(getContext())
                .clickAction(-4L)
                .title(getString(R.string.reset_launcher))
                .build());
        }

        @Override
        public GuidanceStylist.Guidance onCreateGuidance(final Bundle savedInstanceState) {
            return new GuidanceStylist.Guidance(
                getString(R.string.reset_launcher),
                getString(R.string.launcher_reset_description),
                null,
                getContext().getDrawable(R.drawable.ic_settings_backup_restore_132dp)
            );
        }

        @Override
        public void onGuidedActionClicked(final GuidedAction action) {
            // The reset action pushes the confirm step over this one, so back returns here; cancel
            // finishes the activity.
            if (action.getId() == -4L)
                GuidedStepSupportFragment.add(getFragmentManager(), ResetConfirmFragment.newInstance());
            else if (action.getId() == -5L)
                getActivity().finish();
        }
    }
}
