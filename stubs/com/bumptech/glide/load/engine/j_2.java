// Stand-in for glide's obfuscated DiskCacheStrategy constants (engine.j): a = ALL, c = DATA (the real strategies).
package com.bumptech.glide.load.engine;

public final class j_2 {
    public static final j_2 a = new j_2(DiskCacheStrategy.ALL);
    public static final j_2 c = new j_2(DiskCacheStrategy.DATA);
    public final DiskCacheStrategy strategy;

    private j_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
