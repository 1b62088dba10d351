/*
 * Robolectric tests that drive the launcher list activity and the topic screen it opens. launch
 * resolves the package's launch intent and builds the activity, click taps a row and returns the
 * intent that the tap started, and the two open helpers build the topic screen. The tests check
 * the row count, that every row shows its asset text with the keyword int coloured, that an
 * unknown topic leaves the screen blank, the share chooser, and the click limit that lasts until a
 * reward.
 */
package com.tormeto.hdl.datastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @After
    public void forgetReward() {
        // flag_reward is static, so a reward granted in one test would otherwise carry into later
        // tests and fresh activity instances.
        dataslist.flag_reward = 0;
    }

    private static dataslist launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher entry stops pointing at dataslist.
        assertEquals(dataslist.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the list view and its listeners exist before
        // any click.
        return Robolectric.buildActivity(dataslist.class, intent).setup().get();
    }

    private static Intent click(dataslist list, int position) {
        ((ListView) list.findViewById(R.id.dataslistid)).performItemClick(null, position, position);
        // Returns null when the tap started no activity, which is how the click-limit test detects
        // a blocked tap.
        return shadowOf(list).getNextStartedActivity();
    }

    private static inputfile open(Intent intent) {
        return Robolectric.buildActivity(inputfile.class, intent).setup().get();
    }

    /**
     * Uses the same "itemName" extra key and "ds/" prefix that row clicks send.
     */
    private static inputfile open(String itemName) {
        return open(new Intent(RuntimeEnvironment.getApplication(), inputfile.class).putExtra("itemName", itemName));
    }

    @Test
    public void launchShowsEveryTopic() {
        ListView rows = launch().findViewById(R.id.dataslistid);
        assertEquals(29, rows.getCount());
        TextView first = (TextView) rows.getAdapter().getView(0, null, rows);
        assertEquals("Singly Linked List", first.getText().toString());
    }

    @Test
    public void everyRowOpensItsColouredCode() throws Exception {
        dataslist list = launch();
        // Grants the reward first so the loop's 29 clicks are not stopped by the click limit.
        list.onRewarded(null);
        for (int i = 0; i < list.topicArray.length; i++) {
            String topic = list.topicArray[i];
            Intent intent = click(list, i);
            assertEquals(inputfile.class.getName(), intent.getComponent().getClassName());
            assertEquals("ds/" + topic, intent.getStringExtra("itemName"));
            inputfile screen = open(intent);
            assertEquals(topic, screen.heading.getText().toString());
            // Reads the asset directly so the screen's text is compared with the file's own bytes.
            String code = new String(screen.getAssets().open("ds/" + topic + ".txt").readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(topic, code, screen.code.getText().toString());
            // The word boundaries keep "int" inside words such as "print" from matching, and only
            // the first whole-word hit is checked.
            Matcher keyword = Pattern.compile("\\bint\\b").matcher(code);
            assertTrue(topic, keyword.find());
            ForegroundColorSpan[] spans = ((Spanned) screen.code.getText()).getSpans(keyword.start(), keyword.end(), ForegroundColorSpan.class);
            // If no colour span covers the keyword, spans is empty and spans[0] throws, so the
            // test fails.
            assertEquals(Color.rgb(0, 102, 255), spans[0].getForegroundColor());
        }
    }

    @Test
    public void missingTopicLeavesTheScreenEmpty() {
        inputfile screen = open("ds/No such topic");
        // A missing asset must neither finish the activity nor leave stray text behind.
        assertFalse(screen.isFinishing());
        assertEquals("", screen.code.getText().toString());
        assertEquals("", screen.heading.getText().toString());
    }

    @Test
    public void shareSendsTheCodeShown() {
        inputfile screen = open("ds/Stack");
        RoboMenu menu = new RoboMenu(screen);
        // The menu must be inflated before the share item can be found.
        assertTrue(screen.onCreateOptionsMenu(menu));
        MenuItem share = menu.findItem(R.id.menu_item_share);
        assertEquals("Share", share.getTitle().toString());
        assertTrue(screen.onOptionsItemSelected(share));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(screen.code.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void loadedAdLimitsClicksUntilRewarded() {
        dataslist list = launch();
        // Row 7 is "Stack": five taps open it, and the sixth returns null while the limit holds.
        for (int i = 1; i <= 5; i++) {
            assertEquals("ds/Stack", click(list, 7).getStringExtra("itemName"));
        }
        assertNull(click(list, 7));
        // After onRewarded, the toast appears and the next tap, row 8 "Queue", opens.
        list.onRewarded(null);
        assertEquals("Now you can continue", ShadowToast.getTextOfLatestToast());
        assertEquals("ds/Queue", click(list, 8).getStringExtra("itemName"));

        dataslist.flag_reward = 0;
        // A new launch with the reward cleared is expected to report flag_adloaded 0 and to let a
        // sixth tap through.
        dataslist later = launch();
        assertEquals(0, later.flag_adloaded);
        for (int i = 1; i <= 6; i++) {
            assertEquals("ds/Stack", click(later, 7).getStringExtra("itemName"));
        }
    }
}
