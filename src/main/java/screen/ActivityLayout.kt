package screen

import android.app.Activity

/** Sets the screen's content layout (see ActivityHelper.setLayout). */
fun Activity.setLayout(layoutRes: Int) = ActivityHelper.setLayout(this, layoutRes)
