/*
 * Stores and reads Market records in the SQLite table Markets through Room, using MarketEntity as
 * the row type. The constructor builds prepared-statement adapters whose bind methods map an
 * entity onto the query parameters, with the Market object serialized to a JSON string by
 * MarketConverter. insertMarkets writes a whole list inside one transaction, and getMarkets reads
 * every row back, turning the stored JSON into Market objects again. Both directions share the
 * single converter instance, so the market column holds whatever Gson produces for Market.
 */
package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.melralix.trader.trading.entity.Market;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for {@link Market}
 */
public class MarketDaoImpl implements MarketDao {

    private final RoomDatabase db;
    private final MarketConverter converter = new MarketConverter();

    private final EntityInsertionAdapter<MarketEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<MarketEntity> deletionAdapter;

    public MarketDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<MarketEntity>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete a row that conflicts on a unique or primary key
                // and insert the new one, so a conflicting row is overwritten instead of aborting
                // the batch.
                return "INSERT OR REPLACE INTO `Markets`(`marketName`,`market`,`timestampUtc`) VALUES (?,?,?)";
            }

            // Parameter positions are 1-based and follow the column order in createQuery: name,
            // market JSON, timestamp.
            @Override
            public void bind(SupportSQLiteStatement statement, MarketEntity entity) {
                if (entity.getMarketName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMarketName());
                }
                String market = converter.marketToJson(entity.getMarket());
                // A null JSON string is bound as SQL NULL instead of being passed to bindString.
                if (market == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, market);
                }
                statement.bindLong(3, entity.getTimestampUtc());
            }
        };
        // Deletion matches rows by marketName alone, bound from the entity as the only parameter.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MarketEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Markets` WHERE `marketName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MarketEntity entity) {
                statement.bindString(1, entity.getMarketName());
            }
        };
    }

    @Override
    public void insertMarkets(List<MarketEntity> markets) {
        // endTransaction is in finally, so it runs even when insertion throws.
        // setTransactionSuccessful is reached only if every row went in.
        db.beginTransaction();
        try {
            insertionAdapter.insert(markets);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<MarketEntity> getMarkets() {
        final String _sql = "SELECT * FROM Markets";
        // acquire takes the argument count, 0 here since the query has no placeholders; the
        // statement comes from Room's pool and is handed back in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column positions are resolved once before the loop; getColumnIndexOrThrow fails at
            // once if the table lacks one of these columns.
            final int _cursorIndexOfMarketName = _cursor.getColumnIndexOrThrow("marketName");
            final int _cursorIndexOfMarket = _cursor.getColumnIndexOrThrow("market");
            final int _cursorIndexOfTimestampUtc = _cursor.getColumnIndexOrThrow("timestampUtc");
            // The list is sized to the row count up front, and an empty table yields an empty
            // list.
            final List<MarketEntity> _result = new ArrayList<MarketEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpMarketName;
                _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
                final String _tmpMarket;
                _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
                final Market _tmpMarket_;
                // jsonToMarket rejects a null string, so a row whose market column is NULL makes
                // this read throw, as does a NULL marketName in the MarketEntity constructor
                // below.
                _tmpMarket_ = converter.jsonToMarket(_tmpMarket);
                final long _tmpTimestampUtc;
                _tmpTimestampUtc = _cursor.getLong(_cursorIndexOfTimestampUtc);
                final MarketEntity _item;
                _item = new MarketEntity(_tmpMarketName, _tmpMarket_, _tmpTimestampUtc);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when reading or parsing a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
