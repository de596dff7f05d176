package com.melralix.trader.trading.persistence;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.aa;
import unnamed.aj;
import unnamed.am;
import unnamed.ao;
import unnamed.aq;
import unnamed.au;
import unnamed.MarketDao;
import unnamed.MarketDaoImpl;
import unnamed.z;

public class AppDatabase_Impl extends AppDatabase {
    private volatile MarketDao marketDaoInstance;

    @Override
    public aa b(aj configuration) {
        // The version 1 and the hash inserted into room_master_table below must stay equal to the
        // first string passed at the end of this call, or opening fails.
        final aq _openCallback = new aq(configuration, new aq.a (1) {
            @Override
            public void b(z _db) {
                _db.c("CREATE TABLE IF NOT EXISTS `Markets` (`marketName` TEXT NOT NULL, `market` TEXT NOT NULL, `timestampUtc` INTEGER NOT NULL, PRIMARY KEY(`marketName`))");
                // This non-unique index must match the index expected in the validation step
                // below.
                _db.c("CREATE  INDEX `timestampIndex` ON `Markets` (`timestampUtc`)");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1613fc58555bdcf47bc7788009fd7c79\")");
            }

            @Override
            public void a(z _db) {
                // Removes the Markets table together with all of its rows.
                _db.c("DROP TABLE IF EXISTS `Markets`");
            }

            @Override
            public void d(z _db) {
                // The listener list may be null. When it is present, each listener receives the
                // same database in list order.
                if (AppDatabase_Impl.this.c_2 != null) {
                    int _size = AppDatabase_Impl.this.c_2.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((ao.b)AppDatabase_Impl.this.c_2.get(_i)).a(_db);
                    }
                }

            }

            @Override
            public void c(z _db) {
                // Store the database first so the setup call and the listeners that follow can
                // already use it.
                AppDatabase_Impl.this.a_3 = _db;
                AppDatabase_Impl.this.a(_db);
                if (AppDatabase_Impl.this.c_2 != null) {
                    int _size = AppDatabase_Impl.this.c_2.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((ao.b)AppDatabase_Impl.this.c_2.get(_i)).b(_db);
                    }
                }

            }

            @Override
            public void e(z _db) {
                // This is the expected schema. Columns, keys and indices must equal what is found
                // on disk or opening throws IllegalStateException, so keep it in step with the
                // CREATE statements above.
                HashMap<String, au.a> _columnsMarkets = new HashMap<>(3);
                _columnsMarkets.put("marketName", new au.a("marketName", "TEXT", true, 1));
                _columnsMarkets.put("market", new au.a("market", "TEXT", true, 0));
                _columnsMarkets.put("timestampUtc", new au.a("timestampUtc", "INTEGER", true, 0));
                HashSet<au.b> _foreignKeysMarkets = new HashSet<>(0);
                HashSet<au.d> _indicesMarkets = new HashSet<>(1);
                _indicesMarkets.add(new au.d("timestampIndex", false, Arrays.asList("timestampUtc")));
                au _infoMarkets = new au("Markets", _columnsMarkets, _foreignKeysMarkets, _indicesMarkets);
                au _existingMarkets = au.a(_db, "Markets");
                if (!_infoMarkets.equals(_existingMarkets)) {
                    throw new IllegalStateException("Migration didn't properly handle Markets(com.melralix.trader.trading.persistence.MarketEntity).\n Expected:\n" + _infoMarkets + "\n Found:\n" + _existingMarkets);
                }
            }
        }, "1613fc58555bdcf47bc7788009fd7c79", "0e7e39808b12293bf61493854e1f6307");
        aa.b _sqliteConfig = aa.b.a(configuration.b).a(configuration.c).a(_openCallback).a();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public am c() {
        return new am(this, "Markets");
    }

    @Override
    public MarketDao marketDao() {
        // Lazy creation with double checking. The volatile field lets the unlocked read see a
        // fully built instance, and the second null check under the lock stops two threads from
        // each creating a DAO.
        if (this.marketDaoInstance != null) {
            return this.marketDaoInstance;
        }
        synchronized (this) {
            if (this.marketDaoInstance == null) {
                this.marketDaoInstance = new MarketDaoImpl(this);
            }
            return this.marketDaoInstance;
        }
    }
}
