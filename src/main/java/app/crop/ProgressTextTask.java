/*
 * A Runnable posted to the UI thread that sets the cropper's progress label to "Loading Image.. "
 * followed by a count such as "2/5".
 */
package app.crop;

public final class ProgressTextTask
        implements Runnable
{

    public final ImageCropper owner;
    public final String message;

    public ProgressTextTask(ImageCropper owner, String message)
    {
        super();
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run()
    {
        owner.progressText.setText((new StringBuilder("Loading Image.. ")).append(message).toString());
    }
}
