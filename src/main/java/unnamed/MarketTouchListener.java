/*
 * Turns raw touch events into long-press and touch-ended signals for a LongPressListener. A down
 * event records its position and schedules a runnable on the handler 250 ms later, which reports
 * that recorded position. Up or cancel unschedules it and reports the end of the touch. Moves made
 * at least 250 ms after the down report the current position as a long press on each move. Earlier
 * moves past touchSlop on either axis cancel the pending runnable and release the gesture. Nothing
 * is handled until setEnabled(true), because enabled starts false.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class MarketTouchListener implements View.OnTouchListener {
    private final LongPressListener listener;
    private final Handler handler;
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            MarketTouchListener.this.listener.onLongPress(MarketTouchListener.this.downX, MarketTouchListener.this.downY);
        }
    };
    private final float touchSlop;
    private boolean enabled;
    private float downX;
    private float downY;

    public MarketTouchListener(LongPressListener listener, Handler handler, float touchSlop) {
        if(listener != null && handler != null) {
            this.listener = listener;
            this.handler = handler;
            this.touchSlop = touchSlop;
        } else {
            throw new NullPointerException("Arguments cannot be null");
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(!this.enabled) {
            return false;
        } else {
            float x = event.getX();
            float y = event.getY();
            switch(event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.downX = x;
                    this.downY = y;
                    this.handler.postDelayed(this.longPressRunnable, 250L);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.handler.removeCallbacks(this.longPressRunnable);
                    this.listener.onTouchEnded();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The time is measured from the gesture's down time: a move 300 ms after the
                    // down reports (x, y) as a long press even if the delayed runnable has already
                    // fired.
                    if((float)(event.getEventTime() - event.getDownTime()) >= 250.0F) {
                        this.handler.removeCallbacks(this.longPressRunnable);
                        this.listener.onLongPress(x, y);
                    } else {
                        float dx = Math.abs(x - this.downX);
                        float dy = Math.abs(y - this.downY);
                        // Slop is checked per axis, not as a distance. With a slop of 8, a move of
                        // 6 in both x and y still counts as holding still.
                        if(dx >= this.touchSlop || dy >= this.touchSlop) {
                            this.handler.removeCallbacks(this.longPressRunnable);
                            return false;
                        }
                    }

                    return true;
                default:
                    return false;
            }
        }
    }

    public interface LongPressListener {
        void onLongPress(float x, float y);

        void onTouchEnded();
    }
}
