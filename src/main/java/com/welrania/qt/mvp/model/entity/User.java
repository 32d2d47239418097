package com.welrania.qt.mvp.model.entity;

public class User {

    private int id;

    public int getId() {
        return id;
    }
}
