// Stand-in for Firebase's obfuscated ComponentRegistrarProcessor (ma.g): a = the components of a registrar, processed.
package ma;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface g {
    List<c_2<?>> a(ComponentRegistrar registrar);
}
