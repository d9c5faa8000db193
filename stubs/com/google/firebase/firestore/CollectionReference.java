// Stand-in for Cloud Firestore: a collection of documents held in memory.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class CollectionReference {
    final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final FirebaseFirestore firestore;

    CollectionReference(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * A null id is not rejected here, unlike Firestore.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }

    public Query whereEqualTo(String field, Object value) {
        return new Query(this, field, value);
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }
}
