/*
 * A Dialog subclass whose only constructor passes a null context to Dialog.
 */
package com.melberix.box.view;

import android.app.Dialog;

public class CustomDialog extends Dialog {
    protected CustomDialog() {
        super(null);
    }

}
