package privacy

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView

/** Password inputs are sensitive: their text is never read. */
object SensitiveViews {
    /**
     * Views that are not TextViews, or have no transformation, count as not sensitive.
     */
    fun isSensitive(view: View) = (view as? TextView)?.transformationMethod is PasswordTransformationMethod
}
