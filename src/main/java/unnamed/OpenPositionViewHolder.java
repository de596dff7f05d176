/*
 * Binds one open position to a row: its description text, colored by whether the position is
 * profitable, and a close button whose click does nothing.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melralix.trader.trading.entity.OpenPosition;

public final class OpenPositionViewHolder extends RecyclerView.ViewHolder {
    private final TradingRepository viewModel;
    private OpenPosition position;

    public OpenPositionViewHolder(View root, TradingRepository tradingRepository) {
        super(root);

        this.viewModel = tradingRepository;
    }

    public final void bind(OpenPosition position) {
        this.position = position;
        // A null position changes nothing, so a recycled row keeps whatever its previous binding
        // showed.
        if (position != null) {
            View view = this.itemView;

            TextView tvPositionDescription = (TextView) view.findViewById(R.id.tvPositionDescription);
            tvPositionDescription.setText(this.position != null ? this.position.description() : null);

            boolean isProfitable = this.position != null ? this.position.getProfitable() : false;
            // Anything getProfitable reports as false gets the non-profit color.
            if (isProfitable) {
                ((TextView) view.findViewById(R.id.tvPositionDescription)).setTextColor(view.getResources().getColor(R.color.profit_color));
            } else {
                ((TextView) view.findViewById(R.id.tvPositionDescription)).
                        setTextColor(view.getResources().getColor(R.color.non_profit_color));
            }
            // The no-op listener is set on every bind, so the button accepts clicks but they have
            // no effect.
            view.findViewById(R.id.btnClosePositionNow).setOnClickListener(NoOpClickListener.INSTANCE);
        }
    }
}
