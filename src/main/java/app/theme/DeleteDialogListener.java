/*
 * Opens a confirmation dialog when the delete button of a creation row is tapped. The discard
 * button and the close icon only dismiss the dialog. The delete button hands the row holder,
 * position, item and dialog to ConfirmDownloadListener.
 */
package app.theme;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import media.MediaItem;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Objects;

public final class DeleteDialogListener implements View.OnClickListener {
    public final MyCreationAdapter.CreationViewHolder holder;
    public final MediaItem item;
    public final int position;

    public DeleteDialogListener(MyCreationAdapter.CreationViewHolder creationViewHolder, MediaItem mediaItem, int itemPosition) {
        holder = creationViewHolder;
        item = mediaItem;
        position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        MyCreationAdapter.CreationViewHolder holder = this.holder;
        MediaItem item = this.item;
        int position = this.position;
        Objects.requireNonNull(holder);
        Dialog customDeleteDialog = new Dialog(holder.adapter.context);
        customDeleteDialog.setContentView(R.layout.bl_custom_delete_dialog);
        // Not cancelable, so back presses and outside touches leave the dialog open, and it closes
        // only through one of its three controls.
        customDeleteDialog.setCancelable(false);
        AppCompatButton appCompatButton = customDeleteDialog.findViewById(R.id.btnDelete);
        AppCompatButton appCompatButton2 = customDeleteDialog.findViewById(R.id.btnDiscard);
        ImageView imageView = customDeleteDialog.findViewById(R.id.ivClose);
        appCompatButton2.setOnClickListener(new DismissClickListener(customDeleteDialog));
        imageView.setOnClickListener(new DismissClickListener(customDeleteDialog));
        appCompatButton.setOnClickListener( new ConfirmDownloadListener(holder, position, item, customDeleteDialog));
        // A transparent window background lets the custom layout's own background show instead of
        // the default window frame.
        customDeleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        customDeleteDialog.show();
    }
}
