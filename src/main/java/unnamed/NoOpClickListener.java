/*
 * A shared click listener that ignores every click, for views that need a handler that does
 * nothing.
 */
package unnamed;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final unnamed.NoOpClickListener INSTANCE = new unnamed.NoOpClickListener();

    NoOpClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
