/*
 * AlertDialog that shows the progress_dialog layout once created; the back key can dismiss it, but
 * a touch outside the dialog cannot.
 */
package com.quavitra.appstore.widgets;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.quavitra.appstore.R;

public class LoadingDialog extends AlertDialog
{
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.progress_dialog);
    setCancelable(true);
    setCanceledOnTouchOutside(false);
  }
  
  public LoadingDialog(Context context)
  {
    super(context);
  }
}
