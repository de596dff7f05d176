/* Stand-in for the Spark chart library's adapter (com.robinhood.spark:spark): the values a chart draws. */
package com.robinhood.spark;

public abstract class SparkAdapter {

    public abstract int getCount();

    public abstract Object getItem(int index);

    public abstract float getY(int index);
}
