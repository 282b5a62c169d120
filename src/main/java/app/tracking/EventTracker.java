package app.tracking;

import f.i.a.c.p;

public interface EventTracker {
    void track(String eventId);
    void trackNumber(String eventId, double number);
    void trackJson(String eventId, p attributeJson);
}
