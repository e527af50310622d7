/*
 * Runs AsyncOperation with a tracker that logs result, fault and end, plus receivers that log the
 * mark's status. Each mark holds at most one task: the task is registered while it runs and freed
 * when it ends or is cleared. waitFor drives the main looper until the expected number of "over"
 * entries appears.
 */
package com.solladex.base.framwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvira.name.AppTestBase;
import com.solladex.base.HiManager;
import com.solladex.base.HiService;
import com.solladex.bus.base.RemoteController;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AsyncOperationTest extends AppTestBase {

    /**
     * Methods are found by name and argument count through excuteOperate, so the Integer parameter
     * takes a boxed argument.
     */
    public static class EchoService extends HiService {
        public String echo(String text, Integer times) {
            StringBuilder echo = new StringBuilder();
            for (int i = 0; i < times; i++) {
                echo.append(text);
            }
            return echo.toString();
        }

        /**
         * Throws so the fault path can be checked.
         */
        public String fail() throws Exception {
            throw new IllegalStateException("no answer");
        }
    }

    private final List<String> calls = new ArrayList<>();

    private IResultReceiver receiver(final String name) {
        // Logs "<name> <task status> <data or error message>", for example "receiver 0 abab".
        return (mark, e, data) -> calls.add(name + " " + mark.getTaskStatus() + " " + (e == null ? data : e.getMessage()));
    }

    private AsyncOperation operation(ATaskMark mark, String method) {
        // The tracker logs the result first, then the receiver is called, then
        // overHandleInvokeResult logs the end.
        return new AsyncOperation(new AInvokeTracker(receiver("receiver")) {
            @Override
            public void handleResult(OperateResult result) {
                calls.add("result " + result.getResultData());
            }

            @Override
            public void handleFault(OperateResult result) {
                calls.add("fault " + result.getActionException().getMessage());
            }

            @Override
            protected void overHandleInvokeResult(OperateResult result) {
                calls.add("over");
            }
        }, mark, method, null);
    }

    /**
     * Counts "over" entries, one per finished operation, so the call order before each one is
     * fully logged.
     */
    private void waitForOver(int count) {
        waitFor(() -> calls.stream().filter("over"::equals).count() == count);
    }

    @Test
    public void resultGoesToTrackerThenReceiversThenOverOrToTheFaultOnError() throws Exception {
        ATaskMark mark = new ATaskMark();
        operation(mark, "echo").excuteOperate(new EchoService(), "ab", 2);
        // The status is already running when excuteOperate returns, before any result comes back.
        assertEquals(ATaskMark.TASK_STATUS_RUNNING, mark.getTaskStatus());
        waitForOver(1);
        operation(mark, "fail").excuteOperate(new EchoService());
        waitForOver(2);
        // On success the order is result, then receiver with status 0, then over. On a thrown
        // exception it is fault, then receiver with status 2 and the exception's message, then
        // over.
        assertEquals(Arrays.asList("result abab", "receiver 0 abab", "over",
                "fault no answer", "receiver 2 no answer", "over"), calls);

        try {
            // One argument matches no two-parameter echo, so NoSuchMethodException is thrown at
            // once and the mark holds no task.
            operation(mark, "echo").excuteOperate(new EchoService(), "ab");
            fail("echo has two parameters");
        } catch (NoSuchMethodException e) {
            assertFalse(AsyncOperation.isTaskExist(mark));
        }
    }

    @Test
    public void aSecondCallOnARunningMarkTakesOverTheTask() {
        RemoteController remote = HiManager.getBean(RemoteController.class);
        ATaskMark mark = new ATaskMark();
        // The running task is registered under its mark.
        AsyncOperation running = remote.obtainSurveyInfo(receiver("first"), mark);
        assertSame(running, AsyncOperation.getTaskByMark(mark));
        // A second call on the running mark returns the same operation, and both receivers are
        // served with status 0 when it ends.
        assertSame(running, remote.obtainSurveyInfo(receiver("second"), mark));
        waitFor(() -> calls.size() == 2);
        assertTrue(calls.get(0).startsWith("first 0 "));
        assertTrue(calls.get(1).startsWith("second 0 "));
        assertFalse(AsyncOperation.isTaskExist(mark));
    }

    @Test
    public void aClearedTaskFreesItsMarkAndDropsItsResult() throws Exception {
        ATaskMark mark = new ATaskMark();
        AsyncOperation cleared = operation(mark, "echo");
        cleared.excuteOperate(new EchoService(), "dropped", 1);
        // Clearing frees the mark at once, even though the worker may still be running.
        cleared.clearAsysnTask(true);
        assertFalse(AsyncOperation.isTaskExist(mark));

        AsyncOperation next = operation(mark, "echo");
        next.excuteOperate(new EchoService(), "kept", 1);
        // The new operation takes the freed mark.
        assertNotSame(cleared, AsyncOperation.getTaskByMark(mark));
        waitForOver(1);
        for (int i = 0; i < 5; i++) { // let the cleared task's late result reach the main looper
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the new task's result is logged; the cleared task's late result never reaches
        // tracker or receiver.
        assertEquals(Arrays.asList("result kept", "receiver 0 kept", "over"), calls);
    }
}
