/*
 * Shared app helpers. InitApplication fills the settings map that BaseActivity and the carousel
 * read. closeApp finishes every registered activity, and hrefActivity opens a page by the class of
 * a given instance. setImagesPageView2 builds an image carousel with optional dots and timed
 * paging; it wraps a plain image adapter in InfiniteLoopViewPagerAdapter, so dots and callbacks
 * use the real position from the remainder.
 */
package z.com.systemutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import z.com.dravevel.sample.zskuangjia.R;
import z.com.help3utils3.InfiniteLoopViewPager;
import z.com.help3utils3.InfiniteLoopViewPagerAdapter;

/**
 * 页面跳转、退出、轮播图等常用操作
 */
public class PhoneUtils {

    /**
     * @param loadingImg   图片加载中显示的蒙板图片
     * @param errorImg     图片加载失败显示的图片
     * @param themeColor   标题栏颜色
     * @param noDataLayout 无数据时的布局
     */
    public static void InitApplication(int loadingImg, int errorImg, int themeColor, int noDataLayout) {
        // Values are stored boxed as Integer; BaseActivity.setContent reads themeColor and the
        // carousel reads loadingImg and errorImg, casting each back to Integer.
        InitMainApplication.STATICMAP.put("loadingImg", loadingImg);
        InitMainApplication.STATICMAP.put("errorImg", errorImg);
        InitMainApplication.STATICMAP.put("themeColor", themeColor);
        InitMainApplication.STATICMAP.put("noDataLayout", noDataLayout);
    }

    /**
     * 清空定时器为该页面记录的时间
     */
    public static void clearSocketcount(String key) {
        // Stores a Long zero under socketcount_ plus the key, so key Main writes socketcount_Main.
        InitMainApplication.STATICMAP.put("socketcount_" + key, 0L);
    }

    /**
     * 关闭所有页面，退出应用
     */
    public static void closeApp() {
        // Iterates over a copy so activities leaving the list in onDestroy cannot disturb the
        // loop; clearing afterwards drops any that have not been destroyed yet.
        for (Activity activity : new ArrayList<>(InitMainApplication.allACTIVITY)) {
            activity.finish();
        }
        InitMainApplication.allACTIVITY.clear();
    }

    public static void hrefActivity(Activity from, Activity to, int requestCode) {
        // A null bundle means no extras are added.
        hrefActivity(from, to, null, requestCode);
    }

    public static void hrefActivity(Activity from, Activity to, String key, String value, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        hrefActivity(from, to, bundle, requestCode);
    }

    /**
     * @param requestCode 大于0时以startActivityForResult打开
     */
    public static void hrefActivity(Activity from, Activity to, Bundle bundle, int requestCode) {
        // Only the class of to is used; that instance itself is never started.
        Intent intent = new Intent(from, to.getClass());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A zero or negative code starts without a result; code 5 would come back to from's
        // onActivityResult as 5.
        if (requestCode > 0) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }

    /**
     * 轮播图赋值
     *
     * @param ppv       轮播控件
     * @param images    图片地址
     * @param autoPlay  是否自动轮播
     * @param showDots  是否在底部栏显示圆点
     * @param dotNormal 未选中圆点
     * @param dotSelect 选中圆点
     * @param dotWidth  圆点宽(dp)
     * @param dotHeight 圆点高(dp)
     * @param dotMargin 圆点间距(dp)
     * @param seconds   自动轮播间隔(秒)
     * @param click     图片点击回调，返回真实位置
     * @param msgId     自动轮播的消息编号
     * @param choose    选中回调，返回真实位置
     */
    public static void setImagesPageView2(PicsandcirclePageView ppv, final String[] images, boolean autoPlay, boolean showDots,
                                          final int dotNormal, final int dotSelect, int dotWidth, int dotHeight, int dotMargin,
                                          int seconds, final ViewpageLookfunClickinterface click, final int msgId,
                                          final ViewpageLookfunChooseinterface choose) {
        final Context context = ppv.getContext();
        final InfiniteLoopViewPager pager = (InfiniteLoopViewPager) ppv.findViewById(R.id.z_look_pic_list_go_viewPagerextend);
        final LinearLayout bottom = (LinearLayout) ppv.findViewById(R.id.z_linerlayoutof_bottom_layout);
        // Recorded before the empty check, so an empty array still stores a count of 0.
        InitMainApplication.setValbyKey("ViewpageLookfunClickinterface_howcount", images.length);
        InitMainApplication.setValbyKey("ViewpageLookfunClickinterface_INTERFACE", click);
        // Removes the dots from an earlier call so repeated setup does not stack them.
        bottom.removeAllViews();
        // With no images the method returns here and the pager's adapter is left as it was.
        if (images.length == 0) {
            return;
        }
        // 轮播时图片自己回调点击；不轮播时由InfiniteLoopViewPager在手指抬起时回调
        final boolean plays = autoPlay && images.length > 1;
        if (showDots) {
            for (int i = 0; i < images.length; i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SysUtils.dp2px(context, dotWidth), SysUtils.dp2px(context, dotHeight));
                // Half the gap on each side gives dotMargin between neighbours: 8 dp at density 2
                // is 16 px, so 8 px per side.
                params.leftMargin = params.rightMargin = SysUtils.dp2px(context, dotMargin) / 2;
                // The first dot starts selected to match the first page.
                dot.setImageResource(i == 0 ? dotSelect : dotNormal);
                bottom.addView(dot, params);
            }
        }
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each page loads its image with Glide; position is already the real index,
                // because the wrapper passes the remainder.
                DrawableRequestBuilder<String> request = Glide.with(context).load(images[position]);
                Object loadingImg = InitMainApplication.STATICMAP.get("loadingImg");
                Object errorImg = InitMainApplication.STATICMAP.get("errorImg");
                // Placeholder and error images are used only when InitApplication has stored them.
                if (loadingImg != null) {
                    request = request.placeholder((Integer) loadingImg).error((Integer) errorImg);
                }
                request.into(imageView);
                // Only auto-playing carousels attach a listener here, and it reports the real
                // position.
                if (plays) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            click.returnclick(position);
                        }
                    });
                }
                container.addView(imageView);
                // The view is its own key, matching isViewFromObject and destroyItem.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 7 with 3 images selects real page 1; without dots the loop is empty and
                // only choose runs, so choose must not be null.
                int real = position % images.length;
                for (int i = 0; i < bottom.getChildCount(); i++) {
                    ((ImageView) bottom.getChildAt(i)).setImageResource(i == real ? dotSelect : dotNormal);
                }
                choose.selected(real);
            }
        });
        if (plays) {
            // For example, 3 seconds gives 3000 ms.
            final long delay = seconds * 1000L;
            // Tied to the main looper; it never checks msg.what, so any message sent to it
            // advances a page.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // 自动轮播，手指抬起后InfiniteLoopViewPager也会发送消息1恢复轮播
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    // Drops pending messages so that only one next tick stays scheduled, then
                    // schedules it.
                    removeCallbacksAndMessages(null);
                    sendEmptyMessageDelayed(msgId, delay);
                }
            };
            // The view's context must be an Activity, as the cast requires.
            pager.setInfinateAdapter((Activity) context, handler, new InfiniteLoopViewPagerAdapter(adapter));
            // The first advance comes one interval after setup.
            handler.sendEmptyMessageDelayed(msgId, delay);
        } else {
            // Without auto-play the wrapper still loops when there are two or more images.
            pager.setAdapter(new InfiniteLoopViewPagerAdapter(adapter));
        }
    }
}
