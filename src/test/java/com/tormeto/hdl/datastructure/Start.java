/*
 * Runs the app from the command line. main passes the row name to the Start test through a system
 * property and runs that test with JUnitCore. The test launches the launcher activity and prints
 * every row when the name is empty. Otherwise it taps each matching row, builds the activity that
 * was started and prints its two text views, separated by a blank line.
 */
package com.tormeto.hdl.datastructure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hosts the app: starts the launcher and prints its rows, or taps the row named and prints what opens. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A system property is used because JUnitCore creates the test instance itself. An empty
        // value selects list mode.
        System.setProperty("start.row", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(Start.class);
        // Failure traces go to stderr, and the exit code reports success.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1); // Robolectric's main thread would keep exec:java waiting
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(launch);
        ListView list = activity.findViewById(R.id.dataslistid);
        String row = System.getProperty("start.row");
        for (int i = 0; i < list.getCount(); i++) {
            if (row.isEmpty()) {
                System.out.println(list.getItemAtPosition(i));
            } else if (row.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                Activity topic = open(shadowOf(activity).getNextStartedActivity());
                System.out.println(((TextView) topic.findViewById(R.id.textView3)).getText() + "\n\n"
                        + ((TextView) topic.findViewById(R.id.textView4)).getText());
            }
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component. An intent without a component throws here,
        // and a class that is not an Activity fails in asSubclass.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }
}
