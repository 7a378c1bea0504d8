// Stand-in for Firebase Realtime Database's DatabaseReference (repackaged ya; not served here): a path in the in-memory FirebaseDatabase; setValue stores the value there and returns a completed task.
package ya;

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

    public Task<Void> setValue(Object value) {
        if (value == null) database.values.remove(path);
        else database.values.put(path, value);
        return Tasks.forResult(null);
    }
}
