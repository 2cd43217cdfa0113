/*
 * Keeps record rows in RecordDao and their files at storeDir/identity/md5.ts, and publishes the
 * current list through LiveData. setStoreDir sets and creates storeDir, and setAccountKey sets
 * and creates the identity folder. Only after both does isReady hold and file-based methods act. A
 * receiver registered in the constructor reruns reload on media mount and empties the list on
 * unmount.
 */
package com.belmetra.lib.commons.streamRecorder.controller.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.streamRecorder.RecordData;
import com.belmetra.lib.commons.streamRecorder.impl.db.RecordDataDatabase;
import com.belmetra.lib.commons.streamRecorder.impl.db.RecordDao;
import com.belmetra.lib.commons.streamRecorder.util.RecordUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DiskRecordStore implements com.belmetra.lib.commons.streamRecorder.RecordStore {
    protected final QLog log = QLog.build(DiskRecordStore.class);
    protected final Context context;
    protected final RecordDataDatabase database;
    protected final RecordDao dao;
    /**
     * Updates go through postValue, so they may come from any thread.
     */
    protected final MutableLiveData<List<RecordData>> records = new MutableLiveData<>(new ArrayList<>());

    protected String storeDir, identity;

    public DiskRecordStore(Context context) {
        this.context = context;
        database = RecordDataDatabase.create(context);
        dao = database.getRecordDao();
        registerMediaReceiver();
    }

    private boolean hasFile(RecordData data) {
        return getFile(data).exists();
    }

    /**
     * A negative size or duration means not yet known. Size comes from the file only when it is
     * non-empty, and duration is probed only once size is positive; a failed probe leaves 0.
     */
    private void fillMetadata(RecordData data) {
        data.path = getFile(data).getPath();
        if (data.size < 0) {
            File file = new File(data.path);
            if (file.exists() && file.length() > 0) {
                data.size = file.length();
            }
        }
        if (data.size > 0 && data.duration < 0) {
            data.duration = RecordUtils.getVideoDuration(data.path);
        }
    }

    /**
     * Does nothing until isReady. Otherwise it removes the row from dao and deletes the record's
     * file.
     */
    @Override
    public void delete(RecordData data) {
        if (!isReady())
            return;
        dao.delete(data);
        FileUtils.delete(getFile(data));
    }

    @Override
    public void save(RecordData data) {
        // Tags the record with the current identity and stores the id from dao.insert, cast to
        // int.
        data.identity = identity;
        data.id = (int) dao.insert(data);
    }

    @Override
    public void reload() {
        // When not ready, observers get an empty list and dao is left as is.
        if (!isReady()) {
            clearRecords();
            return;
        }
        // Rows without a file, or with size or duration at 0 or below, are left out of the list
        // but stay in dao. Kept rows get at least 1000 ms, so a 400 ms clip shows 1000.
        List<RecordData> list = dao.getByIdentity(identity).stream()
                .filter(this::hasFile)
                .peek(this::fillMetadata)
                .filter(data -> data.size > 0 && data.duration > 0)
                .peek(data -> data.duration = Math.max(1000, data.duration))
                .collect(Collectors.toList());
        dao.insertAll(list);
        records.postValue(list);
    }

    @Override
    public LiveData<List<RecordData>> getRecords() {
        return records;
    }

    @Override
    public void setAccountKey(String identity) {
        // identity is stored even when null, which keeps isReady false; an existing folder is
        // kept.
        this.identity = identity;
        if (null == identity) {
            return;
        }

        File file = new File(storeDir, identity);
        if (file.exists()) {
            return;
        }

        file.mkdirs();
    }

    @Override
    public void setStoreDir(String storeDir) {
        log.e("storeDir: " + storeDir);
        this.storeDir = storeDir;
        File file = new File(this.storeDir);
        if (file.exists()) {
            return;
        }

        file.mkdirs();
    }

    // True when no more than 10 MB are left in the store directory
    @Override
    public boolean isDiskFull() {
        // Example: 8 MB free gives true, which RecordController reports as a full disk.
        return new File(storeDir).getFreeSpace() <= 10 * 1024 * 1024;
    }

    @Override
    public File getFile(RecordData data) {
        // Null when not ready; otherwise identity u1 and md5 abc give storeDir/u1/abc.ts.
        if (!isReady()) {
            return null;
        }
        File file = new File(storeDir, identity);
        return new File(file, data.md5 + ".ts");
    }

    public boolean isReady() {
        if (null == identity) {
            return false;
        }

        // Needs a non-null identity and its folder on disk, so it turns false once that folder's
        // volume is gone.
        return new File(storeDir, identity).exists();
    }

    protected void registerMediaReceiver() {
        log.e("registerReceiver");
        Context context = this.context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        // Media mount intents carry file data, so the filter needs that scheme to match. The
        // receiver sits on the application context.
        filter.setPriority(1000);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addDataScheme("file");

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                log.e("action: " + action);
                switch (action) {
                    case Intent.ACTION_MEDIA_MOUNTED:
                        reload();
                        break;
                    case Intent.ACTION_MEDIA_UNMOUNTED:
                        clearRecords();
                        break;
                }
            }
        }, filter);
    }

    /**
     * Empties only the published list; dao rows and files stay.
     */
    public void clearRecords() {
        records.postValue(new ArrayList<>());
    }
}
