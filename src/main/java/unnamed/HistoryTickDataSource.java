package unnamed;

import com.melralix.trader.trading.entity.HistoryTick;

import java.util.List;

/**
 * Rows map one to one onto ticks, so a valid index runs from 0 to size-1.
 */
public final class HistoryTickDataSource extends bxw {
    private final List<HistoryTick> ticks;

    /**
     * The list is kept by reference, so later changes to it show through.
     */
    public HistoryTickDataSource(List<HistoryTick> ticks) {
        cfj.b(ticks, "ticks");
        this.ticks = ticks;
    }

    @Override
    public float a(int rowIndex) {
        // The price is narrowed to float, so digits beyond float precision are rounded.
        return (float) this.ticks.get(rowIndex).getPrice();
    }

    @Override
    public Object b(int itemIndex) {
        HistoryTick historyTick = this.ticks.get(itemIndex);
        return historyTick;
    }

    @Override
    public int a() {
        return this.ticks.size();
    }
}
