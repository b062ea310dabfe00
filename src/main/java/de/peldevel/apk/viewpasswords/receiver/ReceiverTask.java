/*
 * Runs one received action on a background thread against the Xreceiver. Boot, user-present and
 * widget actions toggle or refresh the widget, while the Tasker action applies the command and
 * then redraws all widgets.
 */
package de.peldevel.apk.viewpasswords.receiver;

import android.content.Intent;
import android.util.Log;

import de.peldevel.apk.viewpasswords.common.AppConfig;

class ReceiverTask implements Runnable {
  final Xreceiver receiver;
  private final String action;
  private final Intent intent;

  ReceiverTask(final Xreceiver xreceiver, final String a, final Intent i) {
    receiver = xreceiver;
    action = a;
    intent = i;
  }

  @Override
  public void run() {
    try {
      if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
        receiver.toggleWidget(intent);
      }
      if (action.equals(Intent.ACTION_USER_PRESENT)) {
        receiver.toggleWidget(intent);
      }
      if (action.equals(AppConfig.ACTION_WIDGET)) {
        receiver.toggleWidget(intent);
      }
      if (action.equals(AppConfig.ACTION_TASKER)) {
        receiver.handleTasker(intent);
        // With a null intent, toggleWidget's extra lookup throws and is caught, so it only redraws
        // all widgets.
        receiver.toggleWidget(null);
      }
    } catch (final Throwable e) {
      Log.e("VP", "receiver: " + action, e);
    }
  }
}
