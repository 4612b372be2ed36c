package com.altevia.instabigprofilephoto.model;

import io.realm.RealmObject;

/** A photo loaded on the main screen; name holds its URL. */
public class Image extends RealmObject {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
