/*
 * Opens the member card for uid 1001 as staff user 2001 after `setUp` has loaded the server
 * config, which the card's buttons need. The first test checks the card's counts and visible
 * remarks, then adds an important remark with a gallery photo through `RemarkActivity` and edits
 * it. Pausing and resuming the card after each save makes it load the remarks again. The second
 * test follows the gallery path with external storage unmounted, where no crop starts. The screen
 * size is fixed by the qualifiers.
 */
package com.sytefen.i28days.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.MemberInfoActivity;
import com.sytefen.i28days.activity.RemarkActivity;
import com.sytefen.i28days.bean.Remark;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: the member card and its remarks (added with a photo, then edited) through User/addRemark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MemberInfoTest {

    @Before
    public void setUp() {
        startServer();
        login("13700000001"); // staff 2001
        Jobs.loadConfig();
    }

    @Test
    public void cardShowsMemberAndRemarksAddedAndEdited() throws Exception {
        // `setup()` takes the card through create, start and resume, so it starts loading at once.
        ActivityController<MemberInfoActivity> card = Robolectric.buildActivity(MemberInfoActivity.class,
                new Intent().putExtra("uid", 1001L)).setup();
        MemberInfoActivity a = card.get();
        waitFor(() -> "李小美".contentEquals(text(a, R.id.tv_nick_name)));
        assertEquals("3", text(a, R.id.tv_order_num));
        assertEquals("¥20.00", text(a, R.id.tv_bag));
        assertEquals("2", text(a, R.id.tv_card_num));
        RecyclerView buttons = a.findViewById(R.id.rv_btn);
        assertEquals(1, buttons.getChildCount()); // 只有卡片会处理的按钮
        ListView remarks = a.findViewById(R.id.lv_remark);
        assertEquals(1, remarks.getAdapter().getCount()); // 2002's private remark is not shown to 2001

        // 备注 button: a new remark, important, with one photo from the gallery
        click(buttons.getChildAt(0));
        RemarkActivity r = open(RemarkActivity.class, nextStarted());
        ((EditText) r.findViewById(R.id.et_remark)).setText("喜欢玫瑰精油");
        click(r.findViewById(R.id.cb_top));
        // External storage must be mounted here; the second test shows that an unmounted card
        // stops the photo flow before cropping.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(r.findViewById(R.id.iv_image1));
        // Item 1 of the photo dialog opens the gallery picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(r).getNextStartedActivityForResult().intent;
        // The crop request names its output file; the test writes a 300 by 300 PNG there in place
        // of the cropper.
        File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        try (FileOutputStream os = new FileOutputStream(out)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(r).receiveResult(crop, Activity.RESULT_OK, new Intent());
        click(r.findViewById(R.id.bt_save));
        waitFor(r::isFinishing);

        // Pausing and resuming makes the card fetch its remarks again, which now include the new
        // one.
        card.pause().resume();
        waitFor(() -> remarks.getAdapter().getCount() == 2);
        // Idling lays out the list rows so that `getChildAt` returns them.
        idle();
        // The new remark comes first because it is marked important.
        assertEquals("喜欢玫瑰精油", text(remarks.getChildAt(0), R.id.tv_remark).toString());
        assertEquals("重要", text(remarks.getChildAt(0), R.id.tv_top).toString());
        assertEquals(View.VISIBLE, remarks.getChildAt(0).findViewById(R.id.iv_picture1).getVisibility());

        // edit it: no longer important
        click(remarks.getChildAt(0).findViewById(R.id.tv_edit));
        RemarkActivity e = open(RemarkActivity.class, nextStarted());
        assertEquals("喜欢玫瑰精油", ((EditText) e.findViewById(R.id.et_remark)).getText().toString());
        ((EditText) e.findViewById(R.id.et_remark)).setText("喜欢玫瑰精油，不要薄荷");
        // A second tap on `cb_top` clears the important mark.
        click(e.findViewById(R.id.cb_top));
        click(e.findViewById(R.id.bt_save));
        waitFor(e::isFinishing);
        card.pause().resume();
        waitFor(() -> "喜欢玫瑰精油，不要薄荷".equals(((Remark) remarks.getAdapter().getItem(1)).getRemark())); // now after the important one
    }

    @Test
    public void galleryWithoutCardSaysSo() {
        // The uid extra is the one the card passes when it opens `RemarkActivity`.
        RemarkActivity r = open(RemarkActivity.class, new Intent().putExtra("uid", 1001L));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(r.findViewById(R.id.iv_image1));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // With storage unmounted, the picked image ends in this toast instead of a crop request.
        assertEquals("找不到sdcard", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).getNextStartedActivityForResult()); // no crop without a place for its output
    }
}
