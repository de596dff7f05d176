package unnamed

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.design.widget.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import com.melralix.trader.trading.entity.Market
import com.melralix.trader.trading.entity.MarketSummary
import com.melralix.trader.trading.entity.OpenPosition
import com.melralix.trader.trading.entity.Order
import com.melralix.trader.trading.entity.TickInterval
import com.melralix.trader.trading.entity.TradingConfig
import com.melralix.trader.trading.entity.UserDetailsResponse
import com.melralix.trader.trading.entity.TradingConfigKt
import unnamed.MiscUtilsKt.disableViews
import unnamed.MiscUtilsKt.enableViews
import com.melralix.trader.trading.ui.BittrexAccountLifecycleObserver

/**
 * Dialog that edits one market's TradingConfig. newInstance puts the config into the arguments,
 * onCreate reads it back, and onCreateView wires the buttons and fills the fields. The save button
 * then builds a fresh config from the fields and hands it to the repository.
 */
class TradingConfigFragment : DialogFragment() {

    private val logTag = "TradingConfigFragment"
    private val configRepository = TradingRepository.INSTANCE
    /**
     * Fallbacks that buildConfigFromViews uses when the max-risk or max-percentage field can't be
     * parsed. For example, a blank max-risk field saves 0.005.
     */
    private val defaultMaxRisk = 0.005
    private val defaultMaxPercentage = 0.20

    /**
     * Assigned in onCreateView. Every findViewById call and both lazy control arrays read it, so
     * none of them may run before the layout is inflated.
     */
    private lateinit var rootView: View
    private lateinit var tradingConfig: TradingConfig

    /**
     * Fields that apply only in manual mode. The autoConfigBtn listener enables either this array
     * or autoConfigControls and disables the other.
     */
    private val manualConfigControls by lazy {
        arrayOf(
                rootView.findViewById<TextInputLayout>(R.id.entryRate).editText!!,
                rootView.findViewById<TextInputLayout>(R.id.stopLoss).editText!!

        )
    }

    private val autoConfigControls by lazy {
        arrayOf(
                rootView.findViewById<Spinner>(R.id.periodLength),
                rootView.findViewById<TextInputLayout>(R.id.entryPeriodsForCalculation).editText!!
        )
    }

    /**
     * Only onConfigLoaded does its own work here; every other override just calls the
     * TradingListener default. A loaded config is routed to populateViews, which refills every
     * field and replaces tradingConfig.
     */
    private val tradingEventHandler = object : TradingListener {
        override fun onReset() {
            super.onReset()

        }

        override fun onConfigLoaded(config: TradingConfig) {
            this@TradingConfigFragment.populateViews(config)
        }

        override fun onUserLoaded(user: UserDetailsResponse) {
            super.onUserLoaded(user)

        }

        override fun onError(e: Throwable) {
            super.onError(e)

        }

        override fun onOrdersLoaded(orders: List<Order>) {
            super.onOrdersLoaded(orders)

        }

        override fun onPositionsLoaded(positions: List<OpenPosition>) {
            super.onPositionsLoaded(positions)
        }

        override fun onMarketsLoaded(markets: List<Market>) {
            super.onMarketsLoaded(markets)

        }

        override fun onConfigsLoaded(configs: List<TradingConfig>) {
            super.onConfigsLoaded(configs)

        }

        override fun onMarketSummariesLoaded(marketSummaries: List<MarketSummary>) {
            super.onMarketSummariesLoaded(marketSummaries)

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the arguments that newInstance stores under configKey.
        this.tradingConfig = arguments?.getSerializable(configKey) as TradingConfig
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = this.layoutInflater.inflate(R.layout.manual_config_fragment, container, false)
        rootView.findViewById<Button>(R.id.saveBtn).setOnClickListener {
            buildConfigFromViews()
        }

        rootView.findViewById<Button>(R.id.btnRemoveConfig).setOnClickListener {
            // Deletes the stored config by market name and closes the dialog, discarding any
            // unsaved edits in the fields.
            configRepository.deleteTradingConfig(tradingConfig.marketName)
            dismiss()

        }

        // Checked means automatic mode: the period spinner and entry-period count become editable
        // while entry rate and stop loss are locked. Unchecked is the reverse.
        rootView.findViewById<Switch>(R.id.autoConfigBtn).setOnCheckedChangeListener { _, checked: Boolean ->
            if (checked) {
                enableViews(autoConfigControls)
                disableViews(manualConfigControls)
            } else {
                enableViews(manualConfigControls)
                disableViews(autoConfigControls)
            }

        }

        // Hands tradingEventHandler to an observer tied to this fragment's lifecycle, which is the
        // path by which onConfigLoaded calls reach the dialog.
        lifecycle.addObserver(BittrexAccountLifecycleObserver(tradingEventHandler, null, null, 6, null))
        // Runs after the switch listener is attached, so setting autoConfigBtn's checked state
        // inside populateViews also toggles the matching controls. CompoundButton calls the
        // listener only when the checked state actually changes.
        populateViews(tradingConfig)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Builds a new config for the same market instead of editing tradingConfig, reading each value
     * from the views, then passes it to applyConfig. The save button ignores the returned config.
     */
    private fun buildConfigFromViews(): TradingConfig {
        val config = TradingConfig(tradingConfig.marketName)
        config.entryPrice = TradingConfigKt.toDoubleOrNullReplaceCommas(rootView.findViewById<TextInputLayout>(R.id.entryRate).editText?.text.toString())
        config.stopLossDistance = TradingConfigKt.toDoubleOrNullReplaceCommas(rootView.findViewById<TextInputLayout>(R.id.stopLoss).editText?.text.toString())
        // Spinner positions equal TickInterval ordinals because the adapter lists values() in
        // declaration order. Selecting position 2 maps back to values()[2].
        config.period = TickInterval.values()[(rootView.findViewById<Spinner>(R.id.periodLength).selectedItemPosition)]
        // Blank or non-integer input keeps the new config's default (14).
        config.periodsForEntryCalculation = rootView.findViewById<TextInputLayout>(R.id.entryPeriodsForCalculation).editText?.text.toString().toIntOrNull() ?: config.periodsForEntryCalculation
        // The switch stores the inverse of manual, so checked saves manual = false.
        config.manual = !rootView.findViewById<Switch>(R.id.autoConfigBtn).isChecked
        config.maxRisk = TradingConfigKt.toDoubleOrNullReplaceCommas(rootView.findViewById<TextInputLayout>(R.id.maxRisk).editText?.text.toString()) ?: defaultMaxRisk
        config.maxPercentageOfAccount = TradingConfigKt.toDoubleOrNullReplaceCommas(rootView.findViewById<TextInputLayout>(R.id.maxPercentageOfAccount).editText?.text.toString()) ?: defaultMaxPercentage
        config.stopLossOnly = rootView.findViewById<Switch>(R.id.stopLossOnly).isChecked
        // Copied from the loaded config because no view edits it, so saving keeps the current
        // enabled state.
        config.enabled = tradingConfig.enabled
        this.configRepository.applyConfig(config, true)
        return config
    }


    private fun populateViews(config: TradingConfig) {
        // Replacing the stored config means later save and delete calls use this config's
        // marketName and enabled flag.
        this.tradingConfig = config

        rootView.findViewById<TextInputLayout>(R.id.market).editText?.setText(tradingConfig.marketName)
        // A null entry price leaves the field empty, because TextView shows null text as an empty
        // string.
        rootView.findViewById<TextInputLayout>(R.id.entryRate).editText?.setText(tradingConfig.entryPrice?.let { TradingConfigKt.withSatoshi(it) })
        rootView.findViewById<TextInputLayout>(R.id.stopLoss).editText?.setText(tradingConfig.stopLossDistance?.let { TradingConfigKt.withSatoshi(it) })
        rootView.findViewById<TextInputLayout>(R.id.maxRisk).editText?.setText(TradingConfigKt.withSatoshi(tradingConfig.maxRisk))
        rootView.findViewById<TextInputLayout>(R.id.maxPercentageOfAccount).editText?.setText(TradingConfigKt.withSatoshi(tradingConfig.maxPercentageOfAccount))
        // A new adapter is set on every call, and the selection is then restored by ordinal. This
        // mirrors the index lookup in buildConfigFromViews.
        rootView.findViewById<Spinner>(R.id.periodLength).adapter = TickIntervalAdapter(rootView.context, TickInterval.values().asList())
        rootView.findViewById<Spinner>(R.id.periodLength).setSelection(tradingConfig.period.ordinal)
        rootView.findViewById<TextInputLayout>(R.id.entryPeriodsForCalculation).editText?.setText(tradingConfig.periodsForEntryCalculation.toString())
        rootView.findViewById<Switch>(R.id.stopLossOnly).isChecked = tradingConfig.stopLossOnly
        rootView.findViewById<Switch>(R.id.autoConfigBtn).isChecked = !tradingConfig.manual


    }


    /**
     * Shows each TickInterval by its title in both the closed spinner and its drop-down list.
     * getDropDownView delegates to getView, so both render the same row.
     */
    private class TickIntervalAdapter(context: Context, data: List<TickInterval>) : ArrayAdapter<TickInterval>(context, android.R.layout.simple_dropdown_item_1line) {

        init {
            // The super constructor receives no list, so the items are added here.
            addAll(data)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            return getView(position, convertView, parent)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses a recycled row when one is passed in; otherwise it inflates the same platform
            // layout.
            val row = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
            val text = row.findViewById<View>(android.R.id.text1) as TextView
            text.text = getItem(position).title
            return row

        }

    }

    companion object {
        /**
         * Argument key shared by newInstance and onCreate, so both must use this same value.
         */
        private var configKey = "config"

        /**
         * Creates the dialog with the config stored as a Serializable argument, which onCreate
         * restores.
         */
        fun newInstance(config: TradingConfig): TradingConfigFragment {
            val fragment = TradingConfigFragment()
            var args = Bundle()
            args.putSerializable(configKey, config)
            fragment.arguments = args
            return fragment
        }
    }
}
