package app.common.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import f.c.a.f_2;
import f.c.a.i_2;
import f.c.a.j_2;

public class GlideImageLoader implements f.k.a.l.a {

    @Override
    public void a(Context context, int radius, Drawable drawable, ImageView imageView, Uri imgUri) {

        i_2 bitmapReq = f.c.a.b.b(context).e();

        // 设置要加载的 uri
        bitmapReq.G = imgUri;
        bitmapReq.J = true;

        ((i_2) ((i_2) ((i_2) bitmapReq.a(drawable))
                .a(radius, radius))
                .d())
                .a(imageView);

    }

    @Override
    public void b(Context context, int radius, Drawable drawable, ImageView imageView, Uri imgUri) {

        i_2 bitmapReq = f.c.a.b.b(context).e();

        bitmapReq.G = imgUri;
        bitmapReq.J = true;

        ((i_2) ((i_2) ((i_2) bitmapReq.a(drawable))
                .a(radius, radius))
                .d())
                .a(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        j_2 requestManager = f.c.a.b.b(context);
        i_2 gifRequest = requestManager.a(f.c.a.n.p.g.c_2.class).a(j_2.n);

        gifRequest.G = uri;
        gifRequest.J = true;

        ((i_2) ((i_2) gifRequest.a(resizeX, resizeY)).a(f_2.HIGH)).a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        j_2 requestManager = f.c.a.b.b(context);
        i_2 drawableTypeRequest = requestManager.f();

        drawableTypeRequest.G = uri;
        drawableTypeRequest.J = true;

        ((i_2) ((i_2) drawableTypeRequest.a(resizeX, resizeY)).a(f_2.HIGH)).a(imageView);
    }
}
