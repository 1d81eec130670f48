/*
 * Stand-in for Android-PickerView: a date picker (the platform DatePicker, with a TimePicker when
 * the type shows hours or minutes) and confirm and cancel buttons, shown in a dialog when the
 * builder says so.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final FrameLayout container;

    public TimePickerView(final TimePickerBuilder builder) {
        container = new FrameLayout(builder.context);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(builder.context);
        final TimePicker timePicker = new TimePicker(builder.context);
        timePicker.setVisibility(builder.type[3] || builder.type[4] ? View.VISIBLE : View.GONE);
        final Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        if (builder.changeListener != null) {
                            calendar.set(year, month, day);
                            builder.changeListener.onTimeSelectChanged(calendar.getTime());
                        }
                    }
                });
        Button confirm = new Button(builder.context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute(), 0);
                builder.selectListener.onTimeSelect(calendar.getTime(), v);
                dismiss();
            }
        });
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        content.addView(datePicker);
        content.addView(timePicker);
        content.addView(confirm);
        content.addView(cancel);
        container.addView(content);
        if (builder.isDialog) {
            dialog = new Dialog(builder.context);
            dialog.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            dialog = null;
        }
    }

    /** The dialog, or null when the builder did not ask for one. */
    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return (ViewGroup) container.getChildAt(0);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
