/*
 * Holds the view references for one RecyclerView row, looking each one up by id once when the row
 * is created so that binding code can reuse them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView appIcon;
    public TextView appName;
    public ImageView adThumb;
    public LinearLayout cardLayout;
    public RelativeLayout adLayout;

    public AppViewHolder(View view) {
        super(view);

        appIcon = view.findViewById(R.id.appicon);
        appName = view.findViewById(R.id.appname);
        cardLayout = view.findViewById(R.id.rel_cardList);

        adLayout = view.findViewById(R.id.llmain_ad);
        adThumb = view.findViewById(R.id.adthumb);

        // Marking the name selected lets a TextView configured for marquee scroll text that is too
        // long to fit. Without marquee settings it has no visible effect.
        appName.setSelected(true);

    }
}
