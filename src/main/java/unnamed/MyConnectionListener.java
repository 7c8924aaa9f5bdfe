/*
 * Chat connection callback tied to one Activity: a connection is only logged, while a loss is
 * shown to the user as a short toast carrying the error code.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMConnectionListener;

/**
 * Watches the chat connection for a screen and tells the user when it is lost.
 */
public class MyConnectionListener implements EMConnectionListener {
    private final Activity activity;

    public MyConnectionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        Log.i("chat", "connected");
    }

    @Override
    public void onDisconnected(final int errorCode) {
        // runOnUiThread makes the toast appear from the main thread, whichever thread delivers the
        // callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "与聊天服务器的连接已断开 code: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
