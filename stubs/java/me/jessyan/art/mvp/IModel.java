package me.jessyan.art.mvp;

/**
 * Stand-in for the MVPArt framework's model, released with its presenter.
 */
public interface IModel {
    void onDestroy();
}
