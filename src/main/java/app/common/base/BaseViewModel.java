/*
 * Adapts the banner library's ImageLoader to Glide, loading whatever path object the banner
 * supplies straight into the view.
 */
package app.common.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BaseViewModel extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
