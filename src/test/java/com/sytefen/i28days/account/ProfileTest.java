/*
 * Robolectric tests of the profile screen. The tests pick an image from the gallery or the camera,
 * answer the crop request by writing a 300x300 PNG to its output path, and wait for the uploaded
 * avatar to replace the old one. They also edit the name, check it on the Me tab after the current
 * user is reloaded, refuse the gallery when no storage card is mounted, and finish a crop after
 * the screen is recreated.
 */
package com.sytefen.i28days.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.EditInfoTextActivity;
import com.sytefen.i28days.activity.EditUserInfoActivity;
import com.sytefen.i28days.activity.MainActivity;
import com.sytefen.i28days.bean.UserInfoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the profile rows, a new avatar from the gallery, and editing the name, which the Me tab shows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Reads the row's bean from the adapter, not its view, so it works before the rows are laid
     * out.
     */
    private static UserInfoConfig.SettingB.ListB row(ListView rows, int position) {
        return (UserInfoConfig.SettingB.ListB) rows.getAdapter().getItem(position);
    }

    @Test
    public void profileShowsRowsChangesAvatarAndName() throws Exception {
        startServer();
        // The gallery path goes on to cropping only when external storage reports mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // 手机有存储卡
        login("13800000001");
        EditUserInfoActivity profile = open(EditUserInfoActivity.class, null);
        ListView rows = profile.findViewById(R.id.lv_user_info);
        waitFor(() -> rows.getAdapter() != null);
        // Builds the row views so getChildAt returns rows.
        shadowOf(rows).populateItems();
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("李小美", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_value)).getText().toString());
        String oldAvatar = row(rows, 0).getValue();

        // 头像：相册选图，裁剪，上传后显示
        shadowOf(rows).performItemClick(0);
        // Item 1 of the avatar dialog is the gallery and item 0 is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Answers the pick request with a content URI, which the app passes to the crop request
        // below.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        // The crop request names the file that the app later uploads.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) { // 裁剪程序写出 300x300 的图
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload is asynchronous, so the test waits for row 0 to hold a different avatar
        // value.
        waitFor(() -> !row(rows, 0).getValue().equals(oldAvatar));
        File uploaded = new File(URI.create(row(rows, 0).getValue()));
        // The stored upload is 150 px wide, so the 300 px crop is halved before upload.
        assertEquals(150, BitmapFactory.decodeFile(uploaded.getPath()).getWidth());

        // 拍照也进入裁剪，裁的是相机存下的那张
        shadowOf(rows).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        crop = shadow.getNextStartedActivityForResult();
        // A camera result carries no data, so the crop works on the output URI the camera request
        // named.
        assertEquals(camera.intent.getParcelableExtra("output"), crop.intent.getData());

        // 姓名：空内容被拒，保存后资料页显示新名字
        shadowOf(rows).performItemClick(1);
        Intent intent = nextStarted();
        assertEquals(EditInfoTextActivity.class.getName(), intent.getComponent().getClassName());
        EditInfoTextActivity edit = open(EditInfoTextActivity.class, intent);
        EditText text = edit.findViewById(R.id.et_text);
        assertEquals("李小美", text.getText().toString());
        // A name of only a space is refused, so blank input counts as empty.
        text.setText(" ");
        click(edit.findViewById(R.id.tvBaseBarRight));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        text.setText("李美美");
        click(edit.findViewById(R.id.tvBaseBarRight));
        // Saving updates the name row on the profile screen and closes the editor.
        waitFor(() -> "李美美".equals(row(rows, 1).getValue()));
        assertTrue(edit.isFinishing());

        // 我的页显示新名字和新头像，重启后（当前用户从数据库读回）也是
        waitFor(() -> "李美美".equals(MyApplication.getInstance().getCurrUser().getRealname()));
        // With the in-memory user cleared, the main screen has to load the user from the database.
        // The checks below therefore also prove the new name and avatar were saved there.
        MyApplication.getInstance().setCurrUser(null);
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.rb_me));
        assertEquals("李美美", text(main.viewDelegate.meFragment.viewDelegate.getRootView(), R.id.tv_nick_name));
        assertEquals(row(rows, 0).getValue(), MyApplication.getInstance().getCurrUser().getAvatar());
    }

    @Test
    public void galleryWithoutCardSaysSoAndACropOutlivesARecreation() throws Exception {
        startServer();
        login("13800000001");
        // The controller is kept so the same screen can be recreated later.
        ActivityController<EditUserInfoActivity> c = Robolectric.buildActivity(EditUserInfoActivity.class).setup();
        ListView rows = c.get().findViewById(R.id.lv_user_info);
        waitFor(() -> rows.getAdapter() != null);
        String oldAvatar = row(rows, 0).getValue();
        Uri picked = Uri.parse("content://media/external/images/media/7");

        // 没有存储卡：相册选图后提示，不进入裁剪
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowActivity shadow = shadowOf(c.get());
        shadowOf(rows).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("找不到sdcard", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());

        // 裁剪程序运行时界面被重建：裁剪结果照样上传
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(rows).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // Writes the cropped image where the crop request asked, just as a crop app would, before
        // the screen is rebuilt.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra("output")).getPath())) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes to the new instance with the first instance's request code. The upload
        // still happens, so the new instance must still know where the crop was written.
        EditUserInfoActivity recreated = c.recreate().get();
        recreated.onActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent());
        ListView newRows = recreated.findViewById(R.id.lv_user_info);
        // The new instance builds its own list, so the test waits for that adapter and then for
        // the changed avatar.
        waitFor(() -> newRows.getAdapter() != null && !row(newRows, 0).getValue().equals(oldAvatar));
    }
}
