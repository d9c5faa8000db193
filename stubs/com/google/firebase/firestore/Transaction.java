// Stand-in for Cloud Firestore: a transaction over the in-memory store.
package com.google.firebase.firestore;

import java.util.Map;

public class Transaction {
    public interface Function<T> {
        T apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    public DocumentSnapshot get(DocumentReference document) {
        return document.read();
    }

    /**
     * This creates a missing document, whereas Firestore's update fails on one.
     */
    public Transaction update(DocumentReference document, Map<String, Object> data) {
        document.merge(data);
        return this;
    }
}
