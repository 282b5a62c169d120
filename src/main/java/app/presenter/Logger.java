/*
 * Contract for logging API results by code and name, plus plain messages.
 */
package app.presenter;

public interface Logger {
    void log(int code, String apiName, Object data);

    void logMessage(String message);

    boolean isEnabled();
}
