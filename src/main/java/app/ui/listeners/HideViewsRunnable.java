/*
 * Sets the piano activity's three animation views to GONE, taking them out of the layout. Because
 * it touches views, it must run on the UI thread.
 */
package app.ui.listeners;

import android.view.View;

import com.valsavan.taelimalhuruf.Piano_Activity;

public class HideViewsRunnable implements Runnable {
    public final Piano_Activity activity;

    public HideViewsRunnable(Piano_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.animationView.setVisibility(View.GONE);
        activity.animationView1.setVisibility(View.GONE);
        activity.animationView2.setVisibility(View.GONE);
    }
}
