// Stand-in for the app's servers: nearby and offline-store state (State.nearby). The nearby and offline-store endpoints keep their own rows here
// (offline orders, coupons, QR payments, car-insurance and join applications); catalogue data comes from seed.json through State.table(..).
package stubserver;

public class NearbyState {
}
