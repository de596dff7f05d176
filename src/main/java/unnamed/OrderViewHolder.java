/*
 * Shows one order as a sentence that describes its conditional trade, and wires a cancel button to
 * the repository. bind writes the text, labels the button by whether a cancel is pending, and
 * attaches a listener that cancels that same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melralix.trader.trading.entity.Order;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    private Order order;
    private final TradingRepository viewModel;

    public OrderViewHolder(View itemView, TradingRepository viewModel) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    public static final TradingRepository getViewModel(OrderViewHolder holder) {
        return holder.viewModel;
    }

    public final void bind(Order order) {
        this.order = order;
        Order bound = this.order;
        // A null order leaves the row's text, label and listener as they were from the row's
        // previous binding.
        if (bound != null) {
            // Quantity goes through roundTo with 4 places, and price and condition target with 8;
            // toPlainString prints them without exponent notation.
            View view = this.itemView;
            if (view == null) {
                Intrinsics.throwNpe();
            }
            ((TextView) view.findViewById(R.id.tvOrderDecription)).setText("Will " + bound.getOrderType().getTitle() + " "
                    + MiscUtilsKt.roundTo(bound.getQuantity(), 4).toPlainString() + " on " + bound.getMarketName()
                    + " at rate " + MiscUtilsKt.roundTo(bound.getPrice(), 8).toPlainString() + " when price "
                    + bound.getConditionType().getTitle() + " "
                    + MiscUtilsKt.roundTo(bound.getConditionTarget(), 8).toPlainString());
            // Rows are recycled, so both branches set the label, which stops an old label from
            // lingering on a reused row.
            Button button = (Button) view.findViewById(R.id.btnCancelOrder);
            if (bound.getCancelInitiated()) {
                button.setText(R.string.cancel_order_requested);
            } else if (!bound.getCancelInitiated()) {
                button.setText(R.string.cancel_order);
            }
            ((Button) view.findViewById(R.id.btnCancelOrder))
                    .setOnClickListener(clicked -> getViewModel(this).cancelOrder(bound));
        }
    }
}
