/*
 * Declares the app's database, with a single access point for market data.
 */
package com.melralix.trader.trading.persistence;

import android.arch.persistence.room.RoomDatabase;
import unnamed.MarketDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract MarketDao marketDao();
}
