// Stand-in for glide's obfuscated EmptyRequestManagerTreeNode (manager.g): a tree node without descendants.
package com.bumptech.glide.manager;

import com.bumptech.glide.RequestManager;

import java.util.Collections;
import java.util.Set;

public final class g implements RequestManagerTreeNode {
    @Override
    public Set<RequestManager> getDescendants() {
        return Collections.emptySet();
    }
}
