// Stand-in for the app's servers: public-welfare state (State.welfare). The public-welfare endpoints
// (WelfareApi) keep no rows of their own: projects, progress entries and donations are the seed
// tables "welfareProjects", "welfareProgress" and "donations" through State.table(..).
package stubserver;

public class WelfareState {
}
