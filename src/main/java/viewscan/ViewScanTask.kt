package viewscan

import android.app.Activity
import java.lang.ref.WeakReference

/** A scan of the views of the activity in [activityRef]. */
class ViewScanTask(val activityRef: WeakReference<Activity>)
