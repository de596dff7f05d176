package com.melralix.trader.trading.persistence;

import unnamed.ao;
import unnamed.MarketDao;

/**
 * The only access point for Markets data; AppDatabase_Impl supplies the implementation.
 */
public abstract class AppDatabase extends ao {

    public abstract MarketDao marketDao();
}
