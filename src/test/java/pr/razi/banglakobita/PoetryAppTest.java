/*
 * Robolectric tests drive the poetry app from the poet list through a poet's poem list to a single
 * poem by simulating list taps, options-menu picks and back presses. They then check titles, list
 * rows, poem text, started intents, toasts and ad calls. Each test starts from the poet list
 * activity in the field initializer. The tap helper chains screens by building the next activity
 * from the intent the previous one started. Ad calls are checked through the log lines written
 * under the StartAppAd tag, and tests clear that log before the step under test so earlier calls
 * do not mix in.
 */
package pr.razi.banglakobita;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoetryAppTest {

    /**
     * Expected poem body for the first poet's first poem. It is reused by the poem-screen, SMS and
     * email checks.
     */
    private static final String FIRST_POEM = "ভোরের নদী ডাকে আমায়,\nঢেউয়ের সুরে মন হারায়।\n"
            + "কুয়াশা মাখা ঘাসের ডগায়\nআলোর ফোঁটা চুপটি দাঁড়ায়।";

    /**
     * JUnit makes a new test instance per test method, so every test gets a fresh poet list;
     * setup() has already run create, start and resume, so startup ad calls are already logged.
     */
    private final PoetListActivity poets = Robolectric.buildActivity(PoetListActivity.class).setup().get();

    /**
     * Fails unless the click was handled and the started intent names the expected class. The next
     * activity is built with that same intent so its extras reach it.
     */
    private static <T extends Activity> T tap(Activity activity, int row, Class<T> next) {
        ListView list = activity.findViewById(android.R.id.list);
        assertTrue(shadowOf(list).performItemClick(row));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /**
     * Runs the options item through the window's panel as if the user picked it; the assert fails
     * if nothing consumed the id.
     */
    private static void menu(Activity activity, int id) {
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
    }

    /**
     * Both events are sent because Activity starts tracking back on key down and calls
     * onBackPressed only on key up.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Rows are the adapter items' toString values in list order.
     */
    private static String[] rows(Activity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        String[] rows = new String[list.getCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = list.getItemAtPosition(i).toString();
        return rows;
    }

    /**
     * Joins the logged ad calls in order with single spaces, so loadAd then showAd gives "loadAd
     * showAd"; an empty log gives "".
     */
    private static String ads() {
        StringBuilder calls = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd"))
            calls.append(item.msg).append(' ');
        return calls.toString().trim();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PoetryActivity firstPoem() {
        return tap(tap(poets, 0, PoetryListActivity.class), 0, PoetryActivity.class);
    }

    /**
     * The log is cleared after navigating so only the menu item's calls are compared: an ad shown,
     * then another loaded, before the share intent is returned.
     */
    private Intent share(int item) {
        PoetryActivity poem = firstPoem();
        ShadowLog.clear();
        menu(poem, item);
        assertEquals("showAd loadAd", ads());
        return shadowOf(poem).getNextStartedActivity();
    }

    @Test
    public void startShowsPoetsAndSplash() {
        assertEquals(poets.getString(R.string.app_name), poets.getActionBar().getTitle());
        assertArrayEquals(new String[]{"অমল দাস", "শিউলি রায়", "তপন সেন"}, rows(poets));
        // Startup must initialise the SDK, load an ad, then show the splash, in that order.
        assertEquals("init loadAd showSplash", ads());
    }

    @Test
    public void tappingPoetListsPoems() {
        // Row 1 is the second poet; the poem list uses that poet's name as its title.
        PoetryListActivity poems = tap(poets, 1, PoetryListActivity.class);
        assertEquals("শিউলি রায়", poems.getActionBar().getTitle());
        assertArrayEquals(new String[]{"চাঁদের আলো", "শিউলি ফুল"}, rows(poems));
    }

    @Test
    public void tappingPoemShowsTrimmedText() {
        PoetryActivity poem = firstPoem();
        assertEquals("অমল দাস", poem.getActionBar().getTitle());
        assertEquals("ভোরের নদী", text(poem, R.id.poetryName));
        assertEquals(FIRST_POEM, text(poem, R.id.poetry));
        // The poem body scrolls inside its own TextView.
        assertTrue(((TextView) poem.findViewById(R.id.poetry)).getMovementMethod() instanceof ScrollingMovementMethod);
    }

    @Test
    public void unknownPoetAndPoemGiveEmptyScreens() {
        // Extras are keyed by string resources, with values matching no data, so both screens must
        // still open with empty content rather than fail.
        Intent intent = new Intent().putExtra(poets.getString(R.string.extra_poet_name), "nobody")
                .putExtra(poets.getString(R.string.extra_poetry_name), "nothing");
        assertEquals(0, rows(Robolectric.buildActivity(PoetryListActivity.class, intent).setup().get()).length);
        assertEquals("", text(Robolectric.buildActivity(PoetryActivity.class, intent).setup().get(), R.id.poetry));
    }

    @Test
    public void smsSharesTitleAndText() {
        Intent sms = share(R.id.action_sms);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(Uri.parse("sms:"), sms.getData());
        assertEquals("ভোরের নদী\n\n" + FIRST_POEM, sms.getStringExtra("sms_body"));
        // Once activities must resolve, nothing handles the SMS intent, so a fresh poem screen's
        // second attempt has to toast instead of crashing.
        shadowOf(poets.getApplication()).checkActivities(true);
        menu(firstPoem(), R.id.action_sms);
        assertEquals("Could not open a messaging app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailSharesThroughChooser() {
        Intent chooser = share(R.id.action_email);
        // The email intent travels inside the chooser's EXTRA_INTENT, and the chooser carries the
        // app name as its title.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(poets.getString(R.string.app_name), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("ভোরের নদী", email.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
        assertEquals(FIRST_POEM, email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        // The recipient list holds one empty string, leaving the address for the user to fill.
        assertArrayEquals(new String[]{""}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void moreAppsOpensStoreOrToasts() {
        // The action_search item is expected to open the publisher's store page in a view intent.
        menu(poets, R.id.action_search);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Publisher",
                shadowOf(poets).getNextStartedActivity().getDataString());
        shadowOf(poets.getApplication()).checkActivities(true);
        menu(poets, R.id.action_search);
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateFallsBackFromMarketToWebThenToast() {
        // The first rating attempt uses the market: scheme.
        menu(poets, R.id.action_rate);
        assertEquals("market://details?id=pr.razi.banglakobita", shadowOf(poets).getNextStartedActivity().getDataString());
        // With resolution checked and no handlers, both the market and the web fallback fail, so
        // exactly one toast appears.
        shadowOf(poets.getApplication()).checkActivities(true);
        menu(poets, R.id.action_rate);
        assertEquals(1, ShadowToast.shownToastCount());
        String web = "https://play.google.com/store/apps/details?id=pr.razi.banglakobita";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Web";
        // Only the web URI gets a handler, so the market attempt still fails and the web one
        // succeeds; the toast count staying at 1 shows no new toast was added.
        shadowOf(poets.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        menu(poets, R.id.action_rate);
        assertEquals(web, shadowOf(poets).getNextStartedActivity().getDataString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backOnPoetListShowsAdFirstThenLeaves() {
        ShadowLog.clear();
        // On the poet list the first back press only shows and reloads an ad, and the second one
        // finishes the activity.
        back(poets);
        assertFalse(poets.isFinishing());
        assertEquals("showAd loadAd", ads());
        back(poets);
        assertTrue(poets.isFinishing());
    }

    @Test
    public void backOnPoemListLeavesThenTriesAd() {
        // On the poem list a single back press finishes the screen, and the ad is still shown and
        // reloaded.
        PoetryListActivity poems = tap(poets, 0, PoetryListActivity.class);
        ShadowLog.clear();
        back(poems);
        assertTrue(poems.isFinishing());
        assertEquals("showAd loadAd", ads());
    }

    @Test
    public void adCallsReachSdkAndShowOnlyLoadedAds() {
        StartAppUtility ads = new StartAppUtility(poets);
        // Showing first clears the ready state, so the first interstitial call only loads. The
        // second then finds an ad ready, shows it and loads again, giving "loadAd showAd loadAd".
        ads.startAppAd.showAd();
        ShadowLog.clear();
        ads.ShowInterstitialAd();
        ads.ShowInterstitialAd();
        ads.ShowBackAd();
        ads.ShowPauseAd();
        ads.ShowResumeAd();
        ads.ShowSplashAd(poets, null);
        // The back, pause, resume and splash calls pass straight through to the ad SDK in call
        // order.
        assertEquals("loadAd showAd loadAd onBackPressed onPause onResume showSplash", ads());
    }
}
