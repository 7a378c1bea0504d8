package encoding;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

import java.io.File;

/** Writes a decoded resource to a cache file (the image cache's encoder). */
public interface FileEncoder {
    /** How the resource is cached: its source data or the transformed result. */
    EncodeStrategy getStrategy(Options options);

    /** Writes {@code data} to {@code file}; true when it was written. */
    boolean encode(Object data, File file, Options options);
}
