/*
 * Saving an object through DataCache without naming an account files it under the account whose
 * uuid is stored in the shared prefs, and leaves the public slot empty. Clearing the cache must
 * then empty both the lookups and the reported size.
 */
package com.solladex.bus.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.dorvira.name.AppTestBase;
import com.solladex.base.HiManager;
import com.solladex.bus.data.SharedPrefManager;
import com.solladex.bus.entity.User;

import org.junit.Test;

public class DataCacheTest extends AppTestBase {

    @Test
    public void objectIsKeptForTheCurrentAccountUntilCleared() {
        // The saved object is later found under this uuid, "u-1", so the account has to be stored
        // before the save.
        HiManager.getBean(SharedPrefManager.class).saveStringValue("useruuid", "u-1");
        final DataCache cache = HiManager.getBean(DataCache.class);
        User user = new User();
        user.setNickName("张三");
        cache.saveAsynObjectToCacheByKey(user, "profile");

        // The save is asynchronous, so the test waits until the default lookup sees the object
        // before checking anything.
        waitFor(() -> cache.getDataByClassDefaultCount("profile", User.class) != null);
        assertEquals("张三", cache.getDataByKeyClassCount("u-1", "profile", User.class).getNickName());
        assertNull(cache.getDataByKeyClassCount(DataCache.PUBLIC_ID, "profile", User.class));
        assertNotEquals("0B", cache.calculateDataCacheSize());

        cache.clearDataCache();
        assertEquals("0B", cache.calculateDataCacheSize());
        assertNull(cache.getDataByClassDefaultCount("profile", User.class));
    }
}
