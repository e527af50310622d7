/*
 * Checks that the WeChat callback activity is declared, exported under the package's wxapi path,
 * and closes itself as soon as it is set up.
 */
package com.dorvira.name.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorvira.name.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WXEntryActivityTest extends AppTestBase {

    @Test
    public void startsFromItsManifestEntryAndCloses() throws Exception {
        // WeChat calls back <package>.wxapi.WXEntryActivity
        Intent callback = new Intent().setClassName("com.dorvira.name", "com.dorvira.name.wxapi.WXEntryActivity");
        // getActivityInfo throws if the component is not in the manifest, so this line also fails
        // when the entry is missing, not only when it is not exported.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(callback.getComponent(), 0).exported);

        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        // isFinishing is true only if the activity called finish during create, start or resume.
        assertTrue(activity.isFinishing());
    }
}
