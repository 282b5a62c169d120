/*
 * Logger adapter that passes or drops every message together, decided only by the flag given at
 * construction.
 */
package app.common;

final public class LogFilter extends com.orhanobut.logger.AndroidLogAdapter {
    public final boolean enabled;

    public LogFilter(com.orhanobut.logger.FormatStrategy next, boolean enabled) {
        super(next);
        this.enabled = enabled;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return enabled;
    }
}
