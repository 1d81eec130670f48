/*
 * Shows a vertical list of scenic spots fetched from the server page by page. initView sets up the
 * RecyclerView and calls getData. The getData callback appends each parsed page to listItems,
 * creates the adapter on the first non-empty result and only refreshes it after that. Each row
 * shows the map's name, level, summary and img fields, and a tap opens NewsDetailsActivity with
 * the whole loaded list as JSON plus the tapped index.
 */
package com.dravevel.android.emergentpro.scenery;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.dravevel.emergent.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.android.emergentpro.common.Constant1;
import com.dravevel.android.emergentpro.common.RequestData;
import com.dravevel.android.emergentpro.news.NewsDetailsActivity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.JSONUtils;
import z.com.systemutils.SysUtils;

public class SceneryListNewActivity extends BaseActivity {
    private RecyclerView mRv;
    private BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> mAdapter;
    private View idView;
    /**
     * Next page to request, starting at 1; the response callback increments it, and a response for
     * page 1 clears the items loaded before it.
     */
    private int pageNo = 1;
    /**
     * Holds the count the server reports with each response; being static, it is shared by every
     * instance of this activity.
     */
    private static int SCENIC_SIZE;//更多景区条数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.acticity_science_list);
        initView();
    }

    public void initView() {
        mRv = (RecyclerView) findViewById(R.id.id_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);

        // Adds 10 dp of space below every row, converted to pixels for the current screen density.
        mRv.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.bottom = SysUtils.dp2px(SceneryListNewActivity.this, 10);
                    }
                }
        );

        setBaseInfo("景区列表", true, "", null);
        getData();

    }

    /**
     * Backing list handed to the adapter by reference, so appending to it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();

    /**
     * 获取景区列表数据
     */
    private void getData() {
        StringBuffer sb = new StringBuffer();
        sb.append(Constant1.SCENERYLISTURLNEW);

        // The request string is the list URL followed by a comma and the literal false, e.g. URL +
        // ",false"; getUrlList receives it together with pageNo.
        sb.append("," + false);
        RequestData.getUrlList(SceneryListNewActivity.this, pageNo, sb.toString(), new RequestData.RequestTwoInterface() {
            @Override
            public void returnData(String response, int count) {
                if (pageNo == 1) {
                    listItems.clear();
                }
                SCENIC_SIZE = count;
                pageNo = pageNo + 1;
                ArrayList<HashMap<String, Object>> addition = JSONUtils.getListfromJsonStr(response);
                listItems.addAll(addition);
                if (listItems != null && listItems.size() >= 1) {
                    // The adapter is built only once, on the first response that leaves at least
                    // one item; if the first page is empty, the RecyclerView has no adapter.
                    if (mAdapter == null) {
                        mAdapter = new BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder>(R.layout.item_jingse_new, listItems) {
                            @Override
                            protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
                                ((TextView) helper.getView(R.id.tv_title)).setText(HelpUtils.isnotNull(item.get("name")) ? item.get("name") + "" : "暂无");
                                // The level tag and summary views switch to GONE when their field
                                // is empty, so rows without them take no space; summary text is
                                // rendered as HTML.
                                if (!TextUtils.isEmpty(item.get("level").toString())) {
                                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                                    ((TextView) helper.getView(R.id.tv_tag)).setText(item.get("level").toString());
                                } else {
                                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(item.get("summary").toString())) {
                                    helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                                    ((TextView) helper.getView(R.id.tv_content)).setText(Html.fromHtml(item.get("summary").toString()));
                                } else {
                                    helper.getView(R.id.tv_content).setVisibility(View.GONE);
                                }
                                // An image is loaded only when img is neither empty nor the
                                // literal text "null"; a failed load shows the home_zhanwu
                                // placeholder.
                                if (!TextUtils.isEmpty(item.get("img").toString()) && !item.get("img").toString().equals("null")) {
                                    Glide.with(SceneryListNewActivity.this).load(item.get("img").toString()).error(R.drawable.home_zhanwu).into((RoundAngleImageView) helper.getView(R.id.iv_content));
                                } else {
                                    RoundAngleImageView image = helper.getView(R.id.iv_content);
                                    // Clearing any pending Glide request matters because rows are
                                    // recycled: otherwise a load started for an earlier item could
                                    // finish later and overwrite the placeholder.
                                    Glide.clear(image);
                                    image.setImageResource(R.drawable.home_zhanwu);
                                }
                            }
                        };
                        mRv.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(SceneryListNewActivity.this, NewsDetailsActivity.class);
                                // The adapter shows listItems unchanged, so the click position
                                // indexes the same entry in this JSON array.
                                intent.putExtra("result", new JSONArray(listItems).toString());//所有已加载的页，position按它计
                                intent.putExtra("position", position);
                                SceneryListNewActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        // Later responses reuse the existing adapter and redraw the whole list,
                        // including rows already shown.
                        mAdapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void returnFailer(int flag) {
            }
        });

    }


}
