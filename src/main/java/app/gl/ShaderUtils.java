/*
 * Compiles GLSL shaders and uploads Bitmaps as textures through GLES20, so both methods need a
 * current GL context on the calling thread. loadShader returns a shader handle, or 0 on failure,
 * and loadTexture returns the id of the texture it bound.
 */
package app.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

public final class ShaderUtils {
    public static int loadShader(String source, int type) {
        int[] status = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, 35713, status, 0);
        // A nonzero status from the query counts as compiled; otherwise the info log is written to
        // the log and 0 is returned.
        if (status[0] != 0) {
            return shader;
        }
        StringBuilder message = androidx.activity.b_2.e("Compilation\n");
        message.append(GLES20.glGetShaderInfoLog(shader));
        Log.d("Load Shader Failed", message.toString());
        return 0;
    }

    public static int loadTexture(Bitmap bitmap, int textureId, boolean recycle) {
        int[] textures = new int[1];
        // An id of -1 asks for a new texture whose parameters are set once. Any other id is reused
        // and overwritten from offset 0,0, so the bitmap must fit inside that texture.
        if (textureId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(3553, textureId);
            GLUtils.texSubImage2D(3553, 0, 0, 0, bitmap);
            textures[0] = textureId;
        }
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }
}
