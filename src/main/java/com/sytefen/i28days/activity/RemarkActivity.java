/*
 * Lets the user write a remark for a user id, set its top and user-see flags, and attach up to
 * four images before saving it through the API. Images come from the gallery or the camera and
 * then go to the system crop activity, which writes to a fresh cache path. The cropped result is
 * shrunk through an Observable and appended to uploadFiles, and the size of that list decides
 * which slot can be tapped next. The crop path and the camera entry carry state across these
 * activity-result round trips and are saved with the instance state. When an existing remark is
 * passed in, its text and flags prefill the form and its id is sent with the save.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytefen.i28days.Constant;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Remark;
import com.sytefen.i28days.delegate.RemarkDelegate;
import com.sytefen.i28days.http.DaysApi;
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

public class RemarkActivity extends BaseActivity<RemarkDelegate> {
    /**
     * Request codes that tell the three result round trips apart in onActivityResult.
     */
    private final int SELECT_FROM_PHOTO = 1001;
    private final int SELECT_FROM_CAMERA = 1002;
    private final int SELECT_FROM_CROP = 1003;
    /**
     * Target path of the current crop; it is set before the crop starts and read when the crop
     * returns.
     */
    private String mFilePath;
    @Bind(R.id.cb_top)
    CheckBox cbTop;
    @Bind(R.id.cb_user_see)
    CheckBox cbUserSee;
    @Bind(R.id.et_remark)
    EditText etRemark;
    private Uri photoUri;
    /**
     * Files in pick order; the list's size is both the index of the next free slot and the gate in
     * uploadImage.
     */
    List<File> uploadFiles = new ArrayList<>();
    @Bind({R.id.iv_image1, R.id.iv_image2, R.id.iv_image3, R.id.iv_image4})
    List<ImageView> ivUploads;
    private Long uid;
    private Remark mRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crop path and the camera's entry are kept in the saved state, as the screen may be
        // recreated while the camera or crop app runs.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("filePath");
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        // Falls back to 0 when no uid extra was passed.
        uid = getIntent().getLongExtra("uid", 0);
        mRemark = (Remark) getIntent().getSerializableExtra("remark");
        if (mRemark != null) {
            etRemark.setText(mRemark.getRemark());
            // The flags are stored as ints: 1 means checked, and any other value means unchecked.
            cbTop.setChecked(mRemark.getTop() == 1 ? true : false);
            cbUserSee.setChecked(mRemark.getUseresee() == 1 ? true : false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", mFilePath);
        outState.putParcelable("photoUri", photoUri);
    }

    @OnClick({R.id.iv_image1, R.id.iv_image2, R.id.iv_image3, R.id.iv_image4})
    public void uploadImage(View v) {
        // A slot opens the picker only when exactly as many files as its position precede it; with
        // one file only image2 responds, and tapping a filled or later slot does nothing.
        switch (v.getId()) {
            case R.id.iv_image1:
                // 只能在第一个位置选择图片
                if (uploadFiles.size() == 0) {
                    getImage();
                }
                break;
            case R.id.iv_image2:
                // 只能在已选择图片1之后选择图片
                if (uploadFiles.size() == 1) {
                    getImage();
                }
                break;
            case R.id.iv_image3:
                // 只能在已选择图片1和图片2之后选择图片
                if (uploadFiles.size() == 2) {
                    getImage();
                }
                break;
            case R.id.iv_image4:
                // 只能在已选择图片1，图2和图片3之后选择图片
                if (uploadFiles.size() == 3) {
                    getImage();
                }
                break;
        }
    }

    @OnClick(R.id.bt_save)
    public void save() {
        String remark = etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            showToast("请输入备注");
        } else {
            // A null id is sent when no remark was passed in, and the flags go as 1 or 0 with the
            // picked files; the screen closes only on success, and errors are just printed.
            DaysApi.getInstance().addRemark(mRemark != null ? mRemark.getId() : null, uid, remark, cbUserSee.isChecked() ? 1 : 0, cbTop.isChecked() ? 1 : 0, uploadFiles, this)
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            showToast("保存成功");
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private void getImage() {
        // 选择照片
        DialogUtils.showSelectPhotoDialog(RemarkActivity.this, new Action0() {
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
    }

    public void selectFromPhoto() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FROM_PHOTO);
    }

    public void selectFormCamera() {
        // 通过照相机获取图片
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 把文件地址转换成Uri格式
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyy_MM_dd_HH_mm_ss");
        // The timestamp only titles the new media entry; the insert yields the uri the camera
        // writes into, which is kept in photoUri for the result handler.
        String filename = timeStampFormat.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);

        photoUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, SELECT_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results are ignored, which leaves uploadFiles and the slots
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FROM_CAMERA) {
                Uri outUri = null;
                if (data != null && data.getData() != null) {
                    outUri = data.getData();
                } else {
                    // 返回的data为空时使用拍照前生成的photoUri
                    if (photoUri != null) {
                        outUri = photoUri;
                    }
                }
                // Each pick gets a new path, so earlier cropped files are not overwritten; an
                // empty path means external storage is not mounted, and the crop is not started.
                mFilePath = getRandomFilePath();
                if (TextUtils.isEmpty(mFilePath)) {
                    Toast.makeText(this, "找不到sdcard", Toast.LENGTH_LONG).show();
                } else {
                    startCropImage(outUri, mFilePath, SELECT_FROM_CROP);
                }
            } else if (requestCode == SELECT_FROM_PHOTO) {
                Uri outUri = data.getData();
                mFilePath = getRandomFilePath();
                if (TextUtils.isEmpty(mFilePath)) {
                    Toast.makeText(this, "找不到sdcard", Toast.LENGTH_LONG).show();
                } else {
                    startCropImage(outUri, mFilePath, SELECT_FROM_CROP);
                }
            } else if (requestCode == SELECT_FROM_CROP) {
                // If the crop app wrote the output file, that file is decoded and recompressed in
                // place. Otherwise the bitmap returned in the data extra is written to the path
                // first and then goes through the same decode and recompress.
                if (new File(mFilePath).exists()) {
                    // 进行图片压缩处理
                    Observable<File> observable = Observable.just(new File(mFilePath))
                            .map(new Func1<File, File>() {
                                @Override
                                public File call(File file) {
                                    Bitmap bmp = BitmapUtils.decodeFile(file, 200);
                                    BitmapUtils.compressBitmap(bmp, mFilePath);
                                    return file;
                                }
                            });
                    // No scheduler is set, so the map runs on the calling thread when parseFile
                    // subscribes.
                    parseFile(observable);

                } else {
                    Bitmap bmp = data.getParcelableExtra("data");
                    Observable<File> observable = Observable.just(bmp)
                            .map(new Func1<Bitmap, File>() {
                                @Override
                                public File call(Bitmap bitmap) {
                                    BitmapUtils.compressBitmap(bitmap, mFilePath);
                                    Bitmap bmp = BitmapUtils.decodeFile(new File(mFilePath), 200);
                                    BitmapUtils.compressBitmap(bmp, mFilePath);
                                    return new File(mFilePath);
                                }
                            });
                    parseFile(observable);
                }
            }
        }
    }

    /**
     * Appends the produced file and shows it in the slot it filled, then reveals the next slot, if
     * there is one.
     */
    public void parseFile(Observable<File> observable) {
        observable
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The new file's slot index is the size minus one; the second file, for
                        // example, fills index 1 and reveals index 2, and nothing more is revealed
                        // after the fourth.
                        uploadFiles.add(file);
                        Glide.with(RemarkActivity.this).load(file).into(ivUploads.get(uploadFiles.size() - 1));
                        if (uploadFiles.size() < ivUploads.size()) {
                            ivUploads.get(uploadFiles.size()).setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed conversion adds nothing, so the same slot stays the one that
                        // can be tapped.
                        showToast("图片处理失败");
                    }
                });
    }

    /**
     * Returns a path in the cache image directory named by the current time in milliseconds,
     * creating the directory if needed, or null when external storage is not mounted. The file
     * itself is not created here.
     */
    public String getRandomFilePath() {
        String filepath = null;
        // 判断sdcard是否存在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File fileDir = new File(Constant.SDCARD_CACHE_IMG_PATH);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(fileDir, System.currentTimeMillis() + "");
            filepath = file.getAbsolutePath();

        }
        return filepath;

    }

    public void startCropImage(Uri outUri, String filepath, int requestCode) {
        // Asks an activity handling the crop action for a square crop of outUri, scaled to 300 by
        // 300 and written as JPEG to filepath. It also asks for the bitmap in the result data,
        // which the crop branch falls back to when no file appears.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(outUri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);

        intent.putExtra("output", Uri.fromFile(new File(filepath)));
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, requestCode);
    }
}
