// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here):
// one in-memory document store per process.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final Map<String, CollectionReference> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public synchronized CollectionReference collection(String name) {
        if (!collections.containsKey(name)) {
            collections.put(name, new CollectionReference(this));
        }
        return collections.get(name);
    }

    public <T> Task<T> runTransaction(Transaction.Function<T> function) {
        try {
            // The function runs once and synchronously, and its updates apply at once and stay
            // after a throw, unlike Firestore's retried, atomic commit.
            return Tasks.forResult(function.apply(new Transaction()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
