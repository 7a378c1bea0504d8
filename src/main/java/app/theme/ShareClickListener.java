/*
 * Shares one saved media file. It wraps the file's path in a FileProvider content URI and fires an
 * ACTION_SEND intent that accepts any type.
 */
package app.theme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import media.MediaItem;

import com.renrilin.RenriLinMyApplication;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final MyCreationAdapter adapter;
    public final MediaItem item;

    public ShareClickListener(MyCreationAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        RenriLinMyApplication.currentScreenIndex = 0;

        Context context = adapter.context;
        String path = item.path;
        try {
            // The authority is the package name plus ".fileprovider". A path outside the
            // provider's configured roots makes getUriForFile throw IllegalArgumentException,
            // which the catch below prints and drops, so nothing opens.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", new File(path));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // The intent is started directly rather than through a chooser, so the system resolves
            // or asks for the target app.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
