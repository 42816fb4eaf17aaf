// Stand-in for the app's servers: online-mall state (State.mall). The online-mall endpoints keep their own rows here
// (cart rows, orders, addresses, favourites, reviews); catalogue data comes from seed.json through State.table(..).
package stubserver;

public class MallState {
}
