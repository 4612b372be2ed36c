// Stand-in for the Realm database: keeps the objects in one file in the app's files folder, written
// by Java serialization on each commit, so they outlive a restart.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class Realm {
    private static File defaultFile;
    private static Realm defaultInstance;

    private final File file;
    private final ArrayList<RealmObject> objects = new ArrayList<>();
    private boolean inTransaction;

    @SuppressWarnings("unchecked")
    private Realm(File file) {
        this.file = file;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                objects.addAll((ArrayList<RealmObject>) in.readObject());
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    public static void init(Context context) {
        defaultFile = new File(context.getFilesDir(), "default.realm");
    }

    public static Realm getDefaultInstance() {
        if (defaultInstance == null || !defaultInstance.file.equals(defaultFile)) {
            defaultInstance = new Realm(defaultFile);
        }
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(objects, type);
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(objects);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /**
     * Adds the object without checking for an open write transaction, unlike Realm, which throws
     * IllegalStateException when called outside one.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        objects.add(object);
        return object;
    }

    /** Nothing stays open between commits, so there is nothing to release. */
    public void close() {
    }

    /**
     * Removes the objects with no write-transaction check, unlike Realm, which throws
     * IllegalStateException outside a transaction.
     */
    public void delete(Class<? extends RealmObject> type) {
        objects.removeIf(type::isInstance);
    }
}
