/*
 * Plain stand-in for Android-PickerView, so that YunActivityQls's initTimePicker compiles; the
 * stand-in picker never calls it.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
