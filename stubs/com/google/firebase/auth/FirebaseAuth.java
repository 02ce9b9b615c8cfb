// Stand-in for the sign-in service: one instance per app, and a back end whose tasks complete from their inputs.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<Object, FirebaseAuth> INSTANCES = new HashMap<>();
    public final Object a;
    public final Backend e = new Backend();
    public String i;
    public final Object k_2 = new Object();

    private FirebaseAuth(Object app) {
        a = app;
    }

    public static synchronized FirebaseAuth getInstance(Object app) {
        return INSTANCES.computeIfAbsent(app, FirebaseAuth::new);
    }

    /** The sign-in back end. */
    public static class Backend {
        /**
         * The real service exchanges the token with a remote server; here the task is already
         * complete with [request, token].
         */
        public Task<Object> zza(Object app, Object request, String token) {
            return Tasks.forResult(Arrays.asList(request, token));
        }

        public Task<Object> zza(Object app, Object user, Object assertion, String sessionId, Object callback) {
            return Tasks.forResult(Arrays.asList(user, assertion, sessionId));
        }

        public Task<Object> zza(Object app, Object user, Object assertion, String sessionId, Object k, Object callback) {
            return Tasks.forResult(Arrays.asList(user, assertion, sessionId));
        }
    }
}
