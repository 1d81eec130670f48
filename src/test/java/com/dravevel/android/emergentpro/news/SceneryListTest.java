/*
 * Checks the scenery list in two places, on the home page's lower fragment and on its own screen,
 * then checks the detail screen it opens and FlowLayout wrapping. Both list tests share tapRowOne.
 * It waits for page 1 of ten rows, checks a full row, then rebinds the same view holder to a row
 * whose fields are empty. It then taps row 1 and returns the captured intent. The detail test
 * replays that intent with other positions, since the intent carries the whole page as JSON.
 */
package com.dravevel.android.emergentpro.news;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dravevel.emergent.R;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dravevel.android.emergentpro.AppTest;
import com.dravevel.android.emergentpro.MainActivityQls;
import com.dravevel.android.emergentpro.scenery.SceneryListNewActivity;
import com.dravevel.android.emergentpro.view.HomeButtomFragment;

import org.json.JSONArray;
import org.junit.Test;

import standin.Standins;
import z.ui.extend.viewgroup.FlowLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SceneryListTest extends AppTest {

    /**
     * Text is trimmed before comparing, so leading or trailing spaces in bound values do not fail
     * the checks.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    /**
     * Binds a position into an existing holder. One view can then be checked against two rows,
     * which shows whether values left from the first row are reset.
     */
    private static View row(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Waits for page 1, checks row 0 once its picture is in, then the same view rebound to the empty row, taps row 1 and returns what that opens. */
    private static Intent tapRowOne(RecyclerView list) {
        // Waits for the adapter and for row 1 to be laid out, since the click below needs row 1's
        // view holder.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        View full = row(list, holder, 0);
        assertEquals("冰沟丹霞", text(full, R.id.tv_title));
        assertEquals("AAAA,国家地质公园", text(full, R.id.tv_tag));
        assertEquals("冰沟丹霞位于祁连山腹地，景色秀美。", text(full, R.id.tv_content));
        ImageView image = (ImageView) full.findViewById(R.id.iv_content);
        // Glide loads the picture asynchronously; the wait ends once a Glide bitmap drawable has
        // been set on the image.
        waitFor(() -> image.getDrawable() instanceof GlideBitmapDrawable);
        // Row 3 has no tags, content or picture. Rebinding the same holder must hide both texts
        // and put the placeholder back over the loaded picture, or row 0's values would stay on
        // screen.
        View empty = row(list, holder, 3);
        assertEquals("八宝河湿地", text(empty, R.id.tv_title));
        assertEquals(View.GONE, empty.findViewById(R.id.tv_tag).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_content).getVisibility());
        assertEquals(R.drawable.home_zhanwu, shadowOf(image.getDrawable()).getCreatedFromResId());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("position", -1));
        return detail;
    }

    @Test
    public void homeListShowsPageOneAndOpensTheTappedRow() throws Exception {
        MainActivityQls home = launch(MainActivityQls.class, null);
        // Keeps the last HomeButtomFragment found among the fragments; the scenery list lives in
        // that lower page.
        HomeButtomFragment bottom = null;
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            bottom = fragment instanceof HomeButtomFragment ? (HomeButtomFragment) fragment : bottom;
        }
        Intent detail = tapRowOne((RecyclerView) bottom.getView().findViewById(R.id.id_recyclerview));
        // The result extra holds the whole page as a JSON array, so element 1 is the tapped spot.
        assertEquals("卓尔山", new JSONArray(detail.getStringExtra("result")).getJSONObject(1).getString("name"));
        assertTrue(Standins.backend.requests.contains("/APP/getSceneryList?pageNo=1&pageSize=10&authcode=AUTH-QLS-0001"));
    }

    @Test
    public void listScreenShowsTheDetailWithItsChipsOrPlaceholders() {
        SceneryListNewActivity screen = launch(SceneryListNewActivity.class, null);
        Intent tapped = tapRowOne((RecyclerView) screen.findViewById(R.id.id_recyclerview));

        // Reusing the tapped intent with position 2 opens another spot of the same page without a
        // second tap.
        NewsDetailsActivity detail = launch(NewsDetailsActivity.class, new Intent(tapped).putExtra("position", 2));
        assertEquals("牛心山", text(detail.getWindow().getDecorView(), R.id.tv_details_name));
        FlowLayout chips = (FlowLayout) detail.findViewById(R.id.item_tag);
        assertEquals(3, chips.getChildCount());
        // Tags become chips in order. The first chip uses shape_tag_bg1 and the rest use
        // shape_tag_bg2.
        String[] levels = {"AAA", "省级风景区", "森林公园"};
        for (int i = 0; i < levels.length; i++) {
            TextView chip = (TextView) chips.getChildAt(i);
            assertEquals(levels[i], chip.getText().toString());
            Drawable background = chip.getBackground();
            assertEquals(i == 0 ? R.drawable.shape_tag_bg1 : R.drawable.shape_tag_bg2, shadowOf(background).getCreatedFromResId());
        }
        assertEquals("祁连县牛心山", text(detail.getWindow().getDecorView(), R.id.tv_adress));
        assertEquals("08:00-18:00", text(detail.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("牛心山位于祁连山腹地，景色秀美。", text(detail.getWindow().getDecorView(), R.id.tv_infor_value));

        // Position 3 is the spot with empty fields. The chip row is hidden and the address, time
        // and intro fall back to placeholder texts.
        NewsDetailsActivity empty = launch(NewsDetailsActivity.class, new Intent(tapped).putExtra("position", 3));
        View root = empty.getWindow().getDecorView();
        assertEquals(View.GONE, empty.findViewById(R.id.item_tag).getVisibility());
        assertEquals("暂无", text(root, R.id.tv_adress));
        assertEquals("暂无", text(root, R.id.tv_time));
        assertEquals("暂无介绍", text(root, R.id.tv_infor_value));
    }

    @Test
    public void flowLayoutWrapsChipsOntoRowsWithTheirMargins() {
        // A launched activity only supplies the context for a FlowLayout that is not attached to
        // any window.
        FlowLayout flow = new FlowLayout(launch(MainActivityQls.class, null), null);
        for (int i = 0; i < 3; i++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(40, 20);
            params.rightMargin = 10;
            params.bottomMargin = 5;
            flow.addView(new View(flow.getContext()), params);
        }
        // Width is fixed at 100 and height is left open. Each child takes 40+10=50 across and
        // 20+5=25 down, so two children fit on the first row at left 0 and 50. The third wraps to
        // left 0, top 25, and the total height is 25+25=50.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(50, flow.getMeasuredHeight());
        assertEquals(50, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(25, flow.getChildAt(2).getTop());
    }
}
