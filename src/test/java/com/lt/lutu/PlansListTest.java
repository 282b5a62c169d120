/*
 * Tests GoWithFragment, the first tab of MainActivity. It covers row contents and the photo grid,
 * the thumbs-up follow, opening a row, paging until the server has no more, pull-to-refresh back
 * to page one, and SearchActivity with its hot labels and keyword search. Plans are created
 * through the API first. openList then waits for the first page before the assertions read the
 * fragment's dataList, adapter and laid-out rows.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.*;

import com.lt.lutu.view.activity.*;
import com.lt.lutu.view.fragment.GoWithFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plans list of the main screen (its add button: InitiatePlanTest), and its search. */
@RunWith(RobolectricTestRunner.class)
public class PlansListTest extends PlanTestBase {

    /**
     * Builds a fresh MainActivity on each call and waits until pageNum reaches 2, by which time
     * the first page of 10 rows has been bound.
     */
    static GoWithFragment openList() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoWithFragment list = (GoWithFragment) main.tabFragments[0];
        idleUntil(() -> list.pageNum == 2);
        return list;
    }

    @Test
    public void listShowsPlansThumbsUpFollowsRowOpens() throws Exception {
        int id = plan(loginAs("author"), "上海", "成都", "http://a/1.jpg,http://a/2.jpg");
        String viewer = loginAs("viewer");
        GoWithFragment list = openList();
        // Row 0 is the plan just created, since lists come newest first; a new plan shows 0 likes.
        assertShows(rows(list.goWithContentRv).get(0), "author", "旅行时间: 05-01~05-07", "旅行目的: 成都", "玩", "上海 | 赞 | 0");
        RecyclerView photos = row(list.goWithContentRv, 0).findViewById(R.id.rv_home_sub_rv_petIconContent);
        // Two photos give a grid of 2 spans holding 2 items, compared as one string so a failure
        // shows both numbers.
        assertEquals("2 2", ((GridLayoutManager) photos.getLayoutManager()).getSpanCount() + " " + photos.getAdapter().getItemCount());

        row(list.goWithContentRv, 0).findViewById(R.id.iv_home_sub_rv_thumbsUp).performClick();
        // The tap sets is_follow to 1 in the fragment's data, swaps the drawable, and is stored on
        // the server for the viewer.
        idleUntil(() -> list.dataList.get(0).getIs_follow() == 1);
        ImageView thumb = row(list.goWithContentRv, 0).findViewById(R.id.iv_home_sub_rv_thumbsUp);
        assertEquals(R.drawable.ic_thumb_up_selected, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        assertEquals(1, plans(viewer, 1).get(0).getIs_follow());
        assertNull(shadowOf(list.getActivity()).getNextStartedActivity()); // a follow stays on the list
        // Waits past the one-second repeat-jump guard so the row tap below really opens the
        // detail.
        later();
        row(list.goWithContentRv, 0).performClick();
        assertEquals(id, openedId(list.getActivity()));
    }

    @Test
    public void pagesLoadUntilEmptyRowsKeepOwnPhotosPullRefreshes() throws Exception {
        String author = loginAs("pager");
        // Eleven plans, all but the last with one photo URL. total counts every plan the server
        // lists, not only these.
        for (int i = 0; i < 11; i++) plan(author, "北京", "西安", i == 10 ? "" : "http://a/" + i + ".jpg");
        int total = plans(author, 1).size();
        GoWithFragment list = openList();
        RecyclerView rows = list.goWithContentRv;
        assertEquals(10, list.adapter.getItemCount());
        // Each pass scrolls to the last row and waits for dataList to grow, until it holds every
        // plan on the server.
        while (list.dataList.size() < total) {
            int before = list.dataList.size();
            scrollTo(rows, -1);
            idleUntil(() -> list.dataList.size() > before);
        }
        // One more scroll past the last page sets loadFinished and shows the all-loaded toast.
        scrollTo(rows, -1);
        idleUntil(() -> list.loadFinished);
        assertEquals("数据已全部加载", latestToast());

        scrollTo(rows, 0);
        // For each laid-out row, a plan with photos must show exactly one photo item, and a plan
        // without photos must show none or have no adapter. This catches a reused row keeping
        // another plan's photos.
        for (int i = 0; i < rows.getChildCount(); i++) {
            int at = rows.getChildAdapterPosition(rows.getChildAt(i));
            RecyclerView.Adapter<?> photos = ((RecyclerView) rows.getChildAt(i).findViewById(R.id.rv_home_sub_rv_petIconContent)).getAdapter();
            assertEquals("row " + at, list.dataList.get(at).getPhotos().isEmpty() ? 0 : 1, photos == null ? 0 : photos.getItemCount());
        }
        int newest = plan(author, "北京", "拉萨", "");
        pullToRefresh(list.contentSrlLayout);
        // A refresh replaces the list with page one, so it holds 10 rows again with the newest
        // plan first, and loadFinished is cleared.
        idleUntil(() -> list.dataList.size() == 10 && !list.contentSrlLayout.isRefreshing());
        assertEquals(newest, list.dataList.get(0).getId());
        assertFalse(list.loadFinished);
    }

    @Test
    public void searchByHotKeywordResultAndItsPhotosOpenBlankListsAllNoMatchSays() throws Exception {
        String author = loginAs("searcher");
        // Both plans start from 成都, so each destination must appear as a hot label in its own
        // right.
        int match = plan(author, "成都", "九寨沟", "http://a/1.jpg");
        plan(author, "成都", "稻城", "");
        GoWithFragment list = openList();
        list.searchBarSearchTipTv.performClick();
        SearchActivity search = follow(list.getActivity(), SearchActivity.class).get();
        idleUntil(() -> !search.hotLabels.isEmpty());
        RecyclerView hot = search.findViewById(R.id.rv_search_hotLabel), results = search.findViewById(R.id.rv_search_content);
        assertShows(rows(hot), "稻城 | ", "九寨沟 | ");

        // Finds the label's position by its content, so the test does not depend on the server's
        // label order.
        row(hot, search.hotLabels.stream().map(label -> label.getContent()).toList().indexOf("九寨沟")).performClick();
        idleUntil(() -> search.results.size() == 1);
        assertShows(rows(results).get(0), "旅行目的: 九寨沟");
        row(results, 0).performClick();
        assertEquals(match, openedId(search));
        later();
        // The photo overlay opens the same detail as the row itself; the later() before it keeps
        // the repeat guard from swallowing the jump.
        row(results, 0).findViewById(R.id.view_home_sub_rv_petIcon_OverView).performClick(); // the photo area
        assertEquals(match, openedId(search));
        // A blank keyword must return every plan, while "火星" matches none; the last toast is then
        // the no-match message.
        for (String keyword : new String[]{" ", "火星"}) {
            type(search, R.id.et_search_input, keyword);
            click(search, R.id.tv_search_btn);
            int count = keyword.isBlank() ? plans(author, 1).size() : 0;
            idleUntil(() -> search.results.size() == count);
        }
        assertEquals("没有找到相关计划", latestToast());
    }
}
