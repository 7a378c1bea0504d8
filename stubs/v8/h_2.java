// Stand-in for Play services tasks' obfuscated TaskCompletionSource (v8.h): d = setResult, c = setException, over a real TaskCompletionSource.
package v8;

import com.google.android.gms.tasks.TaskCompletionSource;

public class h_2 {
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    public void d(Object result) {
        source.setResult(result);
    }

    public void c(Exception exception) {
        source.setException(exception);
    }
}
