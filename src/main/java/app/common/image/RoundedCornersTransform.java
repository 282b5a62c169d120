/*
 * Glide bitmap transformation that center-crops to the requested size, then paints the result
 * through a shader into a rounded rectangle. The corner radius is given in dp and scaled by the
 * system display density. The radius is part of the disk cache key, so each radius gets its own
 * cached result.
 */
package app.common.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {

    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);

    public float radius = 0f;

    public RoundedCornersTransform(int pixels) {
        // Converts dp to pixels. For example, 8 at density 3.0 gives a 24 px radius.
        radius = pixels * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap =  TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        Bitmap output = null;

        if (bitmap != null) {
            // pool.get hands back a cleared bitmap, so the corners left outside the rounded
            // rectangle stay transparent.
            output = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }

        return output;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The four bytes of the float radius follow the fixed ID, so cache keys differ whenever
        // the radius does.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
