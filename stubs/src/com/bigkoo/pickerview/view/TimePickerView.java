/*
 * Plain stand-in for Android-PickerView, so that YunActivityQls's initTimePicker compiles: nothing
 * calls that method. The picker has no views and no dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.ViewGroup;

public class TimePickerView {

    /** Always null: this stand-in shows no dialog. */
    public Dialog getDialog() {
        return null;
    }

    public ViewGroup getDialogContainerLayout() {
        return null;
    }
}
