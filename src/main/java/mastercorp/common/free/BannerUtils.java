/*
 * Builds a vertical layout with a ListView that has the id android.R.id.list above a g made from
 * the activity and the ad unit id, for an activity to use as its content. getAdView later finds
 * that g by the id wrapWithBanner gives it, so both methods depend on IdResources.admob_banner.
 */
package mastercorp.common.free;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.g;

/**
 * Puts an ad banner under a PreferenceActivity's list.
 */
public final class BannerUtils {
    private BannerUtils() {
    }

    /**
     * Returns a view holding the preference list (android.R.id.list, as PreferenceActivity needs)
     * above a banner for the given ad unit.
     */
    public static View wrapWithBanner(Activity activity, String adUnitId) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);

        ListView list = new ListView(activity);
        list.setId(android.R.id.list);
        // A height of 0 with weight 1 lets the list take all the height the g leaves, and the g
        // keeps its wrap-content height at the bottom.
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        g banner = new g(activity, adUnitId);
        banner.setId(draw.to.unlock.IdResources.admob_banner);
        layout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * The banner that wrapWithBanner put into the activity's content, or null when there is none.
     */
    public static g getAdView(Activity activity) {
        // findViewById searches only the views already set as the activity's content, so this is
        // null before that point or when wrapWithBanner was not used.
        return (g) activity.findViewById(draw.to.unlock.IdResources.admob_banner);
    }
}
