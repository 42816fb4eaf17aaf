// Stand-in for the app's servers: exchange-mall and flash-sale state (State.exchange). The exchange-mall and flash-sale endpoints keep their own rows here
// (exchange orders, flash-sale orders and stock); catalogue data comes from seed.json through State.table(..).
package stubserver;

public class ExchangeState {
}
