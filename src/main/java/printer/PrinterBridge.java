package printer;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the printer's connection events to a PrinterListener on the main thread. The listener may
 * be null, when a screen only browses devices.
 */
public class PrinterBridge {
    public interface PrinterListener {
        void onConnected();

        void onConnecting();

        void onDisconnected();

        void onConnectionFailed();
    }

    private final PrinterListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PrinterBridge(PrinterListener listener) {
        this.listener = listener;
    }

    public void connected() {
        post(() -> listener.onConnected());
    }

    public void connecting() {
        post(() -> listener.onConnecting());
    }

    public void disconnected() {
        post(() -> listener.onDisconnected());
    }

    public void connectionFailed() {
        post(() -> listener.onConnectionFailed());
    }

    private void post(Runnable event) {
        if (listener != null) {
            handler.post(event);
        }
    }
}
