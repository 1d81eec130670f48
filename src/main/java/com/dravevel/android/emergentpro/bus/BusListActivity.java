/*
 * Lists tour buses fetched from the getBusList endpoint and opens TraveRouteActivity for the
 * tapped bus. onCreate wires a RecyclerView to an adapter that shows the buses list, then calls
 * getData. Its callback appends one "unit、busnum" string per entry to that same list and notifies
 * the adapter. The click handler reads the row text back from buses by position, so the list and
 * the adapter's rows stay in step.
 */
package com.dravevel.android.emergentpro.bus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dravevel.emergent.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.android.emergentpro.common.Constant1;
import com.dravevel.android.emergentpro.map.TraveRouteActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import z.com.basic.ShowToast;
import z.com.systemutils.BaseActivity;
import z.com.systemutils.InitMainApplication;

/**
 * 旅游大巴列表，点击打开该车的轨迹
 */
public class BusListActivity extends BaseActivity {
    /**
     * Filled in place by getData and shown through the adapter, which was built on this same list.
     */
    private List<String> buses = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_list);
        setBaseInfo("旅游大巴", true, "", null);
        RecyclerView rv = (RecyclerView) findViewById(R.id.list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text, buses) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_item, item);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BusListActivity.this, TraveRouteActivity.class);
                // Passes the same "unit、busnum" text shown in the row, e.g. unit A and bus 123
                // give "A、123".
                intent.putExtra("mBusName", buses.get(position));//单位、车牌号
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        rv.setAdapter(mAdapter);
        // Requested only after the adapter is attached, so the response handler only has to add
        // rows and notify.
        getData();
    }

    private void getData() {
        OkHttpUtils.get().url(Constant1.URL + "getBusList")
                .addParams("authcode", InitMainApplication.AUTHCODE)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport failure shows the no-network toast and leaves the list as it was.
                ShowToast.showText("暂无网络，请检查网络！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Expects {"data":[{"unit":…,"busnum":…}]}. A missing data array makes array
                    // null, the size call throws, and the catch shows the data-error toast.
                    JSONArray array = JSONObject.parseObject(response).getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject bus = array.getJSONObject(i);
                        // Entries are appended rather than replaced, so a second getData call
                        // would add every bus again.
                        buses.add(bus.getString("unit") + "、" + bus.getString("busnum"));
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ShowToast.showText("获取大巴数据错误！");
                }
            }
        });
    }
}
