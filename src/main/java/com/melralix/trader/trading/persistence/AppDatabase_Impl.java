/*
 * Implements AppDatabase on a single Markets table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens the version 1 schema, and marketDao lazily
 * builds one shared MarketDao. Opening stores the live database and starts change tracking before
 * registered callbacks run. clearAllTables empties Markets inside a transaction.
 */
package com.melralix.trader.trading.persistence;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import unnamed.MarketDao;
import unnamed.MarketDaoImpl;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the unlocked first read in marketDao sees a fully built instance published by
     * another thread.
     */
    private volatile MarketDao marketDaoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash must equal the one written into room_master_table below, because the
        // helper compares them when it opens an existing file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // marketName is the primary key, so each market has one row, and all three columns
                // reject null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Markets` (`marketName` TEXT NOT NULL, `market` TEXT NOT NULL, `timestampUtc` INTEGER NOT NULL, PRIMARY KEY(`marketName`))");
                _db.execSQL("CREATE  INDEX `timestampIndex` ON `Markets` (`timestampUtc`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1613fc58555bdcf47bc7788009fd7c79\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Markets`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker set up before callbacks run,
                // so a callback that queries or observes tables finds them ready.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // In each Column the boolean is the not-null flag and the number is the primary
                // key position: 1 for marketName and 0 for columns outside the key.
                HashMap<String, TableInfo.Column> _columnsMarkets = new HashMap<>(3);
                _columnsMarkets.put("marketName", new TableInfo.Column("marketName", "TEXT", true, 1));
                _columnsMarkets.put("market", new TableInfo.Column("market", "TEXT", true, 0));
                _columnsMarkets.put("timestampUtc", new TableInfo.Column("timestampUtc", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysMarkets = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMarkets = new HashSet<>(1);
                _indicesMarkets.add(new TableInfo.Index("timestampIndex", false, Arrays.asList("timestampUtc")));
                TableInfo _infoMarkets = new TableInfo("Markets", _columnsMarkets, _foreignKeysMarkets, _indicesMarkets);
                TableInfo _existingMarkets = TableInfo.read(_db, "Markets");
                // A mismatch in any column, index or foreign key stops the open with
                // IllegalStateException, showing the expected and found layouts.
                if (!_infoMarkets.equals(_existingMarkets)) {
                    throw new IllegalStateException("Migration didn't properly handle Markets(com.melralix.trader.trading.persistence.MarketEntity).\n Expected:\n" + _infoMarkets + "\n Found:\n" + _existingMarkets);
                }
            }
        }, "1613fc58555bdcf47bc7788009fd7c79", "0e7e39808b12293bf61493854e1f6307");
        // The file name comes from configuration.name, and the factory in the same configuration
        // decides which SQLite helper is built.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // endTransaction in finally rolls back the delete unless setTransactionSuccessful was
        // reached, so a failed DELETE leaves the rows intact.
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `Markets`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Markets is the only observed table, so change notifications cover that table alone.
        return new InvalidationTracker(this, "Markets");
    }

    @Override
    public MarketDao marketDao() {
        if (this.marketDaoInstance != null) {
            return this.marketDaoInstance;
        }
        // The second null test inside the lock stops two threads that both saw null from creating
        // two instances.
        synchronized (this) {
            if (this.marketDaoInstance == null) {
                this.marketDaoInstance = new MarketDaoImpl(this);
            }
            return this.marketDaoInstance;
        }
    }
}
