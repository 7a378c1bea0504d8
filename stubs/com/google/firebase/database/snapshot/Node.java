// Stand-in for Firebase Realtime Database's Node (not served here): a snapshot node, used as a type only.
package com.google.firebase.database.snapshot;

public interface Node {
}
