// Stand-in for Cloud Firestore: a copy of a document as it was read.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = new HashMap<>(data);
    }

    /**
     * This is never null, because read() passes an empty map, while Firestore gives null for a
     * missing document.
     */
    public Map<String, Object> getData() {
        return data;
    }

    public DocumentReference getReference() {
        return reference;
    }
}
