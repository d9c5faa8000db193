package com.aldetec.spin2;

import static com.aldetec.spin2.ScreensTest.click;
import static com.aldetec.spin2.ScreensTest.idle;
import static com.aldetec.spin2.ScreensTest.start;
import static com.aldetec.spin2.ScreensTest.stored;
import static com.aldetec.spin2.ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldetec.spin2.ads.leadbolt.InitializeLeadBolt;
import com.aldetec.spin2.ads.startApp.InitializeStartApp;
import com.aldetec.spin2.firestore.User;
import com.aldetec.spin2.util.StaticValueHolder;
import com.apptracker.android.track.AppTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class EarningTest {

    /** The placeholder of the ad shown last. */
    static TextView lastAd() {
        // The shown dialogs are listed in the order they appeared, so walking from the end finds
        // the newest. AlertDialogs are passed over because the earnings popup is one, while an ad
        // placeholder is a plain Dialog.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!(dialogs.get(i) instanceof AlertDialog)) {
                // setContentView puts the placeholder TextView inside android.R.id.content as its
                // first child.
                return (TextView) ((ViewGroup) dialogs.get(i).findViewById(android.R.id.content)).getChildAt(0);
            }
        }
        throw new AssertionError("no ad shown");
    }

    static void tapAd() {
        lastAd().performClick();
        idle();
    }

    /**
     * The AtomicInteger lets a lambda change a count that the test reads afterwards; returning
     * null fits the Callable<Void> type that the app's callbacks use.
     */
    static Callable<Void> counter(final AtomicInteger calls) {
        return () -> {
            calls.incrementAndGet();
            return null;
        };
    }

    @Test
    public void dailyTask1PaysPerAdOncePerClickAndStopsAtQuota() {
        User user = StaticValueHolder.user;
        // A userUid of its own keeps this test's stored document apart, so stored("task1") reads
        // only what this test saved.
        user.userUid = "task1";
        NavigationDrawerActivity activity = start();
        activity.findViewById(R.id.homeDailyTask1).performClick();
        activity.getFragmentManager().executePendingTransactions();

        // This tap comes before any ad has answered, since ad loads are posted to the main looper,
        // so it gives the noAdAvailable toast. The idle call then lets the load finish.
        activity.findViewById(R.id.d1Task).performClick();
        assertEquals(activity.getString(R.string.noAdAvailable), ShadowToast.getTextOfLatestToast());
        idle();
        // One watched ad pays 10 coins and takes the remaining count from 15 to 14; the coins are
        // also saved to the stored document.
        click(activity, R.id.d1Task);
        assertEquals(10, user.coins);
        assertEquals("Remaining: 14", text(activity, R.id.d1Remaining));
        TextView earned = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.moneyEarnedText);
        assertEquals("Hurray, You earned 10 Coins", earned.getText().toString());
        assertEquals(10, stored("task1").get("coins"));

        // Two taps on the ad pay 100 only once: 10 + 100 = 110. isD1Clicked is saved as true.
        tapAd();
        tapAd();
        assertEquals(110, user.coins);
        assertEquals(true, stored("task1").get("isD1Clicked"));

        // Setting d1Used to 15, the quota (14 remaining + 1 used), makes the next tap give the
        // quotaFinished toast and leaves the coins at 110.
        user.d1Used = 15;
        click(activity, R.id.d1Task);
        assertEquals(activity.getString(R.string.quotaFinished), ShadowToast.getTextOfLatestToast());
        assertEquals(110, user.coins);
    }

    @Test
    public void dailyTask2PaysPerAdOnItsOwnCounter() {
        NavigationDrawerActivity activity = start();
        click(activity, R.id.homeDailyTask2);
        // Task 2 pays the same 10 coins but counts on d2Used alone, so d1Used stays 0.
        click(activity, R.id.d2Task);
        assertEquals(10, StaticValueHolder.user.coins);
        assertEquals(1, StaticValueHolder.user.d2Used);
        assertEquals(0, StaticValueHolder.user.d1Used);
    }

    @Test
    public void watchAndEarnPays30PerVideoAndStopsAtQuota() {
        NavigationDrawerActivity activity = start();
        click(activity, R.id.homeWatchAndEarn);
        // A video pays 30 coins, and the quota of 5 leaves 4 after one; setting watchUsed to 5
        // then blocks further pay.
        click(activity, R.id.watchTask);
        assertEquals(30, StaticValueHolder.user.coins);
        assertEquals("Remaining: 4", text(activity, R.id.watchRemaining));

        StaticValueHolder.user.watchUsed = 5;
        click(activity, R.id.watchTask);
        assertEquals(activity.getString(R.string.quotaFinished), ShadowToast.getTextOfLatestToast());
        assertEquals(30, StaticValueHolder.user.coins);
    }

    @Test
    public void startAppShowsEachKindItLoadedAndCallsBack() {
        InitializeStartApp.startAppAd = null;
        start();
        InitializeStartApp startApp = new InitializeStartApp(InitializeStartApp.activity);
        AtomicInteger shown = new AtomicInteger(), clicked = new AtomicInteger();
        startApp.onAdShownCallback = counter(shown);
        startApp.onAdClickedListener = counter(clicked);
        // Both loads answer through the main looper, so the loaded flags are only true after idle.
        startApp.loadInt();
        startApp.loadVideo();
        idle();
        assertTrue(startApp.isInterstitialLoaded && startApp.isVideoAdLoaded);

        // Each show runs the shown callback once, so the count is 2; tapping the newest
        // placeholder, the video, counts one click.
        startApp.showInterstitialAd();
        assertEquals("Ad", lastAd().getText().toString());
        startApp.showVideoAd();
        assertEquals("Video", lastAd().getText().toString());
        assertEquals(2, shown.get());
        tapAd();
        assertEquals(1, clicked.get());
    }

    @Test
    public void leadBoltSessionCallsBackWhenLoadedAndClicked() {
        // Clearing the listener first means the assertNotNull proves that start itself registers
        // one.
        AppTracker.moduleListener = null;
        start();
        assertNotNull(AppTracker.moduleListener);
        AtomicInteger shown = new AtomicInteger(), clicked = new AtomicInteger();
        InitializeLeadBolt.onAdShownCallback = counter(shown);
        InitializeLeadBolt.onAdClickedListener = counter(clicked);
        // Calls the registered listener as the LeadBolt SDK would, for the "inapp" placement; the
        // counts are checked after idle, so callbacks posted to the looper are included.
        AppTracker.moduleListener.onModuleLoaded("inapp");
        AppTracker.moduleListener.onModuleClicked("inapp");
        idle();
        assertEquals(1, shown.get());
        assertEquals(1, clicked.get());
    }
}
