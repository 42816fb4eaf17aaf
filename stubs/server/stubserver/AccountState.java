// Stand-in for the app's servers: account and wallet state (State.account). The account and wallet endpoints keep their own rows here
// (sign-ins, credit log, friends' transfers, withdrawals); catalogue data comes from seed.json through State.table(..).
package stubserver;

public class AccountState {
}
