/*
 * Finds the drawer by the side_menu_layout id in the given activity on every click and opens it
 * from the start edge, which is the left or right side depending on layout direction.
 */
package drawer;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import sa.com.rodud.client.R;

/**
 * Opens the screen's side menu (the drawer side_menu_layout).
 */
public final class OpenSideMenuAction implements View.OnClickListener {
    private final Activity activity;

    public OpenSideMenuAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DrawerLayout drawer = activity.findViewById(R.id.side_menu_layout);
        drawer.openDrawer(GravityCompat.START);
    }
}
