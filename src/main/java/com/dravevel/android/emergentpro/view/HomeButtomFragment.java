/*
 * Shows a paged list of scenic entries in a vertical RecyclerView inside a fragment. After the
 * view exists, initView wires the list and the up button and then fetches the first page. getData
 * asks RequestData for the page numbered by pageNo and appends the parsed rows to listItems. It
 * builds the adapter on the first non-empty result and only refreshes it after that. Tapping a row
 * opens the details screen with every loaded row as JSON plus the tapped position.
 */
package com.dravevel.android.emergentpro.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dravevel.emergent.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.android.emergentpro.MainActivityQls;
import com.dravevel.android.emergentpro.common.Constant1;
import com.dravevel.android.emergentpro.common.RequestData;
import com.dravevel.android.emergentpro.news.NewsDetailsActivity;
import com.dravevel.android.emergentpro.scenery.RoundAngleImageView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

import z.com.basic.ShowToast;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.JSONUtils;
import z.com.systemutils.SysUtils;

public class HomeButtomFragment extends Fragment {

    private View idView;
    private OutRecyclerView mRv;
    private BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> mAdapter;
    /**
     * Page to request next. It starts at 1 and goes up by one after every successful response, so
     * a later getData call asks for the following page.
     */
    private int pageNo = 1;
    /**
     * Backing list handed to the adapter, so rows appended here show up after
     * notifyDataSetChanged. It is also the source serialized for the details screen.
     */
    private ArrayList<HashMap<String, Object>> listItems = new ArrayList<>();
    /**
     * Holds the size reported by the latest response. Because it is static, every instance of this
     * fragment shares it.
     */
    private static int SCENIC_SIZE;
    private ImageView mIvUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        idView = inflater.inflate(R.layout.fragment_home_buttom, null);

        return idView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView reads idView, so it must run after onCreateView has inflated and stored it.
        initView();
    }

    public void initView() {
        mRv = (OutRecyclerView) idView.findViewById(R.id.id_recyclerview);
        mIvUp = (ImageView) idView.findViewById(R.id.iv_up);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(mLayoutManager);
        // Adds a 20dp gap below every item, converted to pixels each time offsets are measured.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = SysUtils.dp2px(getActivity(), 20);
            }
        });

        // The cast requires the host activity to be MainActivityQls; any other host throws
        // ClassCastException on tap.
        mIvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivityQls)getActivity()).setOnScroTwo(0);
            }
        });
        getData();
    }

    private void getData() {
        // The request URL is the constant list address with ",false" appended.
        StringBuffer url = new StringBuffer()
                .append(Constant1.SCENERYLISTURLNEW)
                .append(",false");

        RequestData.getUrlList(getActivity(), pageNo, url.toString(), new RequestData.RequestTwoInterface() {
            @Override
            public void returnData(String result, int size) {

                // A first-page response replaces the old rows instead of appending, so a reload
                // does not duplicate them.
                if (pageNo == 1) {
                    listItems.clear();
                }
                SCENIC_SIZE = size;
                pageNo += 1;

                ArrayList<HashMap<String, Object>> listDatas = JSONUtils.getListfromJsonStr(result);
                listItems.addAll(listDatas);

                if (listItems != null && listItems.size() >= 1) {
                    // The first non-empty response creates the adapter bound to listItems. If the
                    // first page is empty, no adapter exists until a later page returns rows.
                    if (mAdapter == null) {
                        mAdapter = new BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder>(R.layout.item_jingse, listItems) {
                            @Override
                            protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
                                // Falls back to the placeholder text when HelpUtils.isnotNull
                                // rejects the name.
                                helper.setText(R.id.tv_title, HelpUtils.isnotNull(item.get("name")) ? item.get("name") + "" : "暂无");
                                // level, summary and img are read with toString(), so every row
                                // must contain these keys or binding throws NullPointerException.
                                if (!TextUtils.isEmpty(item.get("level").toString())) {
                                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tv_tag, item.get("level").toString());
                                    // The tag takes space beside the title, so the title is capped
                                    // at the screen width minus 230dp. For example, a 1080px
                                    // screen at density 3 gives 1080 - 690 = 390px.
                                    int maxWidth = SysUtils.getScreenWidth() - SysUtils.dp2px(getActivity(), 230);
                                    ((TextView) helper.getView(R.id.tv_title)).setMaxWidth(maxWidth);
                                } else {
                                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(item.get("summary").toString())) {
                                    helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                                    // The summary is rendered as HTML markup, not as plain text.
                                    helper.setText(R.id.tv_content, Html.fromHtml(item.get("summary").toString()));
                                } else {
                                    helper.getView(R.id.tv_content).setVisibility(View.GONE);
                                }

                                // The image is loaded only when the value is non-empty and not the
                                // literal text "null". Otherwise the recycled view drops any load
                                // for its previous row and shows the placeholder.
                                if (!TextUtils.isEmpty(item.get("img").toString()) && !item.get("img").toString().equals("null")) {
                                    Glide.with(getActivity())
                                            .load(item.get("img").toString())
                                            .error(R.drawable.home_zhanwu)
                                            .into((RoundAngleImageView) helper.getView(R.id.iv_content));
                                } else {
                                    RoundAngleImageView image = helper.getView(R.id.iv_content);
                                    Glide.clear(image);
                                    image.setImageResource(R.drawable.home_zhanwu);
                                }
                            }
                        };

                        mRv.setAdapter(mAdapter);


                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The details screen gets the whole loaded list and not just one
                                // row. The position indexes into that array because the adapter
                                // shows listItems in the same order.
                                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                                intent.putExtra("result", new JSONArray(listItems).toString());//所有已加载的页，position按它计
                                intent.putExtra("position", position);
                                startActivity( intent);
                            }
                        });
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void returnFailer(int type) {
                // Only failure types 2 and 3 produce a message; any other type is ignored.
                switch (type) {
                    case 2:
                        // With nothing loaded yet, the failure stays silent instead of showing a
                        // toast over an empty list.
                        if (listItems.size() == 0) return;
                        ShowToast.showText("暂无网络，无法加载更多信息，请检查网络！");
                        break;
                    case 3:
                        if (listItems.size() == 0) return;
                        ShowToast.showText("数据加载完毕！");
                        break;
                    default:
                        break;

                }
            }
        });
    }
}
