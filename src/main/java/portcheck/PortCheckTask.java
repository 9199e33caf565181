/*
 * Checks whether a TCP port accepts connections and shows the outcome on the screen that asked for
 * it. run() reads host and port from the activity and connects with a 3000 ms timeout. It then
 * posts two UI-thread tasks in order: the result text first, then MultiTask 15 carrying this task.
 */
package portcheck;

import com.bumptech.glide.MultiTask;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.PortCheckActivity;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 端口检测：连接 activity.host:activity.port，显示结果后由 MultiTask 15 恢复按钮文字
 */
public final class PortCheckTask implements Runnable {

    public final PortCheckActivity activity;

    public PortCheckTask(PortCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PortCheckActivity a = activity;
        String result;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(a.host, a.port), 3000);
            result = a.getString(R.string.port_check_open, a.host, a.port);
        } catch (Exception e) {
            result = a.getString(R.string.port_check_closed, a.host, a.port) + "\n" + e.getMessage();
        }
        // result is assigned in both try and catch, so it is not effectively final; this copy lets
        // the lambda capture it.
        String text = result;
        a.runOnUiThread(() -> a.resultView.setText(text));
        a.runOnUiThread(new MultiTask(15, this));
    }
}
