/*
 * Collects settings for one image load and turns them into a Glide request in load. A URL takes
 * precedence over a resource id, and crops, rounded corners and a placeholder are added as
 * RequestOptions. The request runs only when the target is an ImageView. The built request is kept
 * in ImageLoaderSingleton's shared RequestHolder.
 */
package app.common.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageOptions {

    public View target;

    public String url;
    public Context context;
    public int resId;
    public int placeholderRes;

    public boolean rounded;
    public int cornerRadius;

    public boolean centerCrop;
    public boolean circleCrop;

    public void load(View target) {
        this.target = target;

        ImageLoaderSingleton.getInstance();
        RequestHolder requestHolder = ImageLoaderSingleton.requestHolder;

        Context context = this.context;
        // A missing context fails here, before Glide.with is reached.
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }

        RequestManager requestManager = Glide.with(context);
        if (url != null) {
            RequestBuilder builder = requestManager.asDrawable();
            builder = builder.load(url);
            requestHolder.requestBuilder = builder;
        } else if (resId != 0) {
            // 资源图片带上资源签名，用于区分缓存
            requestHolder.requestBuilder = requestManager.load(resId);
        }

        if(requestHolder.requestBuilder == null) {
            throw new NullPointerException("requestBuilder must not be null");
        }

        RequestOptions options = new RequestOptions();

        // Each transform call replaces the one set before it. When several flags are set, rounded
        // overrides circleCrop and circleCrop overrides centerCrop.
        if(centerCrop)
            options=options.centerCrop();
        if(circleCrop)
            options=options.transform(new CircleCrop());
        if(rounded)
            options= options.transform(
                    new RoundedCornersTransform(cornerRadius));
        if(placeholderRes!=0)
            options=options.placeholder(placeholderRes);

        // Other View types get no request, so nothing loads into them.
        if(this.target instanceof ImageView)
        requestHolder.requestBuilder.apply(options).into((ImageView)this.target);



    }


    public ImageOptions(Context ctx) {
        this.context = ctx;
    }
}
