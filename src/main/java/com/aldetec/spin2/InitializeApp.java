/*
 * Sets up shared startup state: it puts a fresh User into StaticValueHolder and points User.cr at
 * the Firestore "users" collection. It then starts a background thread that asks a status endpoint
 * whether the app may keep running. Any failure of that request is ignored, and the app carries on
 * as if allowed.
 */
package com.aldetec.spin2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.aldetec.spin2.firestore.User;
import com.aldetec.spin2.services.BaseApiHelper;
import com.aldetec.spin2.util.StaticValueHolder;

import java.net.URL;

public class InitializeApp {
    public static void init() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Replaces any earlier user, so this must run before screens read StaticValueHolder.user.
        StaticValueHolder.user = new User();
        User.cr = db.collection("users");
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseApiHelper apiHelper = new BaseApiHelper();
                        BaseApiHelper.ApiResponse res = apiHelper.getRequestResponse(new URL("http://app-status.example/letAppRun/848u50934"));
                        // the server answers 403 when this app must stop running
                        if (res.statusCode == 403) {
                            // Ends the whole process, even though it is called from the background
                            // thread.
                            System.exit(0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        //just eat it assume everything is ok
                    }
                }
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
            //just eat it assume everything is ok
        }
    }
}
