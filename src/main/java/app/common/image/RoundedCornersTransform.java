package app.common.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import f.c.a.n.p.c.a0;
import f.c.a.n.p.c.f_2;

import java.security.MessageDigest;

public class RoundedCornersTransform extends f_2 {

    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(f.c.a.n.f_2.a_4);

    public static float radius = 0f;

    public RoundedCornersTransform(int pixels) {
        radius = pixels * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap a(f.c.a.n.n.c0.d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap =  a0.a(pool, toTransform, outWidth, outHeight);

        Bitmap output = null;

        if (bitmap != null) {
            output = pool.a(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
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
    public void a(MessageDigest messageDigest) {

    }
}
