/*
 * Click handler for a feedback dialog. It hides the soft keyboard, dismisses the dialog, and
 * builds an email subject and body from the typed text plus device details. It then opens a
 * chooser for a SEND_MULTIPLE intent, pinned to the package com.google.android.gm when that app is
 * installed and enabled. The optional completion callback runs after the chooser is started.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sylaren.soundrecord.voiceedit.R;

import java.util.TimeZone;

public final class FeedbackEmailClickListener implements android.view.View.OnClickListener {

  public final InputMethodManager inputMethodManager;
  public final Dialog dialog;
  public final EditText inputField;
  public final Activity activity;
  public final FeedbackCallback completionCallback;

  public FeedbackEmailClickListener(InputMethodManager inputMethodManager, Dialog dialog,
      EditText inputField, Activity activity, FeedbackCallback completionCallback) {
    this.inputMethodManager = inputMethodManager;
    this.dialog = dialog;
    this.inputField = inputField;
    this.activity = activity;
    this.completionCallback = completionCallback;
  }

  @Override
  public final void onClick(View v) {
    // A show flag of 0 and a hide flag of 2 (HIDE_NOT_ALWAYS) toggle the keyboard that the input
    // field had opened.
    inputMethodManager.toggleSoftInput(0, 2);
    dialog.dismiss();

    String feedbackMessage = "" + inputField.getText().toString();
    // The subject starts with the message length in parentheses, so "hello" gives "(5) ", followed
    // by string e7 formatted with string ae.
    StringBuilder subjectBuilder =
        new StringBuilder("(" + feedbackMessage.length() + ") ");
    subjectBuilder.append(activity.getResources()
        .getString(R.string.e7,
            new Object[]{activity.getResources().getString(R.string.ae)}));
    String emailSubject = subjectBuilder.toString();

    StringBuilder contentPreamble = new StringBuilder();
    // An empty message adds nothing, so the body then starts with the app line; otherwise five
    // newlines separate the message from the device details.
    if (!feedbackMessage.equals("")) {
      contentPreamble.append(feedbackMessage).append("\n\n\n\n\n");
    }

    contentPreamble.append("VIRecord 1.2.7.1_127100\n\n");
    contentPreamble.append("Model:").append(Build.MODEL)
        .append(",OS:v").append(Build.VERSION.RELEASE)
        .append(",CPU:");

    String[] supportedAbis = Build.SUPPORTED_ABIS;
    if (supportedAbis != null) {
      contentPreamble.append('[');
      // Each ABI is followed by a comma, so two ABIs print as [arm64-v8a,armeabi-v7a,].
      for (String abi : supportedAbis) {
        contentPreamble.append(abi).append(',');
      }
      contentPreamble.append(']');
    }

    // Both figures are JVM heap sizes from Runtime, converted from bytes to megabytes as floats;
    // for example, 8388608 bytes prints as 8.0.
    contentPreamble.append(",Total Memory:")
        .append(Runtime.getRuntime().totalMemory() / 1024.0F / 1024.0F)
        .append(",Free Memory:")
        .append(Runtime.getRuntime().freeMemory() / 1024.0F / 1024.0F).append("M,")
        .append(TimeZone.getDefault().getDisplayName(false, 0));

    Intent emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
    emailIntent.setType("application/octet-stream");
    emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
    emailSubject = emailSubject + " 1.2.7.1";
    emailIntent.putExtra("android.intent.extra.SUBJECT", emailSubject);
    emailIntent.putExtra("android.intent.extra.TEXT", contentPreamble.toString());

    // Stays false when the lookup throws; getApplicationEnabledSetting throws
    // IllegalArgumentException for a package that is not installed.
    boolean hasGmail = false;
    if (activity != null) {
      PackageManager packageManager = activity.getPackageManager();
      try {
        int gmailState = packageManager.getApplicationEnabledSetting("com.google.android.gm");
        // DEFAULT counts as enabled because an app that was never toggled keeps that state.
        hasGmail = gmailState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
            || gmailState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
      } catch (IllegalArgumentException | NullPointerException ignored) {
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (hasGmail) {
      emailIntent.setPackage("com.google.android.gm");
      emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // The chooser title is the final subject, including the suffix appended above.
    activity.startActivity(
        Intent.createChooser(emailIntent, emailSubject));

    // The callback is optional; a null one is skipped.
    FeedbackCallback callback = completionCallback;
    if (callback != null) {
      callback.onConfirm();
    }
  }
}
