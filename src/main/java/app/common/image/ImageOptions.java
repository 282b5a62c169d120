package app.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import f.c.a.i_2;
import f.c.a.j_2;
import f.c.a.n.f_2;
import f.c.a.n.p.c.k_2;
import f.c.a.r.e_2;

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
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }

        j_2 requestManager = f.c.a.b.b(context);
        if (url != null) {
            i_2 builder = requestManager.f();
            builder.G = url;
            builder.J = true;
            requestHolder.requestBuilder = builder;
        } else if (resId != 0) {
            Integer res = resId;
            i_2 builder = requestManager.f();
            builder.G = res;
            builder.J = true;
            // 资源图片带上资源签名，用于区分缓存
            f_2 signature = f.c.a.s.a.a(builder.B);
            requestHolder.requestBuilder = builder.a((e_2) new e_2().a(signature));
        }

        if(requestHolder.requestBuilder == null) {
            throw new NullPointerException("requestBuilder must not be null");
        }

        e_2 options = new e_2();

        if(centerCrop)
            options=(e_2)options.d();
        if(circleCrop)
            options=(e_2)options.a(new k_2(),true);
        if(rounded)
            options= (e_2) options.a(
                    new RoundedCornersTransform(cornerRadius),true);
        if(placeholderRes!=0)
            options=(e_2)options.a(placeholderRes);

        if(this.target instanceof ImageView)
        requestHolder.requestBuilder.a(options).a((ImageView)this.target);



    }


    public ImageOptions(Context ctx) {
        Bitmap.Config format = Bitmap.Config.RGB_565;
        this.context = ctx;
    }
}
