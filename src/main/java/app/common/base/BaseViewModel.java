package app.common.base;

public class BaseViewModel extends f.j.a.i.a {
}
