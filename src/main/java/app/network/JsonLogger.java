/*
 * Collects OkHttp log lines for one exchange into a buffer and prints them as one block,
 * pretty-printing any line that looks like a JSON object or array.
 */
package app.network;

import app.common.AppUtils;

public class JsonLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {

    public StringBuilder sb = new StringBuilder();

    @Override
    public void log(String str) {
        // Every ApiService method is a POST, so this line marks the start of each request and
        // drops anything left over from the previous one.
        if (str.startsWith("--> POST")) {
            sb.setLength(0);
        }

        if ((str.startsWith("{") && str.endsWith("}"))
                || (str.startsWith("[") && str.endsWith("]"))) {

            // The raw line is logged on its own before it is formatted.
            AppUtils.log("requestResult = " + str);

            if ("".equals(str)) {
                str = "";
            } else {
                StringBuilder builder = new StringBuilder();
                int indentCount = 0;
                char last = '\0';
                // Breaks the line after each opening bracket and comma and before each closing
                // bracket, indenting by depth; for {"a":1,"b":[2]} the depth becomes 1 at {, 2 at
                // [, back to 1 at ] and 0 at }.
                for (int i = 0; i < str.length(); i++) {
                    char ch = str.charAt(i);
                    switch (ch) {
                        case '{':
                        case '[':
                            builder.append(ch);
                            builder.append('\n');
                            indentCount++;
                            AppUtils.addIndentBlank(builder, indentCount);
                            break;
                        case '}':
                        case ']':
                            builder.append('\n');
                            indentCount--;
                            AppUtils.addIndentBlank(builder, indentCount);
                            builder.append(ch);
                            break;
                        case ',':
                            builder.append(ch);
                            // 转义的逗号后不换行
                            if (last != '\\') {
                                builder.append('\n');
                                AppUtils.addIndentBlank(builder, indentCount);
                            }
                            break;
                        default:
                            builder.append(ch);
                            break;
                    }
                    last = ch;
                }
                str = builder.toString();
            }
        }
        // 使用StringBuilder追加当前打印的内容
        sb.append(str + "\n");

        // The response footer ends the block: the whole buffer is logged once and then cleared.
        if (str.startsWith("<-- END HTTP")) {
            AppUtils.log(sb.toString());
            sb.setLength(0);
        }
    }
}
