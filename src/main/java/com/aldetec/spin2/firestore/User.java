/*
 * A Firestore-mapped user record whose public fields are turned into maps through JsonProvider.
 * The static collection cr must be set before any method runs. Both save methods merge the map
 * into the document named by userUid; saveWithMask drops two keys so their stored values stay
 * unchanged. getUser queries by userUid and, on exactly one match, builds StaticValueHolder.user
 * and runs the callback. updateCoinsByReferralId finds the owner of a referral id and adds 300
 * coins in a transaction. Every call is asynchronous, and errors are only printed.
 */
package com.aldetec.spin2.firestore;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.aldetec.spin2.util.JsonProvider;
import com.aldetec.spin2.util.StaticValueHolder;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stored documents with fields this class lacks still deserialise.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
    public String userUid = "";
    public String paypalEmail = "", googlePlayEmail = "", payTmNo = "", amazonEmail = "", email = "", name = "";
    public String referralId = "";
    public String redeemMethod = "";
    public int redeemCoins = 0;
    /**
     * A Boolean object, so it can be null after deserialising; getUser replaces null with false.
     */
    public Boolean isRedeemRequested = false;
    public Boolean isD2Clicked = false, isD1Clicked = false;
    public int d1Used = 0, d2Used = 0, totalMoneyEarned = 0, spinUsed = 0, watchUsed = 0, coins = 0;
    public long lastReInitializeDate = 0;

    @JsonIgnore
    public static CollectionReference cr;

    //----- Saves every field, merged into the user's document -----
    public static void saveWithoutMask(User user) {
        // The JSON round trip gives a map keyed by the public field names.
        HashMap<String, Object> data = JsonProvider.fromJson(JsonProvider.toJson(user), HashMap.class);
        // A merge overwrites only the keys in the map and keeps other stored fields; the empty
        // completion handler means a failed write goes unreported.
        cr.document(user.userUid).set(data, SetOptions.merge()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

            }
        });
    }

    //----- Add 300 coins to the user owning the given referral id -----
    public static void updateCoinsByReferralId(final String referralId, final Callable<Void> callbackifReferralIdExist) {
        try {
            cr.whereEqualTo("referralId", referralId).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    try {
                        // A failed query ends here with no change and no callback.
                        if (task.getException() == null) {
                            final List<DocumentSnapshot> user = task.getResult().getDocuments();
                            // Only exactly one match counts; zero or duplicate referral ids add no
                            // coins and skip the callback.
                            if (user.size() == 1) {
                                cr.getFirestore().runTransaction(new Transaction.Function<Object>() {
                                    @Nullable
                                    @Override
                                    public Object apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                                        HashMap<String, Object> dataToUpdateInReferredUser = new HashMap<>();
                                        // The owner is read inside the transaction, so the
                                        // increment uses the current stored value, and Firestore
                                        // retries the function if the document changes first.
                                        DocumentSnapshot referredUser = transaction.get(user.get(0).getReference());
                                        // Going through toString handles Firestore's numeric
                                        // types; for example, stored coins of 120 become 420.
                                        dataToUpdateInReferredUser.put("coins", Integer.parseInt(referredUser.getData().get("coins").toString()) + 300);
                                        transaction.update(user.get(0).getReference(), dataToUpdateInReferredUser);
                                        return null;
                                    }
                                }).addOnSuccessListener(new OnSuccessListener<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        if (callbackifReferralIdExist != null) {
                                            try {
                                                // Runs only after the transaction commits; there is
                                                // no failure listener, so a failed commit runs
                                                // nothing.
                                                callbackifReferralIdExist.call();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----- Saves the user without isRedeemRequested and totalMoneyEarned -----
    public static void saveWithMask(User user) {
        HashMap<String, Object> data = JsonProvider.fromJson(JsonProvider.toJson(user), HashMap.class);
        // Without these keys, the merge keeps the stored values; for example, a stored
        // totalMoneyEarned of 50 stays 50 whatever the local object holds.
        data.remove("isRedeemRequested");
        data.remove("totalMoneyEarned");
        cr.document(user.userUid).set(data, SetOptions.merge()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

            }
        });
    }

    //----- Call this function to get user -----
    public static void getUser(String userUid, final Callable<Void> callable) {
        cr.whereEqualTo("userUid", userUid).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                try {
                    // getResult throws when the query failed, and the catch below prints it.
                    List<DocumentSnapshot> user = task.getResult().getDocuments();
                    if (user.size() == 1) {
                        // Replaces the shared user with the stored document, converted through
                        // JSON.
                        StaticValueHolder.user = JsonProvider.fromJson(JsonProvider.toJson(user.get(0).getData()), User.class);
                        // Covers documents that lack the field.
                        if (StaticValueHolder.user.isRedeemRequested == null)
                            StaticValueHolder.user.isRedeemRequested = false;
                        // The callback runs only when exactly one document matches the uid.
                        if (callable != null)
                            callable.call();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
