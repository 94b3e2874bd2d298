// Stand-in for Google Play services wearable: WearableListenerService, the Service that messages
// from the watch reach through onMessageReceived. The watch is a device: a host creates the
// service and calls onMessageReceived with a MessageEvent (off the main thread, where the real
// service gets its messages). It offers no binding.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
