/* Stand-in for Firebase Realtime Database's reference to one path of the tree. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * Keeps the object itself and is done at once; Firebase serializes it and writes
     * asynchronously.
     */
    public Task<Void> setValue(Object value) {
        database.values.put(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        database.values.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + "/"));
        return Tasks.forResult(null);
    }
}
