/*
 * Shows one detail entry picked out of a JSON list passed in the intent. onCreate binds the views
 * in initView, then getDataAndShown parses the "result" extra and takes the entry at "position".
 * From that entry it fills the name, comma-separated tag chips, address, opening time, top image
 * and HTML summary, and shows "暂无"-style text for empty fields.
 */
package com.dravevel.android.emergentpro.news;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dravevel.emergent.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.JSONUtils;
import z.com.systemutils.PicsandcirclePageView;
import z.com.systemutils.SysUtils;
import z.ui.extend.viewgroup.FlowLayout;

public class NewsDetailsActivity extends BaseActivity {
    private PicsandcirclePageView ppv;
    private String result;
    private int position;
    TextView tvName;
    TextView tvAddress;
    TextView tvRegion;
    TextView tvTime;
    TextView tvInfor;
    private WebView webView;
    private FlowLayout flowLayout;
    private ImageView mIvTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_news_details, true);
        setBaseInfo("景区详情", true, "", null);
        initView();
        // initView must run first, since getDataAndShown writes into the views it binds.
        getDataAndShown();

    }

    public void initView() {
        tvName = (TextView) findViewById(R.id.tv_details_name);
        ppv = (PicsandcirclePageView) findViewById(R.id.index_top_images);
        tvAddress = (TextView) findViewById(R.id.tv_adress);
        tvTime = (TextView) findViewById(R.id.tv_time);
        mIvTop = (ImageView) findViewById(R.id.iv_top);
        tvInfor = (TextView) findViewById(R.id.tv_infor_value);
        flowLayout = (FlowLayout) findViewById(R.id.item_tag);
        webView = (WebView) findViewById(R.id.web_activity_details_content);

    }

    public void getDataAndShown() {
        result = getIntent().getStringExtra("result");
        // Without a position extra, the first entry (index 0) is shown.
        position = getIntent().getIntExtra("position", 0);

        //获得数据
        if (TextUtils.isEmpty(result)) {
            // With no JSON, the views keep whatever the layout gives them and no lookup happens.
            return;
        }
        ArrayList<HashMap<String, Object>> mapList = JSONUtils.getListfromJsonStr(result);
        // position indexes the parsed list directly, so it must be below the list's size.
        HashMap<String, Object> hashMap = mapList.get(position);
        // A missing name shows 暂无 instead.
        tvName.setText(HelpUtils.isnotNull(hashMap.get("name")) ? hashMap.get("name") + "" : "暂无");
        if (!TextUtils.isEmpty(hashMap.get("level").toString())) {
            flowLayout.setVisibility(View.VISIBLE);
            // Each comma-separated level becomes one chip; e.g. "A,B,C" gives three chips, the
            // first styled with shape_tag_bg1 and the rest with shape_tag_bg2.
            String[] level = hashMap.get("level").toString().split(",");
            for (int i = 0; i < level.length; i++) {
                TextView textView = new TextView(this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // Chips sit 5dp apart and are padded 10dp horizontally and 4dp vertically, with dp
                // converted to pixels for this screen.
                params.rightMargin = SysUtils.dp2px(this, 5);
                textView.setLayoutParams(params);
                textView.setPadding(SysUtils.dp2px(this, 10), SysUtils.dp2px(this, 4), SysUtils.dp2px(this, 10), SysUtils.dp2px(this, 4));
                textView.setTextSize(11);
                if(i==0){
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_tag_bg1));
                    textView.setTextColor(getResources().getColor(R.color.white));
                }else{
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_tag_bg2));
                    textView.setTextColor(getResources().getColor(R.color.white));
                }

                textView.setText(level[i]);
                flowLayout.addView(textView);
            }


        } else {
            // With no level text, the tag row is hidden.
            flowLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(hashMap.get("address").toString())) {
            tvAddress.setVisibility(View.VISIBLE);

            tvAddress.setText(hashMap.get("address").toString());
        } else {
            // The address row stays visible either way; an empty value shows 暂无.
            tvAddress.setVisibility(View.VISIBLE);

            tvAddress.setText("暂无");
        }
        if (!TextUtils.isEmpty(hashMap.get("opentime").toString())) {
            tvTime.setVisibility(View.VISIBLE);

            tvTime.setText(hashMap.get("opentime").toString());
        } else {
            // As with the address, the time row is always shown, with 暂无 when empty.
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("暂无");
        }
        // Besides an empty value, the literal text "null" also counts as no image.
        if (!TextUtils.isEmpty(hashMap.get("img").toString()) && !hashMap.get("img").toString().equals("null")) {
            mIvTop.setVisibility(View.VISIBLE);
            // Glide loads the URL into mIvTop and shows home_zhanwu if the load fails.
            Glide.with(this).load(hashMap.get("img").toString()).error(R.drawable.home_zhanwu).into(mIvTop);
        } else {
            // Without an image URL the view stays visible with whatever drawable it already has.
            mIvTop.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(hashMap.get("summary").toString()) && !hashMap.get("summary").toString().equals("null")) {
            tvInfor.setVisibility(View.VISIBLE);
            // summary is HTML, so its markup is rendered rather than shown as raw tags.
            tvInfor.setText(Html.fromHtml(hashMap.get("summary").toString()));
        } else {
            tvInfor.setVisibility(View.VISIBLE);
            tvInfor.setText("暂无介绍");
        }


    }
}
