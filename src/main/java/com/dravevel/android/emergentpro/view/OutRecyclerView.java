/*
 * A RecyclerView with only the constructor used for inflation, so it can be named in layouts.
 */
package com.dravevel.android.emergentpro.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 首页下半部分的列表
 */
public class OutRecyclerView extends RecyclerView {
    public OutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
