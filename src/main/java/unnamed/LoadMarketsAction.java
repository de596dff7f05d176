/*
 * Loads markets from the local database and asks the server only when none are stored, saving what
 * it fetches before broadcasting. Because it runs on the repository's worker thread, both the DAO
 * and the network calls stay off the main thread. The final list goes to listeners through
 * onMarketsLoaded.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.melralix.trader.trading.entity.Market;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class LoadMarketsAction extends Lambda implements Function0 {
    public static final LoadMarketsAction INSTANCE = new LoadMarketsAction();

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        ArrayList markets = new ArrayList();
        Iterable storedEntities = (Iterable) AppDependencies.getMarketDao().getMarkets();
        // collectionSizeOrDefault uses the source size as the initial capacity when the source is
        // a Collection, and 10 otherwise.
        Collection storedMarkets = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(storedEntities, 10));
        for (Object entity : storedEntities) {
            storedMarkets.add(((MarketEntity) entity).getMarket());
        }
        markets.addAll((Collection) (List) storedMarkets);
        // An empty database triggers a server fetch. A non-empty one is used as is, so this action
        // never refreshes stored markets.
        if (markets.isEmpty()) {
            Log.d(TradingRepository.getTag(TradingRepository.INSTANCE), "No saved markets found - fetching from server");
            markets.addAll((Collection) TradingRepository.getApi(TradingRepository.INSTANCE).getMarkets());
            MarketDao marketDao = AppDependencies.getMarketDao();
            Iterable<Market> fetchedMarkets = (Iterable) markets;
            Collection entities = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(fetchedMarkets, 10));
            for (Market it : fetchedMarkets) {
                // Each market is stored under its market name and stamped with getLocalTimeMillis
                // at insert time.
                entities.add(new MarketEntity(it.getMarketName(), it, MiscUtilsKt.getLocalTimeMillis()));
            }
            // If the server returns no markets, an empty list is inserted, and the next call
            // fetches from the server again.
            marketDao.insertMarkets((List) entities);
            Log.d(TradingRepository.getTag(TradingRepository.INSTANCE), "Now " + AppDependencies.getMarketDao().getMarkets().size() + " markets stored in db");
        }
        Log.d(TradingRepository.getTag(TradingRepository.INSTANCE), "Delivering " + markets.size() + " markets");
        TradingRepository.INSTANCE.notifyListeners(new NotifyMarketsLoaded(markets));
    }

    LoadMarketsAction() {
        super(0);
    }
}
