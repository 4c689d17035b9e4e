/*
 * Shrinks a picture file into a decoded Bitmap that fits a size limit, and separately writes a
 * Bitmap out as a JPEG file; the two steps are independent, and the caller chains them.
 */
package com.sytefen.i28days.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片缩小与压缩
 */
public class BitmapUtils {
    /**
     * 按 2 的幂缩小解码，使宽高都不超过 maxSize 像素
     */
    public static Bitmap decodeFile(File file, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Example: 3000x2000 with maxSize 1024 goes 1 → 2 → 4, since 3000/2 = 1500 is still above
        // 1024 but 3000/4 = 750 and 2000/4 = 500 both fit.
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        // Fresh options so inJustDecodeBounds is off again and this decode returns real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 以 JPEG（质量 80）写到 path
     *
     * @return 是否写成功
     */
    public static boolean compressBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
