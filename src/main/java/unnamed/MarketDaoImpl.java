package unnamed;

import android.database.Cursor;

import com.melralix.trader.trading.entity.Market;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for {@link Market}
 */
public class MarketDaoImpl implements MarketDao {

    private final ao db;
    private final MarketConverter converter = new MarketConverter();

    private final al<MarketEntity> insertionAdapter;
    private final ak<MarketEntity> deletionAdapter;

    public MarketDaoImpl(ao db) {
        this.db = db;
        this.insertionAdapter = new al<MarketEntity>(db) {
            @Override
            public String a() {
                // With INSERT OR REPLACE, SQLite replaces a row whose unique or primary key
                // already exists instead of failing.
                return "INSERT OR REPLACE INTO `Markets`(`marketName`,`market`,`timestampUtc`) VALUES (?,?,?)";
            }

            @Override
            public void a(ad statement, MarketEntity entity) {
                // Parameter indexes 1 to 3 follow the placeholder order, so changing the column
                // list means renumbering them.
                if (entity.getMarketName() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, entity.getMarketName());
                }
                String market = converter.marketToJson(entity.getMarket());
                if (market == null) {
                    statement.a(2);
                } else {
                    statement.a(2, market);
                }
                statement.a(3, entity.getTimestampUtc());
            }
        };
        this.deletionAdapter = new ak<MarketEntity>(db) {
            @Override
            public String a() {
                return "DELETE FROM `Markets` WHERE `marketName` = ?";
            }
        };
    }

    @Override
    public void insertMarkets(List<MarketEntity> markets) {
        // db.g() is in finally, so it runs even when insertion throws. db.h() is reached only if
        // every row went in.
        db.f();
        try {
            insertionAdapter.a(markets);
            db.h();
        } finally {
            db.g();
        }
    }

    @Override
    public List<MarketEntity> getMarkets() {
        final String _sql = "SELECT * FROM Markets";
        final ar _statement = ar.a(_sql, 0);
        final Cursor _cursor = db.a(_statement);
        try {
            // Column indexes are looked up once, before the loop. A missing column throws
            // IllegalArgumentException.
            final int _cursorIndexOfMarketName = _cursor.getColumnIndexOrThrow("marketName");
            final int _cursorIndexOfMarket = _cursor.getColumnIndexOrThrow("market");
            final int _cursorIndexOfTimestampUtc = _cursor.getColumnIndexOrThrow("timestampUtc");
            // An empty table gives an empty list, never null.
            final List<MarketEntity> _result = new ArrayList<MarketEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpMarketName;
                _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
                final String _tmpMarket;
                _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
                final Market _tmpMarket_;
                _tmpMarket_ = converter.jsonToMarket(_tmpMarket);
                final long _tmpTimestampUtc;
                _tmpTimestampUtc = _cursor.getLong(_cursorIndexOfTimestampUtc);
                final MarketEntity _item;
                _item = new MarketEntity(_tmpMarketName, _tmpMarket_, _tmpTimestampUtc);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
