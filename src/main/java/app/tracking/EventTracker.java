/*
 * Records events by id, optionally with a number or a ResponseInfo attached.
 */
package app.tracking;

import com.qiniu.android.http.ResponseInfo;

public interface EventTracker {
    void track(String eventId);
    void trackNumber(String eventId, double number);
    void trackJson(String eventId, ResponseInfo attributeJson);
}
