// Plain declaration of the csj ad SDK's download-delete dialog activity (app/listeners/
// DownloadCancelListener, which nothing reaches).
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class DownloadTaskDeleteActivity extends Activity {
}
