package com.altevia.instabigprofilephoto.model;

import android.app.Activity;

import io.realm.Realm;

/** Hands every screen the same default Realm, once Realm.init has run. */
public class RealmController {

    public static RealmController with(Activity activity) {
        return new RealmController();
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
