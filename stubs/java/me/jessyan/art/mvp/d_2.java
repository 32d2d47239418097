package me.jessyan.art.mvp;

/**
 * Stand-in for the MVPArt framework's view: i() shows loading, j() hides it, a(String) shows a
 * message and a(Message) receives what a presenter hands over.
 */
public interface d_2 {
    void i();

    void j();

    void a(String message);

    void a(Message message);
}
