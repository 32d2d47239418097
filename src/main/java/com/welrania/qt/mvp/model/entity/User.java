/*
 * A user's id and login, read through getters; UserRepository requests these by page.
 */
package com.welrania.qt.mvp.model.entity;

public class User {

    private int id;
    private String login;

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }
}
