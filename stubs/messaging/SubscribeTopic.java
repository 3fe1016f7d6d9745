// Stand-in for Firebase Messaging's subscribe-to-topic continuation: records the topic.
package messaging;

import com.google.firebase.messaging.FirebaseMessaging;

public class SubscribeTopic {
    private final String topic;

    public SubscribeTopic(String topic) {
        this.topic = topic;
    }

    public void then(FirebaseMessaging messaging) {
        messaging.topics.add(topic);
    }
}
