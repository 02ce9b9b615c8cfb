// Stand-in for the messaging service: a static slot and the start of its token sync.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static Object l;
    public int syncStarts;

    public void k() {
        syncStarts++;
    }
}
