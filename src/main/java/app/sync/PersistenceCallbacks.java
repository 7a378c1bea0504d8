/*
 * Declares the operations a caller can invoke on a store of Node snapshots: recording a timestamp,
 * applying writes tagged with a sequence number, running a Callable as one transaction, and
 * updating or removing cached entries by path.
 */
package app.sync;

import com.google.firebase.database.core.a_2;
import com.google.firebase.database.core.h_2;
import com.google.firebase.database.core.view.c_2;
import com.google.firebase.database.snapshot.Node;

import java.util.concurrent.Callable;

public interface PersistenceCallbacks {

    void updateTimestamp(long ts);

    void applyUserOverwrite(h_2 path, Node snap, long seq);

    <T> T runInTransaction(Callable<T> op);

    void applyUserMerge(h_2 parent, a_2 updates, long seq);

    void updateServerCache(c_2 view, Node node);

    void overwriteServerCache(h_2 cacheNode, Node snap);

    void updateTrackedQuery(h_2 paths, a_2 pathSet);

    void removeTrackedQuery(h_2 cacheNode, a_2 keys);
}
