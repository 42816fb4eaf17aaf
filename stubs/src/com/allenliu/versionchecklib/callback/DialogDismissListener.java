/*
 * Stand-in for CheckVersionLib's DialogDismissListener (com.allenliu.versionchecklib): the update
 * dialog was dismissed.
 */
package com.allenliu.versionchecklib.callback;

import android.content.DialogInterface;

public interface DialogDismissListener {
    void dialogDismiss(DialogInterface dialog);
}
