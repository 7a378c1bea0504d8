/*
 * Selects the 9:16 story ratio in the ratio dialog by marking the story layout and label as
 * selected, clearing the post ones, and setting AppConfig.selectedRatio to 916.
 */
package app.theme;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import config.AppConfig;

public final class Ratio916ClickListener implements View.OnClickListener {
    public final RelativeLayout ratio916Layout;
    public final TextView postText;
    public final TextView titleText;
    public final RelativeLayout ratio11Layout;

    /**
     * Arguments alternate layout and label, so here the 916 layout comes before its label.
     */
    public Ratio916ClickListener(RelativeLayout rel916, TextView txtStory, RelativeLayout rel11, TextView txtPost) {
        this.ratio916Layout = rel916;
        this.titleText = txtStory;
        this.ratio11Layout = rel11;
        this.postText = txtPost;
    }


    @Override
    public void onClick(View view) {
        ratio916Layout.setSelected(true);
        titleText.setSelected(true);
        ratio11Layout.setSelected(false);
        postText.setSelected(false);
        AppConfig.selectedRatio = 916;
    }
}
