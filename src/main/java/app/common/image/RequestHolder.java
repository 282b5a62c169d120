/*
 * Mutable holder for one Glide request builder, which starts out null.
 */
package app.common.image;

import com.bumptech.glide.RequestBuilder;

public class RequestHolder {

      public RequestBuilder requestBuilder = null;


}
