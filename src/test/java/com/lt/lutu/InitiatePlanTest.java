/*
 * Fills the plan form field by field and checks which field the create button names as missing
 * after each step. The test then adds, refuses and deletes photos, creates the plan and checks
 * that the plans list shows it. Photo cells live in photoItems, with the add cell at index 0 and
 * uploaded photos after it. A second test feeds an undecodable file and expects the upload-failure
 * toast with no photo added.
 */
package com.lt.lutu;

import static org.junit.Assert.*;

import android.graphics.BitmapFactory;

import com.lt.lutu.bean.GoWithRVBean;
import com.lt.lutu.view.activity.InitiateActivity;
import com.lt.lutu.view.fragment.GoWithFragment;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.util.*;

/** Creating a plan, from the plans list's add button (editing one: MyPlansTest). */
@RunWith(RobolectricTestRunner.class)
public class InitiatePlanTest extends PlanTestBase {

    /**
     * Opens the picker for the given field, sets the wheels and confirms with the finish button.
     * GregorianCalendar counts months from 0, so 4 is the fifth month, shown as 05; days 1 and 7
     * give 05-01 and 05-07.
     */
    static void date(InitiateActivity form, int field, int day) {
        click(form, field);
        form.timePicker.setDate(new GregorianCalendar(2025, 4, day)); // the date turned to on the wheels
        click(form, R.id.tv_finish);
    }

    /**
     * Taps the add cell, picks the named files, then waits until one new cell exists per file;
     * cells already includes the add cell.
     */
    static void addPhotos(InitiateActivity form, String... names) throws Exception {
        int cells = form.photoItems.size();
        row(form.photosContentRv, 0).performClick();
        pick(form, names);
        idleUntil(() -> form.photoItems.size() == cells + names.length);
    }

    /**
     * Cell 0 is the add cell, so photo URLs are read from index 1 up.
     */
    static String url(InitiateActivity form, int cell) {
        return form.photoItems.get(cell).getImgUrl();
    }

    @Test
    public void addButtonFormNamesMissingFieldsTakesThreePhotosCreatesPlanInList() throws Exception {
        String token = loginAs("planner");
        GoWithFragment list = PlansListTest.openList();
        list.addBtnIv.performClick();
        ActivityController<InitiateActivity> opened = follow(list.getActivity(), InitiateActivity.class);
        InitiateActivity form = opened.get();
        // The people-limit prompt appears twice because typing 四, which is not a digit, still
        // leaves that field missing on the next click.
        String[] missing = {"输入出发地", "输入目的地", "选择出发时间", "选择返回时间", "输入人数上限", "输入人数上限", "输入人均预算",
                "选择费用方式", "输入旅行简介"};
        Runnable[] fills = {() -> type(form, R.id.et_initiate_startAddress, "上海"),
                () -> type(form, R.id.et_initiate_endAddress, "成都"), () -> date(form, R.id.tv_initiate_startTime, 1),
                () -> date(form, R.id.tv_initiate_endTime, 7), () -> type(form, R.id.et_initiate_peopleNumberLimitInput, "四"),
                () -> type(form, R.id.et_initiate_peopleNumberLimitInput, "4"), () -> type(form, R.id.et_initiate_budgetInput, "3000"),
                () -> { click(form, R.id.tv_initiate_costWayPicker); find(form, "单位全包").performClick(); click(form, R.id.tv_finish); },
                () -> type(form, R.id.et_initiate_guide, "玩")};
        // Each round clicks create with one fewer field filled, checks the toast, which is the
        // prompt prefixed with 请, then fills that field. After the ninth round every field is set.
        for (int i = 0; i < fills.length; i++) {
            click(form, R.id.tv_initiate_createBtn);
            assertEquals("请" + missing[i], latestToast());
            fills[i].run();
        }
        assertShows(form, "05-01 | 返回时间 | 05-07", "费用方式 | 单位全包");

        // maxSelectable is read after the pick, so it shows the limit set when the picker opened:
        // 3 with no photos, then 1 with two photos already there.
        addPhotos(form, "a.jpg", "b.jpg");
        assertEquals(3, SelectionSpec.getInstance().maxSelectable);
        addPhotos(form, "c.jpg");
        assertEquals(1, SelectionSpec.getInstance().maxSelectable);
        List<String> urls = Arrays.asList(url(form, 1), url(form, 2), url(form, 3));
        // With three photos the add cell refuses another pick and shows the limit toast.
        row(form.photosContentRv, 0).performClick();
        assertEquals("最多上传3张图片", latestToast());
        // Deleting cell 1 leaves the add cell plus two photos, and the second photo's URL moves up
        // into cell 1.
        row(form.photosContentRv, 1).findViewById(R.id.iv_item_restroom_pic_deleteBtn).performClick();
        assertEquals(3, layout(form.photosContentRv).getChildCount());
        assertEquals(urls.get(1), url(form, 1));
        // The server keys uploads by the path after the image host. Decoding the stored bytes to a
        // width of 16 shows an image arrived.
        byte[] uploaded = server.uploads.get(urls.get(2).replace("http://images.travel.example/", ""));
        assertEquals(16, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());

        click(form, R.id.tv_initiate_createBtn);
        idleUntil(form::isFinishing);
        assertEquals("计划发起成功", latestToast());
        // The created plan stores the two kept URLs joined by a comma, plus the picked start and
        // end days.
        GoWithRVBean.DataBean.ListsBean plan = plans(token, 2).get(0);
        assertEquals(urls.get(1) + "," + urls.get(2) + " 05-01 05-07", plan.getPhotos() + " " + plan.getStart_time() + " " + plan.getEnd_time());
        // Destroying the form lets the list screen resume and reload, which must put the new plan
        // first.
        opened.pause().stop().destroy();
        idleUntil(() -> !list.dataList.isEmpty() && list.dataList.get(0).getId() == plan.getId());
    }

    @Test
    public void undecodablePhotoShowsPicUploadFail() throws Exception {
        // With invalid data refused, decoding broken.jpg gives no bitmap, so the upload reports
        // failure and the progress dialog closes.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no bitmap from a file that is no image
        loginAs("planner2");
        InitiateActivity form = Robolectric.buildActivity(InitiateActivity.class).setup().get();
        row(form.photosContentRv, 0).performClick();
        pick(form, "broken.jpg");
        idleUntil(() -> "图片上传失败".equals(latestToast()));
        assertFalse(form.progressDialog.isShowing());
        assertEquals(1, form.photoItems.size()); // only the add cell
    }
}
