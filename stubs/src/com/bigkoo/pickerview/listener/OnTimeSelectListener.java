/*
 * Plain stand-in for Android-PickerView (not served by any registry here), so that YunActivityQls's
 * initTimePicker compiles; the stand-in picker never calls it.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
