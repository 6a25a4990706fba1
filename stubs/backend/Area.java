package backend;

/**
 * One area of the backend (auth, WF accounts, dev API, …): a class that registers its routes.
 * To add an area, write a class like {@link AuthRoutes} and list it in {@link Backend#areas}.
 */
public interface Area {
    void register(Router r);
}
