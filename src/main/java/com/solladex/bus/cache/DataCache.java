/*
 * Disk cache whose folder is the shared file cache directory, created when missing, and whose
 * count id is the stored user uuid.
 */
package com.solladex.bus.cache;

import android.text.TextUtils;

import com.solladex.base.HiDiskCache;
import com.solladex.base.HiManager;
import com.solladex.base.util.FileUtils;
import com.solladex.bus.data.SharedPrefManager;

import java.io.File;

public class DataCache extends HiDiskCache {
    public static final String PUBLIC_ID = "PUBLIC_ID";

    public DataCache() {
        // Called only to create the folder at construction; the returned path is dropped.
        getCacheFolder();
    }

    public void initCacheDataFromDisk() {
    }


    @Override
    public String getCacheFolder() {
        String path = FileUtils.getFileCacheDirectory();
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return path;
    }

    @Override
    public String getCountId() {
        String uuid = HiManager.getBean(SharedPrefManager.class).getStringByKey("useruuid", "");
        // An empty or absent useruuid falls back to PUBLIC_ID.
        if (TextUtils.isEmpty(uuid)) {
            uuid = PUBLIC_ID;
        }
        return uuid;
    }
}
