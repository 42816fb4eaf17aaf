/*
 * Stand-in for CheckVersionLib's CommitClickListener (com.allenliu.versionchecklib): the update
 * dialog's confirm button was pressed.
 */
package com.allenliu.versionchecklib.callback;

public interface CommitClickListener {
    void onCommitClick();
}
