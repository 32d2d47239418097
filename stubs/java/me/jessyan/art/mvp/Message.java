package me.jessyan.art.mvp;

/**
 * Stand-in for the MVPArt framework's message from a presenter to its view: a the code, f the
 * object, g the arguments. f() hands it to the view and keeps it usable; e() hands it over and
 * then clears it; b() clears it.
 */
public final class Message {
    public int a;
    public Object f;
    public Object[] g;
    private final d_2 target;

    private Message(d_2 target, Object[] g) {
        this.target = target;
        this.g = g;
    }

    public static Message a(d_2 target, Object... g) {
        return new Message(target, g);
    }

    /**
     * Whether the message was obtained for the given presenter class (its first argument).
     */
    public boolean a(Class<?> presenter) {
        return g != null && g.length > 0 && g[0] == presenter;
    }

    public d_2 d() {
        return target;
    }

    public void f() {
        target.a(this);
    }

    public void e() {
        f();
        b();
    }

    public void b() {
        a = 0;
        f = null;
        g = null;
    }
}
