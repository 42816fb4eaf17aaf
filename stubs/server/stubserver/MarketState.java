// Stand-in for the app's servers: supermarket state (State.market). The supermarket endpoints keep their own rows here
// (supermarket orders and pickup codes); catalogue data comes from seed.json through State.table(..).
package stubserver;

public class MarketState {
}
