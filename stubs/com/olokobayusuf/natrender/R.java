// Stand-in for NatRender's R class (library not to be had): the two resources the app reads through it, which are the app's own.
package com.olokobayusuf.natrender;

public final class R {
    public static final class id {
        public static final int scrollView = com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.id.scrollView;
    }

    public static final class string {
        public static final int app_name = com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.app_name;
    }
}
