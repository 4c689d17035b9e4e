/*
 * Shows the user's profile settings as a list and lets the avatar and names be changed. The
 * settings come from DaysApi and their groups are flattened into one list for the view delegate;
 * the avatar row offers camera or gallery, and the name rows open EditInfoTextActivity. A taken or
 * picked photo is sent to the system crop action, which writes to a fresh file in the image cache
 * folder; the crop result is compressed, uploaded as the avatar, and then the settings and the
 * saved user are loaded again. The request codes link each activity result to the step that
 * started it.
 */
package com.sytefen.i28days.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sytefen.i28days.Constant;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.bean.UserInfoConfig;
import com.sytefen.i28days.db.XDBManager;
import com.sytefen.i28days.delegate.EditUserInfoDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.http.MyThrowableAction1;
import com.sytefen.i28days.utils.CommonUtils;
import com.sytefen.i28days.utils.BitmapUtils;
import com.sytefen.i28days.utils.DialogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class EditUserInfoActivity extends BaseActivity<EditUserInfoDelegate>{

    /**
     * Request codes that tell onActivityResult which step returned: gallery pick, camera shot or
     * crop.
     */
    private final int SELECT_FROM_PHOTO = 1001;
    private final int SELECT_FROM_CAMERA = 1002;
    private final int SELECT_FROM_CROP = 1003;

    UserInfoConfig mUserInfoConfig;
    List<UserInfoConfig.SettingB.ListB> mListBs;
    /**
     * The crop output path; it is set before the crop starts and read back when the crop result
     * comes in. It and photoUri are kept in the saved state, as the screen may be recreated while
     * the camera or crop app runs.
     */
    private String mFilePath;

    /**
     * Content URI of an empty MediaStore image row made before the camera starts; used when the
     * camera result carries no data URI.
     */
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring both values lets a result that arrives after the screen was recreated still
        // find its crop file and photo.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("filePath");
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        getUserInfoConfig();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", mFilePath);
        outState.putParcelable("photoUri", photoUri);
    }

    public void getUserInfoConfig(){
        DaysApi.getInstance().userSetting(this).subscribe(new Action1<UserInfoConfig>() {
            @Override
            public void call(UserInfoConfig userInfoConfig) {
                parseConfig(userInfoConfig);
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Without the settings there is nothing to show, so a failed load closes the
                // screen.
                finish();
            }
        });
    }

    public void parseConfig(UserInfoConfig userInfoConfig){
        mUserInfoConfig = userInfoConfig;
        mListBs = new ArrayList<>();
        for(List<UserInfoConfig.SettingB.ListB> listBs : mUserInfoConfig.getSetting().getList()){
            // Groups are flattened in order, and the first item of each group after the first is
            // marked with a margin. Example: groups [a, b] and [c] give [a, b, c] with only c
            // marked. The mark is set on the config's own objects.
            if(mListBs.size() != 0){
                listBs.get(0).setMargin(true);
            }
            mListBs.addAll(listBs);
        }
        viewDelegate.initView(mListBs, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the flattened list, the same one passed to the delegate.
                clickItem(mListBs.get(position));
            }
        });
    }

    public void clickItem(UserInfoConfig.SettingB.ListB listB){
        // Only the avatar, realname and nickname keys react; taps on any other row do nothing.
        if(listB.getKey().equals("avatar")){
            DialogUtils.showSelectPhotoDialog(this, new Action0() {
                @Override
                public void call() {
                    selectFormCamera();
                }
            }, new Action0() {
                @Override
                public void call() {
                    selectFromPhoto();
                }
            });
        }else if(listB.getKey().equals("realname") || listB.getKey().equals("nickname")){
            Bundle bundle = new Bundle();
            if(listB.getKey().equals("realname")){
                // The matching form part of the settings is passed under "form", so the text
                // screen receives the part for the tapped row.
                bundle.putSerializable("form", mUserInfoConfig.getSetting().getForm().getRealname());
            }else{
                bundle.putSerializable("form", mUserInfoConfig.getSetting().getForm().getNickname());
            }
            startActivity(EditInfoTextActivity.class, bundle,false);
        }
    }

    public void selectFromPhoto(){
        Intent intent = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FROM_PHOTO);
    }

    public void selectFormCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy_MM_dd_HH_mm_ss");
        String filename = dateFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        // 保存照片到sd卡上
        photoUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra("output", photoUri);
        startActivityForResult(intent, SELECT_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FROM_CAMERA) {
                Uri uri = null;

                // 拍照获取照片时，系统会自动保存图片。
                if (intent != null && intent.getData() != null) {
                    uri = intent.getData();
                } else if (photoUri != null) {
                    uri = photoUri;
                }

                // 文件存储路径
                mFilePath = getRandomFilePath();
                if (TextUtils.isEmpty(mFilePath)) {
                    Toast.makeText(this, "找不到sdcard", Toast.LENGTH_LONG).show();
                } else {
                    startCropImage(uri, mFilePath, SELECT_FROM_CROP);
                }
            } else if (requestCode == SELECT_FROM_PHOTO) {
                // 选择相册获取照片时，获取的照片在其他目录，需要进行裁剪并存储一份才行。
                Uri uri = intent.getData();
                mFilePath = getRandomFilePath();
                if (TextUtils.isEmpty(mFilePath)) {
                    Toast.makeText(this, "找不到sdcard", Toast.LENGTH_LONG).show();
                } else {
                    startCropImage(uri, mFilePath, SELECT_FROM_CROP);
                }
            } else if (requestCode == SELECT_FROM_CROP) {
                // 图片裁剪结束后，获得裁剪的图片，压缩后存到入缓存路径中
                if(new File(mFilePath).exists()){
                    // With no scheduler given, the map runs on this thread when parseFile
                    // subscribes, and any exception in it reaches the error action there, which
                    // shows the failure toast.
                    parseFile(Observable.just(new File(mFilePath)).map(new Func1<File, File>() {
                        @Override
                        public File call(File file) {
                            // The cropped file is decoded with BitmapUtils at 200 and compressed
                            // back over the same path.
                            Bitmap bmp = BitmapUtils.decodeFile(file, 200);
                            BitmapUtils.compressBitmap(bmp, mFilePath);
                            return file;
                        }
                    }));
                }else{
                    Bitmap bmp = intent.getParcelableExtra("data");
                    parseFile(Observable.just(bmp).map(new Func1<Bitmap, File>() {
                        @Override
                        public File call(Bitmap bitmap) {
                            // The returned bitmap is written to mFilePath first, so it can be
                            // decoded and recompressed the same way as in the file branch.
                            BitmapUtils.compressBitmap(bitmap, mFilePath);
                            Bitmap bmp = BitmapUtils.decodeFile(new File(mFilePath), 200);
                            BitmapUtils.compressBitmap(bmp, mFilePath);
                            return new File(mFilePath);
                        }
                    }));
                }
            }
        }
    }

    public void parseFile(Observable<File> observable){
        observable.subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                uploadFile(file);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                showToast("图片处理失败");
            }
        });
    }

    public void uploadFile(File file){
        DaysApi.getInstance().saveAvatar(file,this).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Reloading the settings lets the list show the new avatar; the stored user is
                // refreshed as well.
                getUserInfoConfig();
                refreshUser();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * After a saved edit the user is fetched again and kept as the login keeps it, so the Me tab
     * shows the new profile when the user returns, also after a restart.
     */
    public void refreshUser(){
        final Long uid = CommonUtils.getUid(this);
        DaysApi.getInstance().getUser(uid, this).subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                // The uid is put on the fetched user before saving, so insertOrReplace overwrites
                // the row for this user.
                user.setUid(uid);
                XDBManager.getUserDao().insertOrReplace(user);
                MyApplication.getInstance().setCurrUser(user);
            }
        }, new MyThrowableAction1());
    }

    public String getRandomFilePath(){
        String filePath = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(Constant.SDCARD_CACHE_IMG_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is the current time in milliseconds with no extension, so two calls in the
            // same millisecond give the same path.
            File f = new File(file, "" + System.currentTimeMillis());
            filePath = f.getAbsolutePath();
        }
        return filePath;
    }

    public void startCropImage(Uri data,String outPutPath,int requestCode) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a square crop scaled to 300 by 300; return-data and output are both set, and
        // the crop result handler copes with either.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        // 用于存放图片的真实目录
        intent.putExtra("output", Uri.fromFile(new File(outPutPath)));
        intent.putExtra(
                "outputFormat",
                Bitmap.CompressFormat.JPEG
                        .toString());
        startActivityForResult(intent, requestCode);
    }
}
