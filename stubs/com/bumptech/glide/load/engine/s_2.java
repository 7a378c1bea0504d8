// Stand-in for glide's obfuscated Resource (engine.s): the real Resource interface.
package com.bumptech.glide.load.engine;

public interface s_2<Z> extends Resource<Z> {
}
