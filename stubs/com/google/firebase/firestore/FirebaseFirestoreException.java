// Stand-in for Cloud Firestore: the error a store call fails with.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
