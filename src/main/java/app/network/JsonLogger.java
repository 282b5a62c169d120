package app.network;

import f.f.b.c0.a;

public class JsonLogger implements j.o0.b.b_2 {

    public StringBuilder sb = new StringBuilder();

    @Override
    public void a(String str) {
        if (str.startsWith("--> POST")) {
            sb.setLength(0);
        }

        if ((str.startsWith("{") && str.endsWith("}"))
                || (str.startsWith("[") && str.endsWith("]"))) {

            a.a("requestResult = " + str);

            if ("".equals(str)) {
                str = "";
            } else {
                StringBuilder builder = new StringBuilder();
                int indentCount = 0;
                char last = '\0';
                for (int i = 0; i < str.length(); i++) {
                    char ch = str.charAt(i);
                    switch (ch) {
                        case '{':
                        case '[':
                            builder.append(ch);
                            builder.append('\n');
                            indentCount++;
                            a.a(builder, indentCount);
                            break;
                        case '}':
                        case ']':
                            builder.append('\n');
                            indentCount--;
                            a.a(builder, indentCount);
                            builder.append(ch);
                            break;
                        case ',':
                            builder.append(ch);
                            // 转义的逗号后不换行
                            if (last != '\\') {
                                builder.append('\n');
                                a.a(builder, indentCount);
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

        if (str.startsWith("<-- END HTTP")) {
            a.a(sb.toString());
        }
    }
}
