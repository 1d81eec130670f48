/*
 * ListView/GridView adapter for home-screen modules. Each row inflates item_index_qls, shows the
 * AppConfig name and loads its path as an icon through Glide. The logo drawable is shown while the
 * icon loads and when it fails.
 */
package com.dravevel.android.emergentpro.dao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dravevel.emergent.R;
import com.bumptech.glide.Glide;
import com.dravevel.android.emergentpro.entity.AppConfig;

import java.util.List;

/**
 * 首页功能模块：图标(path)和名称
 */
public class IndexAdapterQls extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so callers changing it must call notifyDataSetChanged for the rows to
     * follow.
     */
    private List<AppConfig> list;

    public IndexAdapterQls(Context context, List<AppConfig> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered. Both the text and the image are set below for
        // every position, so a reused row never keeps old content.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_qls, parent, false);
        }
        AppConfig config = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(config.getName());
        // Glide cancels any earlier load into the same ImageView, so a slow old icon cannot
        // overwrite the new one in a recycled row.
        Glide.with(context).load(config.getPath()).placeholder(R.drawable.logo).error(R.drawable.logo)
                .into((ImageView) convertView.findViewById(R.id.iv_icon));
        return convertView;
    }
}
