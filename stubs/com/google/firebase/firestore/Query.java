// Stand-in for Cloud Firestore: a query for the documents whose field equals a value.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    private final CollectionReference collection;
    private final String field;
    private final Object value;

    Query(CollectionReference collection, String field, Object value) {
        this.collection = collection;
        this.field = field;
        this.value = value;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        synchronized (collection.documents) {
            for (Map.Entry<String, Map<String, Object>> document : collection.documents.entrySet()) {
                // A null value also matches documents lacking the field, while Firestore matches
                // only fields set to null.
                if (Objects.equals(value, document.getValue().get(field))) {
                    found.add(new DocumentSnapshot(collection.document(document.getKey()), document.getValue()));
                }
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
