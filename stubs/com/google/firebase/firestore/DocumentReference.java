// Stand-in for Cloud Firestore: one document of an in-memory collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final CollectionReference collection;
    private final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    /**
     * options is ignored and the data always merges, while Firestore overwrites the document
     * unless merge options are given.
     */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        merge(data);
        return Tasks.forResult(null);
    }

    DocumentSnapshot read() {
        synchronized (collection.documents) {
            Map<String, Object> document = collection.documents.get(id);
            return new DocumentSnapshot(this, document == null ? new HashMap<String, Object>() : document);
        }
    }

    void merge(Map<String, Object> data) {
        synchronized (collection.documents) {
            Map<String, Object> document = collection.documents.get(id);
            if (document == null) {
                document = new HashMap<>();
                collection.documents.put(id, document);
            }
            document.putAll(data);
        }
    }
}
