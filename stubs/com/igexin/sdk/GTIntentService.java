// Stand-in for Getui's GTIntentService: the android Service the push SDK hands its events to.
// Each Intent it is started with is dispatched at once, on the main thread, to one callback,
// chosen by the int extra EXTRA_ACTION ("gt_action"):
//   ACTION_SERVICE_PID    (1) -> onReceiveServicePid(ctx, int extra "gt_pid")
//   ACTION_CLIENT_ID      (2) -> onReceiveClientId(ctx, String extra "gt_clientid")
//   ACTION_MESSAGE_DATA   (3) -> onReceiveMessageData(ctx, GTTransmitMessage with payload = byte[]
//                                extra "gt_payload", or the UTF-8 bytes of a String "gt_payload")
//   ACTION_ONLINE_STATE   (4) -> onReceiveOnlineState(ctx, boolean extra "gt_online")
//   ACTION_COMMAND_RESULT (5) -> onReceiveCommandResult(ctx, GTCmdMessage(int extra "gt_cmd_action"))
// An Intent without a known action is ignored. The service stops itself after each Intent.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.Charset;

public abstract class GTIntentService extends Service {

    public static final String EXTRA_ACTION = "gt_action";
    public static final int ACTION_SERVICE_PID = 1;
    public static final int ACTION_CLIENT_ID = 2;
    public static final int ACTION_MESSAGE_DATA = 3;
    public static final int ACTION_ONLINE_STATE = 4;
    public static final int ACTION_COMMAND_RESULT = 5;

    public static final String EXTRA_PID = "gt_pid";
    public static final String EXTRA_CLIENT_ID = "gt_clientid";
    public static final String EXTRA_PAYLOAD = "gt_payload";
    public static final String EXTRA_ONLINE = "gt_online";
    public static final String EXTRA_CMD_ACTION = "gt_cmd_action";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            dispatch(intent);
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void dispatch(Intent intent) {
        if (intent == null) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_ACTION, 0)) {
            case ACTION_SERVICE_PID:
                onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
                break;
            case ACTION_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                break;
            case ACTION_MESSAGE_DATA:
                byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
                if (payload == null && intent.getStringExtra(EXTRA_PAYLOAD) != null) {
                    payload = intent.getStringExtra(EXTRA_PAYLOAD).getBytes(Charset.forName("UTF-8"));
                }
                onReceiveMessageData(this, new GTTransmitMessage(payload));
                break;
            case ACTION_ONLINE_STATE:
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
                break;
            case ACTION_COMMAND_RESULT:
                onReceiveCommandResult(this, new GTCmdMessage(intent.getIntExtra(EXTRA_CMD_ACTION, 0)));
                break;
            default:
                break;
        }
    }
}
