/*
 * Adapter for the open-positions list. It inflates one row layout per holder, gives each
 * OpenPositionViewHolder the shared repository, and binds rows by index into the current list.
 * setPositions replaces the list and refreshes every row. The list starts empty, so no rows show
 * before the first set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melralix.trader.trading.entity.OpenPosition;

import java.util.ArrayList;
import java.util.List;

public final class OpenPositionsAdapter extends RecyclerView.Adapter {
    private final TradingRepository viewModel;
    private List<OpenPosition> positions;

    public OpenPositionsAdapter(TradingRepository tradingRepository) {
        super();

        this.viewModel = tradingRepository;
        positions = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPosition((OpenPositionViewHolder) holder, position);
    }

    public OpenPositionViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_open_position, parent, false);

        return new OpenPositionViewHolder(view, viewModel);
    }

    public void bindPosition(OpenPositionViewHolder holder, int position) {
        OpenPosition openPosition = positions.get(position);
        holder.bind(openPosition);
    }

    public final List<OpenPosition> getPositions() {
        return positions;
    }

    public final void setPositions(List<OpenPosition> positions) {
        // The caller's list is stored as it is, not copied, so later changes to that list show
        // only after another notifyDataSetChanged.
        this.positions = positions;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }
}
