/*
 * Robolectric tests of the navigation drawer screens, plus helpers that the other test classes
 * import. start builds NavigationDrawerActivity and drains the main looper; click, select and text
 * tap, pick and read views by id, and the actions idle afterwards so that posted work and fragment
 * commits finish. stored reads the stored fields of the user with a given userUid through User.cr,
 * and each test uses its own userUid so their documents stay apart.
 */
package com.aldetec.spin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetec.spin2.firestore.User;
import com.aldetec.spin2.util.StaticValueHolder;
import com.applovin.adview.AppLovinAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static NavigationDrawerActivity start() {
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs everything queued on the main looper up to now, which includes ad answers posted
        // through AdPlaceholder.later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(NavigationDrawerActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void select(NavigationDrawerActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static String text(NavigationDrawerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Map<String, Object> stored(String userUid) {
        // Takes the first match, so two users sharing a userUid would hide one another; with no
        // match, get(0) throws IndexOutOfBoundsException.
        return User.cr.whereEqualTo("userUid", userUid).get().getResult().getDocuments().get(0).getData();
    }

    @Test
    public void startShowsCoinsBannerAndHomeAndResetsADayOldUser() {
        User user = StaticValueHolder.user;
        user.userUid = "start";
        // Exactly 24 hours earlier, which the daily reset on start must treat as a day old.
        user.lastReInitializeDate = System.currentTimeMillis() - 24 * 3600 * 1000L;
        // Every counter and flag is set to a non-zero or true value, so the checks after start
        // show that all of them were reset.
        user.d1Used = user.d2Used = 15;
        user.watchUsed = 5;
        user.isD1Clicked = user.isD2Clicked = true;

        NavigationDrawerActivity activity = start();

        assertEquals("Coins: 0", text(activity, R.id.textCoinTabs));
        assertTrue(activity.getFragmentManager().findFragmentByTag("main") instanceof HomeFragment);
        LinearLayout contentll = (LinearLayout) activity.findViewById(R.id.contentll);
        assertSame(activity.findViewById(R.id.toolbar), contentll.getChildAt(0));
        assertTrue(contentll.getChildAt(1) instanceof AppLovinAdView);
        assertEquals(0, user.d1Used + user.d2Used + user.watchUsed);
        assertEquals(false, user.isD1Clicked || user.isD2Clicked);
        // The reset is also written to storage, not only to the in-memory user.
        Map<String, Object> saved = stored("start");
        assertEquals(0, saved.get("d1Used"));
        assertEquals(0, saved.get("watchUsed"));
        assertEquals(false, saved.get("isD2Clicked"));
    }

    @Test
    public void drawerOpensEachScreenAndBackReturnsHome() {
        // Set before start so that the screens built afterwards read these values.
        StaticValueHolder.user.name = "Asha";
        StaticValueHolder.user.coins = 42;
        NavigationDrawerActivity activity = start();

        select(activity, R.id.navProfile);
        assertEquals("Name: Asha", text(activity, R.id.profileName));
        // Back from a drawer screen returns to Home instead of closing the activity.
        activity.onBackPressed();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);

        select(activity, R.id.navBalance);
        assertEquals("Coins: 42", text(activity, R.id.balanceCoins));
        select(activity, R.id.navRefer);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof ReferAndEarnFragment);
        activity.onBackPressed();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        select(activity, R.id.navRedeem);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof RedeemFragment);

        // Support starts a mail intent with a fixed subject; privacy starts a VIEW intent whose
        // link contains "privacy".
        select(activity, R.id.navSupport);
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("I want support for Earn Money", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        select(activity, R.id.navPrivacy);
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().contains("privacy"));

        // From the Play screen, back finishes the activity.
        select(activity, R.id.navPlay);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redeemChecksCoinsAnswerAndPendingRequestThenDeductsAndSaves() {
        User user = StaticValueHolder.user;
        user.userUid = "redeem";
        user.coins = 100;
        NavigationDrawerActivity activity = start();
        select(activity, R.id.navRedeem);

        // 100 coins fall short of the 2500 that a request takes, so the check fails with a toast.
        click(activity, R.id.redeemPaytm);
        assertEquals("Not enough Coins", ShadowToast.getTextOfLatestToast());

        user.coins = 3000;
        click(activity, R.id.redeemPaytm);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enter Paytm No", ((TextView) dialog.findViewById(R.id.redeemInfoQuestion)).getText().toString());
        // An empty answer is rejected, and the coins stay at 3000.
        dialog.findViewById(R.id.redeemInfoWithdraw).performClick();
        assertEquals("Enter valid data", ShadowToast.getTextOfLatestToast());
        assertEquals(3000, user.coins);

        click(activity, R.id.redeemPaytm);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.redeemInfoText)).setText("9876543210");
        dialog.findViewById(R.id.redeemInfoWithdraw).performClick();
        idle();
        assertEquals(500, user.coins);
        assertEquals("Coins: 500", text(activity, R.id.textCoinTabs));
        Map<String, Object> saved = stored("redeem");
        assertEquals(500, saved.get("coins"));
        assertEquals("9876543210", saved.get("payTmNo"));
        assertEquals("redeemPaytm", saved.get("redeemMethod"));
        assertEquals(2500, saved.get("redeemCoins"));
        assertEquals(true, saved.get("isRedeemRequested"));

        // Even with the coins back at 3000, the pending request blocks a second one, and the
        // balance screen shows it.
        user.coins = 3000;
        click(activity, R.id.redeemPaytm);
        assertEquals("Can't submit your request as previous withdrawal is pending", ShadowToast.getTextOfLatestToast());
        select(activity, R.id.navBalance);
        assertEquals("Pending request: 2500 coins by redeemPaytm", text(activity, R.id.balanceRedeem));
    }

    @Test
    public void referralIdGivesItsOwner300Coins() {
        // The friend is stored directly, so the credit can be read back as 50 + 300 = 350.
        User friend = new User();
        friend.userUid = "friend";
        friend.referralId = "FRIEND-1";
        friend.coins = 50;
        User.saveWithoutMask(friend);
        NavigationDrawerActivity activity = start();
        select(activity, R.id.navRefer);

        // Empty input shows the error toast and credits no one.
        click(activity, R.id.referApply);
        assertEquals("Enter valid data", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.referFriendId)).setText("FRIEND-1");
        click(activity, R.id.referApply);
        assertEquals(350, stored("friend").get("coins"));
        assertEquals("Referral id applied", ShadowToast.getTextOfLatestToast());
    }
}
