/*
 * Tests User's storage calls directly, without starting an activity. It covers masked against
 * unmasked saves, loading a user into StaticValueHolder, and referral credits. It also checks
 * BaseApiHelper's status codes against a local HTTP server. Each test uses its own userUid, and
 * user() gives the referral id "<uid>-ref", so "owner" owns "owner-ref".
 */
package com.aldetec.spin2;

import static com.aldetec.spin2.ScreensTest.idle;
import static com.aldetec.spin2.ScreensTest.stored;
import static org.junit.Assert.assertEquals;

import com.aldetec.spin2.firestore.User;
import com.aldetec.spin2.services.BaseApiHelper;
import com.aldetec.spin2.util.StaticValueHolder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * JUnit builds a fresh object for each test, so the count starts at 0 in every test.
     */
    private final AtomicInteger calls = new AtomicInteger();
    private final Callable<Void> callback = EarningTest.counter(calls);

    private static User user(String userUid) {
        User user = new User();
        user.userUid = userUid;
        user.referralId = userUid + "-ref";
        return user;
    }

    @Test
    public void saveWithMaskKeepsStoredRedeemFlagAndMoneyEarned() {
        User user = user("mask");
        user.isRedeemRequested = true;
        user.totalMoneyEarned = 99;
        User.saveWithoutMask(user);

        user.isRedeemRequested = false;
        user.totalMoneyEarned = 0;
        user.coins = 5;
        user.d1Used = 3;
        // saveWithMask writes coins and d1Used but keeps the stored isRedeemRequested true and
        // totalMoneyEarned 99 over the in-memory false and 0. saveWithoutMask below writes those
        // two fields as well.
        User.saveWithMask(user);
        assertEquals(5, stored("mask").get("coins"));
        assertEquals(3, stored("mask").get("d1Used"));
        assertEquals(true, stored("mask").get("isRedeemRequested"));
        assertEquals(99, stored("mask").get("totalMoneyEarned"));

        User.saveWithoutMask(user);
        assertEquals(false, stored("mask").get("isRedeemRequested"));
        assertEquals(0, stored("mask").get("totalMoneyEarned"));
    }

    @Test
    public void getUserLoadsAStoredUserAndIgnoresAnUnknownOne() {
        User user = user("load");
        user.name = "Ravi";
        user.coins = 70;
        User.saveWithoutMask(user);

        // An unknown uid runs no callback; the known one runs it once and fills
        // StaticValueHolder.user with the stored name and coins.
        User.getUser("nobody", callback);
        idle();
        assertEquals(0, calls.get());
        User.getUser("load", callback);
        idle();
        assertEquals(1, calls.get());
        assertEquals("Ravi", StaticValueHolder.user.name);
        assertEquals(70, StaticValueHolder.user.coins);
    }

    @Test
    public void eachReferralCreditAdds300ToItsOwnerOnly() {
        User owner = user("owner");
        owner.coins = 10;
        User.saveWithoutMask(owner);

        // A referral id nobody owns credits nothing and runs no callback.
        User.updateCoinsByReferralId("no-such-ref", callback);
        idle();
        assertEquals(0, calls.get());
        // Both credits are issued before idle, so both lookups finish together: 10 + 300 + 300 =
        // 610, with two callbacks.
        User.updateCoinsByReferralId("owner-ref", callback);
        User.updateCoinsByReferralId("owner-ref", callback);
        idle();
        assertEquals(2, calls.get());
        assertEquals(610, stored("owner").get("coins"));
    }

    @Test
    public void statusCheckGivesTheAnswersStatus() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stop", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        server.createContext("/run", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals(403, new BaseApiHelper().getRequestResponse(new URL(base + "/stop")).statusCode);
            assertEquals(200, new BaseApiHelper().getRequestResponse(new URL(base + "/run")).statusCode);
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
