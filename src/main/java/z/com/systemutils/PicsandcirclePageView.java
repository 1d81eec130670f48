/*
 * Builds an image carousel by inflating a fixed layout into this FrameLayout, which holds an
 * InfiniteLoopViewPager and a bottom LinearLayout; each constructor inflates with the application
 * context from InitMainApplication instead of the given context. The public methods then find
 * those children by id and change the pager's height, hide the bottom bar or set the pager's touch
 * flag.
 */
package z.com.systemutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import z.com.dravevel.sample.zskuangjia.R;
import z.com.help3utils3.InfiniteLoopViewPager;

/**
 * 图片轮播，带指部圆点
 */

public class PicsandcirclePageView extends FrameLayout {
    /**
     * Stays null until setHeight or setViewPagerEnable looks it up.
     */
    InfiniteLoopViewPager iv;//轮播图对象
    public PicsandcirclePageView(Context context) {
        super(context);
        LayoutInflater.from(InitMainApplication.getContext()).inflate(R.layout.z_lookpicscroll_layout_infiniteloopviewpage,this,true);
    }

    public PicsandcirclePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(InitMainApplication.getContext()).inflate(R.layout.z_lookpicscroll_layout_infiniteloopviewpage,this,true);
    }

    public PicsandcirclePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(InitMainApplication.getContext()).inflate(R.layout.z_lookpicscroll_layout_infiniteloopviewpage,this,true);
    }



    /**
     * 在需要动态设置高度时调用
     * @param height 轮播图的高度
     */
    public void setHeight(int height){
        iv= (InfiniteLoopViewPager)findViewById(R.id.z_look_pic_list_go_viewPagerextend);
        // -1 equals MATCH_PARENT, so the pager keeps full width while height is taken in pixels.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(-1,height);//动态设置轮播图的高度。
        iv.setLayoutParams(layoutParams);
    }

    /**
     * 设置底部linerlayout布局不可见状态。
     */
    public void setButtomGone(){
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.z_linerlayoutof_bottom_layout);
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        linearLayout.setVisibility(GONE);
    }

    /**
     * 设置viewpage不接收触摸，触摸都交给外层
     */
    public void setViewPagerEnable(){
        iv= (InfiniteLoopViewPager)findViewById(R.id.z_look_pic_list_go_viewPagerextend);
        // Nothing in this class sets the flag back to false.
        iv.touchDisabled=true;
    }

}
