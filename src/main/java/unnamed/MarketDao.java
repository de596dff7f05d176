/*
 * Declares the two storage operations on market rows: inserting a list in bulk and reading every
 * row back.
 */
package unnamed;

import java.util.List;

public interface MarketDao {

    void insertMarkets(List<MarketEntity> markets);

    List<MarketEntity> getMarkets();

}
