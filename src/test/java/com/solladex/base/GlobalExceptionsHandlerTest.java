/*
 * Checks that an exception escaping a plain thread is caught by the app's global handler. The
 * handler writes one crash-*.log file to the exceptions folder and shows a toast saying an error
 * report is being uploaded.
 */
package com.solladex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvira.name.AppTestBase;
import com.solladex.base.util.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class GlobalExceptionsHandlerTest extends AppTestBase {

    @Test
    public void aCrashIsShownAndWrittenToTheExceptionsFolder() throws Exception {
        // The exception is never caught in the thread, so it reaches the default
        // uncaught-exception handler.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker broke");
        });
        worker.start();
        final File folder = new File(FileUtils.getExceptionsDirectory());
        // folder.list() returns null while the folder does not exist, which the null check covers
        // before the count.
        waitFor(() -> folder.list() != null && folder.list().length == 1
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("正在上传错误报告"));
        // the handler waits 3 s before passing the crash on; end that wait
        worker.interrupt();
        // join makes sure the handler has finished before the file is read.
        worker.join();

        File crash = folder.listFiles()[0];
        // The name must start with "crash-" and end with "-.log", with at least one character in
        // between.
        assertTrue(crash.getName().matches("crash-.+-\\.log"));
        assertTrue(FileUtils.readString(crash.getPath()).contains("IllegalStateException: worker broke"));
        assertEquals(1, folder.list().length);
    }
}
