package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.cpp.utilities.EventReport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Starts the app as its host does, through resume. */
    public static AppActivity start() {
        // setup drives the activity through create, start and resume, so the logging in onResume
        // is included.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** What a stand-in logged under the tag, once the GL thread (the main looper) has run. */
    public static List<String> logs(String tag) {
        // Idles the main looper first, so calls posted there have logged before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startSetsMainActivityAndReachesUmengAndFirebase() {
        AppActivity activity = start();

        assertSame(activity, AppActivity.mainActivity);
        assertEquals(Arrays.asList("init deviceType 1", "onResume org.cocos2dx.cpp.AppActivity"), logs("Umeng"));
        assertEquals(Arrays.asList("getInstance"), logs("FirebaseAnalytics"));
    }

    @Test
    public void reportSendsIdAndLabelToUmengAndIdAloneToFirebase() {
        start();
        // Drops the startup entries so only the reports' entries are compared.
        ShadowLog.clear();

        EventReport.report("level_up", "5");
        EventReport.report("purchase", "gold");

        assertEquals(Arrays.asList("onEvent level_up 5", "onEvent purchase gold"), logs("Umeng"));
        // Firebase gets the id with a null bundle, so the label never reaches it.
        assertEquals(Arrays.asList("logEvent level_up null", "logEvent purchase null"), logs("FirebaseAnalytics"));
    }
}
