/*
 * Supplies order rows to a RecyclerView. Each row is inflated from item_order and given the shared
 * repository so its cancel button can act, then bound to the order at its position; replacing the
 * list through setOrders redraws every row.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melralix.trader.trading.entity.Order;

import java.util.ArrayList;
import java.util.List;

public final class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    private List<Order> orders;
    private final TradingRepository viewModel;

    public OrderAdapter(TradingRepository viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.orders = new ArrayList<>();
    }

    public final List<Order> getOrders() {
        return this.orders;
    }

    public final void setOrders(List<Order> list) {
        Intrinsics.checkParameterIsNotNull(list, "value");
        // The list is stored by reference, not copied; notifyDataSetChanged makes all visible rows
        // rebind instead of animating single changes.
        this.orders = list;
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view, this.viewModel);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(this.orders.get(position));
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }
}
