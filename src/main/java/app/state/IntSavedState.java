package app.state;

import android.os.Parcel;
import android.view.View;

/** A view's saved state plus one int. */
public final class IntSavedState extends View.BaseSavedState {
    public int value;

    public IntSavedState(Parcel source) {
        // Only the base state is read from source; value stays 0 until set.
        super(source);
    }
}
