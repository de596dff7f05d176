/*
 * Shows a full-screen dialog listing markets that the user can search by name and pick from.
 * Markets delivered to the listener callback are appended to the adapter's full list, which is
 * then re-filtered with empty text so every market shows. Typed text waits for a one-second pause
 * before it filters that list. The adapter keeps the full list and a filtered suggestions list,
 * and counts, rows and clicks all read the suggestions. Picking a row hands that market to the
 * shared repository and dismisses the dialog.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.design.widget.TextInputEditText
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ListView
import android.widget.TextView

import com.melralix.trader.trading.entity.Market
import com.melralix.trader.trading.ui.BittrexAccountLifecycleObserver

class MarketsFragment : DialogFragment() {
            
    private var cache: HashMap<Any, Any>? = null
    
    /**
     * Lazy so the context is read only on first use, in onCreateView; context!! throws if the
     * fragment is not attached at that point.
     */
    private val adapter: FilteringAdapter by lazy { FilteringAdapter(context!!) }

    private val selector = TradingRepository.INSTANCE

    /**
     * Each delivered batch is appended rather than replacing the list, so delivering the same
     * markets twice would list them twice.
     */
    private val loaderCallback = object : TradingListener {
        override fun onMarketsLoaded(markets: List<Market>) {
            adapter.addAll(markets)
        }
    }

    private val searchWatcher = DebouncedTextWatcher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_markets, container, false)

        // search
        view.findViewById<TextInputEditText>(R.id.input).addTextChangedListener(searchWatcher)

        // list
        view.findViewById<ListView>(R.id.listView).adapter = adapter
        view.findViewById<ListView>(R.id.listView).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the filtered suggestions, so it matches the row the user
                // sees, not the full market list.
                val market = adapter.getMarket(position)
                selector.selectMarket(market)
                dismiss()
            }

        }
        
        // account
        lifecycle.addObserver(BittrexAccountLifecycleObserver(loaderCallback, null, null, 6, null))

        // load
        selector.loadMarkets()

        return view
    }
    
    override fun onStart() {
        super.onStart()
        // Nothing happens when dialog is null.
        dialog?.let { it.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }
    
    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Has no effect while cache is null.
        clearCache()
    }

    /**
     * Count, items and views come from suggestions rather than the base ArrayAdapter's own
     * storage.
     */
    private class FilteringAdapter(context: Context, data: MutableList<Market> = mutableListOf()) : 
            ArrayAdapter<Market>(context, android.R.layout.simple_dropdown_item_1line) {
            private val markets = data
            private val suggestions = ArrayList<Market>()
            override fun getItem(position: Int) = getMarket(position)
            override fun getCount() = suggestions.size
            override fun addAll(collection: Collection<out Market>?) {
                collection?.forEach { markets.add(it) }
                // Filtering runs asynchronously, so the new markets appear only once
                // publishResults copies them into suggestions.
                filter.filter("")
            }
            private fun updateSuggestions(collection: Collection<Market>?) {
                suggestions.clear()
                collection?.forEach { suggestions.add(it) }
                notifyDataSetChanged()
            }
            /**
             * Only the visible suggestions are emptied; markets are kept, so the next filter call
             * brings rows back.
             */
            override fun clear() { 
                suggestions.clear()
                notifyDataSetChanged()
            }
            /**
             * Throws if the position is at or past the current suggestions size.
             */
            fun getMarket(position: Int): Market = suggestions[position]
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // reuse the recycled view or inflate a new one
                val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
                val market = getMarket(position)
                // For example, name "M" with base "A" and market "B" shows "M (A-B)".
                view.findViewById<TextView>(android.R.id.text1).text = "${market.marketName} (${market.baseCurrencyTitle}-${market.marketCurrencyTitle})"
                return view
            }
            private val filter = object: Filter() {
                override fun performFiltering(seq: CharSequence?): FilterResults {
                    // case-insensitive substring match on the market name
                    val results = FilterResults()
                    // Null or empty text yields a copy of every market, so later additions to
                    // markets do not change an already published result.
                    if (seq == null || seq.isEmpty()) {
                        results.values = ArrayList(markets)
                        results.count = markets.size
                    } else {
                        val result = mutableListOf<Market>()
                        val similarity = mutableListOf<Market>()
                        // For example, markets named "ABC" and "xbz" filtered with "bc" keep only
                        // "ABC", since the match ignores case.
                        markets.filterTo(similarity, { it.marketName.contains(seq, true) })
                        similarity.toCollection(result)
                        results.values = result
                        results.count = result.size
                    }
                    return results
                }
                override fun publishResults(seq: CharSequence?, results: FilterResults?) {
                    // Null results or values leave suggestions empty, because updateSuggestions
                    // clears first and then adds nothing.
                    updateSuggestions(results?.values as Collection<Market>?)
                }
            }
            override fun getFilter() = filter
    }
    
    /**
     * Uses one main-thread handler, so each edit reschedules the same pending filter action.
     */
    class DebouncedTextWatcher(private val owner: MarketsFragment) : TextWatcher {
        private var text: String = ""
        private val handler = Handler(Looper.getMainLooper())
        // filters with the latest text once typing has paused for a second
        private val filterAction = Runnable { owner.adapter.getFilter().filter(text) }
        override fun afterTextChanged(editable: Editable?) {
            text = editable?.toString() ?: ""
            // Dropping the pending action first means only the last edit in a burst filters. For
            // example, "a" at 0 ms and "ab" at 400 ms lead to one filter with "ab" at 1400 ms.
            handler.removeCallbacks(filterAction)
            handler.postDelayed(filterAction, 1000)
        }
        override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
