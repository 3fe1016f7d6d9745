// Stand-in for Firebase Cloud Messaging: topic subscriptions are recorded in topics; nothing is sent.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.List;

import messaging.SubscribeTopic;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** Topics subscribed so far, in order. */
    public final List<String> topics = new ArrayList<>();
    /** The topics-subscriber task; a subscription continues on it. */
    public final Subscriber g = new Subscriber();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public class Subscriber {
        public void continueOnSuccess(SubscribeTopic subscription) {
            subscription.then(FirebaseMessaging.this);
        }
    }
}
