// Stand-in for the app's servers: public-welfare state (State.welfare). The public-welfare endpoints keep their own rows here
// (donations and project progress); catalogue data comes from seed.json through State.table(..).
package stubserver;

public class WelfareState {
}
