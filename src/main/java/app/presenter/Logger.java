package app.presenter;

public interface Logger {
    void log(int level, String tag, Object message);

    void logMessage(String message);

    boolean isEnabled();
}
