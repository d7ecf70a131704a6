// Stand-in for Remote Config's Kotlin config-updates listener (Remote Config is not served here): a hands a config
// update on to the flow's producer channel, blocking while the channel is full.
package com.google.firebase.remoteconfig;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class RemoteConfigKt$configUpdates$1$registration$1 {
    private RemoteConfigKt$configUpdates$1$registration$1() {
    }

    public static void a(ProducerScope scope, ConfigUpdate update) {
        ChannelsKt.trySendBlocking(scope, update);
    }
}
