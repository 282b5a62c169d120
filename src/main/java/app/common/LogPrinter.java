/*
 * Log strategy that prefixes each tag with a digit from 0 to 9 and prints through
 * android.util.Log.
 */
package app.common;

import android.util.Log;

public class LogPrinter implements com.orhanobut.logger.LogStrategy {
    public int lastRandom;

    @Override
    public void log(int priority, String tag, String msg) {
        final StringBuilder builder = new StringBuilder();
        int random = (int) (Math.random() * 10);

        // 与上一次不同的随机前缀，避免相邻日志的 tag 相同
        if (random == lastRandom) {
            // Wraps around, so a repeated 9 becomes 0; lastRandom starts at 0, so a first draw of
            // 0 becomes 1.
            random = (random+1)%10;
        }
        lastRandom = random;

        builder.append(String.valueOf(random));
        builder.append(tag);

        Log.println(priority, builder.toString(), msg);
    }
}
