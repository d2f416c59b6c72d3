/*
 * A pair of callbacks for a dialog's two buttons; each gets the dialog itself.
 */
package com.eric.shopmall.listener;

import android.app.Dialog;

public interface DialogListener {
    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}
