// Stand-in for Firebase Auth, a sign-in service that is not rebuilt: it signs in with any token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private final Object app;

    private FirebaseAuth(Object app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(Object app) {
        // New instance each call; Firebase keeps one per app.
        return new FirebaseAuth(app);
    }

    /** Signs in with a custom token; the finished task's result names the app and the token. */
    public Task i(Object unused, String token) {
        return new Task(app + ":" + token);
    }
}
