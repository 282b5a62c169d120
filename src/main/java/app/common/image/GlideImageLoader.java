/*
 * Implements Matisse's ImageEngine with Glide. Grid thumbnails load as center-cropped square
 * bitmaps over a placeholder, and full previews load at the requested size with high priority.
 * Because supportAnimatedGif returns true, animated GIFs go through loadGifImage and load as
 * GifDrawable.
 */
package app.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {

    @Override
    public void loadGifThumbnail(Context context, int radius, Drawable drawable, ImageView imageView, Uri imgUri) {

        // The radius argument serves as both width and height, and asBitmap decodes a GIF as one
        // still frame for the thumbnail.
        RequestBuilder<Bitmap> bitmapReq = Glide.with(context).asBitmap();

        // 设置要加载的 uri
        bitmapReq = bitmapReq.load(imgUri);

        bitmapReq.placeholder(drawable)
                .override(radius, radius)
                .centerCrop()
                .into(imageView);

    }

    @Override
    public void loadThumbnail(Context context, int radius, Drawable drawable, ImageView imageView, Uri imgUri) {

        RequestBuilder<Bitmap> bitmapReq = Glide.with(context).asBitmap();

        bitmapReq = bitmapReq.load(imgUri);

        bitmapReq.placeholder(drawable)
                .override(radius, radius)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<GifDrawable> gifRequest = requestManager.asGif();

        gifRequest = gifRequest.load(uri);

        // override fixes the decoded size to resizeX by resizeY, and HIGH priority puts the
        // preview ahead of queued thumbnail loads.
        gifRequest.override(resizeX, resizeY).priority(Priority.HIGH).into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Drawable> drawableTypeRequest = requestManager.asDrawable();

        drawableTypeRequest = drawableTypeRequest.load(uri);

        drawableTypeRequest.override(resizeX, resizeY).priority(Priority.HIGH).into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
