// Stand-in for com.google.firebase.FirebaseApp (Firebase is not served here). Like the real one
// without a google-services configuration, initializeApp registers no app, so getApps is empty.
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return null;
    }

    public static List<FirebaseApp> getApps(Context context) {
        return Collections.emptyList();
    }
}
