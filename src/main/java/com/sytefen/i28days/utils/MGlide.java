/*
 * Loads images through Glide with a grey placeholder colour, either into an ImageView or into a
 * callback target, and can crop to a circle through CircleTransform. Each request is tied to the
 * given Context through Glide.with.
 */
package com.sytefen.i28days.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sytefen.i28days.R;

import rx.functions.Action1;

/**
 * Glide 3.7 图片加载：加载中显示浅灰底
 */
public class MGlide {
    private static final int PLACEHOLDER = R.color.text_sgray;

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(PLACEHOLDER).into(imageView);
    }

    /**
     * 加载完成后把图片交给 callback（如作背景）
     */
    public static void load(Context context, String url, final Action1<Drawable> callback) {
        // A SimpleTarget built this way requests the image at its original size, and the callback
        // runs only on success, since no failure handler is overridden.
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                callback.call(resource);
            }
        });
    }

    /**
     * 圆形（头像）
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(PLACEHOLDER).transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 不要占位底色（签到页的整图背景）
     */
    public static void loadWithOutBg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 居中裁成正方形再裁圆
     */
    static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Centre crop: 400x300 gives size 300 and a 300x300 window starting at x=50, y=0.
            Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            // Tries a pooled bitmap of matching size first to avoid a fresh allocation, and
            // creates one only when the pool has none.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The shader bitmap matches the canvas size, so the circle samples the square pixel
            // for pixel; CLAMP never comes into play.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            // The radius is half the side, so the circle touches all four edges of the square.
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached results on this id, so it must stay unique to this transformation
            // and change if its output ever changes.
            return "MGlide.CircleTransform";
        }
    }
}
