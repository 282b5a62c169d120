package app.common.image;

import f.c.a.i_2;

public class RequestHolder {

      public i_2 requestBuilder = null;


}
