/*
 * Plain stand-in for Android-PickerView (not served by any registry here), so that YunActivityQls's
 * initTimePicker compiles: nothing calls that method, so no job shows the picker. The builder keeps
 * nothing and builds a picker that shows nothing.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView();
    }
}
