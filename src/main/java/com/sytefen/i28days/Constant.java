/*
 * Defines the app's storage paths under the external storage root, plus static flags that carry
 * payment results between screens. CashierDeskActivity clears isPayCallBack when it is created,
 * and in onResume it reads isPayCallBack and WX_PAY_STATE.
 */
package com.sytefen.i28days;

import android.os.Environment;

public class Constant {

    /**
     * Evaluated once when the class loads, and every other path here is built from it.
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getPath() +"/28days/";
    public static final String SDCARD_CACHE_IMG_PATH = BASE_PATH + "upload/";

    public static final String SDCARD_DOWNLOAD_PATH = BASE_PATH + "dowload/";

    /**
     * 存放图片缓存
     */
    public static final String BASE_IMAGE_CACHE = BASE_PATH+"cache/images";

    public static final String SCREEN_SHOT_PATH = BASE_PATH + "screenshot/";// 截屏

    public static final String SCREEEN_SHOT_IMAGE = SCREEN_SHOT_PATH + "shot.png";

    /**
     * Read and then cleared in CashierDeskActivity.onResume, so a true value is acted on only
     * once.
     */
    public static boolean isPayCallBack = false;
    public static int WX_PAY_STATE;
    public static boolean hasPaySucc;
    public static boolean isReadMessage;

    public static final String WX_AppId="YOUR_WX_APP_ID";

    public static final String WX_AppSecret = "YOUR_WX_APP_SECRET";
}
