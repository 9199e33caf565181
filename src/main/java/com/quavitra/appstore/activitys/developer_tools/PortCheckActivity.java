/*
 * Checks whether a TCP-style host and port pair can be reached. On each click, the host and port
 * entered by the user are stored in public fields, and PortCheckTask is then started on a new
 * thread with this activity. startButton and resultView are public, so code outside the activity
 * can reach them after the button text has been switched to the running state.
 */
package com.quavitra.appstore.activitys.developer_tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

import app.listeners.FinishClickListener;
import portcheck.PortCheckTask;

/**
 * 端口检测：检测主机的端口是否可以连接
 */
public class PortCheckActivity extends BaseActivity {

    public Button startButton;
    public TextView resultView;
    public String host;
    public int port;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_port_check);
        MaterialToolbar materialToolbar = this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new FinishClickListener(this, 12));
        EditText hostText = this.findViewById(R.id.host);
        EditText portText = this.findViewById(R.id.port);
        this.resultView = this.findViewById(R.id.result);
        this.startButton = this.findViewById(R.id.startButton);
        // Both fields are read again on every click, so the task always sees the latest input.
        this.startButton.setOnClickListener(v -> {
            host = hostText.getText().toString().trim();
            try {
                port = Integer.parseInt(portText.getText().toString().trim());
            } catch (NumberFormatException e) {
                // Empty, non-numeric or out-of-int-range text becomes -1, so it fails the range
                // check below instead of crashing the click.
                port = -1;
            }
            // Only 0 to 65535 is accepted. For example, "70000" parses but is rejected here with
            // the same toast as an empty host.
            if (TextUtils.isEmpty(host) || port < 0 || port > 65535) {
                showToast(R.string.tip_input_content);
                return;
            }
            startButton.setText(R.string.port_check_running);
            // The old result is cleared before the thread starts, so output from the previous
            // check is not left next to the new one.
            resultView.setText("");
            new Thread(new PortCheckTask(this)).start();
        });
        loadBannerAd();
    }
}
