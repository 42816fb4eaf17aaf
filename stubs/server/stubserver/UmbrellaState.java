// Stand-in for the app's servers: shared-umbrella state (State.umbrella). The shared-umbrella endpoints keep their own rows here
// (umbrella accounts, borrow and return orders); catalogue data comes from seed.json through State.table(..).
package stubserver;

public class UmbrellaState {
}
