package standin.server;

/** A group of the server's endpoints, registered on the shared route table. */
public abstract class BaseHandler {
    protected final State state;

    protected BaseHandler(State state) {
        this.state = state;
    }

    public abstract void register(Routes routes);
}
