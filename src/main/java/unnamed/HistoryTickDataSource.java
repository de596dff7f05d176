/*
 * Feeds a list of price ticks to a Spark line chart. The chart asks for the count, reads each
 * point's y value as the tick price narrowed to float, and can fetch the tick itself by index.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.melralix.trader.trading.entity.HistoryTick;
import com.robinhood.spark.SparkAdapter;

import java.util.List;

public final class HistoryTickDataSource extends SparkAdapter {
    private final List<HistoryTick> ticks;

    public HistoryTickDataSource(List<HistoryTick> ticks) {
        Intrinsics.checkParameterIsNotNull(ticks, "ticks");
        this.ticks = ticks;
    }

    @Override
    public float getY(int rowIndex) {
        return (float) this.ticks.get(rowIndex).getPrice();
    }

    @Override
    public Object getItem(int itemIndex) {
        HistoryTick historyTick = this.ticks.get(itemIndex);
        return historyTick;
    }

    @Override
    public int getCount() {
        return this.ticks.size();
    }
}
