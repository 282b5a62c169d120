package app.network;

import f.f.b.j_2;

import j.h0;
import j.z;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import m.l_2;

public class JsonRequestBodyConverter<T> implements l_2<T, h0> {
  public static final z MEDIA_TYPE = z.b("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final j_2 gson;
  public final f.f.b.z<T> adapter;

  public JsonRequestBodyConverter(j_2 gson, f.f.b.z<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public h0 a(T value) throws IOException {
    k.f_2 buffer = new k.f_2();
    Writer writer = new OutputStreamWriter(new k.e_2(buffer), UTF_8);
    if (gson.g) {
      writer.write(")]}'\n");
    }
    f.f.b.e0.c_2 jsonWriter = new f.f.b.e0.c_2(writer);
    if (gson.h) {
      jsonWriter.e = "  ";
      jsonWriter.f_4 = ": ";
    }
    jsonWriter.i = gson.f_4;
    adapter.a(jsonWriter, value);
    jsonWriter.close();
    return h0.a(MEDIA_TYPE, buffer.f());
  }
}
