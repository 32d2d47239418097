package me.jessyan.art.mvp;

/**
 * Stand-in for the MVPArt framework's presenter: a() releases it.
 */
public interface b_2 {
    void a();
}
