/*
 * Selects the 1:1 post ratio in the ratio dialog. The post layout and label become selected, the
 * story ones are cleared, and AppConfig.selectedRatio is set to 11.
 */
package app.theme;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import config.AppConfig;

public final class Ratio11ClickListener implements View.OnClickListener {
    public final RelativeLayout ratio11Layout;
    public final RelativeLayout ratio916Layout;
    public final TextView storyText;
    public final TextView postText;

    /**
     * Parameter order is both layouts first and then both labels, unlike Ratio916ClickListener, so
     * callers must match it.
     */
    public Ratio11ClickListener(RelativeLayout rel916,
                                RelativeLayout rel11,
                                TextView txtStory,
                                TextView txtPost) {
        this.ratio916Layout = rel916;
        this.ratio11Layout = rel11;
        this.storyText = txtStory;
        this.postText = txtPost;
    }

    @Override
    public void onClick(View v) {
        ratio916Layout.setSelected(false);
        ratio11Layout.setSelected(true);
        storyText.setSelected(false);
        postText.setSelected(true);
        AppConfig.selectedRatio = 11;
    }
}
