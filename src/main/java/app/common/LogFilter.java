package app.common;

final public class LogFilter extends f.h.a.a {
    public final boolean enabled;

    public LogFilter(f.h.a.b next, boolean enabled) {
        super(next);
        this.enabled = enabled;
    }

    @Override
    public boolean a(int priority, String tag) {
        return enabled;
    }
}
