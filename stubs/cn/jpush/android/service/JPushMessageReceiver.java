// Stand-in for the JPush SDK (cn.jpush.android.service.JPushMessageReceiver): the receiver of push
// messages; without the push SDK no message arrives, and a broadcast it gets is ignored.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
