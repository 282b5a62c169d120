package app.network;

import f.f.b.d0.a;
import f.f.b.j_2;
import f.f.b.z;

import j.h0;
import j.k0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.i0;
import m.l_2;

public class GsonConverterFactory extends l_2.a {

  public final j_2 gson;

  public GsonConverterFactory(j_2 gson) {
    this.gson = gson;
  }

  @Override
  public l_2<?, h0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, i0 retrofit) {
    z adapter = gson.a(new a(type));
    return new JsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public l_2<k0, ?> a(Type type, Annotation[] annotations, i0 retrofit) {
    z adapter = gson.a(new a(type));
    return new JsonResponseBodyConverter<>(gson, adapter);
  }
}
